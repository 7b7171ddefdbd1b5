/*
 * Runs scripted AI steps, one tick per call, either for a whole plane (Fly) or for a single turret
 * (Machine). Each step is a short array whose element 0 is an opcode; most operands are read
 * through AiScript.getInt. When a step finishes it normally calls nextAIState, which moves aiState
 * to the next step and clears the per-step scratch fields. After AI_SYNC sets isSync, a finished
 * step instead returns true so the enclosing sync can count it. The sync case reads
 * aiDataMain[aiState + i], so the step passed in is expected to be aiDataMain[aiState].
 */
package com.sg.melnovik;

public class GameAI
{
	public final static byte AI_STOP = 0;

	public final static byte AI_MOVE = 1;

	public final static byte AI_ATTACK = 2;

	public final static byte AI_CHANGE = 3;

	public final static byte AI_WAIT = 4;

	public final static byte AI_MOVEANGEL = 5;

	public final static byte AI_CHANGEAFTER = 6;

	public final static byte AI_ALWAYANGEL = 7;

	public final static byte AI_SYNC = 8;

	public final static byte AI_ENDSYNC = 9;

	public final static byte AI_MOVEPOS = 10;

	public final static byte AI_MOVESIN = 11;

	public final static byte AI_MOVEPAO = 12;

	public final static byte AI_MOVEPAOYY = 13;

	public final static byte AI_CHANGESPEED = 14;

	public final static byte AI_MOVELINE = 16;

	public final static byte AI_CHANGEADDSPEED = 17;

	public final static byte AI_SETTOSTART = 18;

	public final static byte AI_TESTBLOOD = 19;

	public final static byte AI_BOSSEFFECT = 20;

	public final static byte AI_STOPONEAI = 21;

	public final static byte AI_CHANGEAI = 22;

	public final static byte AI_STARTONEAI = 23;

	public final static byte AI_NOSTOP = 24;

	public final static byte AI_SETPLANEWH = 25;

	/**
	 * Target of the plane's AI_MOVE, or start plus offset for the machine's AI_MOVE; latched on
	 * the step's first tick.
	 */
	int sx = 0, sy = 0;

	/**
	 * True on the first tick of a step; cases that capture a start position or angle clear it, and
	 * both resets set it back.
	 */
	boolean isOnce = true;

	/**
	 * State that AI_CHANGE restores when it ends; written by AI_CHANGEAFTER, kept by nextAIState
	 * and cleared only by reSetAIState.
	 */
	byte planeState = 0;

	/**
	 * While true, finished steps return true instead of advancing, so AI_SYNC can check them.
	 */
	boolean isSync = false;

	/**
	 * alwaysAngel is the running angle of AI_ALWAYANGEL; alwaysAngelEnd is written only by the
	 * plane's AI_ATTACK, read by AI_STOP, and cleared by neither reset.
	 */
	short alwaysAngel = 0, alwaysAngelEnd = 0;

	/**
	 * Distance walked by MOVESIN, MOVEPAO and MOVEPAOYY, as a sum of |speedX|; being a short, it
	 * wraps past 32767.
	 */
	short sinDis = 0;

	int paoX = 0, paoY = 0, onceX = 0, onceY = 0;

	/**
	 * Length of aiWaitIndex; each slot is indexed by an opcode value, so opcodes 0 to 24 fit.
	 */
	public static final byte AIINDEX_LEN = 25;

	/**
	 * Index of the current step in the script.
	 */
	short aiState = 0;

	/**
	 * Per-step counters, one slot per opcode, so steps with different opcodes running under one
	 * sync do not share a counter.
	 */
	int[] aiWaitIndex = new int[AIINDEX_LEN];

	public void setAIState(short _aiState)
	{
		this.aiState = _aiState;
	}

	public short getAIState()
	{
		return aiState;
	}

	/**
	 * Advances one step and clears all scratch state except planeState and alwaysAngelEnd.
	 */
	public void nextAIState()
	{
		aiState++;

		for (int i = 0; i < aiWaitIndex.length; i++)
			aiWaitIndex[i] = 0;
		isOnce = true;
		alwaysAngel = 0;
		isSync = false;
		sinDis = 0;
		paoX = 0;
		paoY = 0;
		onceX = 0;
		onceY = 0;
	}

	/**
	 * Restarts the script at step 0 and also forgets the state saved by AI_CHANGEAFTER.
	 */
	public void reSetAIState()
	{
		this.aiState = 0;
		for (int i = 0; i < aiWaitIndex.length; i++)
			aiWaitIndex[i] = 0;
		isOnce = true;
		planeState = 0;
		alwaysAngel = 0;
		isSync = false;
		sinDis = 0;
		paoX = 0;
		paoY = 0;
		onceX = 0;
		onceY = 0;
	}

	/**
	 * Divides by 10, rounding half up on the last digit: 125 gives 13 and 124 gives 12. For
	 * negatives, Java's remainder is negative, so -125 gives -12.
	 */
	public int getFourFive(int num)
	{
		return num % 10 >= 5 ? num / 10 + 1 : num / 10;
	}

	/**
	 * Runs one tick of a plane step. Returns true when a step finishes under sync, or when a whole
	 * AI_SYNC group finishes; otherwise returns false.
	 */
	public boolean gameMoveAI(Fly plane, short[] aiData, short[][] aiDataMain)
	{
		switch (aiData[0])
		{
		case AI_STOP:
		{
			// Fires machine id, gives it a delay of 10, and turns it back to the angle saved by
			// the last AI_ATTACK.
			int id = AiScript.getInt(aiData[1]);
			plane.setMachinePlaneFire(id);
			plane.setMachineDelayTime(id, (short) 10, false);
			plane.setMachineAngle(AiScript.getInt(aiData[1]), alwaysAngelEnd);
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
		}
			break;
		case AI_MOVE:
		{
			int x = AiScript.getInt(aiData[1]), y = AiScript.getInt(aiData[2]);
			// The target is fixed on the first tick. Each axis then moves by its speed and is
			// clamped at the target, and the step ends when both axes match. A speed of zero on an
			// axis that is off target keeps the step running.
			if (isOnce)
			{
				sx = x;
				sy = y;
				isOnce = false;
			}
			if (plane.getX() < sx)
			{
				plane.setX(plane.getX() + plane.getSpeedX());
				if (plane.getX() >= sx)
					plane.setX(sx);
			}
			if (plane.getX() > sx)
			{
				plane.setX(plane.getX() - plane.getSpeedX());
				if (plane.getX() <= sx)
					plane.setX(sx);
			}
			if (plane.getY() < sy)
			{
				plane.setY(plane.getY() + plane.getSpeedY());
				if (plane.getY() >= sy)
					plane.setY(sy);
			}
			if (plane.getY() > sy)
			{
				plane.setY(plane.getY() - plane.getSpeedY());
				if (plane.getY() <= sy)
					plane.setY(sy);
			}
			if (plane.getX() == sx && plane.getY() == sy)
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
		}
			break;
		case AI_ATTACK:
		{
			int id = AiScript.getInt(aiData[1]);
			int time = AiScript.getInt(aiData[2]);
			// Saves the machine's angle so a later AI_STOP can restore it.
			plane.setMachineDelayTime(id, (short) time, true);
			alwaysAngelEnd = plane.getMachineAngel(id);
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}

		}
			break;
		case AI_CHANGE:
			// The temporary state is set only on the first tick. With aiData[2]=3 the counter
			// reaches 3 on the third call and planeState is restored.
			if (aiWaitIndex[AI_CHANGE] == 0)
				plane.setState(AiScript.getInt(aiData[1]));
			aiWaitIndex[AI_CHANGE]++;
			if (aiWaitIndex[AI_CHANGE] >= AiScript.getInt(aiData[2]))
			{
				plane.setState(planeState);
				switch (plane.getType())
				{
				case 4:
					break;
				case 2:
					break;
				}
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
			break;
		case AI_WAIT:
			// The step ends once the counter exceeds aiData[1] ticks.
			aiWaitIndex[AI_WAIT]++;
			// With aiData[1]=2 the step finishes on the third call.
			if (aiWaitIndex[AI_WAIT] > AiScript.getInt(aiData[1]))
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
			break;
		case AI_MOVEANGEL:
		{

			// Operand values above 360 go to setMachineAngleRand instead of
			// setMachineAngle(operand 1, operand 2).
			if (AiScript.getInt(aiData[1]) > 360)
			{
				plane.setMachineAngleRand(AiScript.getInt(aiData[1]));
			}
			else
			{
				plane.setMachineAngle(AiScript.getInt(aiData[1]), AiScript.getInt(aiData[2]));
			}
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
		}
			break;
		case AI_CHANGEAFTER:
			// Stored only; it takes effect when a later AI_CHANGE ends.
			planeState = (byte) AiScript.getInt(aiData[1]);
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
			break;
		case AI_ALWAYANGEL:
		{
			// The machine's current angle is read once. After that, aiData[2] is added either
			// every tick (aiData[4]=0) or on ticks where gameTime is a multiple of aiData[4]. For
			// example, from 90 with step 5 and aiData[3]=2, it ends after the third turn at 105.
			if (isOnce)
			{
				alwaysAngel = plane.getMachineAngel(AiScript.getInt(aiData[1]));
				isOnce = false;
			}
			if (AiScript.getInt(aiData[4]) == 0)
			{
				alwaysAngel += (short) AiScript.getInt(aiData[2]);
				plane.setMachineAngle(AiScript.getInt(aiData[1]), alwaysAngel);
				aiWaitIndex[AI_ALWAYANGEL]++;
			}
			else if (GCanvas.gameTime % AiScript.getInt(aiData[4]) == 0)
			{
				alwaysAngel += (short) AiScript.getInt(aiData[2]);
				plane.setMachineAngle(AiScript.getInt(aiData[1]), alwaysAngel);
				aiWaitIndex[AI_ALWAYANGEL]++;
			}
			if (aiWaitIndex[AI_ALWAYANGEL] > AiScript.getInt(aiData[3]))
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
		}
			break;
		case AI_SYNC:
		{
			// Setting isSync makes the sub-steps run below return true instead of advancing
			// aiState themselves.
			if (!isSync)
			{
				isSync = true;
			}

			// run the following steps together; advance past them once all have finished
			boolean[] tmp = new boolean[AiScript.getInt(aiData[1])];
			int tmpAiState = aiState;
			int i = 1;
			// Runs the next aiData[1] steps recursively in the same tick; tmp[i-1] records whether
			// step i reported completion.
			for (; i <= AiScript.getInt(aiData[1]); i++)
			{
				if (gameMoveAI(plane, aiDataMain[tmpAiState + i], aiDataMain))
				{
					tmp[i - 1] = true;
				}
			}
			i = 0;
			// All sub-steps must report completion in the same tick. For example, a sync at index
			// 4 with count 2 runs steps 5 and 6; when both finish, aiState becomes 6 and
			// nextAIState moves it to 7. With a count of zero, this loop never runs and the step
			// never advances.
			for (; i < tmp.length; i++)
			{
				if (!tmp[i])
				{
					break;
				}
				if (i >= tmp.length - 1)
				{
					aiState += AiScript.getInt(aiData[1]);
					nextAIState();
					return true;
				}
			}

		}

			break;
		case AI_ENDSYNC:
			// nextAIState also clears isSync; clearing it here first keeps the order explicit.
			isSync = false;
			nextAIState();
			break;
		case AI_MOVEPOS:
		{
			// Operand 1 names a flat x,y array. One pair is applied per tick, so an array of
			// length 6 takes three ticks.
			short[] tmpPos = AiScript.getArray(aiData[1]);
			plane.setX(tmpPos[aiWaitIndex[AI_MOVEPOS]]);
			plane.setY(tmpPos[aiWaitIndex[AI_MOVEPOS] + 1]);
			aiWaitIndex[AI_MOVEPOS] += 2;
			if (aiWaitIndex[AI_MOVEPOS] >= tmpPos.length)
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
		}
			break;
		case AI_MOVESIN:
		{
			if (isOnce)
			{
				// The starting X is kept in this opcode's counter slot as the base line of the
				// wave.
				aiWaitIndex[AI_MOVESIN] = plane.getX();
				isOnce = false;
			}

			// X = base + amplitude·sin(y·aiData[2]+aiData[3]) + aiData[4], where the >>16 scales
			// Tools.sin down by 65536. Y advances by speedX, not speedY.
			int dy = (AiScript.getInt(aiData[1]) * ((Tools.sin(plane.getY() * AiScript.getInt(aiData[2]) + AiScript.getInt(aiData[3])) * 10000) >> 16) / 10000)
					+ AiScript.getInt(aiData[4]);

			plane.setX(aiWaitIndex[AI_MOVESIN] + dy);
			plane.setY(plane.getY() + plane.getSpeedX());

			sinDis += Math.abs(plane.getSpeedX());
			if (sinDis >= AiScript.getInt(aiData[5]))
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
		}

			break;
		case AI_MOVEPAO:
		{
			// The vertex X is relative to the plane when aiData[3] is 0, and relative to
			// Map.setOffX otherwise. The coefficient is in thousandths: with aiData[1]=1 and a
			// point 100 from the vertex, the term is 100·100/1000 = 10.
			if (isOnce)
			{
				if (AiScript.getInt(aiData[3]) == 0)
					paoX = plane.getX() + AiScript.getInt(aiData[2]);
				else
					paoX = Map.setOffX + AiScript.getInt(aiData[2]);
				paoY = (plane.getY() - AiScript.getInt(aiData[1]) * (plane.getX() - paoX)
						* (plane.getX() - paoX)) / 1000;
				onceY = plane.getY();
				isOnce = false;
			}
			int dy = ((AiScript.getInt(aiData[1]) * (plane.getX() - paoX) * (plane.getX() - paoX)) / 1000) + paoY;
			plane.setX(plane.getX() + plane.getSpeedX());
			plane.setY(onceY + dy);

			sinDis += Math.abs(plane.getSpeedX());
			if (sinDis >= AiScript.getInt(aiData[4]))
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
		}
			break;
		case AI_MOVEPAOYY:
		{
			// A sideways parabola: X comes from the squared distance of Y to paoY, while Y
			// advances by speedX. A nonzero aiData[4] places the vertex relative to the map
			// offsets.
			if (isOnce)
			{
				if (AiScript.getInt(aiData[4]) == 0)
				{
					paoX = plane.getX() + AiScript.getInt(aiData[2]);
					paoY = plane.getY() + AiScript.getInt(aiData[3]);
				}
				else
				{
					paoX = Map.setOffX + AiScript.getInt(aiData[2]);
					paoY = Map.setOffY + AiScript.getInt(aiData[3]);
				}
				onceX = plane.getX();
				onceY = plane.getY();
				isOnce = false;
			}
			int dy = ((AiScript.getInt(aiData[1]) * (plane.getY() - paoY) * (plane.getY() - paoY)) / 1000) + paoX;
			plane.setX(dy);
			plane.setY(plane.getY() + plane.getSpeedX());

			sinDis += Math.abs(plane.getSpeedX());
			if (sinDis >= AiScript.getInt(aiData[5]))
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
		}
			break;
		case AI_CHANGESPEED:
			// The casts to short truncate operands outside the short range.
			plane.setSpeedX((short) AiScript.getInt(aiData[1]));
			plane.setSpeedY((short) AiScript.getInt(aiData[2]));
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
			break;
		case AI_MOVELINE:
		{
			// Start position latched once; it is the centre of the exit square below.
			if (isOnce)
			{
				onceX = (short) plane.getX();
				onceY = (short) plane.getY();
				isOnce = false;
			}
			int angle = AiScript.getInt(aiData[1]), step;

			// With speedX 0 the plane still moves 10 units of the counter per tick.
			if (plane.getSpeedX() == 0)
			{
				step = 10;
			}
			else
			{
				step = plane.getSpeedX() * 10;
			}
			// Distance travelled along the heading grows by step each tick; getFourFive
			// rounds the tenths digit half up before the divide by 100. For instance 125 becomes
			// 13.
			int offsetX = getFourFive((Tools.sin(angle) * (100) >> 16) * aiWaitIndex[AI_MOVELINE]) / 100;
			int offsetY = getFourFive((Tools.cos(angle) * (100) >> 16) * aiWaitIndex[AI_MOVELINE]) / 100;

			plane.setX(onceX + offsetX);
			plane.setY(onceY - offsetY);

			aiWaitIndex[AI_MOVELINE] += step;

			// The step ends as soon as either coordinate leaves the square of half-width aiData[3]
			// around the start.
			if (plane.getX() < onceX + AiScript.getInt(aiData[3]) && plane.getX() > onceX - AiScript.getInt(aiData[3])
					&& plane.getY() < onceY + AiScript.getInt(aiData[3])
					&& plane.getY() > onceY - AiScript.getInt(aiData[3]))
			{
			}
			else
			{
				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
		}

			break;
		case AI_CHANGEADDSPEED:

			// aiData[3] must be nonzero because it is a modulo divisor. For example, speed 10,
			// delta -2, target 4 and period 1 give 8, then 6, then 4, where the speed is clamped
			// and the step finishes.
			if (GCanvas.gameTime % AiScript.getInt(aiData[3]) == 0)
			{
				plane.setSpeedX((short) (plane.getSpeedX() + (short) AiScript.getInt(aiData[1])));
			}

			if (AiScript.getInt(aiData[1]) < 0)
			{
				if (plane.getSpeedX() <= AiScript.getInt(aiData[2]))
				{
					plane.setSpeedX((short) AiScript.getInt(aiData[2]));
					if (isSync)
					{
						return true;
					}
					else
					{
						nextAIState();
					}
				}
			}
			else
			{
				if (plane.getSpeedX() >= AiScript.getInt(aiData[2]))
				{
					plane.setSpeedX((short) AiScript.getInt(aiData[2]));
					if (isSync)
					{
						return true;
					}
					else
					{
						nextAIState();
					}
				}
			}
			break;
		case AI_SETTOSTART:
			// Returns false even under sync, since the script restarts at step 0.
			reSetAIState();
			break;
		case AI_TESTBLOOD:
			// Waits until hit points fall to the threshold.
			if (plane.getHp() <= AiScript.getInt(aiData[1]))
			{

				if (isSync)
				{
					return true;
				}
				else
				{
					nextAIState();
				}
			}
			break;
		case AI_BOSSEFFECT:
			// Only the value -1 triggers the bomb effect; the step finishes either way.
			if (AiScript.getInt(aiData[1]) == -1)
				plane.bombEffect(plane.getX(), plane.getY());
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
			break;
		case AI_STOPONEAI:

			// Closes every machine's fire and turns off the plane's second AI; AI_STARTONEAI turns
			// it back on.
			plane.setMachineFireAllClose();
			plane.getAiOne().setIsAI(false);

			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
			break;
		case AI_CHANGEAI:
			plane.getAiOne().changeAi(AiScript.getInt(aiData[1]));
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
			break;
		case AI_STARTONEAI:
			plane.getAiOne().setIsAI(true);
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
			break;
		case AI_SETPLANEWH:
			plane.setW(AiScript.getInt(aiData[1]));
			plane.setH(AiScript.getInt(aiData[2]));
			if (isSync)
			{
				return true;
			}
			else
			{
				nextAIState();
			}
			break;
		default:
			break;
		}

		// The step is still running, has advanced outside sync, or was an unknown opcode.
		return false;
	}

	/**
	 * The same interpreter for one turret. It ignores sync and returns nothing, and every finished
	 * step advances directly.
	 */
	public void gameMoveAIMachine(Machine mac, short[] aiData)
	{
		switch (aiData[0])
		{
		case AI_STOP:
			mac.setIsFire(false);
			// Restores alwaysAngelEnd, which only the plane's AI_ATTACK case writes.
			mac.setMachineAngle(alwaysAngelEnd);
			nextAIState();
			break;
		case AI_MOVE:
		{
			// These operands are read raw, not through AiScript.getInt, and are offsets from the
			// turret's position on the first tick.
			int x = aiData[1], y = aiData[2];
			if (isOnce)
			{
				sx = mac.getMachineX() + x;
				sy = mac.getMachineY() + y;
				isOnce = false;
			}
			if (mac.getMachineX() < sx)
			{
				mac.setMachineX(mac.getMachineX() + mac.getMachineSpeedX());
				if (mac.getMachineX() >= sx)
					mac.setMachineX(sx);
			}
			if (mac.getMachineX() > sx)
			{
				mac.setMachineX(mac.getMachineX() - mac.getMachineSpeedX());
				if (mac.getMachineX() <= sx)
					mac.setMachineX(sx);
			}
			if (mac.getMachineY() < sy)
			{
				mac.setMachineY(mac.getMachineY() + mac.getMachineSpeedY());
				if (mac.getMachineY() >= sy)
					mac.setMachineY(sy);
			}
			if (mac.getMachineY() > sy)
			{
				mac.setMachineY(mac.getMachineY() - mac.getMachineSpeedY());
				if (mac.getMachineY() <= sy)
					mac.setMachineY(sy);
			}
			if (mac.getMachineX() == sx && mac.getMachineY() == sy)
			{
				nextAIState();
			}
		}
			break;
		case AI_WAIT:
			aiWaitIndex[AI_WAIT]++;
			if (aiWaitIndex[AI_WAIT] > AiScript.getInt(aiData[1]))
			{
				nextAIState();
			}
			break;
		case AI_MOVEANGEL:
		{

			if (AiScript.getInt(aiData[1]) > 360)
			{
				// Above 360, the turret aims at the current game role using Tools.tan; otherwise
				// aiData[2] is used as the angle.
				mac.setMachineAngle((short) (Tools.tan(Engine.gameRole[Engine.gameRoleIndex].getX(),
						Engine.gameRole[Engine.gameRoleIndex].getY(), mac.getMachineX(), mac.getMachineY())));
			}
			else
			{
				mac.setMachineAngle((short) AiScript.getInt(aiData[2]));
			}
			nextAIState();
		}
			break;
		case AI_ALWAYANGEL:
		{
			if (isOnce)
			{
				alwaysAngel = mac.getMachineAngle();
				isOnce = false;
			}
			// Rotation is skipped while isAlwayFire is set, and the counter counts only applied
			// turns.
			if (AiScript.getInt(aiData[4]) == 0 && !mac.isAlwayFire)
			{
				alwaysAngel += (short) AiScript.getInt(aiData[2]);
				mac.setMachineAngle(alwaysAngel);
				aiWaitIndex[AI_ALWAYANGEL]++;
			}
			else if (!mac.isAlwayFire && GCanvas.gameTime % AiScript.getInt(aiData[4]) == 0)
			{
				alwaysAngel += (short) AiScript.getInt(aiData[2]);
				mac.setMachineAngle(alwaysAngel);
				aiWaitIndex[AI_ALWAYANGEL]++;
			}
			if (aiWaitIndex[AI_ALWAYANGEL] > AiScript.getInt(aiData[3]))
			{
				nextAIState();
			}
		}
			break;
		case AI_NOSTOP:
			// Never advances, so the turret's script stays on this step.
			break;
		case AI_MOVELINE:
		{
			if (isOnce)
			{
				onceX = (short) mac.getMachineX();
				onceY = (short) mac.getMachineY();
				isOnce = false;
			}
			int angle = AiScript.getInt(aiData[1]);
			int step = AiScript.getInt(aiData[2]);

			// Traced: if (sin·count·10)>>16 is 237, getFourFive gives 24 and /10 gives 2.
			int offsetX = (short) (getFourFive((Tools.sin(angle) * aiWaitIndex[AI_MOVELINE]) * 10 >> 16) / 10);
			int offsetY = (short) (getFourFive((Tools.cos(angle) * aiWaitIndex[AI_MOVELINE]) * 10 >> 16) / 10);

			mac.setMachineX(onceX + offsetX);
			mac.setMachineY(onceY - offsetY);

			aiWaitIndex[AI_MOVELINE] += step;

			// The step ends once X reaches onceX + aiData[3] or Y reaches onceY + aiData[3]; only
			// these upper bounds are tested.
			if (mac.getMachineX() < onceX + AiScript.getInt(aiData[3])
					&& mac.getMachineY() < onceY + AiScript.getInt(aiData[3]))
			{
			}
			else
			{
				nextAIState();
			}
		}

			break;
		case AI_SETTOSTART:
			reSetAIState();
			break;
		default:
			break;
		}
	}

}
