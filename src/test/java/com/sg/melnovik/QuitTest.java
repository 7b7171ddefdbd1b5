/*
 * Opens the quit prompt from the title, answers no and gets the title back. It then answers yes
 * and checks that ST_QUIT draws an opaque white pixel. A security manager that allows everything
 * but exit records the status and throws, so System.exit cannot end the test JVM.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Quit: "no" keeps the title; "yes" shows the quitting text, then the process exits with 0. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuitTest {
	@Test
	public void quitNoThenYesShowsTheQuittingScreenAndExits() {
		Launcher.toTitle();
		Launcher.tap(160, 353);
		assertEquals(GCanvas.ST_QUITBEFORE, GCanvas.gameStatus);
		Launcher.tap(273, 517);
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		Launcher.tap(160, 353);
		Launcher.tap(47, 517);
		Launcher.frame();
		assertEquals(GCanvas.ST_QUIT, GCanvas.gameStatus);
		assertTrue("the quitting text shows",
				Arrays.stream(Launcher.pixels()).anyMatch(p -> p == 0xffffffff));
		assertEquals("frames that threw", 0, Launcher.errors);
		// -1 means no exit seen; an array lets the anonymous class write it.
		int[] exit = {-1};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			// At most 30 frames, stopping as soon as an exit status is recorded.
			for (int k = 0; k < 30 && exit[0] < 0; k++) {
				Launcher.frame();
			}
		} finally {
			// Removed in finally so later tests run without it even if a frame throws.
			System.setSecurityManager(null);
		}
		assertEquals("the process exits with 0", 0, exit[0]);
	}
}
