/*
 * Models every aircraft in play, the player's and the enemies', as one class. It holds the
 * animation state machine, drawing, damage, death handling and guns, plus static helpers for the
 * shared plane list and for explosion debris. Each tick runPlane calls run on every live plane and
 * drops dead or finished ones. checkPlane tests collisions and bullets, which reach injure and
 * check and, on death, isDead. paint and the debris routine draw the results. Static fields
 * vecPlane, rolePlaneDead, event and pathIndex, and vBombPart are shared by every instance, so the
 * state of one plane can end another's event or wipe its hit points.
 */
package com.sg.melnovik;

import java.util.Vector;

public class Plane extends Fly {
	/**
	 * Plane types: compared against getType() to choose damage rules, death effects, draw layer
	 * and gun behaviour.
	 */
	public static final byte PLANE_ROLE = 0;	// 主角
	public static final byte PLANE_ENEMY = 1;	// 敌人
	public static final byte PLANE_SSENEMY1 = 2;
	public static final byte PLANE_SSENEMY2 = 3;
	public static final byte PLANE_BOSS = 4;
	public static final byte PLANE_ROLEBOMB = 5;

	/**
	 * Facing values kept in dir; run maps left and right to the turning motion (left mirrored),
	 * and up and down to the level-flight motion.
	 */
	public static final byte DIR_STOP = 4;
	public static final byte DIR_UP = 0;
	public static final byte DIR_DOWN = 2;
	public static final byte DIR_LEFT = 3;
	public static final byte DIR_RIGHT = 1;

	/**
	 * Several status names share a value: ST_STOP and ST_STOP_DOWN are 0, ST_CHANGE,
	 * ST_CHANGE_MOVE and ST_MOVE_RIGHT are 1, ST_BACK and ST_BACK_MOVE are 2, and ST_CB and
	 * ST_CB_CB are 3. The switch in run can only use one name per value, so a new status needs an
	 * unused number.
	 */
	public static final byte ST_MOVEBIG = 21;
	public static final byte ST_STOP_DOWN = 0;
	public static final byte ST_STOP = 0;			// 缺省状态
	public static final byte ST_MOVE = 4;			// 移动
	public static final byte ST_CB = 3;
	public static final byte ST_BACK = 2;
	public static final byte ST_BACK_MOVE = 2;
	public static final byte ST_ATTACK = 5;			// 攻击
	public static final byte ST_DEAD = 6;			// 死亡
	public static final byte ST_CB_CB = 3;
	public static final byte ST_CHANGE = 1;
	public static final byte ST_CHANGE_MOVE = 1;
	public static final byte ST_MOVE_RIGHT = 1;
	public static final byte ST_S10 = 10;
	public static final byte ST_S11 = 11;
	public static final byte ST_S12 = 12;
	public static final byte ST_S13 = 13;
	public static final byte ST_S14 = 14;
	public static final byte ST_S15 = 15;
	public static final byte ST_S16 = 16;
	public static final byte ST_S17 = 17;
	public static final byte ST_S18 = 18;
	public static final byte ST_S19 = 19;
	public static final byte ST_S7 = 7;
	public static final byte ST_S8 = 8;
	public static final byte ST_S9 = 9;
	public static final byte ST_RANK = 20;			// 过关后飞出屏幕
	/**
	 * 中弹动画逻辑
	 */
	public static final byte ST_INJUREMOVE = 24;
	/**
	 * Counts frame expiries during ST_INJUREMOVE; after ten the plane returns to ST_STOP and the
	 * counter is reset to 0.
	 */
	byte injureMoveIndex =0;	//中弹动画逻辑用到的index
	public static final byte ST_BOSSDEAD = 25;
	public static final byte ST_CHANGEBEFORE = 23;
	public static final byte ST_CHANGEUP = 22;
	/**
	 * Column selectors passed to Engine.getMotionValue: frame image, flip flag, frame duration,
	 * and X and Y offsets, where the DGX columns are used when the motion is mirrored.
	 */
	public static final byte M_CURINDEX = 0;
	public static final byte M_TRANS = 1;
	public static final byte M_FRAMETIMES = 2;
	public static final byte M_ADJUSTX = 3;
	public static final byte M_ADJUSTXDGX = 4;
	public static final byte M_ADJUSTY = 5;
	public static final byte M_ADJUSTYDGX = 6;
	/**
	 * curIndex and trans are written by setMotionVaules each tick and read by paint for the clip
	 * index and the flip.
	 */
	byte curIndex;
	byte trans;
	/**
	 * Static, so it is shared by all planes.
	 */
	static int macFireIdIndex;
	/**
	 * Shared list of active planes. runPlane removes entries from it during iteration, and
	 * drawPlane and runPlane cast the entries to Fly.
	 */
	public static Vector vecPlane = new Vector();
	// 玩家飞机是否已死
	static boolean rolePlaneDead = false;

	/**
	 * Single pending event, set by sender and ended by finish; only one can be pending at a time.
	 */
	static Event event;
	static short pathIndex;


	/** 绘制层 */
	int drawLevel = 10;


	/**
	 * Counts tinted redraws still owed. paint draws one red-tinted copy and decrements it per
	 * frame, so setInjureRed(1) gives one tinted frame.
	 */
	byte injureRed = 0;

	public void setInjureRed(int red) {
		injureRed = (byte) red;
	}

	public int getInjureRed() {
		return injureRed;
	}

	/**
	 * Used as an index into the six-entry damage table in injure(Fly), so it must stay within 0 to
	 * 5 when this plane hits something.
	 */
	protected int macFireId;

	static short[] shandowId = { 
			0, -1, 2, 3, 4, 5, 6, 7, -1, -1, -1, -1, -1, -1,
			-1, 15, 16, 17, -1, -1, 
			-1, 21, 22, 23, 24,
			25, 26, 27, 28,
			29, 30, 31, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, 42, 43, -1, -1, -1, -1, -1, -1, -1,
			51, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 51, 
			-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1 };

	/** 当前动作状态 */
	byte curStatus;
	/** 靠向哪个方面移动 */
	int dir;
	int id;
	/** 当前动画帧序号 */
	int index;
	/** 当前帧剩余时长 */
	byte frameTimes;

	/**
	 * Status requested through setStatus; run copies it into curStatus at the start of the next
	 * tick and restarts the animation.
	 */
	byte nextStatus;
	/** 角色机枪数组 */
	protected Machine[] gameRoleMachine;
	protected PlaneFire[] fire;
	/**
	 * Tick counter shared by the ST_DEAD revival sequence and the ST_RANK exit delay; each of them
	 * resets it to 0 when it finishes.
	 */
	int timeIndex;

	int nextDir;
	/** 是否闪红标识 */
	protected boolean isRed;
	protected boolean isAiMove;
	protected boolean isBlood;

	public void setIsBlood(boolean isblood) {
		this.isBlood = isblood;
	}

	public boolean getIsBlood() {
		return isBlood;
	}

	boolean visible;
	/** 爆炸及掉落物的偏移坐标 */
	protected short[] bombXY;
	/** 飞机得分 */
	protected short score;
	protected int macFireIdSon;
	/** 透明度 */
	int alf;
	/** 死亡标志位 */
	boolean isDeadOnce = false;
	/**
	 * Sprite and motion-table key: indexes Data.spriteClipData and Data.spriteFrameData and is
	 * passed to Engine.getMotionValue.
	 */
	short mode;
	/**
	 * Per-tick draw offset built from the motion table; run zeroes it and setMotionVaules adds to
	 * it.
	 */
	int sx;
	int sy;
	/**
	 * Remaining invulnerability. A damage call is ignored while this is above 0, setPlaneDefine
	 * only starts a new period once it reaches 0, and planeDefine counts it down.
	 */
	int injureTime;

	/**
	 * Only the type and the animation and flag defaults are set here; initPlane must be called
	 * before run or paint because mode, the guns and the stats come from it.
	 */
	public Plane(int _type) {
		setType((byte) _type);
		index = 0;
		frameTimes = 0;
		injureTime = 0;
		isRed = false;
		isAiMove = true;
	}
	
	public void setSX(int sx) {
		this.sx = sx;
	}

	public int getSX() {
		return sx;
	}
	public void setSY(int sy) {
		this.sy = sy;
	}

	public int getSY() {
		return sy;
	}

	
	
	public int getInjureTime() {
		return injureTime;
	}

	public void setInjureTime(int injureTime) {
		this.injureTime = injureTime;
	}

	public void setIsAiMove(boolean isAiMove) {
		this.isAiMove = isAiMove;
	}

	public boolean getIsAiMove() {
		return isAiMove;
	}

	/**
	 * Loads a plane from its data record and resets every per-life flag, so a Plane object can be
	 * reinitialised for reuse.
	 */
	public void initPlane(DataInterface _gamePlaneData) {
		mode = _gamePlaneData.getMode();
		setX(_gamePlaneData.getX());
		setY(_gamePlaneData.getY());
		setW(_gamePlaneData.getW());
		setH(_gamePlaneData.getH());
		setSpeedX(_gamePlaneData.getSpeedX());
		setSpeedY(_gamePlaneData.getSpeedY());
		setAttack(_gamePlaneData.getAttack());
		setDefine(_gamePlaneData.getDefine());
		setHp(_gamePlaneData.getHp());
		// Maximum hit points are taken from the same starting hp, so a new plane begins at full
		// health.
		setHpMax(_gamePlaneData.getHp());
		nextStatus = ST_STOP;
		curStatus = nextStatus;
		nextDir = DIR_DOWN;
		dir = nextDir;
		visible = true;
		// One slot per gun entry in the record; null entries stay null, which is why every gun
		// loop here checks for null.
		gameRoleMachine = new Machine[_gamePlaneData.getMachineShotData().length];
		for (int i = 0; i < gameRoleMachine.length; i++) {
			if (_gamePlaneData.getMachineShotData()[i] == null) {
				gameRoleMachine[i] = null;
			} else {
				gameRoleMachine[i] = new Machine(
						_gamePlaneData.getMachineShotData()[i].getMachineX(),
						_gamePlaneData.getMachineShotData()[i].getMachineY(),
						_gamePlaneData.getMachineShotData()[i]
								.getMachineSpeedX(),
						_gamePlaneData.getMachineShotData()[i]
								.getMachineSpeedY(),
						_gamePlaneData.getMachineShotData()[i].getMachineAngle(),
						_gamePlaneData.getMachineShotData()[i].getMachineShotID(),
						_gamePlaneData.getMachineShotData()[i].getMachineWaitTime(),
						_gamePlaneData.getMachineShotData()[i].getMachineMode(),
						_gamePlaneData.getMachineShotData()[i]
								.getMachineModeLev(), _gamePlaneData
								.getMachineShotData()[i].getAIData());
			}
		}
		bombXY = _gamePlaneData.getBombXY();
		score = _gamePlaneData.getScore();
		index = 0;
		frameTimes = 0;
		injureTime =0;
		isRed = false;
		isAiMove = true;
		// Clearing isDeadOnce lets the next death of this plane play its effects and award its
		// score again.
		isDeadOnce = false;
	}

	/**
	 * 飞机设定状态
	 * @param state
	 */
	public void setState(int state) {
		
		// Unlike setStatus, this applies the status at once and restarts the animation at frame 0,
		// with frameTimes 0 forcing the first frame's duration to be reloaded.
		nextStatus = (byte) state;
		curStatus = nextStatus;
		index = 0;
		frameTimes = 0;
	}
	/**
	 * 获取当前飞机动画状态
	 * @return
	 */
	public int getState() {
		return curStatus;
	}

	/**
	 * Changing direction also restarts the current animation from frame 0.
	 */
	public void setDir(int _dir) {
		dir = _dir;
		index = 0;
		frameTimes = 0;
	}

	/** 数据结构 */
	public void initFire(short[] fireData) {
		// Each id is looked up in Data.fireAllData. An id with no match leaves its slot null, and
		// if several entries share an id the last match wins.
		if (fireData != null) {
			
			fire = new PlaneFire[fireData.length];

			for (int i = 0; i < fire.length; i++) {
				// A -1 entry discards every effect built so far and leaves fire null, so the -1
				// has to come first for an array to mean no effects.
				if (fireData[i] == -1) {
					fire = null;
					return;
				}
				for (int j = 0; j < Data.fireAllData.length; j++) {
					if (fireData[i] == Data.fireAllData[j].getFireId()) {
						fire[i] = new PlaneFire(Data.fireAllData[j]
								.getFireMode(),
								Data.fireAllData[j].getFireState(), getX(),
								getY(), Data.fireAllData[j].getFireX(),
								Data.fireAllData[j].getFireY());
					}
				}
			}
		}
	}

	/** 绘制与当前状态对应的技能动画 */
	public void drawFire() {
		// Only effects whose fireState equals the current status are drawn, so each one is tied to
		// a single animation state.
		if (fire != null) {
			
			for (int i = 0; i < fire.length; i++) {
				if (fire[i] != null && fire[i].fireState == curStatus) {
					fire[i].drawFire(5);
				}
			}
		}
	}

	public void runFire() {
		if (fire != null) {
			for (int i = 0; i < fire.length; i++) {
				if (fire[i] != null && fire[i].fireState == curStatus) {
					fire[i].runFire(getX(), getY(), dir);
				}
			}
		}
	}

	/** 设定角色机枪角度 */
	public void setMachineAngle(int id, int angel) {
		// Throws if no gun exists at id or its slot is null; the same holds for every gun accessor
		// below.
		gameRoleMachine[id].setMachineAngle((short) angel);
	}

	/**
	 * 
	 * 设置某机炮的角度为朝向英雄位置
	 * 
	 * @param id
	 */
	public void setMachineAngleRand(int id) {
		// The angle comes from Tools.tan on the current player plane's position and this plane's
		// position.
		gameRoleMachine[id].setMachineAngle((short) Tools.tan(
				Engine.gameRole[Engine.gameRoleIndex].getX(),
				Engine.gameRole[Engine.gameRoleIndex].getY(), getX(), getY()));
	}

	/**
	 * One animation and logic tick. sx and sy are zeroed first because setMotionVaules adds its
	 * offsets to them rather than replacing them.
	 */
	public void run() {
		sx = 0;
		sy = 0;
		
		// Applies a status queued by setStatus and restarts its animation from frame 0.
		if (curStatus != nextStatus) {
			curStatus = nextStatus;
			frameTimes = 0;
			index = 0;
		}
		switch (curStatus) {
		// Looping pattern used by most states: setMotionVaules reloads frameTimes when it is 0,
		// then each tick decrements it and, on expiry, advances index, wrapping to 0 past the last
		// frame. For a duration of 3 the frame is loaded as 3, then counts to 2, 1 and 0, so each
		// frame shows for three ticks.
		case ST_STOP:
			setMotionVaules(ST_STOP, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_CHANGE:
			setMotionVaules(ST_CHANGE, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_BACK:
			// Whether this motion is mirrored depends on the plane's mode and is set only when
			// mode equals 86.
			setMotionVaules(ST_BACK, mode==86);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_CB: 
			setMotionVaules(ST_CB, false);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		// Move and attack clamp instead of looping: index stops at motionLen - 1, so the last
		// banking frame is held while the state lasts.
		case ST_MOVE:
			
			switch (dir) {
				case Plane.DIR_DOWN:
					setMotionVaules(ST_STOP, false);
					break;
				case Plane.DIR_UP:
					setMotionVaules(ST_STOP, false);
					break;
				case Plane.DIR_LEFT:
					setMotionVaules(ST_CHANGE, true);
					break;
				case Plane.DIR_RIGHT:
					setMotionVaules(ST_CHANGE, false);
					break;
			}

			if (--frameTimes <= 0) {
				if (++index >= motionLen -1) {
					index = motionLen -1;
					frameTimes = 0;
				}
			}
			break;
		case ST_ATTACK:
			
			switch (dir) {
			case Plane.DIR_DOWN:
				setMotionVaules(ST_STOP, false);
				break;
			case Plane.DIR_UP:
				setMotionVaules(ST_STOP, false);
				break;
			case Plane.DIR_LEFT:
				setMotionVaules(ST_CHANGE, true);
				break;
			case Plane.DIR_RIGHT:
				setMotionVaules(ST_CHANGE, false);
				break;
			}

			if (--frameTimes <= 0) {
				if (++index >= motionLen -1) {
					index = motionLen -1;
					frameTimes = 0;
				}
			}
			break;
		case ST_DEAD:
			// Read but not used anywhere in this case.
			int injureIndex = RolePlane.bombIndex;
			// Revival sequence, driven by timeIndex. At ticks 0 to 12 the plane is placed at the
			// spawn point with hit points restored. At ticks 13 to 30 it rises by speedY each
			// tick. After that it returns to ST_STOP and the revive flag is cleared.
			if (GCanvas.isRelive) {
				if (timeIndex <= 12) {
					RolePlane.hpIndex = getHpMax();
					injureTime = 5;
					// Hit points are rebuilt as whole units: for hpMax 45, drawNum is 3 and hp
					// becomes 3 * RolePlane.UIHPMAX.
					int drawNum = getHpMax() / 15;
					setHp(drawNum * RolePlane.UIHPMAX);
					/* 复活的坐标 */
					setX(Map.setOffX + 160);
					setY(Map.setOffY + 533 + 70);
					// Runs on tick 12 only, and only outside rank 0: it sets the fire id, sets the
					// bar value and writes both records.
					if (Engine.gameRank != 0 && timeIndex == 12) {
						Engine.gameRole[Engine.gameRoleIndex].setMacFireId(5);
						RolePlane.nuqiIndex2 = 15000;
						 Record.writeDB(0);
						 Record.writeSmsDB();
					}
				} else if (timeIndex > 12 && timeIndex <= 30) {
					injureTime = 5;
					int drawNum = getHpMax() / 15;
					setHp(drawNum * RolePlane.UIHPMAX);
					setY(getY() - getSpeedY());
					setMotionVaules(ST_STOP, false);
					if (--frameTimes <= 0) {
						if (++index >= motionLen -1) {
							index = motionLen -1;
							frameTimes = 0;
						}
					}
				} else {
					// The state change sets the status at once. timeIndex is zeroed here and then
					// incremented to 1 below, so the next revival starts from 1.
					timeIndex = 0;
					int drawNum = getHpMax() / 15;
					setHp(drawNum * RolePlane.UIHPMAX);
					setState(ST_STOP);
					GCanvas.isRelive = false;
				}
				timeIndex++;
				break;
			}
			// Without a revive pending, the dead plane stays pinned vertically at the spawn
			// height.
			setY(Map.setOffY + 533 + 70);
			break;
		case ST_S7:
			setMotionVaules(ST_S7, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S8:
			setMotionVaules(ST_S8, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S9:
			setMotionVaules(ST_S9, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S10:
			setMotionVaules(ST_S10, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S11:
			setMotionVaules(ST_S11, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S12:
			setMotionVaules(ST_S12, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S13:
			setMotionVaules(ST_S13, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S14:
			setMotionVaules(ST_S14, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S15:
			setMotionVaules(ST_S15, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S16:
			setMotionVaules(ST_S16, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S17:
			setMotionVaules(ST_S17, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S18:
			setMotionVaules(ST_S18, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S19:
			setMotionVaules(ST_S19, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_RANK:
			// Waits five ticks, then climbs 15 units per tick. From Map.setOffY + 600 it takes 62
			// steps to pass Map.setOffY - 320, where it is clamped.
			if (timeIndex >= 5) {
				setY(getY() - 15);
				if (getY() < Map.setOffY - 320) {
					setY(Map.setOffY - 320);
					timeIndex = 0;
					// The first clear of an unpaid rank marks the rank, loads images and switches
					// to screen state 101; any other case calls RolePlane.finish and switches to
					// state 7.
					if (RolePlane.pingjiagotoGamestatus == 0
							&& GCanvas.currentRankisPay[Engine.gameRank] == 0) {
						GCanvas.currentRankisPay[Engine.gameRank] = 1;
						Tools.loadImages(19,
								new String[] { GCanvas.superOpenIndex + 8 + "" });
						GCanvas.setST((byte) 101, 0);
					} else {
						RolePlane.finish();
						 GCanvas.setST((byte) 7, 0);
					}
				}
			} else {
				timeIndex++;
			}
			
			setMotionVaules(ST_STOP, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		// Like move, this holds the last frame of the level-flight motion.
		case ST_MOVEBIG:
			setMotionVaules(ST_STOP, false);

			if (--frameTimes <= 0) {
				if (++index >= motionLen - 1) {
					index = motionLen - 1;
					frameTimes = 0;
				}
			}
			break;
		// Plays the ST_BACK motion once and then falls back to ST_STOP through setState, rather
		// than looping.
		case ST_CHANGEUP:
			setMotionVaules(ST_BACK, false);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					setState(ST_STOP);
				}
			}
			break;
		case ST_CHANGEBEFORE:
			setMotionVaules(ST_CB, false);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_INJUREMOVE:/* 中弹时飞机左右抖动 */
			// Shakes sideways by 2 units, with the direction alternating on odd and even game
			// ticks.
			setX(getX() + (GCanvas.gameTime % 2 != 0 ? -2 : 2));
			
			setMotionVaules(ST_STOP, true);
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
				// This counts expired frames, not ticks, so the shake lasts ten frame durations of
				// the ST_STOP motion.
				if (++injureMoveIndex>=10) {
					index = 0;
					frameTimes = 0;
					setState(ST_STOP);
					injureMoveIndex = 0;
				}
			}
			break;
		case ST_BOSSDEAD:
			setMotionVaules(ST_S19, false);
			// These index checks run on every tick the frame is shown, not once per frame, so a
			// frame lasting several ticks repeats its effect, sleep call or flash.
			if (index == 0) {
				Engine.setSleepTime(300);
				bombEffect2(getX(), getY());
			}
			if (index <= 4) {
				Engine.drawRed();
			}
			if (index == 5) {
				Engine.setSleepTime(40);
			}
			
			// From frame 9 to 37, every fourth frame adds an explosion at a random point inside
			// the boss's box, with the left and top edges clamped at 0.
			if (index == 9 || index == 13 || index == 17 || index == 21 || index == 25 || index == 29 || index == 33 || index == 37) {
				int tmpx = getX();
				int tmpy = getY();
				int x = Tools.nextInt(Math.max(0,tmpx -(getW()/ 2)), tmpx + (getW()/ 2));
				int y = Tools.nextInt(Math.max(0,tmpy -(getH()/ 2)), tmpy + (getH()/ 2));
				Sound.playSE(Sound.Music_中飞机爆炸, 0);
				Effect.addEffect(x, y, 16, 0, 40);
			}
			// Screen-wide flash on frames 0, 40 and 42.
			if (index ==0||index ==40||index ==42) {
				Tools.addRect(Map.setOffX,Map.setOffY, Map.screenWidth, Map.screenHeight, true, (byte)0, 0xFFFFFF, 8000);
			}
			// The final burst and item drop come on the second-to-last frame.
			if (index == motionLen -2) {
				Sound.playSE(Sound.Music_中飞机爆炸, 0);
				bombEffect2(getX(), getY());
				bombAll(this);
			}
			// After the last frame the boss is held on it with hp 0, so runPlane removes it. In
			// ranks 0, 5 and 8 every other plane's hp is also set to 0.
			if (--frameTimes <= 0) {
				if (++index >= motionLen) { 
					index = motionLen - 1;
					frameTimes = 0;
					setHp(0);
					// Because hp is 0 for all of them, the other planes are removed on the next
					// runPlane pass just as the boss is, which also raises RolePlane.jipoIndex for
					// each.
					if (Engine.gameRank == 0 || Engine.gameRank == 5 ||Engine.gameRank == 8) {
						/* boss死亡时清除场上其余飞机 */
						for (int i = 0; i < vecPlane.size(); i++) {
							((Fly)vecPlane.elementAt(i)).setHp(0);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 根据动作数据设置当前帧、翻转、偏移和帧时长
	 * 
	 * @param status
	 * @param mir
	 */
	private void setMotionVaules(byte status, boolean mir) {
		
		// All values are read from the motion table for this mode, status and current index, so
		// index must stay below motionLen.
		curIndex = (byte) Engine.getMotionValue(mode, status, M_CURINDEX, index);
		// Mirroring flips the table's flip bit with XOR 1, so a frame already flipped in the table
		// is drawn unflipped.
		trans = (byte) (mir ? Engine.getMotionValue(mode, status, M_TRANS, index) ^ 1 : Engine.getMotionValue(mode, status,
				M_TRANS, index));
		// Offsets are negated; a mirrored motion takes its X from the DGX column, and Y has no
		// mirrored column.
		sx += Engine.getMotionValue(mode, status, mir ? M_ADJUSTXDGX  : M_ADJUSTX, index) * -1;
		sy += Engine.getMotionValue(mode, status, M_ADJUSTY , index) * -1;

		// frameTimes is reloaded only when it has run out, so calling this every tick does not
		// restart the frame's countdown.
		if (frameTimes <= 0) {
			frameTimes = (byte) Engine.getMotionValue(mode, status, M_FRAMETIMES, index);
		}

		// Updated after the index is used, so a status change takes its length from the first
		// tick's call.
		motionLen = Engine.getMotionLength(mode, status);
	}
	private int motionLen;

	/**
	 * Deferred status change, applied by run on its next tick.
	 */
	void setStatus(byte st) {
		nextStatus = st;
	}

	/**
	 * Nothing is drawn unless visible is set and alf is 0. The player plane goes on layer 35 and
	 * all others on layer 10.
	 */
	public void paint() {
		if (visible) {
			if (getType() == PLANE_ROLE) {
				drawLevel = 35;
			} else {
				drawLevel = 10;
			}

			// Three draw paths by sprite data: no clip data draws the whole image, clip data alone
			// draws one clip selected by curIndex, and clip plus frame data draws an assembled
			// frame.
			if (Data.spriteClipData[mode] == null) {//整体绘制
				if (alf == 0)
				{
					Tools.addImage(3, mode, sx + getX(), sy + getY(), 
							(byte) 2, (byte) 0, drawLevel);
					if(getType() != PLANE_ROLE){
						// The tinted second pass is only for planes other than the player, and
						// each pass uses up one unit of injureRed.
						if (injureRed > 0) {
							Tools.setColor(0x77FF0000);
							Tools.addImage(3, mode, sx + getX(), sy + getY(), 
									(byte) 2, (byte) 0, drawLevel);
							injureRed--;
						}
					}
				}
			} else {
				if (Data.spriteFrameData[mode] == null) {
					if (alf == 0)
					{
						Tools.addImage(3, mode, sx + getX(),
								sy + getY(), Data.spriteClipData[mode][curIndex],
								(byte) 2, trans == 0 ? (byte) 0 : (byte) 1,
								drawLevel);
						if(getType() != PLANE_ROLE){
							if (injureRed > 0) {
								Tools.setColor(0x33FF0000);
								Tools.addImage(3, mode, sx + getX(),
										sy + getY(), Data.spriteClipData[mode][curIndex],
										(byte) 2, trans == 0 ? (byte) 0 : (byte) 1,
										drawLevel);
								injureRed--;
							}
						}
					}
				} else {
					if (alf == 0)
					{
						
						Tools.addFrame(3, mode, Data.spriteFrameData[mode],
								Data.spriteClipData[mode], sx + getX(), sy + getY(),
								curIndex, trans != 0, (byte) 2, drawLevel);
						if(getType() != PLANE_ROLE){
							if (injureRed > 0) {
								Tools.setColor(0x77FF0000);
								Tools.addFrame(3, mode, Data.spriteFrameData[mode],
										Data.spriteClipData[mode], sx + getX(), sy + getY(),
										curIndex, trans != 0, (byte) 2, drawLevel);
								injureRed--;
							}
						}
					}
				}
			}
		}
	}

	private void drawShandow() {

	}

	/** 角色机枪绘制 包括子弹绘制 */
	public void drawMachine(int lev) {
		// The lev argument is not used; every non-null gun draws itself at this plane's position.
		for (int i = 0; i < gameRoleMachine.length; i++) {
			if (gameRoleMachine[i] != null) {
				gameRoleMachine[i].paint(getType(), getX(), getY());
			}
		}
	}

	public void bombEffect(int x, int y) {

		// Starts a screen shake, then adds nine effects around the point; the last eight pass 2,
		// 6, 10, 13 and 15 as their eighth argument.
		Engine.shakeWave = 6;
		Engine.shakeTime = 5;
		Effect.addEffect(x, y, 16, 0, 40);
		Effect.addEffect(x - 20, y - 20, 16, 0, 40, 1, -1, (byte) 2, 0, 0);
		Effect.addEffect(x + 30, y + 10, 16, 0, 41, 1, -1, (byte) 6, 0, 0);
		Effect.addEffect(x + 10, y + 30, 16, 0, 40, 1, -1, (byte) 10, 0, 0);
		Effect.addEffect(x - 30, y - 30, 16, 0, 40, 1, -1, (byte) 13, 0, 0);
		Effect.addEffect(x + 30, y - 30, 16, 0, 40, 1, -1, (byte) 13, 0, 0);
		Effect.addEffect(x + 30, y + 30, 16, 0, 40, 1, -1, (byte) 13, 0, 0);
		Effect.addEffect(x - 30, y + 30, 16, 0, 40, 1, -1, (byte) 13, 0, 0);
		Effect.addEffect(x, y, 16, 0, 40, 1, -1, (byte) 15, 0, 0);
	}

	/**
	 * 特殊爆炸战斗结束 全屏爆炸
	 * 
	 * @param x
	 * @param y
	 */
	byte[] bombEffectIndex2 = {2,4,6,8,10,12,14};
	/**
	 * Adds three effects in a column, then seven rings of six; ring i offsets 16*i horizontally on
	 * both sides and passes bombEffectIndex2[i]. In ring 0 all six effects fall on the same point.
	 */
	public void bombEffect2(int x, int y) {

		Engine.shakeWave = 6;
		Engine.shakeTime = 5;
		Effect.addEffect(x, y, 16, 0, 40);
		Effect.addEffect(x, y + 30, 16, 0, 40);
		Effect.addEffect(x, y + 60, 16, 0, 40);
		// 3 + 7 * 6 gives 45 effects per call.
		for (int i = 0; i < bombEffectIndex2.length; i++) {
			int tmpId = 16;
			Effect.addEffect(x - i * 16, y - i * 3, tmpId, 0, 40, 1, -1, bombEffectIndex2[i], 0, 0);
			Effect.addEffect(i * 16 + x, y - i * 3, tmpId, 0, 40, 1, -1, bombEffectIndex2[i], 0, 0);
			Effect.addEffect(i * 16 + x, i * 5 + y, tmpId, 0, 40, 1, -1, bombEffectIndex2[i], 0, 0);
			Effect.addEffect(x - i * 16, i * 5 + y, tmpId, 0, 40, 1, -1, bombEffectIndex2[i], 0, 0);
			Effect.addEffect(i * 16 + x, i * 20 + y, tmpId, 0, 40, 1, -1, bombEffectIndex2[i], 0, 0);
			Effect.addEffect(x - i * 16, i * 20 + y, tmpId, 0, 40, 1, -1, bombEffectIndex2[i], 0, 0);
		}
	}

	public boolean getIsRed() {
		return isRed;
	}

	public void setIsRed(boolean tmp) {
		isRed = tmp;
	}

	public void setScore(short _score) {
		score = _score;
	}
	public short getScore() {
		return score;
	}
	/**
	 * 判断是否死亡
	 * 
	 * @param target
	 * @return
	 */
	public boolean isDead(Fly target) {
		// Handles the moment hit points reach 0: clamps hp, plays effects and awards score once,
		// drops bombAll items and ends a boss event. isDeadOnce is this plane's own field, not the
		// target's, so it gates effects per calling plane.
		boolean dead = false;
		if (target.getHp() <= 0) {
			// 直接设置hp为0
			target.setHp(0);
			// 判断是否是玩家飞机
			if (target.getType() == PLANE_ROLE && !Plane.rolePlaneDead) {
				 Plane.rolePlaneDead = true;
				// The static rolePlaneDead flag already keeps this branch to one entry until it is
				// cleared, and isDeadOnce further suppresses the explosion.
				if (!isDeadOnce) {
					Sound.playSE(Sound.Music_中飞机爆炸, 0);
					bombEffect(target.getX(), target.getY());
					Effect.addEffect(target.getX(), target.getY(),
								16, 0, 40);
				}
				
				// Both branches put the player into ST_DEAD; when Message.PPData[7] is nonzero,
				// and the rank is not 0 or PPData[6] is 0, GCanvas.toPayPoint(7) is also called.
				if (Message.PPData[7] != 0) {// 付费死亡有开关
					if (Engine.gameRank != 0||(Engine.gameRank == 0 && Message.PPData[6] == 0)) {
						target.setState(Plane.ST_DEAD);
						GCanvas.toPayPoint(7); 
					}else{
						target.setState(Plane.ST_DEAD);
					}
				} else {
					target.setState(Plane.ST_DEAD);
				}
			} else if (target.getType() == Plane.PLANE_SSENEMY1 
					|| target.getType() == Plane.PLANE_SSENEMY2) {
				// Score is added once per plane through isDeadOnce, and the awarded amount is
				// shown as a floating number.
				if (!isDeadOnce) {
					Sound.playSE(Sound.Music_中飞机爆炸, 0);
					bombEffect(target.getX(), target.getY());
					addBombPart(target.getX(),target.getY(),20);
					RolePlane.score += target.getScore();
					Effect.addEffectNum(target.getX(),target.getY(), target.getScore(), 31, 49);
				}
			} else if (target.getType() == Plane.PLANE_BOSS ) {
				Sound.playSE(Sound.Music_中飞机爆炸, 0);
			} else {
				if (!isDeadOnce) {
					Sound.playSE(Sound.Music_小爆炸, 0);
					Effect.addEffect(target.getX(), target.getY(),
							16, 0, 40);
					addBombPart(target.getX(),target.getY(),10);
					RolePlane.score += target.getScore();
					Effect.addEffectNum(target.getX(),target.getY(), target.getScore(), 31, 49);
				}
			}
			// Runs on every call with hp at 0, not only the first one.
			target.bombAll(target);
			isBossDead(target);
			isDeadOnce = true;
			dead = true;
		}
		return dead;
	}
	public void bombAll(Fly target) {
		// bombXY holds flat (x, y) offset pairs, so its length must be even; empty or one-value
		// arrays skip the drop.
		if (bombXY == null)
		{
			return;
		} else if (bombXY.length <= 1)
		{
			return;
		}
		
		for (int i = 0; i < bombXY.length; i += 2) {
			Effect.addEffect(target.getX() + bombXY[i], target.getY()
						+ bombXY[i + 1], 16, 0, 40);				
			// Each point drops item 3 or item 4, chosen by Engine.isSuccess(50).
			if (Engine.isSuccess(50)) {
				Item.addItem(target.getX() + bombXY[i], target.getY() + bombXY[i+1],
						3);
			} else {
					Item.addItem(target.getX() + bombXY[i], target.getY()+ bombXY[i+1],
							4);
				 }
		}
	}

	/**
	 * 判断爆炸碰撞并计算伤害
	 * 
	 * @param target
	 */
	public void injure(Fly target) {
		// 如果目标无敌，则直接返回，不进行伤害计算
		if (!target.getIsBlood()) {
			/* 处于系统事件时不受伤 */
			if (GCanvas.systemEvent != GCanvas.SYS_TALK 
					&& GCanvas.systemEvent != GCanvas.SYS_IMGIN 
					&& GCanvas.systemEvent != GCanvas.SYS_INFO) {
				// Damage applies only when the target is vulnerable, no talk, image or info event
				// is running, the target has no invulnerability time left, and the attacker's
				// isBlood is false.
				if (target.getInjureTime() <= 0) {
					if (!isBlood) {
						// 定义伤害
						short injure[] = { 30, 35, 28, 23, 40, 40};
						
						int define = target.getDefine();
						int attack = (getAttack() - define);
						// Queues one tinted frame on non-player targets only when none is already
						// pending.
						if (target.getType() != PLANE_ROLE && target.getInjureRed() == 0) {
							target.setInjureRed(1);
						}
						// 根据飞机类型设置伤害
						switch (target.getType()) {
						case PLANE_ROLE:
						case PLANE_ROLEBOMB:
							target.setIsRed(true);
							if (target.getInjureTime() <= 0) {
								// Taken before the hit is applied: for hp 30 and hpMax 45, 30 % 45
								// / 15 gives 2.
								int hpValue = target.getHp() % target.getHpMax() / 15; // 子弹扣血量
								// Player loss is a fixed 2 hit points from rank 4 on and 1 below
								// it; in rank 0 with PPData[6] nonzero nothing is taken.
								if (Engine.gameRank != 0||(Engine.gameRank == 0 && Message.PPData[6] == 0)) {
									if (Engine.gameRank >= 4) {
										target.setHp(target.getHp() - 2);
									} else {
										target.setHp(target.getHp() - 1);
									}
								}
								target.uiEffect(hpValue);

								// Two units of invulnerability, counted down by planeDefine once
								// every 12 ticks, which gives about 24 ticks before the next hit
								// can land.
								target.setPlaneDefine(2);
								RolePlane.sunshang++;
								Engine.shakeTime = 2;
								target.setState(Plane.ST_INJUREMOVE);
							}
							break;
						case PLANE_BOSS:
							// A boss is never brought below 1 hp by a hit. For hp 50 and a damage
							// value of 40 it falls to 10; the next hit clamps to 1 and starts
							// ST_BOSSDEAD, whose last frame sets hp to 0.
							if (target.getState() != ST_BOSSDEAD) {
								attack = (injure[macFireId]);
								
								target.setHp(Math.max(target.getHp() - attack, 1));
								if (RolePlane.isNuqiOk) {
									RolePlane.nuqiIndex2 += 40;
								} else {
									RolePlane.nuqiIndex2 += 10;
								}
								if (target.getHp() <= 1
										&& target.getState() != ST_BOSSDEAD) {
									target.setHp(1);
									target.setState(ST_BOSSDEAD);
								
								}
							}
							break;
						default:
							// Ordinary enemies can go negative; check and isDead then handle the
							// death.
							attack = (injure[macFireId]);
							
							target.setHp(target.getHp() - attack);
							if (RolePlane.isNuqiOk) {
								RolePlane.nuqiIndex2 += 40;
							} else {
								RolePlane.nuqiIndex2 += 10;
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * 按指定攻击力对目标造成伤害
	 * @param target
	 * @param attackOther 攻击力
	 */
	public void injure(Fly target, int attackOther) {
		// 如果目标无敌，则直接返回，不进行伤害计算
		if (!target.getIsBlood()) {
			// This variant also requires the play state, takes its damage from the caller, and
			// queues the tint only on ticks where gameTime is divisible by 3.
			if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
				if (target.getInjureTime() <= 0) {
					if (!isBlood && GCanvas.systemEvent != GCanvas.SYS_TALK
							&& GCanvas.systemEvent != GCanvas.SYS_IMGIN
							&& GCanvas.systemEvent != GCanvas.SYS_INFO) {
						int attack = 0;
						if (target.getType() != PLANE_ROLE && target.getInjureRed() == 0 && GCanvas.gameTime%3==0) {
							target.setInjureRed(1);
						}
						// 根据飞机类型设置伤害
						switch (target.getType()) {
							case PLANE_BOSS:
								if (target.getState() != ST_BOSSDEAD) {
									attack = attackOther;
									
									target.setHp(Math.max(target.getHp() - attack,
											1));
									if (RolePlane.isNuqiOk) {
										RolePlane.nuqiIndex2 += 40;
									} else {
										RolePlane.nuqiIndex2 += 10;
									}
									if (target.getHp() <= 1 && target.getState() != ST_BOSSDEAD) {
										target.setHp(1);
										target.setState(ST_BOSSDEAD);
										
										// Once a boss's death animation starts, all enemy bullets
										// are cleared.
										Bullet.vecEnemy.removeAllElements();
									}
								}
								break;
							default:
								attack = attackOther;
								
								target.setHp(target.getHp() - attack);
								if (RolePlane.isNuqiOk) {
									RolePlane.nuqiIndex2 += 40;
								} else {
									RolePlane.nuqiIndex2 += 10;
								}
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * 判断目标是否死亡
	 * 
	 * @param target
	 * @return
	 */
	public boolean check(Fly target) {
		
		// Alive targets return early, so isDead and its effects run only once hp is 0 or below.
		if ( target.getHp() > 0) {
			return false;
		}
		return isDead(target);
		
	}
	
	/**
	 * 飞机是否与角色飞机撞上
	 * @param target
	 */
	public boolean checkHitPlane(Fly target) {
		int x = target.getX();
		int y = target.getY();
		int w = target.getW();
		int h = target.getH();
		// Boxes are centred on the positions. An overlap strips fire power from the target and
		// starts 2 units of invulnerability; the method returns false either way.
		if (Tools.hit(getX() - getW() / 2, getY() - getH() / 2, getW(), getH(), x - w / 2,
				y - h / 2, w, h)) {
			target.subMacFire();
			target.setPlaneDefine(2);
		}
		return false;
	}
	
	/**
	 * 设定飞机无敌
	 * 
	 * @param time
	 */
	public void setPlaneDefine(int time) {
		// Does not extend a running invulnerability period: a new one starts only once injureTime
		// reaches 0, with a marker effect.
		if (injureTime <= 0) 
		{
			injureTime = time;
			Effect.addEffect(getX(), getY(), 13, 0, 40, 1);
		}
		
	}
	public void planeDefine() {
		// Only the player's timer runs down, one unit and one marker effect every 12 ticks, so
		// injureTime 5 lasts about 60 ticks.
		if (injureTime > 0 && getType() == PLANE_ROLE) {
			if (GCanvas.gameTime % 12 == 0) {
				Effect.addEffect(getX(), getY(), 13, 0, 40, 1);
				injureTime--;
			}
		}
	}
	/**
	 * 设置对应id机枪的延时和发射状态
	 * 
	 * @param id
	 *            机枪id
	 */
	public void setMachineDelayTime(int id, short delayTime, boolean enable) {
		gameRoleMachine[id].setMachineDelayTime(delayTime);
		gameRoleMachine[id].setIsFire(enable);
	}

	public void setMachinePlaneFire(int id) {
		gameRoleMachine[id].planeFire(getType(), getX(), getY());
	}

	public Machine getMachine(int id) {
		return gameRoleMachine[id];
	}

	public Machine[] getGameRoleMachine() {
		return gameRoleMachine;
	}

	/**
	 * 获取角色机枪是否处于开火状态
	 * 
	 * @param id
	 *            机枪id
	 * @return 机枪id是否处于开火状态
	 */
	public boolean getMachineFire(int id) {
		return gameRoleMachine[id].getIsFire();
	}

	/**
	 * 获取机枪角度
	 * 
	 * @param id
	 *            机枪id
	 * @return 获取机枪角度
	 */
	public short getMachineAngel(int id) {
		return gameRoleMachine[id].getMachineAngle();
	}

	public void setMachineFireAllClose() {
		for (int i = 0; i < gameRoleMachine.length; i++) {
			if (gameRoleMachine[i] != null) {
				gameRoleMachine[i].setIsFire(false);
			}
		}
	}

	/**
	 * 各机枪添加子弹
	 */
	public void roleAddBullet() {
		if (gameRoleMachine != null) {
			for (int id = 0; id < gameRoleMachine.length; id++) {
				if (gameRoleMachine[id] != null) {
					// Player guns always fire each call, while enemy guns fire only when enabled;
					// afterwards every gun also gets its alwayAddBullet call.
					if (getType() == Plane.PLANE_ROLE || gameRoleMachine[id].getIsFire()) {
						gameRoleMachine[id].AddBullet(getType(), getX()
								, getY());
					}
				}
			}
			for (int i = 0; i < gameRoleMachine.length; i++) {
				if (gameRoleMachine[i] != null) {
					gameRoleMachine[i].alwayAddBullet(getType(), getX()
							, getY());
				}
			}
		}
	}

	/**
	 * Adds a short-fire shot on every non-null gun regardless of its fire flag; the overload below
	 * does it for one gun.
	 */
	public void roleAddBulletShort() {
		if (gameRoleMachine != null) {
			for (int id = 0; id < gameRoleMachine.length; id++) {
				if (gameRoleMachine[id] != null) {
					gameRoleMachine[id].AddBulletShort(getType(), getX()
							, getY());
				}
			}
		}
	}
	public void roleAddBulletShort(int id) {
		if (gameRoleMachine != null) {
			if (gameRoleMachine[id] != null) {
				gameRoleMachine[id].AddBulletShort(getType(), getX()
						, getY());
			}
		}
	}

	public static void addPlane(int _type, int id) {
	}

	public static void addPlane(int _type, int id, int x, int y) {
	}

	public static void drawPlane() {
		// Drawing walks the list in insertion order.
		for (int i = 0; i < vecPlane.size(); i++) {
			Fly temp = (Fly) vecPlane.elementAt(i);
			temp.paint();
		}
	}

	public static void runPlane() {
		for (int i = 0; i < vecPlane.size(); i++) {
			Fly temp = (Fly) vecPlane.elementAt(i);
				// A plane is removed when its AI path is finished or its hp is 0 or below, after
				// dropping its death item if it has one. The kill counter rises only for
				// non-player planes that actually died.
				if (temp.isAiEnd() || temp.getHp() <= 0) {
				if (temp.getDeadID() != -1) {
					Item.addItem(temp.getX(), temp.getY(), temp.getDeadID());
				}
				if (temp.getType() != PLANE_ROLE) {
					if (temp.getHp() <= 0) {
						RolePlane.jipoIndex++;
					}
				}

				// Removing at i moves the next element into slot i, and that element is not
				// visited until the next runPlane call.
				vecPlane.removeElementAt(i);
			} else {
				temp.run();
			}
		}
	}
	
	/**
	 * 检测飞机与自机的碰撞以及双方子弹的命中
	 * @param role
	 */

	public static void checkPlane(Fly role) {
		// Bullet-to-bullet checks run before any plane checks. The menu screen uses its own
		// showcase list instead of vecPlane.
		Bullet.checkBulletBomb();
		Bullet.checkBulletBetween();
		Vector vecPlane;
		
		if (GCanvas.gameStatus == GCanvas.ST_MENUSHOW) {
			vecPlane = GCanvas.vecPlaneShow;
		} else {
			vecPlane = Plane.vecPlane;
		}
		
		for (int i = 0; i < vecPlane.size(); i++) {
			// Cast to Plane, so this list must hold Plane instances, not just Fly.
			Plane temp = (Plane) vecPlane.elementAt(i);
			
			//检测是否与英雄机碰撞
			temp.checkHitPlane(role);
			//玩家子弹与机碰撞 
			Bullet.checkBullet(role,temp, temp.getType(), temp.getX(), temp.getY(), temp.getW(), temp.getH());
			//敌方子弹与自机碰撞
			Bullet.checkBullet(temp,role, role.getType(), role.getX(), role.getY(), role.getW(), role.getH());
		}
	}
	

	
	/**
	 * boss死掉
	 */
	public void isBossDead(Fly target) {
		// A boss dying by this path ends the pending event and clears every enemy bullet.
		if (target.getType() == PLANE_BOSS) {
			if (target.getHp() <= 0) {
				
				finish();
				Bullet.vecEnemy.removeAllElements();// 清空敌方子弹
			}
		}
	}
	
	public static void isPlaneEmpty() {
		// Ending the event when the list is empty lets a wave's completion advance the event path.
		if (vecPlane.isEmpty()) {
			finish();
		}
		
	}
	
	/**
	 * Stores the event and path index that finish will end; a later call replaces an earlier
	 * pending one.
	 */
	public static void sender(Event e, short p) {
		event = e;
		pathIndex = p;
	}
	
	public static void finish() {
		// Clearing event keeps each pending event from being ended more than once.
		if (event != null) {
			event.setEnd(pathIndex);
			event = null;
		}
	}
	static Vector<int[]> vBombPart = new Vector<int[]>(); 
	static final double DEGREES_PER_RADIAN = 57.2957795131;
	/**
	 * Each particle is ten ints: origin x and y, current x and y, heading in degrees, speed,
	 * lifetime, age, distance travelled, and sprite column. Each tick it moves out along its
	 * heading, fades, spins and ages until it reaches its lifetime.
	 */
	static void drawBombPart(int lev){
		if (vBombPart == null || vBombPart.size() == 0)
		{
			return;
		}

		for (int i = 0; i < vBombPart.size(); i++) {
			int[] tmp = (vBombPart.elementAt(i));
			// Distance grows by the current speed, which then drops by one per tick to 0: a
			// starting speed of 10 travels 10, 19, 27 and so on, slowing to a stop.
			tmp[8] += tmp[5];
			tmp[2] = (int)(tmp[8] * (Math.cos(tmp[4]/1f/DEGREES_PER_RADIAN))+tmp[0]);
			tmp[3] = (int) (tmp[8] * (Math.sin(tmp[4]/1f/DEGREES_PER_RADIAN))+tmp[1]);
			// Lifetime equals the starting speed, so alpha falls in equal steps: for lifetime 10
			// the step is 10, and at age 3 the alpha is 70.
			int alpha = 100/tmp[6];
			Tools.setAlpha(100-tmp[7] * alpha);
			// Rotation steps in 10-degree increments with the game clock, offset by the particle's
			// column so the pieces do not spin in unison.
			int angle = ((GCanvas.gameTime + tmp[9])%36)*10;
			
			Tools.setRotate(tmp[2],tmp[3],angle);
			// The column picks a 24 by 24 cell from the sheet, at x = column * 24.
			Tools.addImage(8, 71,tmp[2],tmp[3], (tmp[9]*24), 0, 24, 24, (byte) 4, (byte) 0, lev);
			if (tmp[5]>0) {
				tmp[5]--;
			}
			tmp[7]++;
			// The i-- after removal keeps the element that shifts into slot i from being skipped.
			if (tmp[7]>=tmp[6]) {
				vBombPart.removeElementAt(i);
				i--;
			}
		}
	}
	
	/**
	 * Spawns num particles at (x, y), each with its own random heading, speed and sprite column.
	 */
	static void addBombPart(int x,int y,int num){
		int[][] tmp = new int[num][10];
		for (int i = 0; i < tmp.length; i++) {
			tmp[i][0] = x;
			tmp[i][1] = y;
			tmp[i][2] = x;
			tmp[i][3] = y;
			// Speed is drawn from Tools.nextInt(8, 16) and also used as the lifetime, so the
			// division by it in drawBombPart relies on it not being 0.
			tmp[i][4] = Tools.nextInt(0, 359);
			tmp[i][5] = Tools.nextInt(8, 16);
			tmp[i][6] = tmp[i][5];
			tmp[i][7] = 0;
			tmp[i][8] = 0;
			tmp[i][9] = Tools.nextInt(0, 6);
			vBombPart.addElement(tmp[i]);
		}
	}
	
	
	
	
}
