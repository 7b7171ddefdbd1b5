/*
 * Drives the player's plane: input handlers (ctrl, realse, touchXY) change its status, direction
 * and special-attack flags, run() advances its beams, son machines, fire machines and bomb each
 * frame, and paint() draws the body, the three special-attack sequences, the HUD, the result
 * screen and the float-in at stage start. Much of the state is static (score, nuqiIndex2,
 * bombIndex, the isBigggg flags, isSonOk, bigIndex), so it is shared by every RolePlane in
 * Engine.gameRole and carries over when ctrl key 35 switches roles. initPlane must run before
 * run() or paint(), because both index gameRoleMachineFire with macFireId and that array is first
 * built there.
 */
package com.sg.melnovik;

import java.util.Vector;

public class RolePlane extends Plane {

	/**
	 * HP is split into UIMAX units: getHpMax()/UIMAX is one unit, so a max HP of 150 gives 10 HP
	 * per unit.
	 */
	public static final byte UIMAX = 15;
	public static final byte UIHPMAX1 = 6;
	public static final byte UIHPMAX2 = 8;
	public static final byte UIHPMAX3 = 10;
	public static final byte UIHPX = 96;
	public static final byte UIHPY = 38;
	public static final byte UIHPBETWEEN = 9;
	/**
	 * Number of units a full refill grants. initHp and allHp set HP to (getHpMax()/UIMAX)*UIHPMAX,
	 * e.g. (150/15)*6 = 60. It is static and not final, so a change reaches every role at once.
	 */
	public static byte UIHPMAX = 6;

	boolean changeMeibiyousi = false;
	short pingjiaY = 0;
	/**
	 * Per-star progress counters on the result screen. Each one climbs by one per frame up to
	 * getPing(), and pingJiaTotol counts how many star slots are currently drawn.
	 */
	byte pingJiaRemerber[] = new byte[5];
	byte pingJiaTotol = 1;

	byte nuqiIndex = 0;
	/**
	 * Thresholds of the five segments in drawNuqi: segment i is drawn full once nuqiIndex2 reaches
	 * nuqiData[i], and the first segment below its threshold is drawn partly filled.
	 */
	short nuqiData[] = { 30, 60, 100, 150, 200 };

	/**
	 * Three random screen offsets for the extra pieces drawn by drawHpLose. They are rolled again
	 * each time a red flash ends, so each flash places them differently.
	 */
	int[][] rndGlass;
	int ATMAppearIndex;
	/**
	 * Row 0's width (112) sets the upper bound of the uiNuqiIndex bounce in drawUI_bar.
	 */
	int[][] uiArray;// X,Y,W,H
	/**
	 * Moves by 4 each frame. uiNuqiState 0 makes it rise and 1 makes it fall.
	 */
	short uiNuqiIndex;
	short uiNuqiState;

	int[] injureColor = new int[] { 0xf60b16, 0xe20a14, 0xc90811, 0xac060e, 0x93050c };
	byte injureCount;
	byte uiState;
	byte uiMoveY;
	boolean isPlaneChangeSon;
	/**
	 * Builds the UI rectangles, five effect sprites placed at the plane, the second special's
	 * machine and the shadow trail. Several of these fields are static, so each new RolePlane
	 * replaces them for every instance.
	 */
	public RolePlane(int _type) {
		super(_type);
		uiArray = new int[][] { new int[] { 0, 0, 112, 10 }, new int[] { 115, 0, 13, 10 }, new int[] { 128, 0, 13, 10 },// 血量
				new int[] { 0, 12, 73, 28 }, new int[] { 0, 41, 73, 28 } };
		uiNuqiIndex = 0;
		uiNuqiState = 0;
		bomb = new Bomb();
		macFireId = 5;
		roleSpeedX = 2;
		roleSpeedY = 2;
		isKeyDown = false;
		// During play the plane starts with isRoleStart false, so paint() runs the float-in before
		// input and firing are allowed.
		if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
			isRoleStart = false;
		} else {
			isRoleStart = true;
		}
		taiY = 0;
		taiYA = 0;
		isRoleFire = true;
		isBigggg = 0;
		isBiggggSecond = 0;
		bigIndex = 0;
		// Each of the five sprites is put at the plane's position, in status 0 and direction 2,
		// and made visible, so the special sequences can start from a known frame.
		bigS = new Sprite((short) 40);
		bigS.x = getX();
		bigS.y = getY();
		bigS.curStatus = bigS.nextStatus = 0;
		bigS.dir = 2;
		bigS.visible = true;
		bigSNuqi = new Sprite((short) 41);
		bigSNuqi.x = getX();
		bigSNuqi.y = getY();
		bigSNuqi.curStatus = bigSNuqi.nextStatus = 0;
		bigSNuqi.dir = 2;
		bigSNuqi.visible = true;
		sonEffect = new Sprite((short) 52);
		sonEffect.x = getX();
		sonEffect.y = getY();
		sonEffect.curStatus = sonEffect.nextStatus = 0;
		sonEffect.dir = 2;
		sonEffect.visible = true;
		bigSSecond = new Sprite((short) 59);
		bigSSecond.x = getX();
		bigSSecond.y = getY();
		bigSSecond.curStatus = bigSSecond.nextStatus = 0;
		bigSSecond.dir = 2;
		bigSSecond.visible = true;
		bigSThird = new Sprite((short) 69);
		bigSThird.x = getX();
		bigSThird.y = getY();
		bigSThird.curStatus = bigSThird.nextStatus = 0;
		bigSThird.dir = 2;
		bigSThird.visible = true;
		// Copies each field of entry 147 into a new Machine, so this object drives its own
		// instance and not the shared data entry.
		bigSecondMachine = new Machine(Data.machineAllData[147].getMachineX(), Data.machineAllData[147].getMachineY(),
				Data.machineAllData[147].getMachineSpeedX(), Data.machineAllData[147].getMachineSpeedY(),
				Data.machineAllData[147].getMachineAngle(), Data.machineAllData[147].getMachineShotID(),
				Data.machineAllData[147].getMachineWaitTime(), Data.machineAllData[147].getMachineMode(),
				Data.machineAllData[147].getMachineModeLev(), Data.machineAllData[147].getAIData());
		// Five trail points, all seeded at the current position so the first runShadow frames draw
		// no streak from the origin.
		shadowXY = new short[5][2];
		for (int i = 0; i < shadowXY.length; i++) {
			shadowXY[i][0] = (short) getX();
			shadowXY[i][1] = (short) getY();
		}
	}

	@Override
	public void initPlane(DataInterface _gamePlaneData) {
		super.initPlane(_gamePlaneData);
		mapX = _gamePlaneData.getMapX();
		mapY = _gamePlaneData.getMapY();
		mapW = _gamePlaneData.getMapW();
		mapH = _gamePlaneData.getMapH();
		initFire(_gamePlaneData.getFire());
		gameRoleMachineFire = new Machine[_gamePlaneData.getMachineFire().length];
		for (int i = 0; i < gameRoleMachineFire.length; i++) {
			if (_gamePlaneData.getMachineFire()[i] == null) {
				gameRoleMachineFire[i] = null;
			} else {
				// Each field of the data entry is copied into a new Machine, so the planes do not
				// share runtime machine state with the data table.
				gameRoleMachineFire[i] = new Machine(_gamePlaneData.getMachineFire()[i].getMachineX(),
						_gamePlaneData.getMachineFire()[i].getMachineY(),
						_gamePlaneData.getMachineFire()[i].getMachineSpeedX(),
						_gamePlaneData.getMachineFire()[i].getMachineSpeedY(),
						_gamePlaneData.getMachineFire()[i].getMachineAngle(),
						_gamePlaneData.getMachineFire()[i].getMachineShotID(),
						_gamePlaneData.getMachineFire()[i].getMachineWaitTime(),
						_gamePlaneData.getMachineFire()[i].getMachineMode(),
						_gamePlaneData.getMachineFire()[i].getMachineModeLev(),
						_gamePlaneData.getMachineFire()[i].getAIData());
			}
		}
		// Power level 0 and son pair 4–5. roleAddBullet and drawSonMove use slots macFireIdSon and
		// macFireIdSon+1 of gameRoleMachine.
		macFireId = 0;
		macFireIdSon = 4;
		hpIndex = getHpMax();
		roleSpeedX = 2;
		roleSpeedY = 2;
		isKeyDown = false;
		// This test differs from the constructor's: here only the menu state starts with the
		// float-in pending.
		if (GCanvas.gameStatus == GCanvas.ST_MENU) {
			isRoleStart = false;
		} else {
			isRoleStart = true;
		}
		taiY = 0;
		taiYA = 0;
		isRoleFire = true;
	}

	@Override
	public int getMacFireId() {
		// Returns the level 1-based while setMacFireId takes it 0-based. ctrl key 35 subtracts 1
		// when copying, e.g. internal 2 → get gives 3 → set(3-1) stores 2 again.
		return macFireId + 1;
	}

	@Override
	public void setMacFireId(int _macFireId) {
		macFireId = _macFireId;
	}

	@Override
	public int getMacFireSonId() {
		return macFireIdSon + 1;
	}

	@Override
	public void setMacFireSonId(int _macFireIdSon) {
		macFireIdSon = _macFireIdSon;
	}

	/**
	 * Raises the power level by one and caps it at the last fire slot. With six slots, going from
	 * 4 to 5 reaches length-1, so the cap branch shows effect 31. Lower levels show effect 17.
	 */
	@Override
	public void addMacFire() {
		macFireId++;
		if (macFireId >= gameRoleMachineFire.length - 1) {
			macFireId = gameRoleMachineFire.length - 1;
			Effect.addEffect(getX(), getY(), 31, 0, 45);
		} else {
			Effect.addEffect(getX(), getY(), 17, 0, 45);
		}
	}

	/**
	 * Leaves HP at the full value (getHpMax()/UIMAX)*UIHPMAX and resets hpIndex to the max HP.
	 */
	@Override
	public void allHp() {
		setHp(getHp() + getHpMax() / UIMAX * UIHPMAX / 4);
		setHp(getHpMax() / UIMAX * UIHPMAX);
		hpIndex = getHpMax();
	}

	@Override
	public void allHp(int hp) {
		setHp(getHp() + hp);
		if (getHp() >= getHpMax() / UIMAX * UIHPMAX) {
			setHp(getHpMax() / UIMAX * UIHPMAX);
		}
	}

	@Override
	public void addBomb() {
		bombIndex++;
	}

	@Override
	public void subMacFire() {
		// Skipped while injureTime is still running, and when rank 0 runs with PPData[6] == 1.
		// Otherwise the plane drops one power level, then takes damage through injure and isDead.
		if ((Engine.gameRank != 0 || Message.PPData[6] != 1) && injureTime <= 0) {
			// Effect 25 is shown only if there was a level to lose before the decrement.
			if (macFireId > 0) {
				Effect.addEffect(getX(), getY(), 25, 0, 45);
			}
			macFireId--;
			// The floor depends on PPData[5]: 0 when it is nonzero, 3 when it is zero. With floor
			// 3, level 3 drops to 2 and is clamped straight back to 3.
			if (Message.PPData[5] != 0) {
				if (macFireId <= 0) {
					macFireId = 0;
				}
			} else if (macFireId <= 3) {
				macFireId = 3;
			}
			injure(this);
			isDead(this);
		}
	}

	/**
	 * Same level loss and floor as subMacFire, but with no damage and no death check. run() calls
	 * it after 180 frames at the top level.
	 */
	public void subMacFireMySelf() {
		if (injureTime <= 0) {
			if (macFireId > 0) {
				Effect.addEffect(getX(), getY(), 25, 0, 45);
			}
			macFireId--;
			if (Message.PPData[5] != 0) {
				if (macFireId <= 0) {
					macFireId = 0;
				}
			} else if (macFireId <= 3) {
				macFireId = 3;
			}
		}
	}

	/**
	 * Static, so every role shares it. initPlane, allHp and changeMeibiyousi set it to the max HP.
	 */
	public static int hpIndex;
	/**
	 * isLiWuOk turns the gift timer on or off for drawGift and ctrl key 49. isLiWu turns true when
	 * the countdown ends and is cleared when the gift is claimed.
	 */
	static boolean isLiWuOk = true;
	static boolean isLiWu = false;

	/**
	 * While isRed is set, draws four quarter images that cover the screen (x at 0 and 160, y at 0
	 * and 267) and three pieces at the rndGlass offsets.
	 */
	public void drawHpLose(int lev) {
		if (rndGlass == null) {
			initRndGlass();
		}
		if (isRed) {
			// injureCount is raised before the test at the end, so the flash shows on counts 1 to
			// 4 and then clears: four frames per hit.
			injureCount++;

			Tools.addImage(4, 94, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
			Tools.addImage(4, 94, Map.setOffX + 320 / 2, Map.setOffY, (byte) 0, (byte) 1, lev);
			Tools.addImage(4, 94, Map.setOffX, Map.setOffY + 267, (byte) 0, (byte) 2, lev);
			Tools.addImage(4, 94, Map.setOffX + 320 / 2, Map.setOffY + 267, (byte) 0, (byte) 3, lev);
			for (int i = 0; i < rndGlass.length; i++) {
				Tools.addImage(4, 99, Map.setOffX + rndGlass[i][0], Map.setOffY + rndGlass[i][1], (byte) 4, (byte) 0, lev);
			}
			if (injureCount > 3) {
				injureCount = 0;
				isRed = false;
				initRndGlass();
			}
		}
	}

	public void drawUI_score(int lev) {
		// Draws the score at the top right of the screen.
		Tools.addNum(score, 4, 31, Map.setOffX + 320 - 12 - 30, Map.setOffY + 29, 10, 0, (byte) 4, lev);
	}

	/**
	 * Gift timer: liWuMinute and liWuIndex hold minutes and seconds. liWuIndex2 == -1 means the
	 * reward popup is showing, liWuTotol2 counts its frames, and liWuNum picks the next reward.
	 */
	static short liWuIndex = 0;
	static short liWuNum = 0;
	static short liWuTime = 0;
	static short liWuIndex2 = 0;
	static short liWuTotol2 = 0;
	static short liWuMinute = 0;

	public static boolean isZeroOk = false;

	/**
	 * Result-screen inputs: the kill ratio is jipoIndex*100/jipo. The fields ending in 2 are the
	 * counters shown on screen, which step toward their targets in drawPingjia.
	 */
	public static short jipo = 0;
	public static short jipoIndex = 0;
	public static short sunshang = 0;
	public static short itemNum = 0;
	public static int score = 0;

	public static short jipo2 = 0;
	public static short sunshang2 = 0;
	public static short itemNum2 = 0;
	public static int score2 = 0;

	/**
	 * 0 means no result screen, 1 means the counters are rolling, and 2 or more means stars are
	 * shown (see the frame counter note in drawPingjia).
	 */
	public static byte isPingJiaIndex = 0;
	static byte pingjiagotoGamestatus = 0;

	/**
	 * Gauge for the special attack, from 0 to 15000. At 15000, ctrl key 42 starts the role's
	 * special, and each special drains it by 150 per frame in play.
	 */
	public static short nuqiIndex2 = 0;
	public static boolean isNuqiOk = false;

	// -------map--name
	static short mapNameX = -320;
	/**
	 * mapNameX slides in from the left and mapNameX2 from the right, 20 px per frame. mapNameState
	 * is 1 while sliding, 2 while fading, and 4 or 0 when nothing is drawn.
	 */
	static short mapNameX2 = 320;
	static short mapNameState = 0;
	static short mapNameIndex = 0;

	static Bomb bomb;
	public static short bombIndex;

	/**
	 * One frame counter shared by drawBig, drawBigSecond, drawBigThird and the charge and wave
	 * drawing, which works because only one special runs at a time.
	 */
	static short bigIndex;
	static Sprite bigS;
	static Sprite bigSNuqi;
	static Sprite bigSSecond;
	static Sprite bigSThird;
	static Sprite sonEffect;
	static int angle = 0;
	static short bigSpeed = 0;

	/**
	 * Stage of each role's special sequence. 0 is idle, and any nonzero value stops normal firing
	 * and the son machines from drawing.
	 */
	static byte isBigggg;
	static byte isBiggggSecond;
	static byte isBiggggThird;
	static Vector<int[]> vWave;
	static Vector<int[]> vRing;
	/**
	 * Set for the whole second special, so touchXY ignores drags while the plane is held at the
	 * center.
	 */
	static boolean isLocked;
	/**
	 * False during the float-in at stage start. While false, ctrl, realse, touchXY and roleHit do
	 * nothing and no bullets are added.
	 */
	static boolean isRoleStart;
	/**
	 * taiYA is the climb speed of the float-in and grows every other frame. taiY adds up the map
	 * speed plus that climb.
	 */
	static public short taiY;
	static public short taiYA;
	static byte taiState;// 0上浮,1下沉

	/**
	 * Hitbox insets that roleHit uses to keep the plane inside the screen, copied from the plane
	 * data in initPlane.
	 */
	protected short mapX;
	protected short mapY;
	protected short mapW;
	protected short mapH;
	protected Machine[] gameRoleMachineFire;

	static Event eventPingJia;
	static short pathIndexPingJia;

	/**
	 * Stores an event and path index. finish() ends that path once and clears the event, so a
	 * second finish() does nothing until sender is called again.
	 */
	public static void sender(Event ePingJia, short pPingJia) {
		eventPingJia = ePingJia;
		pathIndexPingJia = pPingJia;
	}

	public static void finish() {
		if (eventPingJia != null) {
			eventPingJia.setEnd(pathIndexPingJia);
			eventPingJia = null;
		}
	}

	/**
	 * Result screen: draws a dark mask, two bars whose width is counter*60/100 px (50 gives 30
	 * px), and four counters that step toward their targets each frame. When all four reach their
	 * targets it moves to the star phase.
	 */
	public void drawPingjia() {
		Tools.addMask(Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, 50, 0x88000000, 100);

		Tools.addImage(25, 17, +Map.setOffX + 160, Map.setOffY + 266, (byte) 4, (byte) 0, 100);
		Tools.addImage(25, 18, Map.setOffX + 132, Map.setOffY + 202, 0, 0, jipo2 * 60 / 100, 13, (byte) 0, (byte) 0, 100);
		Tools.addImage(25, 18, Map.setOffX + 132, Map.setOffY + 231, 0, 0, sunshang2 * 60 / 100, 13, (byte) 0, (byte) 0, 100);
		if (Engine.roleChooseId == 0) {
			Tools.addImage(25, 136, Map.setOffX + 93, Map.setOffY + 148, (byte) 4, (byte) 0, 100);
		} else {
			Tools.addImage(25, 137, Map.setOffX + 93, Map.setOffY + 151, (byte) 4, (byte) 0, 100);
		}

		// With no enemies counted, the ratio is forced to 0, which also prevents a division by
		// zero.
		if (jipo == 0) {
			jipo2 = 0;
		} else if (jipo2 < jipoIndex * 100 / jipo) {
			jipo2 += 2;
		}
		addNumBai(jipo2, 4, 27, Map.setOffX + 200, Map.setOffY + 194, 18, 25, 10, 0, (byte) 0, 100, 15, 0, 0, 22, 24);

		// The target grows with lost HP: HP 3 of UIHPMAX 6 plus sunshang 10 gives 100-50+10 = 60.
		// The counter is also capped at 500.
		if (sunshang2 < 100 - getHp() * 100 / UIHPMAX + sunshang) {
			sunshang2 += 2;
			if (sunshang2 >= 500) {
				sunshang2 = 500;
			}
		}
		addNumBai(sunshang2, 4, 27, Map.setOffX + 200, Map.setOffY + 221, 18, 25, 10, 0, (byte) 0, 100, 15, 0, 0, 22, 24);

		// Steps of 10 until it passes itemNum, then snaps to the exact value on the next frame.
		// The score counter below works the same way with steps of 1000.
		if (itemNum2 < itemNum) {
			itemNum2 += 10;
		} else {
			itemNum2 = itemNum;
		}
		Tools.addNum(itemNum2, 4, 27, Map.setOffX + 200, Map.setOffY + 251, 10, 0, (byte) 0, 100);

		if (score2 < score) {
			score2 += 1000;
		} else {
			score2 = score;
		}
		Tools.addNum(score2, 4, 27, Map.setOffX + 240, Map.setOffY + 278, 10, 0, (byte) 6, 100);
		if (isPingJiaIndex == 1) {
			if (jipo == 0 || jipo2 >= jipoIndex * 100 / jipo) {
				// The damage target is capped at 100 here, so the screen can move on even though
				// the counter itself is allowed up to 500.
				if (sunshang2 >= (100 - getHp() * 100 / UIHPMAX + sunshang >= 100 ? 100 : 100 - getHp() * 100 / UIHPMAX + sunshang)) {
					if (itemNum2 >= itemNum) {
						if (score2 >= score) {
							isPingJiaIndex = 2;
						}
					}
				}
			}
		}

		if (isPingJiaIndex >= 2) {

			Tools.addImage(25, 16, Map.setOffX + 160, Map.setOffY + 315, (byte) 4, (byte) 0, 100);
			int i = 0;
			// Draws star slots up to pingJiaTotol. Each slot's counter rises by one per frame to
			// getPing(). When a slot reaches it, the screen shakes and the next slot appears. With
			// getPing() 3, slot 0 counts 1, 2, 3, then slot 1 starts.
			for (i = 0; i < pingJiaTotol; i++) {
				if (i < 5) {
					Tools.addImage(25, 14, Map.setOffX + (75 + 3 + 0) + i * 40, Map.setOffY + 351 - 4, (byte) 4, (byte) 0, 100);
					if (pingJiaRemerber[i] < getPing()) {
						Sound.playSE(Sound.Music_评价打星时_翻牌确定时, 0);
						pingJiaRemerber[i]++;
						if (pingJiaRemerber[i] >= getPing()) {
							pingJiaRemerber[i] = (byte) getPing();
							Engine.shakeTime = 2;
							pingJiaTotol++;
							if (pingJiaTotol > getPing()) {
								pingJiaTotol = (byte) getPing();
							}
						}
					}
				}

			}
			// isPingJiaIndex doubles as a frame counter from 2. At 71 the result screen closes and
			// the stage is finished; setState(ST_STOP) keeps the role idle until then.
			isPingJiaIndex++;
			// Clears the star counters, moves the plane to ST_RANK, opens the next stage in
			// chooseIndex for ranks below 9 and marks isChoose for the next rank when that index
			// exists.
			if (isPingJiaIndex > 70) {
				for (i = 0; i < pingJiaRemerber.length; i++) {
					pingJiaRemerber[i] = 0;
				}
				if (Engine.gameRank == 0) {
					isSonOk = false;
				}
				for (i = 0; i < pingJiaRemerber.length; i++) {
					pingJiaRemerber[i] = 0;
				}
				pingJiaTotol = 1;
				setState(ST_RANK);
				isPingJiaIndex = 0;
				if (Engine.gameRank < 9) {
					// 开启关卡处理
					GCanvas.chooseIndex++;
				}
				pingjiagotoGamestatus = 1;
				//开启隐藏处理
				if(getPing() == 5){
					if(Engine.gameRank<=2&&Message.PPData[0]!=0){
						pingjiagotoGamestatus=0;
						GCanvas.superOpenIndex++;
						GCanvas.isSuper[GCanvas.superOpenIndex] = 1;
					}
					if(Engine.gameRank>2&&GCanvas.superOpenIndex<3&&Tools.nextInt(5, 10)==7&&Message.PPData[0]!=0){
						pingjiagotoGamestatus=0;
						GCanvas.superOpenIndex++;
						GCanvas.isSuper[GCanvas.superOpenIndex] = 1;
					}
					if(Message.PPData[0]==0){
						pingjiagotoGamestatus = 1;
					}
				}else{
					pingjiagotoGamestatus = 1;
				}
				Engine.isPrompt = false;
				Engine.promptIndex = 0;
				
				// The bound check keeps the rank+1 write inside isChoose on the last stage.
				if (Engine.gameRank + 1 <= GCanvas.isChoose.length - 1) {
					GCanvas.isChoose[Engine.gameRank + 1] = 1;
				}
			} else {
				setState(ST_STOP);
			}

		}
	}

	/**
	 * Rank 0 with PPData[6] set always rates 5. Otherwise the rating is (jipo2 + 100 -
	 * sunshang*10)*100/180/20, clamped to 1..5. For example jipo2 80 and sunshang 2 give
	 * 160*100/180 = 88, then 88/20 = 4.
	 */
	public static int getPing() {
		int ping = 1;
		if (Engine.gameRank == 0 && Message.PPData[6] != 0) {
			ping = 5;
		} else {
			ping = Math.min(Math.max(1, (jipo2 + (100 - sunshang * 10)) * 100 / 180 / 20), 5);
		}
		return ping;
	}

	/**
	 * Draws num, then a suffix image right after its last digit. The loop counts digits, e.g. 123
	 * gives 3, and 0 still gives 1. The suffix goes at x + w*digits + space - 5, so w 18 with 3
	 * digits gives x+49.
	 */
	public static void addNumBai(int num, int path, int imgIndex, int x, int y, int w, int h, int length, int space, byte anchor, int drawLevel, int img2, int x2, int y2,
			int w2, int h2) {
		Tools.addNum(num, path, imgIndex, x, y, length, space, anchor, drawLevel);
		// 统计数字位数
		int time = 1;
		for (int num2 = num; num2 / 10 != 0; num2 /= 10) {
			time++;
		}
		Tools.addImage(25, img2, x + w * time + space - 5, y, x2, y2, w2, h2, (byte) 0, (byte) 0, 100);

	}

	/**
	 * Full stage reset: float-in pending, map name slide restarted, power level 3 (or 0 when
	 * PPData[5] is set outside rank 0), score and gauge cleared, HP full, and the plane placed at
	 * (160, 440).
	 */
	public void resetPlane() {
		roleSpeedX = 2;
		roleSpeedY = 2;
		isKeyDown = false;
		isRoleStart = false;
		taiState = 0;
		taiY = 0;
		taiYA = 0;
		isRoleFire = true;
		setStatus(ST_STOP);
		initMapName();
		nextStatus=ST_CHANGEBEFORE;
		curStatus = ST_CHANGEBEFORE;
		if(Message.PPData[5]==0||Engine.gameRank==0){
			macFireId = 3;
		}else{
			macFireId =0;
		}
		score = 0;
		initHp();
		nuqiIndex2 = 0;
		setX(320 / 2);
		setY(440);
	}
	/**
	 * Same as resetPlane, but it keeps the map name and the gauge. It also sets changeMeibiyousi,
	 * so the float-in stops once y reaches 360 instead of rising to 280 and sinking back to 370.
	 */
	public void resetPlane1() {
		roleSpeedX = 2;
		roleSpeedY = 2;
		isKeyDown = false;
		taiState = 0;
		taiY = 0;
		taiYA = 0;
		isRoleFire = true;
		isRoleStart = false;
		changeMeibiyousi = true;
		setStatus(ST_STOP);
		nextStatus=ST_CHANGEBEFORE;
		curStatus = ST_CHANGEBEFORE;
		if(Message.PPData[5]==0||Engine.gameRank==0){
			macFireId = 3;
		}else{
			macFireId =0;
		}
		score = 0;
		initHp();
		setX(320 / 2);
		setY(440);
	}

	public static void initMapName() {
		mapNameX = -320;
		mapNameX2 = 320;
		mapNameState = 1;
		mapNameIndex = 0;
	}

	/**
	 * Slides both name images 20 px per frame, so -320 reaches 0 after 16 frames. The exact ==0
	 * test depends on 320 being a multiple of 20. It then fades with alpha (20-index)*100/20 over
	 * 20 frames (index 10 gives 50), and once the state is 4 or more, later calls return early.
	 */
	public void drawMapName(int x, int y, int id) {
		if (mapNameState >= 4 || mapNameState <= 0) {
			return;
		}
		if (mapNameState == 1) {
			mapNameX += 20;
			mapNameX2 -= 20;
			if (mapNameX == 0) {
				mapNameState = 2;
			}
		} else if (mapNameState == 2) {
			Tools.setAlpha((20 - mapNameIndex) * 100 / 20);
			mapNameIndex++;
			if (mapNameIndex >= 20) {
				mapNameState = 4;
			}
		}
		Tools.addImage(4, 39, mapNameX + x, y + 266, (byte) 0, (byte) 0, 100);
		if (mapNameState == 2 || mapNameState == 4) {
			Tools.setAlpha((20 - mapNameIndex) * 100 / 20);
		}
		// Picks the 144x42 strip at row id*42 of image 40, so the stage rank chooses which name is
		// shown.
		Tools.addImage(4, 40, mapNameX2 + x + (320 - Tools.getImageWidth(4, 40)) / 2, y + 266, 0, id * 42, 144, 42, (byte) 0, (byte) 0, 100);

	}

	/**
	 * Sequence frame ATMAppearIndex indexes three scale tables, clamped to their last entry, so
	 * after 12 frames the cloud, light and figure hold 200, 145 and 100. The figure stays at scale
	 * 0 for the first four frames, and the light turns 10° per game frame.
	 */
	public void drawUltrManAppear(int lev) {
		int cx = Map.setOffX + 220;
		int cy = Map.setOffY + 270;

		int[] scale_ATM = new int[] { 0, 0, 0, 0, 10, 20, 40, 60, 80, 105, 97, 100 };
		int[] scale_cloud = { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200 };
		int[] scale_light = { 15, 30, 45, 60, 75, 90, 105, 130, 145 };
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 533, 100, 0xff000000, lev);

		Tools.setScale(cx, cy, scale_cloud[Math.min(ATMAppearIndex, scale_cloud.length - 1)], scale_cloud[Math.min(ATMAppearIndex, scale_cloud.length - 1)]);
		Tools.addImage(20, 11, cx , cy , (byte) 4, (byte) 0, 100);
		Tools.setScale(cx, cy, scale_light[Math.min(ATMAppearIndex, scale_light.length - 1)], scale_light[Math.min(ATMAppearIndex, scale_light.length - 1)]);
		Tools.setRotate(cx, cy, (GCanvas.gameTime % 36) * 10);
		Tools.addImage(20, 10, cx , cy , (byte) 4, (byte) 0, 100);
		Tools.setScale(cx, cy, scale_ATM[Math.min(ATMAppearIndex, scale_ATM.length - 1)], scale_ATM[Math.min(ATMAppearIndex, scale_ATM.length - 1)]);
		Tools.addImage(20, 1, cx-69 , cy -62, (byte) 4, (byte) 0, 100);
		ATMAppearIndex++;
	}

	/**
	 * Five-segment gauge. Each tmpN row holds {x offset, y offset, width, height, source y}, and
	 * each tmpImg row holds {image, frame width, height, unused here}. Full segments are drawn
	 * first, and the first unfilled segment is drawn partly, then the loop stops.
	 */
	public void drawNuqi() {
		short tmpN[][] = new short[][] { new short[] { 2, 200 - 106, 4, 20, 92 }, new short[] { 2, 200 - 129, 6, 20, 69 }, new short[] { 2, 200 - 152, 8, 20, 46 },
				new short[] { 2, 200 - 175, 10, 20, 23 }, new short[] { 2, 200 - 198, 12, 20, 0 }, };
		short tmpImg[][] = new short[][] { new short[] { 14, 12, 28, 4 }, new short[] { 15, 14, 28, 3 }, new short[] { 16, 16, 28, 2 }, new short[] { 17, 18, 28, 1 },
				new short[] { 18, 20, 28, 1 }, };
		Tools.addImage(4, 5, Map.setOffX + 4, Map.setOffY + 185, (byte) 0, (byte) 0, 100);
		Tools.addImage(4, 4, Map.setOffX + 2, Map.setOffY + 185 - 15, (byte) 0, (byte) 0, 100);
		int i = 0;
		// nuqiIndex drops every third frame and wraps from 0 to 4, cycling 4, 3, 2, 1. It shifts
		// the source row of full segments, so the fill appears to scroll.
		if (GCanvas.gameTime % 3 == 0) {
			nuqiIndex--;
		}
		if (nuqiIndex <= 0) {
			nuqiIndex = 4;
		}
		for (i = 0; i < tmpN.length; i++) {
			if (nuqiIndex2 >= nuqiData[i]) {
				Tools.addImage(4, tmpImg[i][0], Map.setOffX + 2, Map.setOffY + 185 + tmpN[i][1] - 4, (GCanvas.gameTime / 8) % 2 * tmpImg[i][1], 0, tmpImg[i][1], tmpImg[i][2],
						(byte) 0, (byte) 0, 100);
				// The row index nuqiIndex+i wraps by subtracting 4: nuqiIndex 3 with i 2 reads row
				// 1.
				Tools.addImage(4, 6, Map.setOffX + 4 + tmpN[i][0], Map.setOffY + 185 + tmpN[i][1], 0,
						tmpN[(nuqiIndex + i >= 4 ? nuqiIndex + i - 4 : nuqiIndex + i)][4], tmpN[i][2], tmpN[i][3], (byte) 0, (byte) 0, 100);
			} else {
				// The missing fraction is cut from the top. With nuqiIndex2 45 in segment 1
				// (threshold 60, span 30), 15*20/30 = 10 px are skipped, and the lower 10 px are
				// drawn, shifted down by 10.
				Tools.addImage(4, 6, Map.setOffX + 4 + tmpN[i][0], Map.setOffY + 185 + tmpN[i][1] + tmpN[i][3] * (nuqiData[i] - nuqiIndex2) / (i - 1 < 0 ? nuqiData[i] : (nuqiData[i] - nuqiData[i - 1])),
						0, tmpN[i][4] + tmpN[i][3] * (nuqiData[i] - nuqiIndex2) / (i - 1 < 0 ? nuqiData[i] : (nuqiData[i] - nuqiData[i - 1])), tmpN[i][2], tmpN[i][3]
								- tmpN[i][3] * (nuqiData[i] - nuqiIndex2) / (i - 1 < 0 ? nuqiData[i] : (nuqiData[i] - nuqiData[i - 1])), (byte) 0, (byte) 0, 100);
				break;
			}
		}
	}

	/**
	 * First role's special, run each frame by paint. Stage 1 hides the body and fire sprites,
	 * freezes the world, fills the gauge and clears role bullets. Stage 2 shows the appear
	 * animation, 3 flies the big sprite up to the plane, 4 holds for 8 frames, 5 fires beam 3
	 * while draining, and 6 flies out upward and restores the body.
	 */
	public void drawBig() {
		if (isBigggg == 0 || GCanvas.systemEvent == GCanvas.SYS_IMGIN) {
			return;
		}
		// In the menu preview, drawing is clipped to the 96x200 box at (12, 67). The clip is set
		// back to the full 320x533 screen at the end of this method.
		if (GCanvas.gameStatus == GCanvas.ST_MENU) {
			Tools.addClip(Map.setOffX + 12, Map.setOffY + 67, 96, 200, 36);
		}
		switch (isBigggg) {
		case 1:
			Sound.playSE(Sound.Music_大招变形中,0);
			visible = false; // 本体不显示
			for (int i = 0; i < fire.length; i++) {
				fire[i].fire.visible = false;
			}

			Engine.isStopAll = true;
			isBigggg = 2;
			nuqiIndex2 = 15000;
			ATMAppearIndex = 0;
			// 清除自机子弹
			Bullet.vecRole.removeAllElements();

			// The menu preview skips the 40-frame appear animation and goes straight to the climb,
			// starting below the screen.
			if (GCanvas.gameStatus == GCanvas.ST_MENU) {
				int dis = 533 - getY();
				int speed = 20;

				bigS.x = getX();
				// Starts at least 620 px down, below the 533 px screen. Stage 3 climbs 20 px per
				// frame and clamps to the plane's y, so the start does not need to line up
				// exactly.
				bigS.y = dis % speed + 520 + 100;
				ATMAppearIndex = 0;
				isBigggg = 3;

				bigIndex = 0;
			}
			break;
		case 2:
			drawUltrManAppear(36);

			if (++bigIndex >= 40) {
				int dis = 533 - getY();
				int speed = 20;

				bigS.x = getX();
				bigS.y = dis % speed + 520 + 100;
				ATMAppearIndex = 0;
				isBigggg = 3;

				bigIndex = 0;
			}
			break;
		case 3:

			bigS.y -= 20;

			bigS.run();
			bigS.paint(36);

			if (bigS.y <= getY()) {
				bigS.y = getY();
				bigS.setStatus((byte) 4);
				isBigggg = 4;
				bigIndex = 0;
			}
			break;
		// Case 4 has no break, so each of its frames also runs the case 5 body.
		case 4:
			bigS.run();
			bigS.paint(36);

			if (++bigIndex >= 8) {
				bigS.setStatus((byte) 2);
				bigIndex = 0;
				isBigggg = 5;
			}
		case 5:
			// The loop sound is started once every 24 frames.
			if(GCanvas.gameTime%((96)/4)==0){
				Sound.playSE(Sound.Music_1号机_3号机大招中循环播放, 0);
			}
			Engine.isStopAll = false;
			bigS.x = getX();
			bigS.y = getY();
			bigS.run();

			bigS.paint(36);

			sbg[3].setX((short) getX());
			sbg[3].setY((short) getY());
			sbg[3].run();
			sbg[3].paint();
			sbg[3].checkGuang(false);
			sbg[3].checkBulletBetweenGuang2();
			if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
				// Drains only in play, so 15000 lasts 100 frames. In the menu preview the gauge
				// does not drain here.
				nuqiIndex2 -= 150;
			}
			if(nuqiIndex2<=0){
				nuqiIndex2 = 0;
				bigS.setStatus((byte) 0);
				isBigggg = 6;
				visible = true; // 恢复本体显示
				for (int i = 0; i < fire.length; i++) {
					fire[i].fire.visible = true;
				}
			}

			break;
		case 6:
			bigS.y -= 30;

			bigS.run();
			bigS.paint(36);

			if (bigS.y <= -120) {
				bigS.setStatus((byte) 0);
				isBigggg = 0;
				bigIndex = 0;
				injureTime = 0;

				visible = true; // 恢复本体显示
				for (int i = 0; i < fire.length; i++) {
					fire[i].fire.visible = true;
				}
			}

			break;

		}

		if (GCanvas.gameStatus == GCanvas.ST_MENU) {
			Tools.addClip(Map.setOffX, Map.setOffY, 320, 533, 36);
		}

	}

	/**
	 * Third role's special. Stage 1 freezes the world for 34 frames while the transform sprite
	 * plays. Stage 2 fires eight beams and a spinning image around the plane while draining 150
	 * per frame (100 frames from full). Stage 3 resets beam angles and plays a 13-frame ending.
	 */
	public void drawBigThird() {
		if (isBiggggThird == 0 || GCanvas.systemEvent == GCanvas.SYS_IMGIN) {
			return;
		}

		if (GCanvas.gameStatus == GCanvas.ST_MENU) {
			Tools.addClip(Map.setOffX + 12, Map.setOffY + 67, 96, 200, 36);
		}

		if (isBiggggThird == 1) {
			if (bigIndex == 0) {
				Sound.playSE(Sound.Music_大招变形中, 0);
			}
			Engine.isStopAll = true;
			bigSThird.x = getX();
			bigSThird.y = getY();
			bigSThird.run();
			bigSThird.paint(36);

			if (++bigIndex >= 34) {
				bigSThird.setStatus((byte) 1);
				isBiggggThird = 2;
				bigIndex = 0;
			}
		} else if (isBiggggThird == 2) {
			if(GCanvas.gameTime%48==0){
				Sound.playSE(Sound.Music_1号机_3号机大招中循环播放, 0);
			}
			Engine.isStopAll = false;

			int dArr[][] = new int[][] { new int[] { 1, 0, 176, 148 }, new int[] { 199, 0, 155, 182 } };

			// Switches between two source rectangles every two frames.
			Tools.addImage(8, 8, getX(), getY(), dArr[GCanvas.gameTime / 2 % dArr.length], (byte) 4, (byte) 0, 30);

			bigSThird.x = getX();
			bigSThird.y = getY();
			bigSThird.run();
			bigSThird.paint(36);

			short[] tmpGId = new short[] { 10, 22, 23 };
			// Beams 10, 22 and 23 point at 0°, 120° and 240°.
			for (int i = 0; i < 3; i++) {
				sbg[tmpGId[i]].setIsAngle(true, i * 120);
				sbg[tmpGId[i]].setX((short) getX());
				sbg[tmpGId[i]].setY((short) getY());
				sbg[tmpGId[i]].run();
				sbg[tmpGId[i]].paint();
				sbg[tmpGId[i]].checkGuang(false);
				sbg[tmpGId[i]].checkBulletBetweenGuang2();
			}
			// Beams 11–15 point at (i-10)*60+90: 150, 210, 270, 330 and 390°.
			for (int i = 11; i < 16; i++) {
				sbg[i].setIsAngle(true, (i - 10) * 60 + 90);
				sbg[i].setX((short) getX());
				sbg[i].setY((short) getY());
				sbg[i].run();
				sbg[i].paint();
				sbg[i].checkGuang(false);
				sbg[i].checkBulletBetweenGuang2();
			}

			Tools.setRotate(getX(),getY(), angle);
			Tools.addImage(8, 9, getX(), getY(), (GCanvas.gameTime % 2) * 141, 0, 141, 141, (byte) 4, (byte) 0, 30);
			// Turns the overlay 45° per frame, and stage 3 puts it back to 0.
			angle += 45;
			if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
				nuqiIndex2 -= 150;
			}
			if(nuqiIndex2<=0){
				nuqiIndex2 = 0;
				bigSThird.setStatus((byte) 2);
				isBiggggThird = 3;
			}

		} else if (isBiggggThird == 3) {

			for (int i = 10; i < 16; i++) {
				sbg[i].setIsAngle(false, 0);
			}
			angle = 0;
			bigSThird.x = getX();
			bigSThird.y = getY();
			bigSThird.run();
			bigSThird.paint(36);
			if (++bigIndex >= 13) {
				bigSThird.setStatus((byte) 0);
				isBiggggThird = 0;
				bigIndex = 0;
				injureTime = 0;
				bigSpeed = 0;
			}
		}

		if (GCanvas.gameStatus == GCanvas.ST_MENU) {
			Tools.addClip(Map.setOffX, Map.setOffY, 320, 533, 36);
		}
	}

	static byte isSonEffect;
	static short isSonIndex;

	/**
	 * Plays the role-switch effect. It returns when isSonEffect is 0 while PPData[1] is 1, or when
	 * there are no roles. The body runs only while isSonEffect is 1.
	 */
	public void drawSonMove() {
		if (isSonEffect == 0 && Message.PPData[1] == 1 || Engine.gameRole == null) {
			return;
		}
		if(GCanvas.systemEvent == GCanvas.SYS_IMGIN){
			return;
		}
		if (isSonEffect == 1) {

			Engine.isStopAll = true;
			if(GCanvas.gameStatus != GCanvas.ST_MENU){	
				Tools.addRect(Map.setOffX, Map.setOffY, 320, 533, true, (byte) 0, 0x0, 25);
			}
			// On the first frame, two effects are placed 25 px either side. The last argument
			// depends on which third of the 320 px screen the plane is in: below 106, 106–211, or
			// 212 and above.
			if (isSonIndex == 0) {
				if (Engine.gameRole[Engine.gameRoleIndex].getX() < 106) {
					Effect.addEffect(Engine.gameRole[Engine.gameRoleIndex].getX() - 25, Engine.gameRole[Engine.gameRoleIndex].getY(), 32, (byte) 0, 100);
					Effect.addEffect(Engine.gameRole[Engine.gameRoleIndex].getX() + 25, Engine.gameRole[Engine.gameRoleIndex].getY(), 32, (byte) 0, 100);
				} else if (Engine.gameRole[Engine.gameRoleIndex].getX() >= 106 && Engine.gameRole[Engine.gameRoleIndex].getX() < 212) {
					Effect.addEffect(Engine.gameRole[Engine.gameRoleIndex].getX() - 25, Engine.gameRole[Engine.gameRoleIndex].getY(), 32, (byte) 1, 100);
					Effect.addEffect(Engine.gameRole[Engine.gameRoleIndex].getX() + 25, Engine.gameRole[Engine.gameRoleIndex].getY(), 32, (byte) 0, 100);
				} else if (Engine.gameRole[Engine.gameRoleIndex].getX() >= 212) {
					Effect.addEffect(Engine.gameRole[Engine.gameRoleIndex].getX() - 25, Engine.gameRole[Engine.gameRoleIndex].getY(), 32, (byte) 1, 100);
					Effect.addEffect(Engine.gameRole[Engine.gameRoleIndex].getX() + 25, Engine.gameRole[Engine.gameRoleIndex].getY(), 32, (byte) 1, 100);
				}
			}
			isSonIndex++;
			// After 17 frames, shows a white flash, unfreezes the world, sets isSonOk and puts
			// both son machines of the pair under control.
			if (isSonIndex >= 17) {
				Tools.addRect(Map.setOffX, Map.setOffY, 320, 533, true, (byte) 0, 0xffffff, 120);
				Engine.isStopAll = false;
				isSonEffect = 0;
				isSonIndex = 0;
				isSonOk = true;
				for (int i = macFireIdSon; i < macFireIdSon + 2; i++) {
					if (gameRoleMachine[i] != null) {
						gameRoleMachine[i].isSonCtrl = true;
					}
				}
			}

		}

	}

	/**
	 * Sets HP to UIHPMAX units, e.g. max 150 with UIHPMAX 6 gives 60.
	 */
	public void initHp() {
		setHp((getHpMax() / UIMAX) * (UIHPMAX));
	}

	/**
	 * Energy bar: its fill width is nuqiIndex2*117/15000, so 7500 gives 58 px. uiNuqiIndex bounces
	 * between 0 and 112*nuqiIndex2/15000 - 25.
	 */
	public void drawUI_bar(int lev) {
		if (uiNuqiState == 0) {
			uiNuqiIndex += 4;
		} else {
			uiNuqiIndex -= 4;
		}
		if (uiNuqiIndex >= uiArray[0][2] * nuqiIndex2 / 15000 - 25) {
			uiNuqiState = 1;
		}
		if (uiNuqiIndex <= 0) {
			uiNuqiState = 0;
		}
		// 能量條
		Tools.addImage(4, 34, Map.setOffX + 113, Map.setOffY + 3, 0, 0, 120, 16, (byte) 0, (byte) 0, lev);
		Tools.addImage(4, 34, Map.setOffX + 114, Map.setOffY + 3, 0, 17, nuqiIndex2 * 117 / 15000, 15, (byte) 0, (byte) 0, lev);
		// At full charge the value is clamped to 15000 and a shine is drawn that wraps around the
		// bar: the two pieces split at ix1*12 px, with ix1 cycling 0..10.
		if (nuqiIndex2 >= 15000) {
			nuqiIndex2 = 15000;
			for (int i = 0; i < 2; i++) {
				int ix1 = GCanvas.gameTime % 11;
				Tools.addImage(4, 9, Map.setOffX + 113 + ix1 * 12, Map.setOffY + 4, 0, 0, (10 - ix1) * 12, 16, (byte) 0, (byte) 0, lev);
				Tools.addImage(4, 9, Map.setOffX + 113, Map.setOffY + 3, (10 - ix1) * 12, 0, ix1 * 12, 16, (byte) 0, (byte) 0, lev);
			}

		}
		// UI
		Tools.addImage(4, 96, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		// Button 15's status picks the sprite column, 0 or 49.
		Tools.addImage(4, 7, Map.setOffX + 3, Map.setOffY + 3, GCanvas.g_button[15].status == 0 ? 0 : 49, 0, 49, 34, (byte) 0, (byte) 0, lev);

	}

	void initRndGlass() {
		rndGlass = new int[3][2];
		for (int i = 0; i < rndGlass.length; i++) {
			// The ranges passed to nextInt keep the pieces away from the screen edges.
			rndGlass[i][0] = Tools.nextInt(50, 270);
			rndGlass[i][1] = Tools.nextInt(70, 463);
		}
	}

	/**
	 * At 2 HP or less, draws five nested 1-px outlines. All five share one colour, which changes
	 * every 2 frames through the five reds (gameTime/2 % 5).
	 */
	public void drawUI_redBox(int lev) {
		if (getHp() <= 2) {
			int[] col = new int[] { 0xf60b16, 0xe20a14, 0xc90811, 0xac060e, 0x93050c };
			Tools.addRect(Map.setOffX, Map.setOffY, Map.screenWidth - 1, Map.screenHeight - 1, false, (byte) 0, col[GCanvas.gameTime / 2 % col.length], lev);

			Tools.addRect(Map.setOffX + 1, Map.setOffY + 1, Map.screenWidth - 2, Map.screenHeight - 2, false, (byte) 0, col[GCanvas.gameTime / 2 % col.length], lev);

			Tools.addRect(Map.setOffX + 2, Map.setOffY + 2, Map.screenWidth - 4, Map.screenHeight - 4, false, (byte) 0, col[GCanvas.gameTime / 2 % col.length], lev);

			Tools.addRect(Map.setOffX + 3, Map.setOffY + 3, Map.screenWidth - 6, Map.screenHeight - 6, false, (byte) 0, col[GCanvas.gameTime / 2 % col.length], lev);

			Tools.addRect(Map.setOffX + 4, Map.setOffY + 4, Map.screenWidth - 8, Map.screenHeight - 8, false, (byte) 0, col[GCanvas.gameTime / 2 % col.length], lev);

		}
	}

	static boolean isScreenBig = false;

	/**
	 * Draws the right-side buttons in one of two layouts chosen by isScreenBig. While the son is
	 * not unlocked, sonEffect shows a hint, except at rank 0 with PPData[6] set.
	 */
	public void drawUI_function(int lev) {
		if (isScreenBig) {
			Tools.addImage(4, 19, Map.setOffX + 320 - 22, Map.setOffY + 420 + uiMoveY, 0, 94, 39, 47, (byte) 4, (byte) 0, lev);

			Tools.addImage(4, 33, Map.setOffX + 320 - 22, Map.setOffY + 420 + uiMoveY, Engine.gameRoleIndex * 31, 0, 31, 34, (byte) 4, (byte) 0, lev);

			if (isSonOk == false) {
				if (Engine.gameRank != 0 || Engine.gameRank == 0 && (Message.PPData[6] == 0)) {
					sonEffect.x = Map.setOffX + 320 - 29;
					sonEffect.y = Map.setOffY + 533 - 155 + uiMoveY - 100 + 78;
					sonEffect.run();
					sonEffect.paint(lev);
				}
			}
		} else {
			for (int i = 0; i < 3; i++) {
				Tools.addImage(4, 19, Map.setOffX + 320 - 22, Map.setOffY + 320 + uiMoveY + i * 50, 0, i * 47, 39, 47, (byte) 4, (byte) 0, lev);
			}

			Tools.addImage(4, 2, Map.setOffX + 320 - 38, Map.setOffY + 533 - 163, 100, 0, 10, 10, (byte) 0, (byte) 0, lev);
			// Bomb count, drawn beside a small icon.
			Tools.addNum(bombIndex, 4, 2, Map.setOffX + 320 - 38 + 12, Map.setOffY + 533 - 163, 12, 2, (byte) 0, lev);
			if (nuqiIndex2 >= 15000) {
				// Animated overlay on the top button, shown only when the gauge is full and
				// isZeroOk is set.
				if (isZeroOk) {
					Tools.addImage(4, 20, Map.setOffX + 320 - 22, Map.setOffY + 320 + uiMoveY, (GCanvas.gameTime / 2) % 6 * 39, 0, 39, 51, (byte) 4, (byte) 0, lev);
				}
			}

			Tools.addImage(4, 33, Map.setOffX + 320 - 22, Map.setOffY + 420, Engine.gameRoleIndex * 31, 0, 31, 34, (byte) 4, (byte) 0, lev);

			if (isSonOk == false) {
				if (Engine.gameRank != 0 || Engine.gameRank == 0 && (Message.PPData[6] == 0)) {
					sonEffect.x = Map.setOffX + 320 - 29 + 10;
					sonEffect.y = Map.setOffY + 533 - 155 - 40 + uiMoveY + 0 + 78;
					sonEffect.run();
					sonEffect.paint(lev);
				}
			}
		}

	}

	public void drawUI_shop(int lev) {
		if (Engine.gameRank != 0 || Engine.gameRank == 0 && (Message.PPData[6] == 0)) {
			// The shop button is hidden at rank 0 when PPData[6] is set. Button 14's status picks
			// the pressed frame.
			Tools.addImage(4, 3, Map.setOffX, Map.setOffY + 533 + uiMoveY, GCanvas.g_button[14].status == 0 ? 0 : 91, 0, 91, 34, (byte) 2, (byte) 0, lev);
		}

	}

	/**
	 * Starts the countdown and clears the ready flag.
	 */
	public static void initLiWu(int minute, int seconds) {
		isLiWu = false;
		liWuMinute = (short) (minute);
		liWuIndex = (short) (seconds);
	}

	/**
	 * Counts the gift timer down and draws it as minutes and seconds with a leading zero below 10,
	 * then draws the gift icon (spinning once ready) and, while liWuIndex2 is -1, the reward
	 * popup.
	 */
	public void drawGift(int lev) {
		if (!isLiWuOk) {
			return;
		}
		if (liWuMinute >= 0 && !isLiWu && !GCanvas.isChangeMeibiyousi) {
			// Ticks once every 24 frames, and only when no system event is active.
			if (GCanvas.gameTime % 24 == 0 && GCanvas.systemEvent == GCanvas.SYS_NULL) {
				liWuIndex--;
			}
			// Seconds at 0 roll to 60 and take a minute. initLiWu(2, 0) goes 1:60 → 0:60 → 0:00
			// ready, i.e. 120 ticks or 2880 frames.
			if (liWuIndex <= 0) {
				liWuIndex = 60;
				liWuMinute--;
				if (liWuMinute < 0) {
					liWuMinute = 0;
					liWuIndex = 0;
					isLiWu = true;
				}
			}
			if (liWuMinute >= 0) {
				Tools.addNum(liWuMinute, 4, 2, Map.setOffX + 294 - 15, Map.setOffY + 100, 12, 1, (byte) 0, lev);
				Tools.addImage(4, 2, Map.setOffX + 294 - 6 + 1, Map.setOffY + 100, 113, 0, 7, 10, (byte) 0, (byte) 0, lev);
				if (liWuIndex < 10) {
					Tools.addNum(0, 4, 2, Map.setOffX + 294 - 2 + 2, Map.setOffY + 100, 12, 0, (byte) 0, lev);
				}
				Tools.addNum(liWuIndex, 4, 2, Map.setOffX + 294 + (liWuIndex < 10 ? 9 : -2) + 2, Map.setOffY + 100, 12, 1, (byte) 0, lev);

			}
		}
		if (!isLiWu && !GCanvas.isChangeMeibiyousi) {
			Tools.addImage(4, 32, Map.setOffX + 298, Map.setOffY + 87 - 4, 0, 0, 29, 30, (byte) 4, (byte) 0, lev);
		} else {
			Tools.setRotate(Map.setOffX + 298, Map.setOffY + 87 - 4, (GCanvas.gameTime % 12) * 30);
			Tools.addImage(4, 32, Map.setOffX + 298, Map.setOffY + 87 - 4, 58, 0, 52, 54, (byte) 4, (byte) 0, lev);
			Tools.addImage(4, 32, Map.setOffX + 298, Map.setOffY + 87 - 4, (GCanvas.gameTime / 2) % 2 * 29, 0, 29, 30, (byte) 4, (byte) 0, lev);
		}

		if (liWuIndex2 == -1) {
			// The popup stays for 29 frames, then liWuNum moves to the next reward, capped at 6.
			if (++liWuTotol2 < 30) {
				Tools.addImage(4, 45, Map.setOffX + 320 / 2, Map.setOffY + 533 / 2, (byte) 4, (byte) 0, lev);
				int imgs[] = new int[] { 116, 117, 118, 119, 117, };
				Tools.addImage(4, imgs[liWuNum], Map.setOffX + 320 / 2, Map.setOffY + 533 / 2, (byte) 4, (byte) 0, lev);
			} else {
				liWuIndex2 = 0;
				liWuTotol2 = 0;
				liWuNum++;
				if (liWuNum >= 6) {
					liWuNum = 6;
				}
			}
		}

	}

	/**
	 * 绘制血量
	 * 
	 * @param lev
	 */
	public void drawHp(int lev) {
		// Pips are HP divided by one unit: max 150 gives 10 per unit, so 60 HP shows 6 pips. From
		// the seventh pip on, the x slot skips one, leaving a gap after the first six.
		int lenMax = getHpMax() / UIMAX;
		int len = getHp() / lenMax;
		int i = 0;
		for (i = 0; i < len; i++) {
			int ex = 0;
			ex = i >= 6 ? i + 1 : i;
			Tools.addImage(4, 98, ex * UIHPBETWEEN + (Map.setOffX + UIHPX), Map.setOffY + UIHPY, i * 21, 0, 21, 16, (byte) 2, (byte) 0, lev);

		}
		// The second row is drawn only when UIHPMAX is above 6. It holds pips 6 and up, starting
		// at x 156.
		int ex = UIHPMAX1;
		if (ex >= UIHPMAX) {
			return;
		}

		for (i = ex; i < len; i++) {
			Tools.addImage(4, 93, Map.setOffX + 156 + (i - ex) * UIHPBETWEEN, Map.setOffY + UIHPY - 4, (i - ex) * 18, 0, 18, 12, (byte) 2, (byte) 0, lev);
		}

	}

	public void drawUi() {
		// Draws every HUD part at level 100.
		drawUI_bar(100);
		drawUI_score(100);
		drawUI_function(100);
		drawUI_shop(100);
		drawGift(100);

		drawHp(100);
		drawHpLose(100);

		drawUI_redBox(100);
	}

	public static boolean isSonOk = false;

	/**
	 * Applies the reward picked by liWuNum: 0 sets the current role to level 5, 1 and 4 add a
	 * bomb, 2 unlocks the son, 3 fills the gauge, and later values show a random image. It
	 * restarts a 2-minute timer. liWuNum itself moves on in drawGift after the popup.
	 */
	public void getLiWu() {
		int k = Engine.result(6);
		short[] tmpImg = new short[] { 108, 109, 110, 111, 112, 113 };
		short[] tmpNone = new short[] { -1, -1, -1, -1, -1, -1 };

		// When PPData[1] is 0 the son reward is skipped, so step 2 gives the full-gauge reward.
		if (Message.PPData[1] == 0) {
			if (liWuNum == 2) {
				liWuNum++;
			}
		}
		if (liWuNum == 0) {
			Engine.gameRole[Engine.gameRoleIndex].setMacFireId(5);
			liWuIndex2 = -1;
			liWuTotol2 = 0;
			GCanvas.isShopSecond_0 = true;
		} else if (liWuNum == 1) {
			bombIndex++;// 加个必杀技
			liWuIndex2 = -1;
			liWuTotol2 = 0;
		} else if (liWuNum == 2) {
			isSonOk = true;
			liWuIndex2 = -1;
			liWuTotol2 = 0;
		} else if (liWuNum == 3) {
			nuqiIndex2 = 15000;
			liWuIndex2 = -1;
			liWuTotol2 = 0;
		} else if (liWuNum == 4) {
			bombIndex++;// 加个必杀技
			liWuIndex2 = -1;
			liWuTotol2 = 0;
		} else { // 其他
			int m = 0;
			// Re-rolls up to six times until a k with PPData[k] nonzero turns up. If all six tries
			// fail, image tmpImg[3] is used.
			while ((Message.PPData[k] == 0) && m != 6) {
				k = Engine.result(6);
				m++;
			}
			GCanvas.initImgIn(m == 6 ? tmpImg[3] : tmpImg[k], 10);
		}

		initLiWu(2, 0);
	}

	@Override
	public void uiEffect(int id) {

		// Places the effect over pip id, 9 px per pip from x 96.
		Effect.addEffect(Map.setOffX + UIHPX + id * UIHPBETWEEN, Map.setOffY + UIHPY, 20, 0, 103);
	}

	/**
	 * Order matters: base draw, son machines (only when no special runs), the three specials and
	 * the switch effect, trail or fire, the current fire machine, HUD and result screen in play,
	 * the warning flash, the float-in, then beams and bullet spawning through roleAddBullet.
	 */
	public void paint() {
		super.paint();
		if (isBigggg == 0 && isBiggggSecond == 0 && isBiggggThird == 0) {
			if (isSonOk) {
				drawMachine(drawLevel);
			}
		}

		drawBig();
		drawBigSecond();
		drawBigThird();
		drawSonMove();

		showShadow();
		if (gameRoleMachineFire[macFireId] != null) {
			gameRoleMachineFire[macFireId].paint(getType(), getX(), getY());
		}

		if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
			drawUi();

			if (isPingJiaIndex > 0) {
				drawPingjia();

				// While the result screen is up, firing is turned off, so roleAddBullet and the
				// beam drawing stop.
				if (isRoleFire) {
					isRoleFire = false;
				}
			}
		}

		// Red mask on three of every four frames. wornIndex rises every other frame, so the
		// warning lasts about 48 frames.
		if (isWorn) {
			if (GCanvas.gameTime % 2 == 0) {
				wornIndex++;
			}
			if (GCanvas.gameTime % 4 != 0) {
				Tools.addMask(Map.setOffX, Map.setOffY, 320, 533, 50, 0x88ff0000, 3);
			}
			if (wornIndex >= 24) {
				isWorn = false;
				wornIndex = 0;
			}
		}
		if (!isRoleStart) {

			drawMapName(Map.setOffX, Map.setOffY, Engine.gameRank);

			// Rising phase: the climb speed grows by one every other frame and the plane moves up
			// by it each frame, so the rise speeds up until y is 280 or less. It then sinks 2 px
			// per frame to 370 and hands over control.
			if (taiState == 0) {
				if (GCanvas.gameTime % 2 == 0) {
					taiYA++;
				}

				setY(getY() - taiYA);
				// After changeMeibiyousi, the plane enters from below the screen and control
				// starts as soon as y reaches 360, with no sink phase.
				if(changeMeibiyousi){
					if (getY() <= 360) {
						taiState = 0;
						isRoleStart = true;
						changeMeibiyousi = false;
					}
				}else{
					if (getY() <= 280) {
						taiState = 1;
						taiYA = 0;
					}
				}
			}
			if (taiState == 1) {

				setY(getY() + 2);
				if (getY() >= 370) {
					taiState = 0;
					isRoleStart = true;
				}
			}
			taiY += Map.mapSpeedY + taiYA;

		}

		// Shot ids -1 to -4 mark continuous beams. The first two are hidden during any special,
		// the last two only during the third.
		if (gameRoleMachineFire[macFireId].shotId == -1) {
			if (isBigggg == 0 && isBiggggSecond == 0 && isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[0].paint();
				if(GCanvas.gameTime%(96/4)==0){
					Sound.playSE(Sound.Music_1号机_3号机大招中循环播放, 0);
				}
			}
		}
		if (gameRoleMachineFire[macFireId].shotId == -2) {
			if (isBigggg == 0 && isBiggggSecond == 0 && isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[2].paint();
				if(GCanvas.gameTime%(96/4)==0){
					Sound.playSE(Sound.Music_1号机_3号机大招中循环播放, 0);
				}
			}
		}
		if(gameRoleMachineFire[macFireId].shotId == -3) {
			if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[16].paint();
			}
		}
		if(gameRoleMachineFire[macFireId].shotId == -4) {
			if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[17].paint();
			}
		}
		// The third role has its own beam for levels 2 to 5. At level 5 it also adds a
		// SuperBulletSecond every fourth frame.
		if (Engine.roleChooseId == 2) {
			if (macFireId == 2) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[18].paint();
				}
			}
			if (macFireId == 3) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[19].paint();
				}
			}
			if (macFireId == 4) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[20].paint();
				}
			}
			if (macFireId == 5) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[21].paint();
					if (GCanvas.gameTime % (96 / 24)==0) {
						SuperBulletSecond.addSuperBullet(0, getX(), getY(), 0, -2, -20, -20,
								152, 0, -4, -40, 0);
					}
				}
			}
		}

		roleAddBullet();

	}

	@Override
	public void touchXY(int x, int y) {
		if (curStatus != ST_CHANGEUP && curStatus != ST_INJUREMOVE && isRoleStart && isPingJiaIndex == 0 && GCanvas.gameStatus == GCanvas.ST_PLAY
				&& curStatus != ST_DEAD && curStatus != ST_RANK && !Engine.isStopAll && !isLocked) {
			if (x < 0) {
				if (isBigggg != 0 && isBiggggSecond != 0 && isBiggggThird != 0) {
					setStatus(ST_MOVEBIG);
				} else {
					setStatus(ST_MOVE);
				}
				setDir(DIR_LEFT);
				setMachineState(Sprite.ST_MOVE);
				setMachineDir(DIR_LEFT);
			} else if (x > 0) {
				if (isBigggg != 0 && isBiggggSecond != 0 && isBiggggThird != 0) {
					setStatus(ST_MOVEBIG);
				} else {
					setStatus(ST_MOVE);
				}
				setDir(DIR_RIGHT);
				setMachineState(Sprite.ST_MOVE);
				setMachineDir(DIR_RIGHT);
			}
			setY(getY() + y);
			setX(getX() + x);
		}
	}

	public boolean check(Fly fly) {
		// Only flies with no HP left go on to isDead, which reports them dead.
		if (fly.getHp() > 0) {
			return false;
		}
		return isDead(fly);
	}

	/**
	 * Shifts the trail one slot per frame and pushes each older point 2 px further down. A still
	 * plane at y ends up with points at y+2, y+4 … y+10.
	 */
	public void runShadow() {
		shadowXY[4][0] = shadowXY[3][0];
		shadowXY[4][1] = (short) (shadowXY[3][1] + 2);
		shadowXY[3][0] = shadowXY[2][0];
		shadowXY[3][1] = (short) (shadowXY[2][1] + 2);
		shadowXY[2][0] = shadowXY[1][0];
		shadowXY[2][1] = (short) (shadowXY[1][1] + 2);
		shadowXY[1][0] = shadowXY[0][0];
		shadowXY[1][1] = (short) (shadowXY[0][1] + 2);
		shadowXY[0][0] = (short) getX();
		shadowXY[0][1] = (short) (getY() + 2);
	}

	protected short[][] shadowXY;

	/**
	 * Copies the values into this plane's own array, so after a role switch each role keeps its
	 * own trail storage.
	 */
	public void setshadow(short[][] _shadowArray) {
		for (int i = 0; i < shadowXY.length; i++) {
			shadowXY[i][0] = _shadowArray[i][0];
			shadowXY[i][1] = _shadowArray[i][1];
		}
	};

	public short[][] getShadow() {
		return shadowXY;
	};

	/**
	 * The third role draws the five trail points oldest first, with alpha 100, 85, 70, 55, 40 from
	 * newest to oldest. Other roles draw their fire sprites.
	 */
	public void showShadow() {
		if (Engine.roleChooseId == 2) {
			runShadow();
			for (int i = shadowXY.length - 1; i >= 0; i--) {
				Tools.setAlpha(100 - i * 15);
				Tools.addImage(8, 123, shadowXY[i][0], shadowXY[i][1], (byte) 4, (byte) 0, 34);
			}
		} else {
			drawFire();
		}
	}

	/**
	 * Runs hit tests for the same beams that paint draws, under the same conditions, so what is
	 * drawn and what hits stay in step.
	 */
	public void checkRoleGuang() {
		if (gameRoleMachineFire[macFireId].shotId == -1) {
			if (isBigggg == 0 && isBiggggSecond == 0 && isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[0].checkGuang(true);
				sbg[0].checkBulletBetweenGuang();
			}
		}
		if (gameRoleMachineFire[macFireId].shotId == -2) {
			if (isBigggg == 0 && isBiggggSecond == 0 && isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[2].checkGuang(true);
				sbg[2].checkBulletBetweenGuang();
			}
		}
		if(gameRoleMachineFire[macFireId].shotId == -3) {
			if ( isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[16].checkGuang(true);
				sbg[16].checkBulletBetweenGuang();
			}
		}
		if(gameRoleMachineFire[macFireId].shotId == -4) {
			if ( isBiggggThird == 0 && isRoleFire && isRoleStart) {
				sbg[17].checkGuang(true);
				sbg[17].checkBulletBetweenGuang();
			}
		}
		if (Engine.roleChooseId == 2) {
			if (macFireId == 2) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[18].checkGuang(true);
					sbg[18].checkBulletBetweenGuang();
				}
			}
			if (macFireId == 3) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[19].checkGuang(true);
					sbg[19].checkBulletBetweenGuang();
				}
			}
			if (macFireId == 4) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[20].checkGuang(true);
					sbg[20].checkBulletBetweenGuang();
				}
			}
			if (macFireId == 5) {
				if (isBiggggThird == 0 && isRoleFire && isRoleStart) {
					sbg[21].checkGuang(true);
					sbg[21].checkBulletBetweenGuang();
				}
			}
		}
	}

	protected short roleSpeedX;
	protected short roleSpeedY;
	protected boolean isKeyDown;
	protected boolean isRoleFire;
	/**
	 * Only slots 0, 2, 3 and 10–23 are assigned here. Every index used by run, paint,
	 * checkRoleGuang and the specials is among them.
	 */
	Fly sbg[] = new SuperBulletGuang[24];
	{
		sbg[0] = new SuperBulletGuang(28, 0, -10, 44 / 2 + 22, 533, 49, 207, (byte) 3, 10, 10, 30, 10, 18 * 2, 18 * 2 + 1);
		sbg[3] = new SuperBulletGuang(30, 0, 0, 50 * 2, 533, 51, 231, (byte) 2, 10, 10, 120, 10, 38, 39);
		sbg[2] = new SuperBulletGuang(72, 0, -15, 25 * 2, 480, 78, 250, (byte) 3, 10, 10, 60, 10, 88, 89);
		
				sbg[10] = new SuperBulletGuang(2, 0, 0, 320, 533 , 74, 129 * 2, (byte) 0, 10, 10, 120, 10, -1, -1);
				sbg[11] = new SuperBulletGuang(3, 0, 0, 0, 480 , 74, 129 * 2, (byte) 0, 10, 10, 20, 10, -1, -1);
				sbg[12] = new SuperBulletGuang(4, 0, 0, 0, 480 , 74, 129 * 2, (byte) 0, 10, 10, 20, 10, -1, -1);
				sbg[13] = new SuperBulletGuang(5, 0, 0, 0, 480 , 74, 129 * 2, (byte) 0, 10, 10, 20, 10, -1, -1);
				sbg[14] = new SuperBulletGuang(6, 0, 0, 0, 480 , 74, 129 * 2, (byte) 0, 10, 10, 20, 10, -1, -1);
				sbg[15] = new SuperBulletGuang(7, 0, 0, 0, 480 , 74, 129 * 2, (byte) 0, 10, 10, 20, 10, -1, -1);
				sbg[16] = new SuperBulletGuang(13, 0, 0, 27, 480, 37, 75 * 2, (byte) 3, 10, 10, 20, 10,80, 80);
				sbg[17] = new SuperBulletGuang(14, 0, 0, 40, 480, 53, 150, (byte) 3, 10, 10, 20, 10,84, 84);
				sbg[18] = new SuperBulletGuang(15, 0, 0, 40, 480, 60, 150, (byte) 3, 10, 10, 20, 10,83, 83);
				sbg[19] = new SuperBulletGuang(16, 0, 0, 40, 480, 68, 150, (byte) 3, 10, 10, 20, 10,83, 83);
				sbg[20] = new SuperBulletGuang(17, 0, 0, 40, 480, 68, 150, (byte) 3, 10, 10, 20, 10,81, 82);
				sbg[21] = new SuperBulletGuang(29, 0, 0, 60, 480, 100, 150, (byte) 3, 10, 10, 20, 10,81, 82);
				sbg[22] = new SuperBulletGuang(2, 0, 0, 320, 480, 74, 129 * 2, (byte) 0, 10, 10, 20, 10, -1, -1);
				sbg[23] = new SuperBulletGuang(2, 0, 0, 320, 480, 74, 129 * 2, (byte) 0, 10, 10, 20, 10, -1, -1);
	}

	/**
	 * Spawns bullets only while play or menu is active, no dialog or image event is up, the plane
	 * is active and firing, and no special runs. The son pair fires on its own timer, and also
	 * fires continuously once isSonOk is set.
	 */
	public void roleAddBullet() {
		if (!Engine.isStopAllScript && GCanvas.systemEvent != GCanvas.SYS_TALK && GCanvas.systemEvent != GCanvas.SYS_IMGIN && GCanvas.systemEvent != GCanvas.SYS_INFO && (GCanvas.gameStatus == GCanvas.ST_PLAY || GCanvas.gameStatus == GCanvas.ST_MENU||GCanvas.gameStatus==GCanvas.ST_MENUSHOW)
				&& isRoleFire && isRoleStart && gameRoleMachine != null && isBigggg == 0 && isBiggggSecond == 0 && isBiggggThird == 0) {
			for (int i = macFireIdSon; i < macFireIdSon + 2; i++) {
				if (gameRoleMachine[i] != null && (getType() == 0 || gameRoleMachine[i].getIsFire())) {
					gameRoleMachine[i].AddBullet(getType(), getX(), getY());
				}
			}
			for (int i = macFireIdSon; i < macFireIdSon + 2; i++) {
				if (gameRoleMachine[i] != null) {
					if (isSonOk)
						gameRoleMachine[i].alwayAddBullet(getType(), getX(), getY());
				}
			}
			if (gameRoleMachineFire != null && macFireId != -1) {
				if (gameRoleMachineFire[macFireId] != null && (getType() == 0 || gameRoleMachineFire[macFireId].getIsFire())) {
					gameRoleMachineFire[macFireId].AddBullet(getType(), getX(), getY());
					gameRoleMachineFire[macFireId].alwayAddBullet(getType(), getX(), getY());
					// Non-beam shots add a muzzle effect. In play, the second role picks effect
					// 35–39 by level, and the other roles 40–43. Outside play, effect 5 is used.
					if (gameRoleMachineFire[macFireId].shotId != -1&&gameRoleMachineFire[macFireId].shotId != -2&&gameRoleMachineFire[macFireId].shotId != -3&&gameRoleMachineFire[macFireId].shotId != -4) {
						if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
							if (Engine.roleChooseId == 1) {
								int type = 0;
								switch (Engine.gameRole[Engine.gameRoleIndex].getMacFireId()) {
								case 1:
									type = 35;
									break;
								case 2:
									type = 36;
									break;
								case 3:
								case 4:
									type = 37;
									break;
								case 5:
									type = 38;
									break;
								case 6:
									type = 39;
									break;
								}
								// Levels above 4 trigger every 5 frames. Levels 4 and below
								// trigger on frames 0, 2 and 4 of each 14-frame cycle.
								if (GCanvas.gameTime % 5 == 0&& Engine.gameRole[Engine.gameRoleIndex].getMacFireId() > 4 || Engine.gameRole[Engine.gameRoleIndex].getMacFireId() <= 4
										&& (GCanvas.gameTime % 14 == 0||GCanvas.gameTime % 14 == 2||GCanvas.gameTime % 14 == 4)) {
									Sound.playSE(Sound.Music_关卡中2, 0);
									Effect.addEffect(getX(), getY(), type, 0, 30,(byte)0);
								}
							}
							else {
								int type = 0;
								switch (Engine.gameRole[Engine.gameRoleIndex].getMacFireId()) {
								case 1:
									type = 40;
									break;
								case 2:
									type = 41;
									break;
								case 3:
									type = 42;
									break;
								case 4:
									type = 43;
									break;	
								}
								// Only levels 1–4 trigger, every 5 frames.
								if (GCanvas.gameTime % 5 == 0&&Engine.gameRole[Engine.gameRoleIndex].getMacFireId() < 5) {
									Sound.playSE(Sound.Music_抽到零件, 0);	
									Effect.addEffect(getX(), getY(), type, 0, 29,(byte)1);
								}
							}
						} else {
							Effect.addEffect(getX(), getY(), 5, 0, 30);
						}
					}
				}
			}
		}
	}

	
	/**
	 * Keeps the hitbox on screen: with mapX 10 and offset 0, any x of 10 or less becomes 10. The
	 * bottom allows 15 px past 533. uiState turns to 1 once y reaches 483.
	 */
	public void roleHit() {
		if (GCanvas.gameStatus != GCanvas.ST_PLAY) {
			return;
		}
		if(curStatus==ST_DEAD||curStatus == ST_RANK){
			return;
		}
		if(!isRoleStart){
			return;
		}
		if (getY() >= 500 - 17) {
			uiState = 1;
		} else {
			uiState = 0;
		}
		// X轴
		if (getX() - mapX <= Map.setOffX) {
			setX(Map.setOffX + mapX);
		}
		if (getX() + mapW - mapX >= Map.setOffX + 320) {
			setX(Map.setOffX + 320 - mapW + mapX);
		}
		if (getY() - mapY <= Map.setOffY) {
			setY(Map.setOffY + mapY);
		}
		if (getY() + mapH - mapY >= Map.setOffY + 533 + 15) {
			setY(Map.setOffY + 533 + 15 - mapH + mapY);
		}
	}

	/**
	 * Applies the direction to every non-null son machine, skipping empty slots.
	 */
	public void setMachineDir(int dir) {
		if (gameRoleMachine == null) {
			return;
		}
		for (int i = 0; i < gameRoleMachine.length; i++) {
			if (gameRoleMachine[i] == null) {
				continue;
			}
			gameRoleMachine[i].setMachineDir(dir);
		}
	}

	public void setMachineState(int State) {
		if (gameRoleMachine == null) {
			return;
		}
		for (int i = 0; i < gameRoleMachine.length; i++) {
			if (gameRoleMachine[i] == null) {
				continue;
			}
			gameRoleMachine[i].setMachineState((byte) State);
		}
	}

	/**
	 * Bomb cooldown: set to 45 when a bomb goes off and lowered by one each frame in run.
	 */
	public static short bombIndexReb = 0;

	@Override
	public void run() {
		super.run();
		switch (curStatus) {
		default:
			roleHit();

			sbg[0].setX((short) getX());
			sbg[0].setY((short) getY());
			sbg[0].run();
			sbg[2].setX((short) getX());
			sbg[2].setY((short) getY());
			sbg[2].run();

			sbg[16].setX((short) getX());
			sbg[16].setY((short) getY());
			sbg[16].run();
			sbg[17].setX((short) getX());
			sbg[17].setY((short) getY());
			sbg[17].run();

			sbg[18].setX((short) getX());
			sbg[18].setY((short) getY());
			sbg[18].run();
			sbg[19].setX((short) getX());
			sbg[19].setY((short) getY());
			sbg[19].run();
			sbg[20].setX((short) getX());
			sbg[20].setY((short) getY());
			sbg[20].run();
			sbg[21].setX((short) getX());
			sbg[21].setY((short) getY());
			sbg[21].run();
			int i;
			for (i = 0; i < gameRoleMachine.length; i++) {
				if (gameRoleMachine[i] != null) {
					gameRoleMachine[i].run();
				}
			}
			for (i = 0; i < gameRoleMachineFire.length; i++) {
				if (gameRoleMachineFire[i] != null) {
					gameRoleMachineFire[i].run();
				}
			}
			bomb.runBomb((byte) 3);
			if (bombIndexReb > 0) {
				bombIndexReb--;
			}
			if (macFireId == gameRoleMachineFire.length - 1 && GCanvas.gameStatus != GCanvas.ST_MENU) {
				macFireIdIndex++;
				if (macFireIdIndex >= 30 * 6) {
					subMacFireMySelf();
					macFireIdIndex = 0;
				}
			}
			planeDefine();
			runFire();
			break;
		}
	}

	/**
	 * When the son is unlocked, its pair is put under control and its counters are reset. The
	 * current fire machine's counters are reset as well, so a newly switched role starts its fire
	 * cycle from zero.
	 */
	public void setCtrlMachine(boolean isCtrl) {
		for (int i = macFireIdSon; i < macFireIdSon + 2; i++) {
			if (gameRoleMachine[i] != null) {
				if (isSonOk) {
					gameRoleMachine[i].isSonCtrl = true;
					gameRoleMachine[i].isAlwayFireIndex = 0;
					gameRoleMachine[i].machineIndex = 0;
				}

			}
		}
		gameRoleMachineFire[macFireId].isAlwayFireIndex = 0;
		gameRoleMachineFire[macFireId].machineIndex = 0;
	}

	/**
	 * Key handler. Most keys are ignored while the plane is hit or boosting (key 48 still works),
	 * before the float-in ends, during the result screen, outside play, after death or rank, and
	 * while frozen. Keys -1..-4 and 2, 8, 4, 6 move, -6 opens the menu and -7 the shop.
	 */
	public void ctrl(int key) {
		if ((curStatus == ST_CHANGEUP || curStatus == ST_INJUREMOVE) && key != 48) {
			return;
		}
		if(!isRoleStart){
			return;
		}
		if (isPingJiaIndex != 0) {
			return;
		}
		if (GCanvas.gameStatus != GCanvas.ST_PLAY) {

			return;
		}
		if(curStatus==ST_DEAD || curStatus == ST_RANK){
			return;
		}
		if (Engine.isStopAll) {

			return;
		}
		switch (key) {
		case -1:
		case 50:
			setStatus(ST_ATTACK);
			setDir(DIR_UP);
			setMachineState(Sprite.ST_MOVE);
			setMachineDir(DIR_UP);
			break;
		case -2:
		case 56:
			setStatus(ST_ATTACK);
			setDir(DIR_DOWN);
			setMachineState(Sprite.ST_MOVE);
			setMachineDir(DIR_DOWN);
			break;
		case -3:
		case 52:
			if (isBigggg != 0 && isBiggggSecond != 0&&isBiggggThird != 0) {
				setStatus(ST_MOVEBIG);
			} else {
				setStatus(ST_MOVE);
			}
			setDir(DIR_LEFT);
			setMachineState(Sprite.ST_MOVE);
			setMachineDir(DIR_LEFT);
			break;
		case -4:
		case 54:
			if (isBigggg != 0 && isBiggggSecond != 0&&isBiggggThird != 0) {
				setStatus(ST_MOVEBIG);
			} else {
				setStatus(ST_MOVE);
			}
			setDir(DIR_RIGHT);
			setMachineState(Sprite.ST_MOVE);
			setMachineDir(DIR_RIGHT);
			break;
		case -6://左下
			Tools.loadImages(23);
			GCanvas.setST(GCanvas.ST_MIDMENU, 0);
			break;
		case -7://右下
			if(Engine.gameRank!=0||Engine.gameRank==0&&(Message.PPData[6]==0)){
				Engine.sourceManager((byte) 12, (byte) 23);
			}
			break;
		// Role switch: cycles gameRoleIndex through 0, 1 and 2, then copies the power level, son
		// id, position, HP, state and trail into the new role. The getters are 1-based, hence the
		// -1.
		case 35:
			if (!isSonOk&&Engine.gameRank!=0&&Message.PPData[1]!=0) {
				GCanvas.toPayPoint(1);
				return;
			}
			if (!isSonOk&&(Message.PPData[6]!=0)) {
				GCanvas.setInfo(new String[]{ "\u50da\u673a\u529f\u80fd\u672a\u5f00\u901a"});
				return;
			}
			if (!isSonOk&&(Message.PPData[6]==0)) {
				GCanvas.toPayPoint(1);
			}
			isPlaneChangeSon = true;
			Engine.gameRoleIndexBefore = Engine.gameRoleIndex;
			Engine.gameRoleIndex++;
			if (Engine.gameRoleIndex > 2) {
				Engine.gameRoleIndex = 0;
			}
			Engine.gameRole[Engine.gameRoleIndex].setMacFireId(Engine.gameRole[Engine.gameRoleIndexBefore].getMacFireId() - 1);
			Engine.gameRole[Engine.gameRoleIndex].setMacFireSonId(Engine.gameRole[Engine.gameRoleIndexBefore].getMacFireSonId() - 1);

			Engine.gameRole[Engine.gameRoleIndex].setX(Engine.gameRole[Engine.gameRoleIndexBefore].getX());
			Engine.gameRole[Engine.gameRoleIndex].setY(Engine.gameRole[Engine.gameRoleIndexBefore].getY());
			Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndexBefore].getHp());
			Engine.gameRole[Engine.gameRoleIndex].setState(Engine.gameRole[Engine.gameRoleIndexBefore].getState());
			Engine.gameRole[Engine.gameRoleIndex].setshadow(Engine.gameRole[Engine.gameRoleIndexBefore].getShadow());
			Engine.gameRole[Engine.gameRoleIndex].setCtrlMachine(true);
			break;
		// Starts the current role's special when the gauge is full. A special already running is
		// not restarted. Otherwise rank 0 shows a help panel, and other ranks open pay point 4 or
		// a message.
		case 42:
			if (!isZeroOk&&Message.PPData[6]!=0) {
				GCanvas.setInfo(new String[]{"\u8d85\u7ea7\u706b\u529b\u529f\u80fd\u672a\u5f00\u542f"});
				return;
			}
			// 当前变形进行中则不响应
			if (Engine.roleChooseId == 0 ? isBigggg != 0
					: Engine.roleChooseId == 1 ? isBiggggSecond != 0
					: Engine.roleChooseId == 2 && isBiggggThird != 0) {
				return;
			}
			if (nuqiIndex2 >= 15000) {
				if (Engine.roleChooseId == 0) {
					if (isBigggg == 0) {
						isBigggg = 1;
					}
				} else if (Engine.roleChooseId == 1) {
					if (isBiggggSecond == 0) {
						isBiggggSecond = 1;
					}

				} else if (Engine.roleChooseId == 2) {
					if (isBiggggThird == 0) {
						isBiggggThird = 1;
					}

				}
			} else {
				if (Engine.gameRank == 0) {
					
					GCanvas.setPlaneInfor(1);
				}else{
					if(Message.PPData[4]!=0){
						GCanvas.toPayPoint(4);
					}else{
						GCanvas.setInfo(new String[]{"能量不足!"});
					}
				}
			}
			break;
		// Sets off a bomb only when the 45-frame cooldown has ended. With no bombs left it shows a
		// help panel at rank 0 with PPData[6] == 1, and otherwise opens pay point 3.
		case 48:
			if (bombIndex > 0) {
				if (bombIndexReb == 0) {
					bombIndex--;
					setStatus(ST_BACK);
					setDir(DIR_STOP);
					bomb.setStartBomb();
					setPlaneDefine(4);
					bombIndexReb = 45;
				}
			} else {
				if(Engine.gameRank==0&&Message.PPData[6]==1){
					GCanvas.setPlaneInfor(0);
				}else{
					GCanvas.toPayPoint(3);
				}
			}
			break;
		// Claims the gift once the timer has run out. isLiWu is then cleared, and getLiWu restarts
		// the countdown.
		case 49:
			if (isLiWuOk && isLiWu) {
				getLiWu();
				isLiWu = false;
			}
		
			break;
		}
		isKeyDown = true;
	}

	/**
	 * Key release: with the same guards as ctrl, stops the plane and its machines and resets speed
	 * to 2.
	 */
	public void realse(int key) {
		if ((curStatus == ST_CHANGEUP || curStatus == ST_INJUREMOVE) && key != 48) {
			return;
		}
		if(!isRoleStart){
			return;
		}
		if (isPingJiaIndex != 0) {
			return;
		}

		if (GCanvas.gameStatus != GCanvas.ST_PLAY) {
			return;
		}
		if(curStatus==ST_DEAD || curStatus == ST_RANK){
			return;
		}
		if (Engine.isStopAll) {
			return;
		}
		setStatus(ST_STOP);
		setDir(DIR_STOP);
		setMachineState(Sprite.ST_STOP);
		setMachineDir(DIR_STOP);

		roleSpeedX = 2;
		roleSpeedY = 2;
		isKeyDown = false;
	}

	/**
	 * Moves every role to the data set for role 1 and saves the previous choice in
	 * roleChooseId_temp. Each role runs resetPlane1, then the current role gets full HP and level
	 * 4 and is placed 70 px below the screen, so the short float-in brings it up to y 360.
	 */
	public void changeMeibiyousi(){
		Engine.roleChooseId_temp=Engine.roleChooseId;
		Engine.roleChooseId=1;
		for (int i = 0; i < Engine.gameRole.length; i++) {
			Engine.gameRole[i].initPlane(Data.getRoleAllData(i, 1));
			((RolePlane) Engine.gameRole[i]).resetPlane1();
		}
		hpIndex = Engine.gameRole[Engine.gameRoleIndex].getHpMax();
		
		injureTime = 5;
		Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndex].getHpMax() / UIMAX * UIHPMAX);
		
		Engine.gameRole[Engine.gameRoleIndex].setX(Map.setOffX + 320 / 2);
		Engine.gameRole[Engine.gameRoleIndex].setY(Map.setOffY + 533 + 70);
		Engine.gameRole[Engine.gameRoleIndex].setMacFireId(4);
	}
	public static short wornIndex = 0;
	public static boolean isWorn = false;
	static Machine bigSecondMachine;
	/**
	 * Second role's special. Stage 1 centers the plane (160, 266, or 58, 160 in the menu), locks
	 * movement and plays a 31-frame charge. Stage 2 fills the gauge, draws waves and beam 10 while
	 * draining 150 per frame. Stage 3 ends it and unlocks movement.
	 */
	public void drawBigSecond() {
		if (isBiggggSecond == 0 || GCanvas.systemEvent == GCanvas.SYS_IMGIN) {
			return;
		}
		if (GCanvas.gameStatus == GCanvas.ST_MENU) {
			Tools.addClip(Map.setOffX + 12, Map.setOffY + 67, 96, 200, 36);
		}

		switch (isBiggggSecond) {
		case 1:
			int cx = 160;
			int cy = 266;
			if (GCanvas.gameStatus == GCanvas.ST_MENU) {
				cx = 58;
				cy = 160;
			}
			if (bigIndex == 0) {
				Sound.playSE(Sound.Music_大招变形中,0);
				setX(cx);
				setY(cy);
			}

			Engine.isStopAll = true;

			isLocked = true;

			drawUltrman_xuqi(cx, cy,36);

			if (++bigIndex >= 31) {
				bigIndex = 0;
				isBiggggSecond = 2;
				nuqiIndex2 = 15000;

				// The vectors are created here, before stage 2, because addRing and addWave add to
				// them without a null check.
				vRing = new Vector<int[]>();
				vWave = new Vector<int[]>();
				Engine.isStopAll = false;

			}
			break;
		case 2:
			int cx2 = 160;
			int cy2 = 266;
			if (GCanvas.gameStatus == GCanvas.ST_MENU) {
				cx2 = 58;
				cy2 = 160;
			}
			drawUltrman_wave(cx2, cy2,36);

			sbg[10].setX((short) getX());
			sbg[10].setY((short) getY());
			sbg[10].run();
			sbg[10].checkGuang(false);
			sbg[10].checkBulletBetweenGuang2();
			if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
				nuqiIndex2 -= 150;
			}
			// bigIndex is set to 0 and then raised, so stage 3 starts at 1 and ends after two
			// frames.
			if(nuqiIndex2<=0){
				nuqiIndex2 = 0;
				isBiggggSecond = 3;
				bigIndex = 0;
			}
			bigIndex++;
			break;
		case 3:
			if (++bigIndex >= 3) {
				isBiggggSecond = 0;
				bigIndex = 0;
				injureTime = 0;
				isLocked = false;
			}
			break;
		}

		if (GCanvas.gameStatus == GCanvas.ST_MENU) {
			Tools.addClip(Map.setOffX, Map.setOffY, 320, 533, 36);
		}
	}

	/**
	 * Charge visuals keyed to bigIndex. Frames 0–16 shrink two halos, the larger one from scale
	 * 400 by 18 per frame to 112 at frame 16. Frames 8–30 shrink a rotating ring from 160 by 10
	 * per frame, floored at 40. The core image is drawn every frame.
	 */
	static void drawUltrman_xuqi(int x, int y,int drawLevel) {
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 533, 100, 0xff000000, drawLevel);
		
		int cx = Map.setOffX + x;
		int cy = Map.setOffY + y;

		// 45° steps give a full turn every 8 game frames.
		int xuqiRotate = (GCanvas.gameTime % 8) * 45;

		if (bigIndex <= 16) {
			Tools.setScale(cx, cy, Math.max(400 - bigIndex * 18, 100), Math.max(400 - bigIndex * 18, 40));
			Tools.setAlpha(40);
			Tools.addImage(21, 11, cx, cy, (byte) 4, (byte) 0, drawLevel);

			Tools.setScale(cx, cy, Math.max(200 - bigIndex * 7, 100), Math.max(200 - bigIndex * 7, 100));
			Tools.setAlpha(50);
			Tools.addImage(21, 11, cx, cy, (byte) 4, (byte) 0, drawLevel);
		}

		if (bigIndex >= 8 && bigIndex <= 30) {
			Tools.setScale(cx, cy, Math.max(160 - (bigIndex - 8) * 10, 40), Math.max(160 - (bigIndex - 8) * 10, 40));
			Tools.setRotate(cx, cy, xuqiRotate);
			Tools.addImage(21, 8, cx, cy, (byte) 4, (byte) 0, drawLevel);
		}

		if (bigIndex <= 16) {
			Tools.setScale(cx, cy, Math.max(200 - bigIndex * 10, 40), Math.max(200 - bigIndex * 10, 40));
			Tools.setRotate(cx, cy, xuqiRotate);
			Tools.addImage(21, 7, cx, cy, (byte) 4, (byte) 0, drawLevel);
		}
		Tools.addImage(21, 11, cx, cy, (byte) 4, (byte) 0, drawLevel);
	}

	/**
	 * Entries are {x, y, angle, animation frame}. drawWave steps the frame and removes the entry
	 * after frame 5.
	 */
	static void addWave(int x, int y, int angle) {
		vWave.addElement(new int[] { x, y, angle, 0 });
	}

	static void drawWave(int lev) {
		if (vWave == null || vWave.size() == 0) {
			return;
		}

		for (int i = 0; i < vWave.size(); i++) {
			int[] temp = vWave.elementAt(i);

			Tools.setScale(temp[0], temp[1], 200, 200);
			Tools.setRotate(temp[0], temp[1], temp[2]);
			Tools.addImage(21, temp[3], Map.setOffX + temp[0], Map.setOffY + temp[1], (byte) 4, (byte) 0, lev);

			// After a removal, i-- makes the loop read the entry that moved into this index.
			if (++temp[3] >= 6) {
				vWave.removeElementAt(i--);
			}
		}
	}

	/**
	 * Entries are {x, y, step, type}. Scale is step*40, plus 20 for type 1: step 0 gives 0 or 20,
	 * step 5 gives 200 or 220. Entries are removed after six steps.
	 */
	static void addRing(int x, int y, int type) {
		vRing.addElement(new int[] { x, y, 0, type });
	}

	static void drawRing(int lev) {
		if (vRing == null || vRing.size() == 0) {
			return;
		}

		for (int i = 0; i < vRing.size(); i++) {
			int[] temp = vRing.elementAt(i);
			Tools.setScale(temp[0], temp[1], temp[2] * 40 +(temp[3] == 0 ? 0 : 20), temp[2] * 40 + (temp[3] == 0 ? 0 : 20) );
			Tools.addImage(21, 6, Map.setOffX + temp[0], Map.setOffY + temp[1], (byte) 4, (byte) 0, lev);

			if (++temp[2] >= 6) {
				vRing.removeElementAt(i--);
			}
		}
	}

	/**
	 * Wave stage visuals: a type-0 ring on frames where bigIndex % 4 is 0, a type-1 ring where it
	 * is 2, and two waves 90° apart on odd frames at angle bigIndex*30 mod 360. The first five
	 * frames add a stretched flash.
	 */
	static void drawUltrman_wave(int x, int y, int drawLevel) {
		int cx = Map.setOffX + x;
		int cy = Map.setOffY + y;

		int xuqiRotate = (GCanvas.gameTime % 8) * 45;

		if (bigIndex % 4 == 0) {
			addRing(cx, cy, 0);
		}
		if (bigIndex % 4 == 2) {
			addRing(cx, cy, 1);
		}

		if (bigIndex % 2 == 1) {
			addWave(cx, cy, (bigIndex * 30) % 360);
			addWave(cx, cy, (bigIndex * 30 + 90) % 360);
		}
		drawRing(drawLevel);

		Tools.setRotate(cx, cy, xuqiRotate);
		Tools.addImage(21, 8, cx, cy, (byte) 4, (byte) 0, drawLevel);

		if (bigIndex <= 4) {
			Tools.setScale(cx, cy, bigIndex * 40 + 100, bigIndex * 100 + 100);
			Tools.setAlpha(45);
			Tools.addImage(21, 10, cx, cy, (byte) 4, (byte) 0, drawLevel);
		}
		Tools.addImage(21, 10, cx, cy, (byte) 4, (byte) 0, drawLevel);
		drawWave(drawLevel);
	}

}
