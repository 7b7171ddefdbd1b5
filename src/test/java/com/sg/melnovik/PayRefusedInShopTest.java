package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import billing.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The refusal that sendFail keeps in the shop: its plane (item 0), with the shop open on rank 1
 * once the ranks are bought (the test's own paid answer) and the stand-in unpaid again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayRefusedInShopTest {
	@Test
	public void theShopsPlaneRefusedShowsThePanelThenTheShop() {
		Launcher.toTitle();
		Launcher.toPlay();
		// The paid answer is needed only to reach rank 1; the purchase below is answered unpaid.
		Billing.answerPaid(true);
		assertTrue(Launcher.takeOffer());
		assertTrue(Launcher.toRankOne());
		Billing.answerPaid(false);
		Launcher.tap(47, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUSHOP, 50));
		// (60, 124) is item 0, the plane.
		Launcher.tap(60, 124);
		Launcher.press(156, 494);
		assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
		assertEquals(0, GCanvas.secondId);
		// One frame runs the refusal, and the game stays in the shop with entry 0 still 1.
		Launcher.frame();
		assertFalse(GCanvas.isSending || Engine.isStopAllScript);
		assertEquals(GCanvas.ST_MENUSHOP, GCanvas.gameStatus);
		assertEquals(1, Message.PPData[0]);
		// (287, 29) closes the shop and returns to play.
		Launcher.tap(287, 29);
		assertTrue(Launcher.waitState(GCanvas.ST_PLAY, 50));
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
