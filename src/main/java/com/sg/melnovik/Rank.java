/*
 * Holds static level state filled from script data and advances a map counter once per play tick
 * until it reaches a target.
 */
package com.sg.melnovik;

public class Rank {
	static byte rankID; //当前关卡序号
	static byte weather; //天气
	static int mapAimIndex;
	static int mapCurIndex;
	static byte imageID; //图片
	static byte[] enemyTeam; //敌人
	static int waitIndex;
	static int mapSize;
	
	static byte scrollSpeed =5;
	
	Event event;
	short pathIndex;
	public Rank(){
		
	}
	
	//以下为从脚本获得的信息
	public static void initRank(short[] dat){
		rankID = (byte) Variable.getInt(dat[0],Script.exp,Script.bInt);
		imageID = (byte) Variable.getInt(dat[1],Script.exp,Script.bInt);
		weather = (byte) Variable.getInt(dat[2],Script.exp,Script.bInt);
		mapSize = Variable.getInt(dat[3],Script.exp,Script.bInt);
		
	}
	
	public static void initEnemyTeam(short[][] dat){
		int len = dat.length;
		enemyTeam = new byte[len];
		for(int i=0;i<len;i++){
			enemyTeam[i] = (byte) Variable.getInt(dat[i][0],Script.exp,Script.bInt);
		}
		
	}
		
	/**
	 * After init, 1700 calls of moveMap with Event.waitTime at or below zero bring mapCurIndex to
	 * mapAimIndex, and the next call runs finish.
	 */
	public void init(){
		initRes();
		mapAimIndex = 1700;
		mapCurIndex=0;
		waitIndex=0;
	}
	
	private void initRes(){

	}
	
	
	public void moveMap(){
		if(mapCurIndex>=mapAimIndex){
			finish();
		}else{
			if(Event.waitTime<=0){
				mapCurIndex++;
			}
		}

	}
	
	
	//发送给event 
	public void sender(Event event,short pathIndex){
		this.event = event;
		this.pathIndex = pathIndex;		
	}
	
	//自定义rank 完成 已到触发点
	public void finish(){
		// event is cleared after setEnd, so only the first call after sender reports the end of
		// pathIndex; later calls do nothing.
		if(event!=null){
			event.setEnd(pathIndex);
			event = null;
		}
	}
	
	public void run(){
		if(GCanvas.gameStatus == GCanvas.ST_PLAY){
			
			Script.runScript();
			moveMap();
		}
	}
	public void draw(){
		
	}

}
