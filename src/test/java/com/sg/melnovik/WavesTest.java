package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3: the script's waves come in and fly by their AI; the firing wave aims its shots at the
 * plane; a tutorial image waits for a tap on the button it points at, not elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WavesTest {
	@Test
	public void wavesEnterFlyAndAimAndTheImageWaitsForItsButton() {
		Launcher.toTitle();
		Launcher.toPlay();
		// Three flies: the first wave of the rank script.
		assertTrue(Launcher.playUntil(() -> Plane.vecPlane.size() == 3 && RolePlane.isRoleStart, 300));
		Fly first = (Fly) Plane.vecPlane.elementAt(0);
		int y = first.getY();
		// The plane goes left, so aimed shots from the right have to fly left.
		Launcher.steer(40, 400);
		Launcher.frames(10);
		assertTrue("it flies down", first.getY() > y);
		assertTrue(Launcher.playUntil(() -> GCanvas.systemEvent == 7 && GCanvas.isSysImg == 2, 600));
		Launcher.tap(160, 200);
		Launcher.frames(5);
		assertEquals("a tap off the button leaves the image", 2, GCanvas.isSysImg);
		Launcher.tap(300, 369);
		assertEquals(3, GCanvas.isSysImg);
		Bullet[] shot = new Bullet[1];
		// This keeps the last enemy shot right of x 200. At speed 40 (tenths of a pixel) it moves
		// 40 px in 10 frames, split between x and y.
		assertTrue(Launcher.playUntil(() -> {
			for (Object b : Bullet.vecEnemy) {
				shot[0] = ((Bullet) b).getX() > 200 ? (Bullet) b : shot[0];
			}
			return shot[0] != null;
		}, 600));
		int bx = shot[0].getX(), by = shot[0].getY();
		Launcher.frames(10);
		assertTrue("from the right, towards the plane at the left", shot[0].getX() < bx - 10);
		assertTrue(shot[0].getY() > by + 10);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
