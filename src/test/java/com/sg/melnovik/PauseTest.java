/*
 * Drives the game by taps and frames from the title into rank 0 play, waits until the plane has
 * started with no box open, and pauses through the controller. After each pause/resume pair it
 * checks the status stays ST_PAUSE. Each way out of pause is then tried in turn: a tap with
 * nothing open, BACK over the info box, and BACK over a tutorial image (event 7, image state 2).
 * Each check reads static fields of GCanvas, RolePlane and Launcher.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The activity pauses play (its text centred), its resume keeps it paused; a tap resumes, BACK
 * even over a box.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
	@Test
	public void pausedPlayResumesByTapOrBackAlsoOverAnOpenBox() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> RolePlane.isRoleStart && GCanvas.systemEvent == 0, 300));
		Launcher.controller.pause();
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		Launcher.controller.resume();
		// Frames run after the resume so that any slip back to play would show before the status
		// is checked.
		Launcher.frames(2);
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		// After the story's and the talk's centred characters, the pause text is centred on x 160.
		int w = Launcher.screen.getWidth(), left = w, right = 0;
		// Pixels are row-major, so k % w is the column; masking off alpha counts only non-black
		// colours.
		int[] px = Launcher.pixels();
		for (int k = 0; k < px.length; k++) {
			if ((px[k] & 0xffffff) != 0) {
				left = Math.min(left, k % w);
				right = Math.max(right, k % w);
			}
		}
		// With a width of 320, the lit span's midpoint must lie within 320 / 60 = 5 columns of
		// 160.
		assertEquals("the pause text's middle", w / 2, (left + right) / 2, w / 60);
		Launcher.tap(160, 266);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		Launcher.tap(300, 415);
		assertEquals("the wingman's info", 1, GCanvas.systemEvent);
		Launcher.controller.pause();
		Launcher.controller.resume();
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		Launcher.key(KeyEvent.KEYCODE_BACK);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		// BACK leaves the pause only; the box opened by the tap before it stays open.
		assertEquals(1, GCanvas.systemEvent);
		assertTrue(Launcher.playUntil(() -> GCanvas.systemEvent == 7 && GCanvas.isSysImg == 2, 1000));
		Launcher.controller.pause();
		Launcher.controller.resume();
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		Launcher.key(KeyEvent.KEYCODE_BACK);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertEquals("the tutorial still waits for its tap", 7, GCanvas.systemEvent);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
