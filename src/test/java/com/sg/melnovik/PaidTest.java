package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import billing.Billing;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The stand-in set paid by the test: the ranks, the shop's six items and revive are each granted
 * once, and what they gate opens: ranks 1-9 from rank select, the ending (again from Continue,
 * its text from the first line), plane 1, the shop on rank 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaidTest {
	@Test
	public void eachPurchaseIsGrantedOnceAndOpensWhatItGates() throws Exception {
		Billing.answerPaid(true);
		Launcher.toTitle();
		Launcher.toPlay();
		// Pay point 6 adds ten bombs and moves the game to rank 1.
		assertTrue(Launcher.takeOffer());
		int bombs = RolePlane.bombIndex;
		granted(6);
		assertEquals(bombs + 10, RolePlane.bombIndex);
		assertEquals(1, Engine.gameRank);
		assertTrue(Launcher.toRankOne());
		// Armour first: it closes the HP item's pay point.
		for (int item : new int[] {2, 0, 1, 3, 4, 5}) {
			Launcher.tap(47, 517);
			assertTrue(Launcher.waitState(GCanvas.ST_MENUSHOP, 50));
			// Tiles sit 105 pixels apart from x 60 and 131 apart from y 124, three to a row. For
			// example, item 4 is at (165, 255).
			Launcher.tap(60 + item % 3 * 105, 124 + item / 3 * 131);
			bombs = RolePlane.bombIndex;
			Launcher.press(156, 494);
			granted(item);
			// Its effect: the parts, wingmen, armour, ten bombs, endless energy, fire level 3.
			assertTrue("item " + item, new boolean[] {GCanvas.isSuper[4] == 1, RolePlane.isSonOk,
					RolePlane.UIHPMAX == 15, RolePlane.bombIndex == bombs + 10, RolePlane.isNuqiOk,
					Engine.gameRole[Engine.gameRoleIndex].getMacFireId() == 4}[item]);
			// After item 0, the same (47, 516) tap that leaves ST_MENUSUPER below is needed before
			// play resumes.
			if (item == 0) {
				Launcher.tapOut(47, 516);
			}
			assertTrue(Launcher.waitState(GCanvas.ST_PLAY, 150));
		}
		// Ranks 1-9, each entered from rank select; on the way the plane is steered onto enemy shots
		// until it is shot down, and revive is bought.
		List<Integer> ranks = new ArrayList<>(Arrays.asList(1));
		boolean revived = false;
		// The step cap keeps a stuck run from looping forever.
		for (int k = 0; k < 20000 && GCanvas.gameStatus != GCanvas.ST_PASS_GAME; k++) {
			Fly p = Engine.gameRole[Engine.gameRoleIndex];
			// A waiting panel here can only be revive (pay point 7), which also gives three bombs.
			if (GCanvas.gameStatus == GCanvas.ST_PP) {
				bombs = RolePlane.bombIndex;
				granted(7);
				assertEquals(bombs + 3, RolePlane.bombIndex);
				assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
				Launcher.frames(40);
				// Forty frames after the revive, the plane must still be alive.
				assertTrue(p.getHp() > 0 && !Plane.rolePlaneDead);
				revived = true;
			} else if (!Engine.loadCompleted) {
				Launcher.frame();
			} else if (GCanvas.gameStatus == GCanvas.ST_MENUCHOOSE) {
				// Rank 1 was entered before the loop. Each rank select adds the rank it opens on.
				ranks.add((int) Engine.gameRank);
				Launcher.frames(30);
				Launcher.tapOut(156, 494);
			} else if (GCanvas.gameStatus == GCanvas.ST_MENUSUPER) {
				Launcher.tapOut(47, 516);
			} else if (!revived && p.getInjureTime() <= 0 && !Bullet.vecEnemy.isEmpty()
					&& GCanvas.gameStatus == GCanvas.ST_PLAY && GCanvas.systemEvent == 0) {
				Fly shot = (Fly) Bullet.vecEnemy.elementAt(0);
				Launcher.steer(shot.getX(), shot.getY());
				Launcher.frame();
			} else {
				// One step as a player: a talk or info tapped, or a frame.
				Launcher.playUntil(() -> false, 1);
			}
		}
		assertTrue(revived);
		// The ranks must come in order, each once.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9), ranks);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 500));
		// Continue after the ending must reach the ending again.
		Launcher.tap(160, 215);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		Launcher.tapOut(156, 494);
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PASS_GAME, 5000));
		assertEquals(1, GCanvas.me.lenNuM);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 500));
		Launcher.tap(160, 169);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUDELSAVE, 20));
		Launcher.tap(47, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENU, 100));
		Launcher.frames(30);
		// Plane 1, now bought, is chosen without an info box.
		Launcher.tap(75, 373);
		assertEquals(1, Engine.roleChooseId);
		assertEquals(0, GCanvas.systemEvent);
		Launcher.frames(30);
		Launcher.tap(156, 494);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		Launcher.frames(30);
		Launcher.tap(156, 494);
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PLAY
				&& RolePlane.isRoleStart && GCanvas.systemEvent == 0, 300));
		// The shop opens on rank 0 once it is bought.
		assertEquals(0, Engine.gameRank);
		Launcher.tap(47, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUSHOP, 50));
		assertEquals("frames that threw", 0, Launcher.errors);
	}

	/**
	 * Pay point id on its waiting panel: sendSucceed sets the entry (3 and 7 are re-armed) and
	 * writes slot 1; messageover runs once its info is read.
	 */
	static void granted(int id) throws Exception {
		assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
		assertEquals(id, GCanvas.secondId);
		Launcher.frame();
		// A granted entry is cleared to 0, but 3 and 7 are set back to 1 so they can be bought
		// again.
		assertEquals(id == 3 || id == 7 ? 1 : 0, Message.PPData[id]);
		File slot1 = new File(Launcher.activity.getFilesDir(), "sg_melnovik1");
		// The first nine bytes of slot 1 must match the entries in memory.
		assertArrayEquals(Message.PPData, Arrays.copyOf(Files.readAllBytes(slot1.toPath()), 9));
		// The info box freezes the scripts until it is read.
		assertTrue(GCanvas.systemEvent == 1 && Engine.isStopAllScript);
		assertTrue(Launcher.playUntil(() -> GCanvas.systemEvent == 0, 100));
		assertFalse(GCanvas.isSending || Engine.isStopAllScript);
	}
}
