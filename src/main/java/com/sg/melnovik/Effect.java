/*
 * Keeps a list of running visual effects and advances each of them by one step per call to
 * drawEffect. Each effect is an int[14] row taken in ring order from the 200-row tmpEffect pool.
 * One of the add methods fills the row, and the row is appended by reference to EffectV; the EFT_
 * constants index its fields. drawEffect reads frames, offsets and hold counts from Data's motion
 * tables, hands them to Tools and removes finished effects. findEff, setEffXY and removeEff find
 * effects by type or by delete flag.
 */
package com.sg.melnovik;

import java.util.Vector;

public final class Effect {
	static final int EFFECT_MAX = 200;
	
	public static final byte EFT_X = 0, EFT_Y = 1, EFT_INDEX = 2, EFT_TYPE = 3;
	public static final byte EFT_TRANS = 4, EFT_LEVEL = 5, EFT_FRAME = 6, EFT_COUNT = 7;
	public static final byte EFT_DELFLAG = 8, EFT_DELAY = 9, EFT_TIME = 10, EFT_ISROLE = 11,EFT_ROTE = 12,EFT_SCALE=13;
	
	/**
	 * Row pool used in ring order: a row is filled again after 200 later additions, so an effect
	 * still in EffectV by then has its fields overwritten in place.
	 */
	static int[][] tmpEffect = new int[EFFECT_MAX][14];
	/**
	 * Next pool row to fill; each add method advances it and wraps it from 199 back to 0.
	 */
	static int curEffectIndex = 0;
	
	/**
	 * Live effects, each one an int[] row of tmpEffect held by reference.
	 */
	public static Vector EffectV = new Vector();
	public static Vector EffectGroupV = new Vector();
	
	/**
	 * Image id of the effect currently being drawn, set just before its draw calls.
	 */
	static short imgID = 0;
	
	/**
	 * Called when an effect reaches its end: a count of -1 restarts it at frame 0, and any other
	 * count removes it. Returns the loop index to continue from, one lower after a removal, so
	 * drawEffect's i++ lands on the element that shifted into this slot.
	 */
	private static int sub(int[] temp, int i) {
		if (temp[EFT_COUNT] == -1) {
			// 无限循环
			temp[EFT_INDEX] = 0;
		} else {
			EffectV.removeElementAt(i);
			i--;
		}
		return i;
	}
	
	/**
	 * Type 33 and number effects (-99) use fixed timings. Other effects first wait out EFT_DELAY
	 * calls and then play the frames in Data.effectMotionData[type][0], holding each frame for its
	 * own count of calls. They can then stay blank until EFT_TIME, after which sub either loops
	 * them or removes them.
	 */
	public final static void drawEffect() {
		// 特效循环显示
		for (int i = 0; i < EffectV.size(); i++) {
			int[] temp = (int[]) EffectV.elementAt(i);
			// 计算位置 并且显示
			if (temp[EFT_TYPE] == 33) {
				Tools.addImage(1, 33, temp[EFT_X], temp[EFT_Y], 0, temp[EFT_INDEX]
						% 8 * 69, 312, 69, (byte) 4, (byte) temp[EFT_TRANS],
						1000);
				// Removes type 33 after about 62 frames; i steps back so the next element is not
				// skipped.
				if (temp[EFT_INDEX]++ > 60)
					EffectV.removeElementAt(i--);
			} else if (temp[EFT_TYPE] == -99) {
				// 数字特效
				if (temp[EFT_INDEX] <= 1 && temp[EFT_FRAME] != -1)
					Tools.addNum(temp[EFT_TRANS], 4, temp[EFT_FRAME],
							temp[EFT_X], temp[EFT_Y], 10, 1, (byte) 4, 100);
				else {
					// From the third call on, or at once when EFT_FRAME is -1, the EFT_LEVEL image
					// is used and the number rises 2 pixels per call.
					Tools.addNum(temp[EFT_TRANS], 4, temp[EFT_LEVEL],
							temp[EFT_X], temp[EFT_Y], 10, 1, (byte) 4, 100);
					temp[EFT_Y] -= 2;
				}
				// The index runs 0, 1, 2 and so on, and the test first sees 10 on the eleventh
				// call, so a number effect is shown for 11 calls in all.
				if (temp[EFT_INDEX]++ > 9)
					EffectV.removeElementAt(i--);
			} else if(temp[EFT_DELAY]>0){
				// A delayed effect neither draws nor advances its frames until the delay reaches
				// zero.
				temp[EFT_DELAY]--;
			}else {
				short id = (short) temp[EFT_TYPE];
				// Frame table for this effect type; its length is the number of motion frames.
				byte[][] data = Data.effectMotionData[id][0];
				// Past the last frame nothing is drawn, and the index keeps counting as a hold
				// timer until it reaches EFT_TIME. Example: with 5 frames and time 8, the index
				// goes to 6, 7 and then 8 over three blank calls, and sub runs on the third.
				if (temp[EFT_INDEX] >= data.length) {
					// 播放完毕 删除
					temp[EFT_INDEX]++;
					if (temp[EFT_INDEX] >= temp[EFT_TIME]) i = sub(temp, i);
					
				} else {
					// 播放
					imgID = id;
					int drawLevel = temp[EFT_LEVEL];
					// Frame fields read with getMotionValue: 0 is the clip index, 1 the flip
					// value, 2 the hold count, 3 and 4 the X offsets for normal and mirrored
					// drawing, and 5 the Y offset. All offsets are negated before use.
					int curIndex = Tools.getMotionValue(data[temp[EFT_INDEX]],
							0);
					byte trans = (byte) Tools.getMotionValue(
							data[temp[EFT_INDEX]], 1);
					// A mirrored effect toggles the frame's own flip bit, so a frame that is
					// already flipped is drawn unflipped.
					if (temp[EFT_TRANS] == 1)
						trans = (byte) (trans ^ 1);

					int offX = -1
							* Tools.getMotionValue(data[temp[EFT_INDEX]], 3);
					int mirrorX = -1
							* Tools.getMotionValue(data[temp[EFT_INDEX]], 4);
					int offY = -1 * Tools.getMotionValue(data[temp[EFT_INDEX]], 5);
					
					// Type 32 takes its offsets from this local table, one row per frame, instead
					// of from the motion data, so its index must stay below 8 while drawing.
					if(temp[EFT_TYPE]==32){
						short[][] offZOS = {
								{0, 0, 1, -235, 248, 310, -335},
								{0, 0, 1, -207, 220, 303, -328},
								{0, 0, 1, -165, 178, 287, -312},
								{0, 0, 1, -118, 131, 259, -284},
								{0, 0, 1, -71, 84, 216, -241},
								{0, 0, 1, -32, 45, 161, -186},
								{0, 0, 1, -7, 20, 96, -121},
								{0, 0, 2, 6, 7, -8, -17}
						};
						offX = -1 * offZOS[temp[EFT_INDEX]][3];  
						mirrorX = -1 * offZOS[temp[EFT_INDEX]][4];
						offY = -1 * offZOS[temp[EFT_INDEX]][5];
					}

					// There are three draw paths: without clip data the whole image is drawn, clip
					// data alone draws one clip, and clip plus frame data draws a composed frame.
					// A nonzero EFT_ISROLE anchors the effect to the current player role's
					// position instead of EFT_X/EFT_Y.
					if (Data.effectClipData[id] == null) {
						Tools.addImage(1, imgID, (temp[EFT_ISROLE]==0?temp[EFT_X]:Engine.gameRole[Engine.gameRoleIndex].getX())
							+ (temp[EFT_TRANS]==0?offX:mirrorX),
							(temp[EFT_ISROLE]==0?temp[EFT_Y]:Engine.gameRole[Engine.gameRoleIndex].getY())+ offY, (byte) 2, trans,
							drawLevel);
						
					} else {
						if (Data.effectFrameData[id] == null) {
							Tools.addImage(1, imgID, (temp[EFT_ISROLE]==0?temp[EFT_X]:Engine.gameRole[Engine.gameRoleIndex].getX())
									+ (temp[EFT_TRANS]==0?offX:mirrorX),
									(temp[EFT_ISROLE]==0?temp[EFT_Y]:Engine.gameRole[Engine.gameRoleIndex].getY())+ offY, Data.effectClipData[id][curIndex],
									(byte) 2, trans, drawLevel);
						} else {
							// Rotation is applied only to type 34 and scaling only to type 44, and
							// both are set just before addFrame.
							if(temp[EFT_ROTE]!=0){
								if(temp[EFT_TYPE]==34)
									Tools.setRotate(temp[EFT_X], temp[EFT_Y], temp[EFT_ROTE]);
							}
							if(temp[EFT_SCALE]!=0){
								if(temp[EFT_TYPE]==44)
									Tools.setScale(temp[EFT_X], temp[EFT_Y], temp[EFT_SCALE], temp[EFT_SCALE]);
							}
								
							Tools.addFrame(1, imgID, Data.effectFrameData[id],  
									Data.effectClipData[id], 
									(temp[EFT_ISROLE]==0?temp[EFT_X]:Engine.gameRole[Engine.gameRoleIndex].getX())+ (temp[EFT_TRANS]==0?offX:mirrorX),
									(temp[EFT_ISROLE]==0?temp[EFT_Y]:Engine.gameRole[Engine.gameRoleIndex].getY())+ offY, curIndex,
									trans==0?false:true, (byte) 2, drawLevel);
						
						}
					}
					// Frame hold countdown: a count of 0 loads the frame's hold value, each call
					// subtracts one, and the index advances when the count hits 0. A hold of 3
					// shows the frame for 3 calls, and a hold of 0 or 1 shows it for one call.
					if (temp[EFT_FRAME] <= 0 && temp[EFT_TYPE] != 33)
						temp[EFT_FRAME] = Tools.getMotionValue(
								data[temp[EFT_INDEX]], 2);
					temp[EFT_FRAME]--;
					if ((temp[EFT_FRAME] <= 0) && (temp[EFT_TYPE] != 33)) {
						// 下一帧
						temp[EFT_INDEX]++;
						// The effect ends here when EFT_TIME is no longer than the frame count;
						// otherwise the blank hold branch above ends it.
						if (temp[EFT_INDEX] >= Math.max(temp[EFT_TIME], data.length))
							i = sub(temp, i);
					}
				}
			}
		}
	}

	// 增加一个特效
	public final static void addEffect(int x, int y, int type, int isMirror,
			int drawLevel) {

		// Plays once (count 1), with delete flag -1, no delay and no extra hold.
		addEffect(x, y, type, isMirror, drawLevel, 1, -1, 0, 0, 0);

	}
	public final static void addRoteEffect(int x, int y, int type, int isMirror,
			int drawLevel,int rote) {
		// Writes the angle into the row that the following addEffect fills; addEffect leaves
		// EFT_ROTE untouched.
		tmpEffect[curEffectIndex][EFT_ROTE] = rote;
		addEffect(x, y, type, isMirror, drawLevel, 1, -1, 0, 0, 0);
	}

	// 增加num特效
	public final static void addEffectNum(int x, int y, int num, int numImg,
			int numImg2) {

		// The type -99 row reuses fields: EFT_TRANS holds the value, EFT_LEVEL the main number
		// image and EFT_FRAME the image for the first two calls (-1 for none).
		tmpEffect[curEffectIndex][EFT_X] = x;
		tmpEffect[curEffectIndex][EFT_Y] = y;
		tmpEffect[curEffectIndex][EFT_INDEX] = 0;

		tmpEffect[curEffectIndex][EFT_TYPE] = -99;

		tmpEffect[curEffectIndex][EFT_TRANS] = num;
		tmpEffect[curEffectIndex][EFT_LEVEL] = numImg;
		tmpEffect[curEffectIndex][EFT_FRAME] = numImg2;

		tmpEffect[curEffectIndex][EFT_COUNT] = 1;
		tmpEffect[curEffectIndex][EFT_DELFLAG] = -1;
		tmpEffect[curEffectIndex][EFT_DELAY] = 0;
		tmpEffect[curEffectIndex][EFT_TIME] = 0;
		tmpEffect[curEffectIndex][EFT_ISROLE] = 0;
		tmpEffect[curEffectIndex][EFT_ROTE] = 0;
		EffectV.addElement(tmpEffect[curEffectIndex]);

		if (++curEffectIndex > EFFECT_MAX - 1)
			curEffectIndex = 0;
	}

	// 增加一个特效
	public final static void addEffect(int x, int y, int type, int isMirror,
			int drawLevel,int isRole) {

		// Same defaults as the five-argument form, except that isRole can tie the position to the
		// player role.
		addEffect(x, y, type, isMirror, drawLevel, 1, -1, 0, 0, isRole);

	}

	// 增加一个特效
	public final static void addEffect(int x, int y, int type, int isMirror,
			int drawLevel, int count, int delFlag, int delay, int time,int isRole) {

		// A count of -1 loops forever and any other value plays once. delFlag groups effects for
		// removeEff, delay holds back the first frame by that many calls, and time sets a minimum
		// lifetime in index steps.
		tmpEffect[curEffectIndex][EFT_X] = x;
		tmpEffect[curEffectIndex][EFT_Y] = y;
		tmpEffect[curEffectIndex][EFT_INDEX] = 0;

		tmpEffect[curEffectIndex][EFT_TYPE] = type;

		tmpEffect[curEffectIndex][EFT_TRANS] = isMirror;
		tmpEffect[curEffectIndex][EFT_LEVEL] = drawLevel;
		tmpEffect[curEffectIndex][EFT_FRAME] = 0;

		tmpEffect[curEffectIndex][EFT_COUNT] = count;
		tmpEffect[curEffectIndex][EFT_DELFLAG] = delFlag;
		tmpEffect[curEffectIndex][EFT_DELAY] = delay;
		tmpEffect[curEffectIndex][EFT_TIME] = time;
		tmpEffect[curEffectIndex][EFT_ISROLE] = isRole;
		// The pool row itself is added, not a copy, so later writes to the row change the live
		// effect.
		EffectV.addElement(tmpEffect[curEffectIndex]);

		if (++curEffectIndex > EFFECT_MAX - 1)
			curEffectIndex = 0;
	}

	/**
	 * Searches from the end, so the most recently added match is returned; returns -1 when no
	 * effect has the type.
	 */
	public final static int findEff(int type) {
		for (int i = EffectV.size() - 1; i >= 0; i--) {
			if (((int[]) EffectV.elementAt(i))[EFT_TYPE] == type) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Moves every effect of the given type; -1 for x or y leaves that coordinate unchanged, so -1
	 * itself cannot be set.
	 */
	public final static void setEffXY(int type, int x, int y) {
		for (int i = EffectV.size() - 1; i >= 0; i--) {
			int[] temp = (int[]) EffectV.elementAt(i);
			if (temp[EFT_TYPE] == type) {
				if (x != -1)
					temp[EFT_X] = x;
				if (y != -1)
					temp[EFT_Y] = y;
			}
		}

	}

	public static void addScaleEffect(int x, int y, int type, int isMirror,
			int drawLevel,int scale) {
		// Writes the scale into the row that the following addEffect fills; addEffect leaves
		// EFT_SCALE untouched.
		tmpEffect[curEffectIndex][EFT_SCALE] = scale;
		addEffect(x, y, type, isMirror, drawLevel, 1, -1, 0, 0, 0);
	}

	/**
	 * Walking backwards keeps removals from shifting elements not yet checked. The
	 * default-argument add overloads and addEffectNum all use flag -1, so removeEff(-1) clears
	 * every effect they added.
	 */
	public static void removeEff(int flag) {
		for (int i = EffectV.size() - 1; i >= 0; i--) {
			if (((int[]) EffectV.elementAt(i))[EFT_DELFLAG] == flag) {
				EffectV.removeElementAt(i);
			}
		}
		
	}
}
