/*
 * Opens Help and About from the title; the button at 273, 517 must close each and return to
 * ST_MENUBEFOR. In play, the top-left button opens the mid-game menu and then its Help. Help must
 * then return to ST_MIDMENU with UI.isUiHelpInGame cleared.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Help and About from the title, and Help from the mid-game menu, go back where they came from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpAboutTest {
	@Test
	public void helpAndAboutGoBackWhereTheyCameFrom() {
		Launcher.toTitle();
		Launcher.tap(160, 261);
		assertEquals(GCanvas.ST_HELP, GCanvas.gameStatus);
		Launcher.tap(273, 517);
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		Launcher.tap(160, 307);
		assertEquals(GCanvas.ST_ABOUT, GCanvas.gameStatus);
		Launcher.tap(273, 517);
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		Launcher.toPlay();
		// With the plane started and no event open, the top-left tap reaches the menu button.
		assertTrue(Launcher.playUntil(() -> RolePlane.isRoleStart && GCanvas.systemEvent == 0, 300));
		Launcher.tap(27, 19);
		Launcher.frames(8);
		Launcher.tap(160, 276);
		assertEquals(GCanvas.ST_HELP, GCanvas.gameStatus);
		Launcher.tap(273, 517);
		assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
		assertFalse(UI.isUiHelpInGame);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
