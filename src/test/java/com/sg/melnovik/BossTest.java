/*
 * Plays rank 0 from the title until RolePlane.isWorn, then follows the boss from a full HP bar
 * through damage to ST_BOSSDEAD, a new explosion effect and its removal from Plane.vecPlane, with
 * no enemy shots left.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 8: the warning, the boss's HP bar filling then falling, its death throes, explosion and end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BossTest {
	/**
	 * Each Effect.EffectV entry is an int array; this counts those whose EFT_TYPE slot equals
	 * type.
	 */
	static int effects(int type) {
		int n = 0;
		for (Object e : Effect.EffectV) {
			n += ((int[]) e)[Effect.EFT_TYPE] == type ? 1 : 0;
		}
		return n;
	}

	/**
	 * First plane of type PLANE_BOSS, or null before it spawns or once it has been removed.
	 */
	static Plane boss() {
		for (Object p : Plane.vecPlane) {
			if (((Plane) p).getType() == Plane.PLANE_BOSS) {
				return (Plane) p;
			}
		}
		return null;
	}

	@Test
	public void theWarnedBossFillsItsBarLosesItDiesAndExplodes() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> RolePlane.isWorn, 1500));
		assertEquals("the warning", 1, effects(33));
		// The full-bar check waits until isBlood is false, so the bar is read only after it has
		// finished filling.
		assertTrue(Launcher.playUntil(() -> boss() != null && !boss().isBlood, 300));
		Plane boss = boss();
		assertEquals("a full bar", boss.getHpMax(), boss.getHp());
		assertTrue(Launcher.playUntil(() -> boss.getHp() < boss.getHpMax(), 300));
		assertTrue(Launcher.playUntil(() -> boss.getState() == Plane.ST_BOSSDEAD, 600));
		assertEquals("held at 1 while it dies", 1, boss.getHp());
		// Counted before one more frame, so the check below needs a new type-16 effect, not one
		// already present.
		int blasts = effects(16);
		Launcher.frame();
		assertTrue("the explosion", effects(16) > blasts);
		assertTrue(Launcher.playUntil(() -> !Plane.vecPlane.contains(boss), 100));
		assertTrue("its shots are gone", Bullet.vecEnemy.isEmpty());
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
