/*
 * Plays unpaid rank 0 to its end and takes the rank offer. It checks that the pay panel sends with
 * scripts stopped, unfreezes after one frame, and ends at the title. All nine PPData flags must
 * still be 1, in memory and in the save file.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Refusals that sendFail sends to the title: the rank offer at the end of rank 0, unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayRefusedToTitleTest {
	@Test
	public void theRankOfferRefusedShowsThePanelThenTheTitle() throws Exception {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.takeOffer());
		assertEquals(GCanvas.ST_PP, GCanvas.gameStatus);
		assertTrue(GCanvas.isSending && Engine.isStopAllScript);
		Launcher.frame();
		assertFalse(GCanvas.isSending || Engine.isStopAllScript);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		byte[] unpaid = {1, 1, 1, 1, 1, 1, 1, 1, 1};
		assertArrayEquals(unpaid, Message.PPData);
		File slot1 = new File(Launcher.activity.getFilesDir(), "sg_melnovik1");
		// Only the first nine bytes of slot 1 are compared; a shorter file is padded with zeros by
		// copyOf and fails.
		assertArrayEquals(unpaid, Arrays.copyOf(Files.readAllBytes(slot1.toPath()), 9));
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
