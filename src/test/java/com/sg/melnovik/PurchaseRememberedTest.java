package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import billing.Billing;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A purchase outlives the process: the ranks bought (the test's own paid answer) are written to
 * slot 1, and a new launch reads them back, so Continue and rank select enter rank 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseRememberedTest {
	@Test
	public void aNewLaunchReadsThePurchaseBackFromItsRecord() throws Exception {
		Billing.answerPaid(true);
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.takeOffer());
		// One frame runs the grant, which writes slot 1.
		Launcher.frame();
		// Only entry 6, the ranks, is cleared.
		byte[] bought = {1, 1, 1, 1, 1, 1, 0, 1, 1};
		File slot1 = new File(Launcher.activity.getFilesDir(), "sg_melnovik1");
		assertArrayEquals(bought, Arrays.copyOf(Files.readAllBytes(slot1.toPath()), 9));
		assertTrue(Launcher.playUntil(() -> GCanvas.systemEvent == 0, 100));
		// One JVM keeps the statics: what a new process starts with is put back (Message's nine 1s,
		// the logo state and the unpaid stand-in) and the activity is built again.
		Billing.answerPaid(false);
		Arrays.fill(Message.PPData, (byte) 1);
		GCanvas.setST(GCanvas.ST_SP, 0);
		Launcher.toTitle();
		// The new launch reaches the title with the entries read back from slot 1, not the nine 1s
		// put in memory.
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		assertArrayEquals(bought, Message.PPData);
		// Continue, then confirm, must enter rank 1.
		Launcher.tap(160, 215);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		Launcher.frames(30);
		Launcher.tap(156, 494);
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PLAY, 300));
		assertEquals(1, Engine.gameRank);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
