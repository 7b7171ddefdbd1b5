/*
 * Plays rank 0 from the title until the rating index turns positive. Each polled frame it notes
 * whether a boss plane is alive and whether talk (event 2) shows. Tutorial images are noted as bit
 * sysImgIn of a mask while event 7 shows image state 2.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rank 0 played from its script through talk, tutorial images and boss to its rating.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankTest {
	@Test
	public void rankZeroPlayedFromItsScriptRunsToItsRating() {
		Launcher.toTitle();
		assertEquals(GCanvas.ST_MENUBEFOR, GCanvas.gameStatus);
		Launcher.toPlay();
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertEquals(0, Engine.gameRank);
		int[] images = {0};
		boolean[] talk = {false}, boss = {false};
		assertTrue(Launcher.playUntil(() -> {
			for (Object p : Plane.vecPlane) {
				boss[0] |= ((Plane) p).getType() == Plane.PLANE_BOSS;
			}
			if (GCanvas.systemEvent == 7 && GCanvas.isSysImg == 2) {
				images[0] |= 1 << GCanvas.sysImgIn;
			}
			talk[0] |= GCanvas.systemEvent == 2;
			return RolePlane.isPingJiaIndex > 0;
		}, 3000));
		assertTrue("the talk", talk[0]);
		// 15 needs bits 0 to 3, so each sysImgIn from 0 to 3 must appear; a missing image 2 leaves
		// 11.
		assertEquals("the four tutorial images", 15, images[0]);
		assertTrue("the boss", boss[0]);
		assertTrue("the rating shows", RolePlane.isPingJiaIndex > 0);
		// The rating runs inside play; the status has not moved on yet.
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
