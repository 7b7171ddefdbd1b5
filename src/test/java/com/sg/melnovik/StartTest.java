/*
 * Launches the activity and checks the first child of its content view is a.gc. It then follows
 * boot from ST_SP to ST_CP and on to the sound prompt, where the left tap turns music and effects
 * on. Play continues through ST_OPEN and the story (ST_MENUCG), which is skipped to the title.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Launch, boot, the sound prompt answered "on", the story skipped: the title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void launchBootsWithSoundOnAndSkipsTheStoryToTheTitle() {
		GMIDlet a = Launcher.launch();
		assertSame(a.gc, ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		// Checked right after launch, before any frame is run.
		assertEquals(GCanvas.ST_SP, GCanvas.gameStatus);
		assertTrue("boot reads every file", Launcher.waitState(GCanvas.ST_CP, 200));
		assertTrue(Launcher.waitState(GCanvas.ST_ISSOUND, 200));
		Launcher.tap(47, 508);
		assertTrue(Sound.isBGMOpen && Sound.isSEOpen);
		assertEquals(GCanvas.ST_OPEN, GCanvas.gameStatus);
		Launcher.frames(12);
		Launcher.tap(160, 300);
		assertEquals(GCanvas.ST_MENUCG, GCanvas.gameStatus);
		Launcher.frames(12);
		Launcher.tap(273, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 50));
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
