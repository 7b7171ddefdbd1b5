package com.sg.melnovik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The moves of planes, turrets and the beam, called directly (no launch): a turret's turn step
 * while it fires, a sine path flown upward, the plane a beam stops at, the twin beam's frame 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlightRulesTest {
	/** A script number as AiScript stores it (type T_INT in the top bits). */
	private static short n(int v) {
		// v is ORed in under the type bits: 10 becomes 0xA00A.
		return (short) (0xA000 | v);
	}

	@Test
	public void aTurretFiringWithTurnPeriodZeroHoldsItsAngle() {
		Machine m = new Machine();
		m.isAlwayFire = true;
		// Turn by 10 up to 3 times, period 0 (every tick).
		new GameAI().gameMoveAIMachine(m, new short[] { GameAI.AI_ALWAYANGEL, n(0), n(10), n(3), n(0) });
		// Because isAlwayFire is set, the turret keeps angle 0 rather than turning by 10.
		assertEquals(0, m.getMachineAngle());
	}

	@Test
	public void aSinePathFlownUpwardEndsAfterItsDistance() {
		Plane p = new Plane(Plane.PLANE_ENEMY);
		p.setX(160);
		p.setY(300);
		p.setSpeedX((short) -4);
		GameAI ai = new GameAI();
		// Sway 20 px about x, 40 px of travel.
		short[] step = { GameAI.AI_MOVESIN, n(20), n(1), n(0), n(0), n(40) };
		for (int k = 0; k < 20 && ai.getAIState() == 0; k++) {
			// AIState becomes 1 when the step ends; the cap of 20 calls keeps a step that never
			// ends from looping forever.
			ai.gameMoveAI(p, step, null);
		}
		assertEquals(1, ai.getAIState());
		// Travelling 40 upward from y 300 ends at 260.
		assertEquals(260, p.getY());
	}

	@Test
	public void theBeamStopsAtTheLowestPlaneItCrosses() {
		SuperBulletGuang beam = new SuperBulletGuang(2, 0, 0, 40, 480, 74, 258, 0, 10, 10, 120, 10, -1, -1);
		beam.setX(160);
		beam.setY(500);
		// One plane at x 40, beside the beam, and two at x 160, in its column; index 2, at y 300,
		// is nearer the beam's start at y 500.
		int[][] at = { { 40, 300 }, { 160, 100 }, { 160, 300 } };
		for (int[] xy : at) {
			Plane p = new Plane(Plane.PLANE_ENEMY);
			p.setX(xy[0]);
			p.setY(xy[1]);
			p.setW(30);
			p.setH(30);
			p.setHp(10);
			Plane.vecPlane.addElement(p);
		}
		assertEquals("the plane at y 300 in the beam, not the one beside it", 2, beam.getGuangVec());
	}

	@Test
	public void theTwinBeamCutsFrameZeroFromTheImageEdge() {
		// Image 30's beam, two tiles tall.
		SuperBulletGuang beam = new SuperBulletGuang(30, 0, 0, 100, 462, 51, 231, 2, 10, 10, 120, 10, -1, -1);
		beam.setX(160);
		beam.setY(500);
		int first = Tools.curIndex;
		beam.paint();
		// Tools.curIndex as read before paint is the slot of the first piece drawn.
		assertEquals("source x", 0, Tools.clipX[first]);
		assertEquals("drawn 60 px up", 440, Tools.y[first]);
	}
}
