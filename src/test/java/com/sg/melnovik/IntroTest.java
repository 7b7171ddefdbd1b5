/*
 * Launches from scratch and answers the sound question with the button at 238, 508. That answer
 * must turn music and effects off and move to ST_OPEN. One tap starts the story, and after 500
 * frames it must be in ST_MENUCG, which then hands over to the title.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Sound answered "off", then the story watched to its end: the title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroTest {
	@Test
	public void soundOffThenTheStoryRunsToItsEndAndTheTitle() {
		Launcher.launch();
		assertTrue(Launcher.waitState(GCanvas.ST_ISSOUND, 400));
		Launcher.tap(238, 508);
		assertFalse(Sound.isBGMOpen || Sound.isSEOpen);
		assertEquals(GCanvas.ST_OPEN, GCanvas.gameStatus);
		Launcher.frames(12);
		Launcher.tap(160, 300);
		Launcher.frames(500);
		assertEquals(GCanvas.ST_MENUCG, GCanvas.gameStatus);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
