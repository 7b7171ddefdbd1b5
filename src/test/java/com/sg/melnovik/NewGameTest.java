/*
 * Ends rank 0 with a save in slot 0, then taps New game, which must open ST_MENUDELSAVE. "No" at
 * 273, 517 returns to the title and keeps the save. "Yes" at 47, 517 deletes it and reaches
 * ST_MENU with rank 0, rank 2 locked, isFirst set and superOpenIndex back at -1.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** New game with a save asks first: "no" keeps the save, "yes" deletes it and starts afresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameTest {
	@Test
	public void newGameOverASaveAsksToDeleteItNoThenYes() {
		Launcher.toTitle();
		Launcher.toPlay();
		Launcher.toSave();
		assertTrue(Record.isExist(0));
		assertEquals("the five-star part", 0, GCanvas.superOpenIndex);
		Launcher.tap(160, 169);
		Launcher.frames(2);
		assertEquals(GCanvas.ST_MENUDELSAVE, GCanvas.gameStatus);
		Launcher.tap(273, 517);
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		assertTrue(Record.isExist(0));
		Launcher.tap(160, 169);
		Launcher.frames(2);
		Launcher.tap(47, 517);
		assertFalse(Record.isExist(0));
		assertTrue(Launcher.waitState(GCanvas.ST_MENU, 100));
		assertEquals(0, Engine.gameRank);
		assertEquals(0, GCanvas.isChoose[1]);
		assertTrue(GCanvas.isFirst);
		assertEquals("the parts start again", -1, GCanvas.superOpenIndex);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
