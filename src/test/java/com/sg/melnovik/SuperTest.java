/*
 * Taps the super button early in unpaid rank 0 and checks an info box opens. It then plays until
 * the super tutorial is done (isZeroOk, sysImgIn 3) with no box open. A second tap, with energy
 * below the full bar, now opens no box. It only sets planeInforIndex, and all three super flags
 * stay 0.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 6, button 17 without full energy on unpaid rank 0: before the super tutorial the "not
 * enabled" info, after it the hint. (Full energy starts it: RulesTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperTest {
	@Test
	public void withoutEnergyTheSuperButtonGivesTheInfoThenAfterTheTutorialTheHint() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> RolePlane.isRoleStart, 300));
		Launcher.tap(300, 316);
		assertEquals(1, GCanvas.systemEvent);
		assertEquals("超级火力功能未开启", new String(GCanvas.infoStr[0][0]));
		assertTrue(Launcher.playUntil(() -> RolePlane.isZeroOk && GCanvas.sysImgIn == 3
				&& GCanvas.systemEvent == 0 && RolePlane.isRoleStart, 1500));
		// Below 15000, the full bar in RulesTest, so the tap takes the hint path.
		assertTrue(RolePlane.nuqiIndex2 < 15000);
		assertEquals(0, GCanvas.planeInforIndex);
		Launcher.tap(300, 316);
		assertEquals("no info now", 0, GCanvas.systemEvent);
		assertTrue("the hint", GCanvas.planeInforIndex > 0);
		// The sum is 0 only if each of the three flags is 0.
		assertEquals("no super", 0, RolePlane.isBigggg + RolePlane.isBiggggSecond + RolePlane.isBiggggThird);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
