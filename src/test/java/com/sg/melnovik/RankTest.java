package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankTest {
	/** The button each tutorial image (GCanvas.sysImgIn 0-3) points at: a tap there goes on. */
	static final int[][] IMG_IN_TAP = {{300, 415}, {300, 369}, {300, 316}, {298, 85}};

	@Test
	public void rankZeroPlayedFromItsScriptRunsToItsRating() {
		Launcher.launch();
		assertTrue(Launcher.waitState(GCanvas.ST_ISSOUND, 600));
		Launcher.tap(238, 508);                         // sound off: the title
		assertTrue(Launcher.waitState(GCanvas.ST_OPEN, 100));
		Launcher.frames(12);
		Launcher.tap(160, 300);                         // the intro
		Launcher.frames(12);
		Launcher.tap(273, 517);                         // skipped: the main menu
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		Launcher.tap(160, 169);                         // New game: plane select
		assertTrue(Launcher.waitState(GCanvas.ST_MENU, 100));
		Launcher.frames(30);
		Launcher.tap(234, 397);                         // plane 0
		Launcher.tap(156, 494);                         // confirm: the upgrade screen
		assertTrue(Launcher.waitState(21, 200));
		Launcher.tap(47, 516);                          // fly out, then rank 0
		assertTrue(Launcher.waitState(GCanvas.ST_PLAY, 200));
		assertEquals(0, Engine.gameRank);
		// Played as a player would: the plane fires by itself; a tap goes on from a talk or an
		// info, and a tutorial image goes on from a tap on the button it points at.
		int talks = 0, images = 0;
		boolean boss = false;
		for (int k = 0; k < 3000 && RolePlane.isPingJiaIndex == 0; k++) {
			for (Object p : Plane.vecPlane) {
				boss |= ((Plane) p).getType() == Plane.PLANE_BOSS;
			}
			if (GCanvas.systemEvent == 7 && GCanvas.isSysImg == 2) {
				images |= 1 << GCanvas.sysImgIn;
				Launcher.tap(IMG_IN_TAP[GCanvas.sysImgIn][0], IMG_IN_TAP[GCanvas.sysImgIn][1]);
			} else if (GCanvas.systemEvent == 1 || GCanvas.systemEvent == 2) {
				talks += GCanvas.systemEvent == 2 ? 1 : 0;
				Launcher.frames(10);
				Launcher.tap(160, 200);
			} else {
				Launcher.frame();
			}
		}
		assertEquals("the talk", 1, talks);
		assertEquals("the four tutorial images", 15, images);
		assertTrue("the boss", boss);
		assertTrue("the rating shows", RolePlane.isPingJiaIndex > 0);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
