/*
 * Links a rank id to a plane formation: PlaneQueue.initRank matches rankId, uses rankPlaneX and
 * rankPlaneY as the formation's base point, and passes rankPlaneQueue to Data.getQueueData.
 */
package com.sg.melnovik;

/**
 * 
 * @ClassName: RankAllData 
 * @Description: 关卡数据
 *
 */
public class RankAllData {
	private byte rankId;
	private short rankPlaneX;
	private short rankPlaneY;
	
	private short rankPlaneQueue;
	
	public RankAllData(){
		rankId = 0;
		rankPlaneX = 0;
		rankPlaneY = 0;
		rankPlaneQueue = 0;
	}
	
	/**
	 * Casts wrap out-of-range input, so an id of 130 is stored as (byte)-126.
	 */
	public RankAllData(int _rankId, int _rankPlaneX,int _rankPlaneY,int _rankPlaneQueue){
		rankId = (byte)_rankId;
		rankPlaneX = (short)_rankPlaneX;
		rankPlaneY = (short)_rankPlaneY;
		rankPlaneQueue = (short)_rankPlaneQueue;
	}
	
	public void setRankId(byte _rankId){
		rankId = _rankId;
	}
	public byte getRankId(){
		return rankId ;
	}
	
	public void setRankPlaneX(short _rankPlaneX){
		rankPlaneX = _rankPlaneX;
	}
	public short getRankPlaneX(){
		return rankPlaneX;
	}
	
	public void setRankPlaneY(short _rankPlaneY){
		rankPlaneY = _rankPlaneY;
	}
	public short getRankPlaneY(){
		return rankPlaneY;
	}
	
	public void setRankPlaneQueue(short _rankPlaneQueue){
		rankPlaneQueue = _rankPlaneQueue;
	}
	public short getRankPlaneQueue(){
		return rankPlaneQueue;
	}
}
