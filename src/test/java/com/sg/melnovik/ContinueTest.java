/*
 * Plays into rank 0 and saves through Launcher.toSave, then taps Continue. Rank select must open
 * with the save read back: rank 2 unlocked at index 1, isBuyRank set, isFirst cleared, and both
 * gameRank and the cursor on 1.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Continue after rank 0 ended: the save is read back and rank select opens on rank 2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinueTest {
	@Test
	public void continueReadsTheSaveBackIntoRankSelect() {
		Launcher.toTitle();
		Launcher.toPlay();
		Launcher.toSave();
		assertTrue(Record.isExist(0));
		assertTrue(GCanvas.isSecondFailStart);
		Launcher.tap(160, 215);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		assertEquals("rank 2 unlocked in the save", 1, GCanvas.isChoose[1]);
		assertTrue(GCanvas.isBuyRank);
		assertFalse(GCanvas.isFirst);
		assertEquals(1, Engine.gameRank);
		assertEquals(1, GCanvas.chooseIndex);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
