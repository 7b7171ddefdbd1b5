/*
 * Stores one plane's base stats: an id, a position, maximum hit points, attack, a defence value
 * and per-axis speed. The int constructor narrows each value to its field's type and keeps hit
 * points as a full int, and the accessors read and write single fields.
 */
package com.sg.melnovik;

public class PlaneData {
	private byte dataId;
	private short dataX;
	private short dataY;
	private int dataHpMax;
	private short dataAttack;
	private short dataDefine;
	private byte dataSpeedX;
	private byte dataSpeedY;
	
	public PlaneData(){
		dataId = 0;
		dataX = 0;
		dataY = 0;
		dataHpMax = 0;
		dataAttack = 0;
		dataDefine = 0;
		dataSpeedX = 0;
		dataSpeedY = 0;
	}
	
	/**
	 * Casts wrap out-of-range values instead of rejecting them: an id of 130 becomes (byte)-126
	 * and an attack of 40000 becomes (short)-25536. Only dataHpMax keeps the full int range.
	 */
	public PlaneData(int _dataId,int _dataX,int _dataY,
					int _dataHpMax,int _dataAttack,int _dataDefine,
					int _dataSpeedX,int _dataSpeedY){
		dataId = (byte)_dataId;
		dataX = (short)_dataX;
		dataY = (short)_dataY;
		dataHpMax = _dataHpMax;
		dataAttack = (short)_dataAttack;
		dataDefine = (short)_dataDefine;
		dataSpeedX = (byte)_dataSpeedX;
		dataSpeedY = (byte)_dataSpeedY;	
	}
	
	public void setPlaneDataId(byte _dataId){
		dataId = _dataId;
	}
	public byte getPlaneDataId(){
		return dataId;
	}
	
	public void setPlaneDataX(short _dataX){
		dataX = _dataX;
	}
	public short getPlaneDataX(){
		return dataX;
	}
	
	public void setPlaneDataY(short _dataY){
		dataY = _dataY;
	}
	public short getPlaneDataY(){
		return dataY;
	}
	
	public void setPlaneDataHpMax(int _dataHpMax){
		dataHpMax = _dataHpMax;
	}
	public int getPlaneDataHpMax(){
		return dataHpMax;
	}
	
	public void setPlaneDataAttack(short _dataAttack){
		dataAttack = _dataAttack;
	}
	public short getPlaneDataAttack(){
		return dataAttack;
	}
	
	public void setPlaneDataDefine(short _dataDefine){
		dataDefine = _dataDefine;
	}
	public short getPlaneDataDefine(){
		return dataDefine;
	}
	
	public void setPlaneDataSpeedX(byte _dataSpeedX){
		dataSpeedX = _dataSpeedX;
	}
	public byte getPlaneDataSpeedX(){
		return dataSpeedX;
	}
	
	public void setPlaneDataSpeedY(byte _dataSpeedY){
		dataSpeedY = _dataSpeedY;
	}
	public byte getPlaneDataSpeedY(){
		return dataSpeedY;
	}

	
	
	
	
	
}
