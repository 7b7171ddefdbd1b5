/*
 * Stores one gun mount template: an id, plus the offset, speeds, angle, shot id, wait time, sprite
 * mode, mode level and AI data. These follow the same order as the parameters of Machine's full
 * constructor.
 */
package com.sg.melnovik;

public class MachineAllData {

	private short machineID; // 机炮索引
	private short machineX;
	private short machineY;
	private byte machineSpeedX;
	private byte machineSpeedY;
	private short machineAngle;
	private short machineShotID;
	private byte machineWaitTime;
	private byte machineMode;
	private byte machineModeLev;
	/**
	 * The constructor and setAIData keep the array reference as given, without copying it, so
	 * later edits to that array show through here.
	 */
	private short[] aiData;

	/**
	 * The default template has every value at 0 and no AI data.
	 */
	public MachineAllData() {
		machineID = 0;
		machineX = 0;
		machineY = 0;
		machineSpeedX = 0;
		machineSpeedY = 0;
		machineAngle = 0;
		machineShotID = 0;
		machineWaitTime = 0;
		machineMode = 0;
		machineModeLev = 0;
		aiData = null;
	}

	public MachineAllData(int _machineID, int _machineX, int _machineY,
			int _machineSpeedX, int _machineSpeedY, int _machineAngle,
			int _machineShotID, int _machineWaitTime, int _machineMode,
			int _machineModeLev, short[] _aiData) {
		// Values are narrowed: id, position, angle and shot id to short; speeds, wait time, mode
		// and level to byte. Out-of-range values wrap, so a wait time of 200 becomes -56.
		machineID = (short) _machineID;
		machineX = (short) _machineX;
		machineY = (short) _machineY;
		machineSpeedX = (byte) _machineSpeedX;
		machineSpeedY = (byte) _machineSpeedY;
		machineAngle = (short) _machineAngle;
		machineShotID = (short) _machineShotID;
		machineWaitTime = (byte) _machineWaitTime;
		machineMode = (byte) _machineMode;
		machineModeLev = (byte) _machineModeLev;
		aiData = _aiData;
	}

	public void setMachineID(short _machineID) {
		machineID = _machineID;
	}

	public short getMachineID() {
		return machineID;
	}

	public void setMachineX(short _machineX) {
		machineX = _machineX;
	}

	public short getMachineX() {
		return machineX;
	}

	public void setMachineY(short _machineY) {
		machineY = _machineY;
	}

	public short getMachineY() {
		return machineY;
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

	public void setMachineShotID(short _machineShotID) {
		machineShotID = _machineShotID;
	}

	public short getMachineShotID() {
		return machineShotID;
	}

	public void setMachineWaitTime(byte _machineWaitTime) {
		machineWaitTime = _machineWaitTime;
	}

	public byte getMachineWaitTime() {
		return machineWaitTime;
	}

	public void setMachineMode(byte _machineMode) {
		machineMode = _machineMode;
	}

	public byte getMachineMode() {
		return machineMode;
	}

	public void setMachineModeLev(byte _machineModeLev) {
		machineModeLev = _machineModeLev;
	}

	public byte getMachineModeLev() {
		return machineModeLev;
	}

	public void setAIData(short[] _aiData) {
		aiData = _aiData;
	}

	public short[] getAIData() {
		return aiData;
	}
}
