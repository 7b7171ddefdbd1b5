/*
 * Describes one plane formation as parallel arrays: index i across the id, type, x, y, dead-id and
 * wait-time arrays gives one plane, and PlaneQueue.addQueuePlane walks them by the length of the
 * plane-id array. The constructor and setters keep the array references as given, so later changes
 * to the caller's arrays are seen here.
 */
package com.sg.melnovik;

/**
 * 
 * @ClassName: QueueData 
 * @Description: 动态数据
 *
 */
public class QueueData {
	private short queueId;
	
	private short[] queuePlaneId;
	private byte[] queuePlaneType;
	
	private short[] queueX;
	private short[] queueY;
	
	private short[] queueDeadID;
	private short[] queueWaitTime;
	
	/**
	 * Leaves every array null, so they must be set before the object reaches
	 * PlaneQueue.addQueuePlane, which reads getQueuePlaneId().length.
	 */
	public QueueData(){
		queueId = 0;
		queuePlaneId = null;
		queuePlaneType = null;
		queueX = null;
		queueY = null;
		queueDeadID = null;
		queueWaitTime = null;
	}
	public QueueData(int _queueId,short[] _queuePlaneId ,byte[] _queuePlaneType,short[] _queueX,short[] _queueY,short[] _queueDeadID,short[] _queueWaitTime ){
		queueId = (short)_queueId;
		queuePlaneId = _queuePlaneId;
		queuePlaneType = _queuePlaneType;
		queueX = _queueX;
		queueY = _queueY;
		queueDeadID = _queueDeadID;
		queueWaitTime = _queueWaitTime;
	}
	
	public void setQueueId(short _queueId){
		queueId = _queueId;
	}
	public short getQueueId(){
		return queueId;
	}
	
	public void setQueuePlaneId(short[] _queuePlaneId){
		queuePlaneId = _queuePlaneId;
	}
	public short[] getQueuePlaneId(){
		return queuePlaneId;
	}
	
	public void setQueuePlaneType(byte[] _queuePlaneType){
		queuePlaneType = _queuePlaneType;
	}
	public byte[] getQueuePlaneType(){
		return queuePlaneType;
	}
	
	
	public void setQueueX(short[] _queueX){
		queueX = _queueX;
	}
	public short[] getQueueX(){
		return queueX;
	}
	public void setQueueY(short[] _queueY){
		queueY = _queueY;
	}
	public short[] getQueueY(){
		return queueY;
	}
	public void setQueueDeadID(short[] _queueDeadID){
		queueDeadID = _queueDeadID;
	}
	public short[] getQueueDeadID(){
		return queueDeadID;
	}
	
	public void setQueueWaitTime(short[] _queueWaitTime){
		queueWaitTime = _queueWaitTime;
	}
	public short[] getQueueWaitTime(){
		return queueWaitTime;
	}
	
	
}
