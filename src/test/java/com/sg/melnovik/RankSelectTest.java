package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rank select after rank 0: a locked tile is refused, a drag scrolls the strip, back goes to plane
 * select; an open rank, not bought, offers the ranks; buying, answered unpaid, ends at the title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankSelectTest {
	@Test
	public void tilesDragBackAndConfirmIntoTheRankOffer() {
		Launcher.toTitle();
		Launcher.toPlay();
		Launcher.toSave();
		Launcher.tap(160, 215);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		// A 200-pixel drag to the left scrolls the strip to index 3, so the tile at x 150 is rank
		// 4, which is locked.
		Launcher.drag(230, 110, 30, 110);
		assertEquals(3, GCanvas.shopDrawIndex);
		Launcher.tap(150, 110);
		Launcher.frames(10);
		assertEquals(4, GCanvas.chooseIndex);
		Launcher.tap(156, 494);
		assertEquals(1, GCanvas.systemEvent);
		assertEquals("关卡未开启", new String(GCanvas.infoStr[0][0]));
		Launcher.frames(5);
		Launcher.tap(160, 300);
		Launcher.frames(6);
		Launcher.tap(287, 29);
		assertTrue(Launcher.waitState(GCanvas.ST_MENU, 100));
		Launcher.frames(30);
		Launcher.tap(156, 494);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUCHOOSE, 100));
		// Dragging back to the right returns the strip to 0, so the same tap picks rank 1.
		Launcher.drag(30, 110, 230, 110);
		assertEquals(0, GCanvas.shopDrawIndex);
		Launcher.tap(150, 110);
		Launcher.frames(10);
		assertEquals(1, GCanvas.chooseIndex);
		Launcher.tap(156, 494);
		assertTrue(Launcher.waitState(GCanvas.ST_PAYRANK, 100));
		Launcher.frames(40);
		// (175, 447) buys on the offer. Answered unpaid, it goes to the title with entry 6 still
		// 1.
		Launcher.tap(175, 447);
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		assertEquals(1, Message.PPData[6]);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
