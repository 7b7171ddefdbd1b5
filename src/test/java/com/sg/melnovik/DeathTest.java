package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import billing.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 10: on rank 1 (the ranks bought with the stand-in answering paid) the plane is shot down;
 * the revive offer comes, is refused, and the game goes back to the title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeathTest {
	@Test
	public void shotDownOnRankOneTheReviveOfferRefusedLeadsToTheTitle() {
		Launcher.toTitle();
		Launcher.toPlay();
		// The rank offer is answered paid; paid is switched off again before the revive offer
		// comes.
		Billing.answerPaid(true);
		assertTrue(Launcher.takeOffer());
		assertTrue(Launcher.toRankOne());
		Billing.answerPaid(false);
		assertEquals(1, Engine.gameRank);
		Fly p = Engine.gameRole[Engine.gameRoleIndex];
		// Rank 1 starts the plane with 6 HP.
		assertEquals(6, p.getHp());
		// Off to the side, clear of the boss, whose aimed shots keep coming.
		Launcher.steer(20, 450);
		assertTrue(Launcher.playUntil(() -> p.getHp() < 6, 1500));
		// Pay point 7 is the revive offer, shown in ST_PP; answered unpaid, it ends at the title.
		assertTrue(Launcher.playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PP && GCanvas.secondId == 7, 3000));
		assertEquals(0, p.getHp());
		assertTrue(Plane.rolePlaneDead);
		assertEquals(Plane.ST_DEAD, ((Plane) p).getState());
		assertTrue(Launcher.waitState(GCanvas.ST_MENUBEFOR, 100));
		assertEquals("frames that threw", 0, Launcher.errors);
	}
}
