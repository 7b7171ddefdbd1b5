package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import billing.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Refusals that sendFail sends back to play: the in-game pay points, open from rank 1 once the
 * ranks are bought (the test's own paid answer), refused with the stand-in unpaid again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayRefusedToPlayTest {
	@Test
	public void inGamePayPointsRefusedShowThePanelThenPlayGoesOn() {
		Launcher.toTitle();
		Launcher.toPlay();
		Billing.answerPaid(true);
		assertTrue(Launcher.takeOffer());
		assertTrue(Launcher.toRankOne());
		Billing.answerPaid(false);
		// The button at (300, 415) is pay point 1, and the one at (300, 316) is pay point 4.
		Launcher.press(300, 415);
		refusedBackToPlay(1);
		Launcher.press(300, 316);
		refusedBackToPlay(4);
		Launcher.tap(47, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUSHOP, 50));
		// (165, 124) is shop item 1, which goes to pay point 1 again.
		Launcher.tap(165, 124);
		Launcher.press(156, 494);
		refusedBackToPlay(1);
		// The plane steered onto an HP item.
		assertTrue(Launcher.take(2));
		refusedBackToPlay(2);
		// Every bomb used, on into the next ranks if need be, then the bomb with none left.
		for (int k = 0; k < 3000 && !(RolePlane.bombIndex == 0 && RolePlane.isRoleStart
				&& RolePlane.isPingJiaIndex == 0 && GCanvas.systemEvent == 0); k++) {
			if (GCanvas.gameStatus == GCanvas.ST_MENUSUPER) {
				Launcher.tap(47, 516);
			} else if (GCanvas.gameStatus == GCanvas.ST_MENUCHOOSE) {
				Launcher.tap(156, 494);
			} else if (GCanvas.gameStatus == GCanvas.ST_PLAY && RolePlane.bombIndexReb == 0) {
				// The bomb button is tapped only while bombIndexReb is 0.
				Launcher.tap(300, 369);
			} else {
				Launcher.frame();
			}
		}
		// With no bombs left, the bomb button opens pay point 3.
		Launcher.press(300, 369);
		refusedBackToPlay(3);
		// Only entry 6, the ranks bought before the refusals, is cleared.
		assertArrayEquals(new byte[] {1, 1, 1, 1, 1, 1, 0, 1, 1}, Message.PPData);
		assertEquals("frames that threw", 0, Launcher.errors);
	}

	/** The waiting panel for pay point id, then sendFail: unfrozen, back in play. */
	static void refusedBackToPlay(int id) {
		assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
		assertEquals(id, GCanvas.secondId);
		Launcher.frame();
		assertFalse(GCanvas.isSending || Engine.isStopAllScript);
		assertTrue(Launcher.waitState(GCanvas.ST_PLAY, 50));
	}
}
