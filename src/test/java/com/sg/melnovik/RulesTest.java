package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the jobs rest on, called on the live game of rank 0: the super's energy, a shot's
 * damage, a hit on the plane and the weapon level floor, healing, the rating's stars, the card
 * deal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	@Test
	public void energyDamageHitsFloorHealingAndStars() {
		Launcher.toTitle();
		Launcher.toPlay();
		assertTrue(Launcher.playUntil(() -> Plane.vecPlane.size() == 3 && RolePlane.isRoleStart, 300));
		RolePlane r = (RolePlane) Engine.gameRole[Engine.gameRoleIndex];

		// The super (once its tutorial has opened it) needs a full energy bar.
		RolePlane.isZeroOk = true;
		// 14990 is 10 short of the full bar of 15000.
		RolePlane.nuqiIndex2 = 14990;
		r.ctrl(42);
		assertEquals("short: the hint", 1, GCanvas.planeInforIndex);
		assertEquals(0, RolePlane.isBigggg);
		RolePlane.nuqiIndex2 = 15000;
		r.ctrl(42);
		assertEquals("full: it starts", 1, RolePlane.isBigggg);

		// A shot takes the shooter's fire level's damage; the kill scores.
		Plane e = (Plane) Plane.vecPlane.elementAt(0);
		int score = RolePlane.score;
		r.setMacFireId(3);
		r.injure(e);
		// An enemy with 40 HP loses 23 to a level 3 shot, leaving 17.
		assertEquals(40 - 23, e.getHp());
		r.setMacFireId(4);
		// A level 4 shot kills what is left, and the kill adds 100 to the score.
		r.injure(e);
		assertTrue(r.isDead(e));
		assertEquals(score + 100, RolePlane.score);

		// A hit on the plane (subMacFire): 1 HP and a fire level on ranks 1-3, then a shield.
		Engine.gameRank = 1;
		r.setMacFireId(1);
		r.subMacFire();
		// Rank 1 costs 1 HP a hit, taking the plane from 6 to 5.
		assertEquals(5, r.getHp());
		assertEquals(1, r.getMacFireId());
		r.subMacFire();
		assertEquals("shielded", 5, r.getHp());
		// Clearing the hit time drops the shield so the next hit counts.
		r.setInjureTime(0);
		r.subMacFire();
		assertEquals("floor: the lowest level", 1, r.getMacFireId());
		// Entry 5 set to 0 is the fire floor bought. It is set back to 1 afterwards so the later
		// checks and tests see it unbought.
		Message.PPData[5] = 0;
		r.setInjureTime(0);
		r.subMacFire();
		assertEquals("with the fire floor bought, level 4", 4, r.getMacFireId());
		Message.PPData[5] = 1;
		Engine.gameRank = 4;
		r.setInjureTime(0);
		r.subMacFire();
		// From 3 HP, rank 4's 2-HP hit leaves 1.
		assertEquals("2 HP from rank 4", 1, r.getHp());
		Engine.gameRank = 0;
		r.setInjureTime(0);
		r.subMacFire();
		assertEquals("none on unpaid rank 0", 1, r.getHp());

		// Healing (the HP item) adds 3 up to the plane's cap.
		r.allHp(3);
		assertEquals(4, r.getHp());
		// 4 + 3 = 7, which is held at the cap of 6.
		r.allHp(3);
		assertEquals(6, r.getHp());

		// Stars: five on unpaid rank 0; elsewhere from kills and damage, at least one.
		RolePlane.jipo2 = 0;
		RolePlane.sunshang = 10;
		assertEquals(5, RolePlane.getPing());
		Engine.gameRank = 1;
		// On rank 1, no kills still give the minimum of one star.
		assertEquals(1, RolePlane.getPing());
		RolePlane.jipo2 = 50;
		RolePlane.sunshang = 2;
		assertEquals(3, RolePlane.getPing());

		// The deal (sortFanPai) puts any value in any slot: 0 comes first too.
		boolean zeroFirst = false;
		// The deal is random, so it is tried up to 50 times.
		for (int k = 0; k < 50 && !zeroFirst; k++) {
			byte[] cards = new byte[2];
			GCanvas.sortFanPai(cards, 2);
			zeroFirst = cards[0] == 0;
		}
		assertTrue(zeroFirst);
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
