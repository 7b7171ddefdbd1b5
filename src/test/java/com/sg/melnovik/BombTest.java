package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 5: a bomb picked up, then button 18: the blast kills what is on screen and the count falls;
 * with none left, unpaid rank 0 shows the hint.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BombTest {
	@Test
	public void theBombButtonBlastsTheWaveAndWithNoneLeftShowsTheHint() {
		Launcher.toTitle();
		Launcher.toPlay();
		// Item type 1 is the bomb: taking it sets bombIndex to 1.
		assertTrue(Launcher.take(1));
		assertEquals(1, RolePlane.bombIndex);
		// The bomb tutorial gives one and sets it off; then the firing wave comes in.
		assertTrue(Launcher.playUntil(() -> GCanvas.systemEvent == 0 && Plane.vecPlane.size() == 3
				&& ((Fly) Plane.vecPlane.elementAt(0)).getY() > 60 && RolePlane.bombIndexReb == 0, 600));
		assertEquals(1, RolePlane.bombIndex);
		Launcher.steer(20, 450);
		Fly first = (Fly) Plane.vecPlane.elementAt(0);
		// (300, 369) is the bomb button, the same point Launcher taps for tutorial image 1.
		Launcher.tap(300, 369);
		assertEquals(0, RolePlane.bombIndex);
		assertTrue("the blast killed it", first.getHp() <= 0);
		// The killed plane leaves vecPlane only on the next frame.
		Launcher.frame();
		assertEquals(2, Plane.vecPlane.size());
		assertEquals(0, GCanvas.planeInforIndex);
		// With no bomb left, the same tap shows the hint instead of a blast.
		Launcher.tap(300, 369);
		assertTrue("the hint", GCanvas.planeInforIndex > 0);
		assertEquals(0, RolePlane.bombIndex);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
