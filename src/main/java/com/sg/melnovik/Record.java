/*
 * Saves and loads game progress through a shared BRecord store, which must be assigned to record
 * before any call. writeDB and readDB move the same fields in the same order, so a field added to
 * one must be added to the other at the same spot. The SMS pair does the same for purchase data in
 * slot 1.
 */
package com.sg.melnovik;

import com.sg.melnovik.tools.BRecord;

import java.util.Calendar;

public final class Record {
	public static BRecord record;
	public static String rmsName = "sg_melnovik";//存储名
	//存档数量
	static byte RECORDMAX = 2;
	/**
	 * Indexed by record id, so writeDB and readDB accept only ids 0 and 1; other ids throw
	 * ArrayIndexOutOfBoundsException.
	 */
	static byte[][] saveTime = new byte[RECORDMAX][4]; //保存时间 月 日 时 分
	static String[] saveMapName = new String[RECORDMAX];

	//设置当前时间
	static void setRecordInfo(int recordId){
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so March reads as 2 and is stored as 3.
		saveTime[recordId][0] = (byte) (cal.get(Calendar.MONTH)+1);
		saveTime[recordId][1] = (byte) (cal.get(Calendar.DAY_OF_MONTH));
		saveTime[recordId][2] = (byte) (cal.get(Calendar.HOUR_OF_DAY));
		saveTime[recordId][3] = (byte) (cal.get(Calendar.MINUTE));
	}
	public static void initDB()
	{
	}
	public static boolean readSmsDB(){
		boolean result = true;

		boolean isExit = record.readBegin(1);
		if (!isExit) {
			result = false;
		} else {
			record.readByteArray(Message.PPData);
			GCanvas.ppPrice = record.readShort();
			// The trailing boolean is read only when GCanvas.isFirst is false; otherwise
			// isSecondFailStart keeps its current value.
			if (!GCanvas.isFirst) {
				GCanvas.isSecondFailStart = record.readBoolean();
			}
			record.readEnd();
		}
		return result;
	}
	public static void writeSmsDB(){
		record.writeBegin(1);
		record.writeByteArray(Message.PPData);
		record.writeShort(GCanvas.ppPrice);
		record.writeBoolean(GCanvas.isSecondFailStart);
		record.writeEnd();
	}
	public static boolean writeDB(int recordId) {
		record.writeBegin(recordId);
		// The time stamp is taken at write time and stored as four bytes ahead of the other
		// progress fields.
		setRecordInfo(recordId);
		for (int i = 0; i < saveTime[recordId].length; i++) {
			record.writeByte(saveTime[recordId][i]);
		}

		record.writeByte(Engine.gameRank);
		record.writeByte(RolePlane.bombIndex);
		
		record.writeBoolean(GCanvas.isFirst);
		record.writeBoolean(RolePlane.isSonOk);
		record.writeBoolean(RolePlane.isZeroOk);
		record.writeBoolean(GCanvas.isPassAll);
		record.writeShort(RolePlane.liWuNum);
		record.writeByteArray(GCanvas.isChoose);
		record.writeByteArray(GCanvas.isSuper);
		record.writeByte(GCanvas.superOpenIndex);
		record.writeBoolean(GCanvas.isBuyRank);
		
		record.writeEnd();
		return true;
	}

	public static boolean readDB(int recordId) {
		//读档
		boolean isExit = record.readBegin(recordId);
		if (isExit) {
			for (int i = 0; i <saveTime[recordId].length; i++) {
				saveTime[recordId][i] = record.readByte();
			}
			
			Engine.gameRank = record.readByte();
			
			RolePlane.bombIndex = record.readByte();
			
			GCanvas.isFirst = record.readBoolean();
			
			RolePlane.isSonOk = record.readBoolean();
			RolePlane.isZeroOk = record.readBoolean();
			
			GCanvas.isPassAll = record.readBoolean();
			RolePlane.liWuNum = record.readShort();
			record.readByteArray(GCanvas.isChoose);
			record.readByteArray(GCanvas.isSuper);
			GCanvas.superOpenIndex = record.readByte();
			GCanvas.isBuyRank = record.readBoolean();
					
			record.readEnd();
			return true; 
		} else {
			return false;
		}
	}

	/**
	 * 判断是否存在该存档
	 * @param recordId
	 * @return
	 */
	public static boolean isExist(int recordId){
		return  record.isExist(recordId);
	}
	
	/**
	 * 删除某个存档
	 * @param recordId
	 */
	public static void deleteDB(int recordId){
		record.deleteDB(recordId);
	}
}
