package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 1: a drag off the buttons moves the plane by the drag, and no further than the screen's edge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoveTest {
	@Test
	public void aDragMovesThePlaneByTheDragAndTheEdgeStopsIt() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> RolePlane.isRoleStart, 300));
		RolePlane p = (RolePlane) Engine.gameRole[Engine.gameRoleIndex];
		int x = p.getX(), y = p.getY();
		// The drag moves (-60, -50), and the plane must move by exactly that.
		Launcher.drag(100, 450, 40, 400);
		assertEquals(x - 60, p.getX());
		assertEquals(y - 50, p.getY());
		// This 200-pixel drag to the left reaches past the edge, so the plane must stop at mapX.
		Launcher.drag(200, 450, 0, 450);
		assertEquals("held at the left edge", p.mapX, p.getX());
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
