package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Unpaid, the shop stays shut on rank 0, by its button as by the mid-game menu (MidMenuTest). The
 * other gates: plane 1 (PlaneSelectTest), the ranks after rank 0, whose end and rank select bring
 * the rank offer instead (RankEndTest, RankSelectTest); the ending lies behind them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnpaidClosedTest {
	@Test
	public void theShopStaysClosedOnRankZero() {
		Launcher.toTitle();
		Launcher.toPlay();
		// With no info or tutorial event up, the tap reaches the shop button.
		assertTrue(Launcher.playUntil(() -> RolePlane.isRoleStart && GCanvas.systemEvent == 0, 300));
		Launcher.tap(47, 517);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		// Twenty more frames, so a switch that came late would still show.
		Launcher.frames(20);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertArrayEquals(new byte[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, Message.PPData);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
