package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 7 on unpaid rank 0: the wingman button 19 gives the "not opened" info; the gift button 16
 * gives nothing before its countdown ends, then the first gift, the top fire level.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WingmanGiftTest {
	@Test
	public void theWingmanIsNotOpenedAndTheReadyGiftGivesTheTopFireLevel() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> RolePlane.isRoleStart, 300));
		// On unpaid rank 0, button 19 gives info event 1 and the role stays 0.
		Launcher.tap(300, 415);
		assertEquals(1, GCanvas.systemEvent);
		assertEquals("僚机功能未开通", new String(GCanvas.infoStr[0][0]));
		assertEquals("no switch", 0, Engine.gameRoleIndex);
		// The gift tutorial restarts the countdown; the boss is left alone so the rank runs on.
		assertTrue(Launcher.playUntil(() -> GCanvas.sysImgIn == 3 && GCanvas.systemEvent == 0
				&& RolePlane.isRoleStart, 1500));
		Launcher.steer(40, 450);
		// The gift button while the countdown runs: no gift count and no banner.
		Launcher.tap(298, 85);
		assertEquals("not ready: nothing", 0, RolePlane.liWuIndex2 + RolePlane.liWuNum);
		// Up to 3200 frames for the countdown to end.
		assertTrue(Launcher.playUntil(() -> RolePlane.isLiWu, 3200));
		Launcher.tap(298, 85);
		// The role in use after the gift, whichever index it has.
		Fly p = Engine.gameRole[Engine.gameRoleIndex];
		assertEquals(6, p.getMacFireId());
		assertEquals("its banner", -1, RolePlane.liWuIndex2);
		assertFalse("the countdown runs again", RolePlane.isLiWu);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
