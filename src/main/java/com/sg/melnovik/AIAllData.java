/*
 * Holds an AI id with its two-dimensional short table behind plain getters and setters.
 */
package com.sg.melnovik;

public class AIAllData {
	
	//ai
	private short aIId;
	private short[][] aIData;
	
	public AIAllData(){
		this.aIId = 0;
		this.aIData = null;
	}
	
	public AIAllData(int _aIId, short[][] _aIData){
		// Narrowing cast: ids outside the short range wrap around.
		this.aIId = (short) _aIId;
		this.aIData = _aIData;
	}
	
	public void setAIData(short[][] _aIData){
		this.aIData = _aIData;
	}
	
	public short[][] getAIData(){
		return aIData;
	}
	
	public void setAIId(short _aIId){
		this.aIId = _aIId;
	}
	
	public short getAIId(){
		return this.aIId;
	}
	
}
