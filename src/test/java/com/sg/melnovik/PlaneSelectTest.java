/*
 * From the title, a tap opens plane select. Tapping plane 1's tile opens an info box instead of
 * choosing it, and DPAD_CENTER then closes it. roleChooseId stays 0 and the top-right tap goes
 * back to the title. A second visit confirms the default plane through the super menu, the fly-out
 * and into rank 0.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Plane select: plane 1 asks to be bought first, back to the title; plane 0, upgrades, fly-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaneSelectTest {
	@Test
	public void planeOneAsksToBeBoughtPlaneZeroFliesOutIntoPlay() {
		Launcher.toTitle();
		Launcher.tap(160, 169);
		assertTrue(Launcher.waitState(GCanvas.ST_MENU, 100));
		Launcher.frames(30);
		Launcher.tap(75, 373);
		assertEquals(1, GCanvas.systemEvent);
		assertEquals("购买“赛罗”后开启！", new String(GCanvas.infoStr[0][0]));
		Launcher.frames(5);
		Launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
		Launcher.frames(6);
		// Still 0: the locked plane was never chosen.
		assertEquals(0, Engine.roleChooseId);
		Launcher.tap(287, 29);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		Launcher.tap(160, 169);
		assertTrue(Launcher.waitState(GCanvas.ST_MENU, 100));
		Launcher.frames(30);
		Launcher.tap(234, 397);
		Launcher.tap(156, 494);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUSUPER, 100));
		Launcher.tap(47, 516);
		assertTrue(Launcher.waitState(GCanvas.ST_FLY, 100));
		assertTrue(Launcher.waitState(GCanvas.ST_PLAY, 100));
		// Plane 0 remains chosen after the tap at 234,397 and the confirm.
		assertEquals(0, Engine.roleChooseId);
		assertEquals(0, Engine.gameRank);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
