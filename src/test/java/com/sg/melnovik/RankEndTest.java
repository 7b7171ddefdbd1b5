/*
 * Plays unpaid rank 0 until the rating starts, then waits for five stars on the plane in use. It
 * checks the kill and damage figures, then ST_FLASH, ST_PAYRANK and the save in slot 0. A decline
 * tap then ends at the title with PPData[6] still 1.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 9 on unpaid rank 0: the rating (five stars, kills, damage), the flash, the save, the rank
 * offer declined to the title (bought and refused: PayRefusedToTitleTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankEndTest {
	@Test
	public void theRatingFlashSaveAndTheRankOfferDeclinedEndAtTheTitle() {
		Launcher.toTitle();
		Launcher.toPlay();
		// No save beforehand, so the one found later comes from this rank's end.
		assertFalse(Record.isExist(0));
		assertTrue(Launcher.playUntil(() -> RolePlane.isPingJiaIndex > 0, 3000));
		RolePlane p = (RolePlane) Engine.gameRole[Engine.gameRoleIndex];
		assertTrue("five stars", Launcher.playUntil(() -> p.pingJiaTotol == 5, 100));
		// Kills as a percentage with integer division: 30 of 40 gives 30 * 100 / 40 = 75.
		assertTrue("kills", RolePlane.jipo2 >= RolePlane.jipoIndex * 100 / RolePlane.jipo);
		assertTrue("damage", RolePlane.sunshang2 >= RolePlane.sunshang);
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_FLASH, 200));
		assertTrue(Launcher.waitState(GCanvas.ST_PAYRANK, 200));
		assertTrue("the save", Record.isExist(0));
		Launcher.frames(40);
		Launcher.tap(273, 517);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		assertEquals("not bought", 1, Message.PPData[6]);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
