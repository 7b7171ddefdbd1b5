/*
 * Taps Continue on a fresh title with no save in slot 0: an info panel (systemEvent 1) must open
 * with its message and leave the title in place. Once it is tapped away, the About button must
 * still answer.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Continue with no save: the info says so and the title stays, its buttons still working. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinueNoSaveTest {
	@Test
	public void continueWithNoSaveShowsItsInfoAndTheTitleStays() {
		Launcher.toTitle();
		assertFalse(Record.isExist(0));
		Launcher.tap(160, 215);
		assertEquals(1, GCanvas.systemEvent);
		assertEquals("没有存档无法继续游戏", new String(GCanvas.infoStr[0][0]));
		Launcher.frames(5);
		Launcher.tap(160, 300);
		Launcher.frames(6);
		assertEquals(0, GCanvas.systemEvent);
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		Launcher.tap(160, 307);
		assertEquals(GCanvas.ST_ABOUT, GCanvas.gameStatus);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
