/*
 * Drives the mid-game menu on rank 0 by taps and keys. Both sound toggles go off, then on again.
 * The shop is refused with an info panel. DPAD down and centre resume play. The quit prompt is
 * answered no, back to play, then yes, back to the title.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The mid-game menu: toggles, the shop refused on rank 0, resume, back to the title (no, yes). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MidMenuTest {
	@Test
	public void midGameMenuTogglesShopResumeAndBackToTheTitle() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> RolePlane.isRoleStart && GCanvas.systemEvent == 0, 300));
		Launcher.tap(27, 19);
		assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
		// The taps at 69, 406 and 127, 406 switch music and effects, which must be off after one
		// tap each and on after a second.
		Launcher.tap(69, 406);
		Launcher.tap(127, 406);
		assertFalse(Sound.isBGMOpen || Sound.isSEOpen);
		Launcher.tap(69, 406);
		Launcher.tap(127, 406);
		assertTrue(Sound.isBGMOpen && Sound.isSEOpen);
		Launcher.frames(8);
		Launcher.tap(160, 169);
		assertEquals(1, GCanvas.systemEvent);
		assertEquals("商城功能未开启", new String(GCanvas.infoStr[0][0]));
		Launcher.frames(5);
		Launcher.tap(160, 300);
		Launcher.frames(8);
		assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
		Launcher.key(KeyEvent.KEYCODE_DPAD_DOWN);
		Launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		Launcher.tap(27, 19);
		Launcher.frames(8);
		Launcher.tap(160, 337);
		assertEquals(GCanvas.ST_MENUQUITBEFORE, GCanvas.gameStatus);
		// 273, 517 answers no, back to play; 47, 517 below answers yes.
		Launcher.tap(273, 517);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		Launcher.tap(27, 19);
		Launcher.frames(8);
		Launcher.tap(160, 337);
		Launcher.tap(47, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
