package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Unpaid, what the purchases gate stays shut: the shop on rank 0, every rank after it (the rank
 * offer comes instead, from the rank's end and from rank select, and is declined), plane 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnpaidClosedTest {
	@Test
	public void theShopLaterRanksAndPlaneOneStayClosed() {
		Launcher.toTitle();
		Launcher.toPlay();
		Launcher.tap(47, 517);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_RAYRANK, 3000));
		Launcher.tap(273, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		Launcher.tap(160, 215);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		assertEquals(1, Engine.gameRank);
		Launcher.frames(30);
		Launcher.tap(156, 494);
		assertTrue(Launcher.waitState(GCanvas.ST_RAYRANK, 100));
		Launcher.tap(273, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		Launcher.tap(160, 169);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUDELSAVE, 20));
		Launcher.tap(47, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENU, 100));
		Launcher.frames(30);
		Launcher.tap(75, 373);
		assertEquals(1, GCanvas.systemEvent);
		assertEquals(0, Engine.roleChooseId);
		assertArrayEquals(new byte[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, Message.PPData);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
