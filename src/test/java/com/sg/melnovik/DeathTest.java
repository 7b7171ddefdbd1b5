package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import billing.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 10: on rank 1 (the ranks bought with the stand-in answering paid) the plane is shot down;
 * the revive offer comes, is refused, and the game goes back to the title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeathTest {
	@Test
	public void shotDownOnRankOneTheReviveOfferRefusedLeadsToTheTitle() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_RAYRANK, 3000));
		Billing.answerPaid(true);
		Launcher.frames(40);
		Launcher.tap(175, 447);
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_MENUSUPER, 100));
		Billing.answerPaid(false);
		Launcher.frames(70);
		Launcher.tap(47, 516);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		Launcher.frames(20);
		Launcher.tap(156, 494);
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PLAY && RolePlane.isRoleStart, 300));
		assertEquals(1, Engine.gameRank);
		Fly p = Engine.gameRole[Engine.gameRoleIndex];
		assertEquals(6, p.getHp());
		// Off to the side, clear of the boss, whose aimed shots keep coming.
		Launcher.steer(20, 450);
		assertTrue(Launcher.playUntil(() -> p.getHp() < 6, 1500));
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PP && GCanvas.secondId == 7, 3000));
		assertEquals(0, p.getHp());
		assertTrue(Plane.rolePlaneDead);
		assertEquals(Plane.ST_DEAD, ((Plane) p).getState());
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
