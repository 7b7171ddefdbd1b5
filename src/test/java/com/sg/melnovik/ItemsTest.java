/*
 * Plays rank 0 and picks up items of types 0, 2 and 3 through Launcher.take, checking what each
 * one changes on the plane and in RolePlane's counters.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 4: dropped items are picked up by flying onto them: fire up, HP, the gem's energy (bombs: BombTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemsTest {
	/**
	 * Every pickup must also raise RolePlane.itemNum.
	 */
	static void take(int type) {
		int taken = RolePlane.itemNum;
		assertTrue(Launcher.take(type));
		assertTrue("counted for the rating", RolePlane.itemNum > taken);
	}

	@Test
	public void flyingOntoAnItemTakesItAndItDoesWhatItsTypeDoes() {
		Launcher.toTitle();
		Launcher.toPlay();
		Fly p = Engine.gameRole[Engine.gameRoleIndex];
		// Read before any pickup, so type 0 must raise the fire id by exactly one.
		int fire = p.getMacFireId();
		take(0);
		assertEquals("fire up", fire + 1, p.getMacFireId());
		take(2);
		assertEquals("HP stays full on rank 0", 6, p.getHp());
		assertEquals("and no armour offer there", GCanvas.ST_PLAY, GCanvas.gameStatus);
		// Back down under the firing wave, whose kills drop gems.
		assertTrue(Launcher.playUntil(() -> GCanvas.systemEvent == 0 && Plane.vecPlane.size() == 3, 300));
		Launcher.steer(160, 371);
		int energy = RolePlane.nuqiIndex2, score = RolePlane.score;
		take(3);
		assertTrue("the gem's energy", RolePlane.nuqiIndex2 >= energy + 50);
		// Kills add multiples of 100, so the remainder isolates the gem: a gain of 150 leaves 50.
		assertEquals("the gem's 50 (a kill in the same frame adds hundreds)", 50, (RolePlane.score - score) % 100);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
