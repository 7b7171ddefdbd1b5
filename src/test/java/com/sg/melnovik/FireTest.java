/*
 * Plays rank 0 until the first wave of three planes is on screen and follows its first enemy. The
 * plane's own shots must first hit it without killing it, then kill it. The kill must add a
 * type-16 effect and raise the score from 0 to 100, and the enemy must leave Plane.vecPlane a
 * frame later.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 2: the plane fires by itself; a hit takes HP, the kill explodes and adds its score to the HUD's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireTest {
	@Test
	public void theShotsHitKillWithAnExplosionAndScore() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> Plane.vecPlane.size() == 3, 300));
		Fly enemy = (Fly) Plane.vecPlane.elementAt(0);
		assertTrue(Launcher.playUntil(() -> enemy.getHp() < enemy.getHpMax(), 300));
		assertTrue("the shots fly", Bullet.vecRole.size() > 0);
		assertTrue("hit, not yet dead", enemy.getHp() > 0);
		assertEquals(0, RolePlane.score);
		assertTrue(Launcher.playUntil(() -> enemy.getHp() <= 0, 100));
		boolean blast = false;
		for (Object e : Effect.EffectV) {
			blast |= ((int[]) e)[Effect.EFT_TYPE] == 16;
		}
		assertTrue("the explosion", blast);
		assertEquals(100, RolePlane.score);
		// The enemy is still listed in the frame it dies; it is gone after the next one.
		Launcher.frame();
		assertFalse(Plane.vecPlane.contains(enemy));
		assertEquals(2, Plane.vecPlane.size());
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
