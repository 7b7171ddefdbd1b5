/*
 * Spawns formations described by QueueData at a base point. The three-argument addQueuePlane
 * reinitializes objects from two static ring pools, one for role planes and one for enemies, and
 * appends them to Plane.vecPlane. The overload builds new enemies into a given vector, and
 * initRank feeds a rank's formation to the pooled path. initTmpPlane must run first, because the
 * pools start full of null.
 */
package com.sg.melnovik;

import java.util.Vector;

public class PlaneQueue {
	//最大动态数量是100
	static final int QUEUE_MAX = 100;
	
	static Plane[] tmpQueue = new EnemyPlane[QUEUE_MAX];
	static int curQueueIndex = 0;
	
	static final int QUEUE_MAX_ROLE = 10;
	static Plane[] tmpQueueRole = new RolePlane[QUEUE_MAX_ROLE];
	static int curQueueIndexRole = 0;
	
	public static void initTmpPlane(){
		for(int i=0;i<tmpQueueRole.length;i++){
			tmpQueueRole[i] = new RolePlane(0);
		}
		for(int i=0;i<tmpQueue.length;i++){
			tmpQueue[i] = new EnemyPlane(0);
		}
	}
	/**
	 * Entry i of each QueueData array describes one plane, so every array must be at least as long
	 * as the plane-id array. Type 0 uses the role pool, types 1 to 4 use the enemy pool and also
	 * raise RolePlane.jipo, and other types are skipped.
	 */
	public static void addQueuePlane(int x,int y,QueueData queueData){
		for(int i=0;i<queueData.getQueuePlaneId().length;i++){
			switch (queueData.getQueuePlaneType()[i]) {
			case 0:
				tmpQueueRole[curQueueIndexRole].setType(queueData.getQueuePlaneType()[i]);
				tmpQueueRole[curQueueIndexRole].initPlane( Data.getRoleAllData(queueData.getQueuePlaneId()[i],Engine.roleChooseId));
				tmpQueueRole[curQueueIndexRole].setX(queueData.getQueueX()[i]+x);
				tmpQueueRole[curQueueIndexRole].setY(queueData.getQueueY()[i]+y);	
				tmpQueueRole[curQueueIndexRole].setAIDataWaitTime(queueData.getQueueWaitTime()[i]);
				tmpQueueRole[curQueueIndexRole].setAIDataMoveX((short)x);
				tmpQueueRole[curQueueIndexRole].setAIDataMoveY((short)y);
				tmpQueueRole[curQueueIndexRole].setDeadID(queueData.getQueueDeadID()[i]);
				Plane.vecPlane.addElement(tmpQueueRole[curQueueIndexRole]);
				tmpQueueRole[curQueueIndexRole].id = curQueueIndexRole;
				// Indices wrap, so after slot 9 the next role plane reuses slot 0's object, which
				// is initialized again and added to vecPlane again.
				curQueueIndexRole++;
				if(curQueueIndexRole>QUEUE_MAX_ROLE-1){
					curQueueIndexRole =0;
				}
			
				break;

			case 1:
			case 2:
			case 3:
			case 4:
				tmpQueue[curQueueIndex].setType(queueData.getQueuePlaneType()[i]);
				tmpQueue[curQueueIndex].initPlane(Data.getEnemyAllData(queueData.getQueuePlaneId()[i]));
				tmpQueue[curQueueIndex].setX(queueData.getQueueX()[i]+x);
				tmpQueue[curQueueIndex].setY(queueData.getQueueY()[i]+y);
				tmpQueue[curQueueIndex].setAIDataWaitTime(queueData.getQueueWaitTime()[i]);
				tmpQueue[curQueueIndex].setAIDataMoveX((short)x);
				tmpQueue[curQueueIndex].setAIDataMoveY((short)y);
				tmpQueue[curQueueIndex].setDeadID(queueData.getQueueDeadID()[i]);
				Plane.vecPlane.addElement(tmpQueue[curQueueIndex]);
				tmpQueue[curQueueIndex].id = curQueueIndex;
				RolePlane.jipo++;
				
				curQueueIndex++;
				if(curQueueIndex>QUEUE_MAX-1){
					curQueueIndex =0;
				}
				break;
			default:
				break;
			}

		}
	}
	/**
	 * Builds a fresh EnemyPlane for each entry with zero wait time and setIsBlood(false); type 0
	 * entries are ignored here.
	 */
	public static void addQueuePlane(int x,int y,QueueData queueData,Vector plane){
		for(int i=0;i<queueData.getQueuePlaneId().length;i++){
			switch (queueData.getQueuePlaneType()[i]) {
			case 1:
			case 2:
			case 3:
			case 4:
				Fly fly = new EnemyPlane(queueData.getQueuePlaneType()[i]);
				fly.initPlane(Data.getEnemyAllData(queueData.getQueuePlaneId()[i]));
				fly.setX(queueData.getQueueX()[i]+x);
				fly.setY(queueData.getQueueY()[i]+y);
				fly.setAIDataWaitTime((short)0);
				fly.setAIDataMoveX((short)x);
				fly.setAIDataMoveY((short)y);
				fly.setDeadID(queueData.getQueueDeadID()[i]);
				fly.setIsBlood(false);
				plane.addElement(fly);
				break;
			default:
				break;
			}

		}
	}
	/**
	 * Every rankAllData entry whose id matches spawns its formation, so duplicate ids spawn
	 * several and no match spawns nothing.
	 */
	public static void initRank(int rank){
		for(int i=0;i<Data.rankAllData.length;i++){
			if(rank == Data.rankAllData[i].getRankId()){
				addQueuePlane(Data.rankAllData[i].getRankPlaneX(), Data.rankAllData[i].getRankPlaneY(), 
						Data.getQueueData(Data.rankAllData[i].getRankPlaneQueue()));
			}
		}
		
	}
	
}
