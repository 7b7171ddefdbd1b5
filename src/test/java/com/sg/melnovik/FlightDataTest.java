package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Planes and bullets of the game's data, on the live game of rank 0: a gunless enemy's guns all
 * closed, a fire id missing from the fire table, a homing bullet with a lifetime at its motion's
 * end, a dead plane checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlightDataTest {
	@Test
	public void gunlessFireIdMissingLifetimeEndAndDeathCheck() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> Plane.vecPlane.size() == 3, 300));
		// The first wave's enemies have no gun: one null slot.
		Plane e = (Plane) Plane.vecPlane.elementAt(0);
		// A plane with a null gun slot has all its guns closed, then gets fire id 9, which the
		// fire table lacks; neither may make a frame throw.
		e.setMachineFireAllClose();
		e.initFire(new short[] { 9 });
		Launcher.frames(5);
		assertEquals("frames that threw", 0, Launcher.errors);

		// The enemy shot's image (one motion frame), lifetime 1.
		SuperBullet b = new SuperBullet(1, 160, 300, 0, 0, 8, 8, 0, 0, 10, 10, 60, 10, 1, 0, 15, 1, 1, 0, 0, 0);
		// Lifetime 1 ends the bullet after its single motion frame; the 40 paints only bound the
		// loop.
		for (int k = 0; k < 40 && b.getHp() > 0; k++) {
			b.paint();
		}
		assertEquals("its motion played, it dies", 0, b.getHp());

		e.setHp(0);
		// check is called on another live plane, with the one set to 0 HP as its argument.
		assertTrue("its death reported", ((Plane) Plane.vecPlane.elementAt(1)).check(e));
	}
}
