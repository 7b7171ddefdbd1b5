/*
 * Plain value holder for one gun mount of a plane: id, mode, state and X/Y position, with getters
 * and setters and no other logic.
 */
package com.sg.melnovik;

public class FireAllData {
	// 飞机发炮ID
	private byte fireId;
	//炮台位置或者种类
	private byte fireMode;
	// 飞机发炮的状态
	private short fireState;
	// 飞机发炮的X坐标
	private short fireX;
	// 飞机发炮的Y坐标
	private short fireY;

	public FireAllData() {
		this.fireId = 0;
		this.fireMode = 0;
		this.fireState = 0;
		this.fireX = 0;
		this.fireY = 0;
	}

	/**
	 * Arguments are narrowed by casts, so out-of-range values wrap instead of failing: fireX 40000
	 * becomes -25536, and fireId 200 becomes -56.
	 */
	public FireAllData(int _fireId, int _fireMode, int _fireSatae, int _fireX,
			int _fireY) {
		this.fireId = (byte) _fireId;
		this.fireMode = (byte)_fireMode;
		this.fireState = (short) _fireSatae;
		this.fireX = (short) _fireX;
		this.fireY = (short) _fireY;
	}

	public void setFireId(byte _fireId) {
		this.fireId = _fireId;
	}

	public byte getFireId() {
		return this.fireId;
	}

	public void setFireMode(byte _fireMode) {
		this.fireMode = _fireMode;
	}

	public byte getFireMode() {
		return this.fireMode;
	}

	public void setFireState(short _fireState) {
		this.fireState = _fireState;
	}

	public short getFireState() {
		return this.fireState;
	}

	public void setFireX(short _fireX) {
		this.fireX = _fireX;
	}

	public short getFireX() {
		return this.fireX;
	}

	public void setFireY(short _fireY) {
		this.fireY = _fireY;
	}

	public short getFireY() {
		return this.fireY;
	}
}
