/*
 * Models one gun mount attached to a plane: an offset from its owner, an optional animated sprite,
 * a SuperAI mover and a Shot holding its bullets. Each tick, run lets the AI move the mount while
 * isFire is set and counts down the flash. AddBullet counts calls until the firing delay has
 * passed and then sets isAlwayFire, after which alwayAddBullet emits shots. paint turns the offset
 * into the absolute position sx, sy, then draws the sprite, the shots and, for some shot ids, a
 * flash sprite. Shots start from the sx, sy left by the last paint or setter call.
 */
package com.sg.melnovik;

public class Machine {
	/**
	 * One-shot request: the next paint shows effect 30 at the sprite and then clears the flag.
	 */
	boolean isSonCtrl = false;
	/**
	 * Set once the delay has passed; while it is true, alwayAddBullet fires and AddBullet stops
	 * counting.
	 */
	boolean isAlwayFire = false;
	/**
	 * Ticks left on the flash sprite; AddBullet sets it to 3 and run counts it down to 0.
	 */
	byte isAlwayFireIndex = 0;
	/**
	 * Offset from the owner's position; paint adds the owner's x and y to it.
	 */
	private int machineX;
	private int machineY;
	private byte machineSpeedX;
	private byte machineSpeedY;
	private short machineAngle;
	private short machineDelayTime;
	public short shotId;
	private byte machineModeLev;
	private Shot shot;

	private Sprite machineSprite;// 动态图片精灵

	private SuperAI sAi;

	private boolean isFire;

	/**
	 * Calls counted by AddBullet toward machineDelayTime.
	 */
	short machineIndex;
	/**
	 * Absolute position from the last paint, setMachineAllXY or the X and Y setters.
	 */
	private int sx;

	private int sy;

	/**
	 * Step in the 16-entry orbit table used by mode 1 sprites.
	 */
	short macIndex;

	/**
	 * Flash sprite 35, drawn beside the gun for certain shot ids.
	 */
	private Sprite machineJiGuang;

	public Machine() {
		machineX = 0;
		machineY = 0;
		machineSpeedX = 0;
		machineSpeedY = 0;
		machineAngle = 0;
		machineDelayTime = 0;
		shotId = 0;
		machineModeLev = 30;
		shot = new Shot();
		machineSprite = null;
		sAi = new SuperAI();
		isFire = false;
		machineIndex = 0;
		sx = 0;
		sy = 0;
		macIndex = 0;
	}

	public Machine(int _machineX, int _machineY, int _machineSpeedX,
			int _machineSpeedY, int _machineAngle, int _shotId,
			int _machineDelayTime, int _machineMode, int _machineModeLev,
			short[] _aiData) {
		machineX = _machineX;
		machineY = _machineY;

		machineSpeedX = (byte) _machineSpeedX;
		machineSpeedY = (byte) _machineSpeedY;
		machineAngle = (short) _machineAngle;

		shotId = (short) _shotId;
		machineDelayTime = (short) _machineDelayTime;
		machineModeLev = 30;
		shot = new Shot();

		// Modes -1 and 99 mean no sprite. getMachineDir, getMachineState and the isSonCtrl effect
		// in paint read machineSprite without a null check, so they need a sprite.
		if (_machineMode != -1 && _machineMode != 99) {
			machineSprite = new Sprite((short) _machineMode);
			machineSprite.x = machineX;
			machineSprite.y = machineY;
			machineSprite.nextStatus = -1;
			machineSprite.curStatus = -1;
			machineSprite.dir = 2;
			machineSprite.visible = true;

		} else {
			machineSprite = null;
		}
		sAi = new SuperAI();
		sAi.initAI(_aiData);

		isFire = false;
		machineIndex = 0;
		sx = 0;
		sy = 0;

		machineJiGuang = new Sprite((short) 35);
		machineJiGuang.x = machineX;
		machineJiGuang.y = machineY;
		machineJiGuang.nextStatus = -1;
		machineJiGuang.curStatus = -1;
		machineJiGuang.dir = 2;
		machineJiGuang.visible = true;
		// 如果图片是导弹儿子，发生时设状态
		if (null != machineSprite && machineSprite.mode == 1) {
			// Mode 1 sprites orbit the owner. A mount left of centre starts at step 0 (top) and
			// one to the right at step 8 (bottom), half an orbit apart; an x of 0 keeps step 0.
			if (machineX < 0) {
				macIndex = 0;
			}

			if (machineX > 0) {
				macIndex = 8;
			}
		}
	}

	/**
	 * The X and Y getters and setters work on the absolute sx and sy, not on the offset.
	 */
	public void setMachineX(int _machineX) {
		sx = _machineX;
	}

	public int getMachineX() {
		return sx;
	}

	public void setMachineY(int _machineY) {
		sy = _machineY;
	}

	public int getMachineY() {
		return sy;
	}

	public void setMachineAllXY(int x, int y) {
		sx = machineX + x;
		sy = machineY + y;
	}

	public void setMachineDir(int _machineDir) {
		if (null != machineSprite) {

			machineSprite.setDir(_machineDir);
		}
	}

	public int getMachineDir() {
		return machineSprite.dir;
	}

	public void setMachineState(byte _machineState) {
		if (machineSprite != null) {
			machineSprite.nextStatus = _machineState;
		}

	}

	public byte getMachineState() {
		return machineSprite.nextStatus;
	}

	public void setMachineDelayTime(short _machineDelayTime) {
		machineDelayTime = _machineDelayTime;
	}

	public short getMachineDelayTime() {
		return machineDelayTime;
	}

	public void setIsFire(boolean _isFire) {
		isFire = _isFire;
	}

	public boolean getIsFire() {
		return isFire;
	}

	public void setMachineSpeedX(byte _machineSpeedX) {
		machineSpeedX = _machineSpeedX;
	}

	public byte getMachineSpeedX() {
		return machineSpeedX;
	}

	public void setMachineSpeedY(byte _machineSpeedY) {
		machineSpeedY = _machineSpeedY;
	}

	public byte getMachineSpeedY() {
		return machineSpeedY;
	}

	public void setMachineAngle(short _machineAngle) {
		machineAngle = _machineAngle;
	}

	public short getMachineAngle() {
		return machineAngle;
	}

	/**
	 * With a delay of 0, firing starts on every call made while not firing. Otherwise it starts on
	 * the call where the count equals the delay; for example, delay 30 starts on the 30th call.
	 * Each start resets the count, arms a 3-tick flash and rewinds the flash animation.
	 */
	public void AddBullet(int type, int x, int y) {
		if (!isAlwayFire) {

			machineIndex++;
			if (machineDelayTime == 0) {

				isAlwayFire = true;
				isAlwayFireIndex = 3;
				machineJiGuang.curIndex = 0;
				machineIndex = 0;
			} else {
				if (machineIndex == machineDelayTime) {
					isAlwayFire = true;
					isAlwayFireIndex = 3;
					machineJiGuang.curIndex = 0;
					machineIndex = 0;

				}
			}

		}
	}

	public void planeFire(int type, int x, int y) {
		// Types 0 and 1 show no muzzle effect.
		if (type != 0 && type != 1) {
			Effect.addEffect(machineX + x, machineY + y, 11, 0, 40);
		}
	}

	public void alwayAddBullet(int type, int x, int y) {

		if (isAlwayFire) {
			if (machineSprite != null) {
				// Mode 1 shots start at the orbiting sprite, not at sx and sy, and the sound plays
				// only on game ticks divisible by 8.
				if (machineSprite.mode == 1) {

					// 导弹类
					shot.addShot(this, type, machineSprite.x,
							machineSprite.y, machineX, machineY,
							machineAngle, shotId);
					if (GCanvas.gameTime % 8 == 0) {
						Sound.playSE(Sound.Music_导弹儿子每8帧播放一次, 0);
					}
				} else {
					// Modes 33 and 34 play their sound on every call that fires.
					if (machineSprite.mode == 33) {
						Sound.playSE(Sound.Music_跟踪弹儿子每轮出来的时候播放一次, 0);
					}
					if (machineSprite.mode == 34) {
						Sound.playSE(Sound.Music_激光儿子, 0);
					}
					shot.addShot(this, type, sx, sy, machineX, machineY,
							machineAngle, shotId);

				}
			} else {
				shot.addShot(this, type, sx, sy, machineX, machineY,
						machineAngle, shotId);
			}

		}

	}

	/**
	 * Adds a shot without checking isAlwayFire.
	 */
	public void AddBulletShort(int type, int x, int y) {

		shot.addShot(this, type, sx, sy, machineX, machineY, machineAngle,
				shotId);
	}

	public boolean CheckBullet(Fly fly1, Fly fly2, int type, int x, int y,
			int w, int h) {
		return shot.checkShot(fly1, fly2, type, x, y, w, h);

	}

	public void paint(byte type, int x, int y) {// 画机炮
		sx = machineX + x;
		sy = machineY + y;
		if (machineSprite != null) {

			// ---导弹儿子---数组
			if (machineSprite.mode == 1) {
				// Each entry is x offset, y offset and frame index: 16 points around the owner,
				// with a further 20 subtracted from y below.
				int[][] tmpXY = {
						{ 0, -14, 1 },
						{ 9, -11, 1 },
						{ 15, -10, 2 },
						{ 21, -4, 2 },
						{ 22, 4, 3 },
						{ 19, 8, 3 },
						{ 15, 11, 4 },
						{ 11, 14, 4 },
						{ 0, 14, 5 },
						{ -11, 15, 5 },
						{ -13, 11, 4 },
						{ -18, 8, 4 },
						{ -21, 2, 3 },
						{ -19, -7, 3 },
						{ -15, -8, 2 },
						{ -9, -13, 2 },
				};
				// While scripts are stopped, the orbit freezes but the sprite is still animated
				// and drawn.
				if (!Engine.isStopAllScript) {
					// ['x,y,index']
					machineSprite.curIndex = (byte) tmpXY[macIndex][2];
					machineSprite.x = tmpXY[macIndex][0] + x;
					machineSprite.y = tmpXY[macIndex][1] + y - 20;

					macIndex++;
					if (macIndex >= tmpXY.length) {
						macIndex = 0;
					}
				}
				machineSprite.run();

				machineSprite.paint(machineModeLev);
			} else {
				machineSprite.x = sx;
				machineSprite.y = sy;
				machineSprite.run();
				machineSprite.paint(machineModeLev);
			}

		}
		shot.drawShot(type);
		if (isAlwayFireIndex > 0) {

			// Shot ids 115, 117 and 119 place the flash 42 pixels right with dir 2; 116, 118 and
			// 120 place it 42 pixels left with dir 3; other ids show no flash.
			if (shotId == 115 || shotId == 117 || shotId == 119) {
				machineJiGuang.dir = 2;
				machineJiGuang.x = sx + 7 + 35;
				machineJiGuang.y = sy - 8;

				machineJiGuang.run();
				machineJiGuang.paint(15);
			} else if (shotId == 116 || shotId == 118 || shotId == 120) {

				machineJiGuang.dir = 3;
				machineJiGuang.x = sx - 7 - 35;
				machineJiGuang.y = sy - 8;

				machineJiGuang.run();
				machineJiGuang.paint(15);
			}
		}
		if (isSonCtrl) {

			// This reads machineSprite, so only request it on a machine that has a sprite.
			Effect.addEffect(machineSprite.x, machineSprite.y, 30, 0,
					120);
			isSonCtrl = false;
		}
	}

	public void run() {

		machineAI();

		// The byte can reach -1 before the clamp, so it settles at 0 and stays there until
		// AddBullet sets it again.
		isAlwayFireIndex--;
		if (isAlwayFireIndex <= 0) {
			isAlwayFireIndex = 0;
		}

	}

	public void machineAI() {
		if (getIsFire()) {

			sAi.moveAI(this);
		}
	}
}
