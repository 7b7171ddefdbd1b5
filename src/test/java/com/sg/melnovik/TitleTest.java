/*
 * On the title, the 'more games' tap must leave the status, systemEvent and the nine PPData flags
 * unchanged. The music and effect toggles are tapped off in turn, then on again. The player that
 * Sound held in its private sndPlayer field beforehand must then be in Robolectric's END state,
 * the state a released MediaPlayer reaches.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The title: 'more games' changes nothing; the music and effect toggles switch Sound, the music
 * turned on again releasing the player it had.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest {
	@Test
	public void moreGamesChangesNothingAndTheTogglesSwitchTheSound() {
		Launcher.toTitle();
		Launcher.tap(297, 509);
		Launcher.frames(2);
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		assertEquals(0, GCanvas.systemEvent);
		assertArrayEquals(new byte[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, Message.PPData);
		// Read before any toggle, so the player it holds is the one from before music was turned
		// off.
		MediaPlayer first = ReflectionHelpers.getField(Sound.sound, "sndPlayer");
		Launcher.tap(126, 406);
		assertFalse(Sound.isBGMOpen);
		assertTrue(Sound.isSEOpen);
		Launcher.tap(187, 406);
		assertFalse(Sound.isSEOpen);
		// Music first, then effects, turned back on; both flags must be true.
		Launcher.tap(126, 406);
		Launcher.tap(187, 406);
		assertTrue(Sound.isBGMOpen && Sound.isSEOpen);
		// END is the state release puts a MediaPlayer in, so the old player has been let go.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
