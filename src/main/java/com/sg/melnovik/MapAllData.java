/*
 * Holds the settings of one scrolling map layer: a position, a clip rectangle into its image,
 * per-axis speeds, a movement kind, an image index, a game rank and a current and total index. The
 * MAP_MOVE and MAP_MAINKIND constants give names to the byte values kept in the move-type field
 * and a layer's kind. Values are only stored and returned, and nothing here moves or draws the
 * layer.
 */
package com.sg.melnovik;

public class MapAllData {
	/**
	 * Direction codes for mapMoveType, numbered 0 to 5 in the order declared.
	 */
	public static byte MAP_MOVEDOWN = 0;
	public static byte MAP_MOVEUP = 1;
	public static byte MAP_MOVELEFT = 2;
	public static byte MAP_MOVERIGHT = 3;
	public static byte MAP_MOVELEFTDOWN = 4;
	public static byte MAP_MOVERIGHTDOWN = 5;
	
	public static byte MAP_MAINKIND_MAP = 0;
	public static byte MAP_MAINKIND_DECORATION = 1;
	
	private int mapX;
	private int mapY;
	
	private short mapClipX;
	private short mapClipY;
	private short mapClipW;
	private short mapClipH;
	
	private byte mapSpeedX;
	private byte mapSpeedY;
	
	private byte mapImgIndex;
	private byte gameRank;
	
	private short mapCurIndex;
	private short mapTotalIndex;
	
	private byte mapMoveType;
	
	/**
	 * Zeroes every field it assigns; mapMoveType is left at Java's default 0, the same as the
	 * initial MAP_MOVEDOWN value.
	 */
	public MapAllData(){
		mapX = 0;
		mapY = 0;
		
		mapClipX = 0;
		mapClipY = 0;
		mapClipW = 0;
		mapClipH = 0;
		
		mapSpeedX = 0;
		mapSpeedY = 0;
		
		mapImgIndex = 0;
		gameRank = 0;
		
		mapCurIndex = 0;
		mapTotalIndex = 0;
	}
		/**
		 * Takes ints and narrows them with casts that keep only the low bits, so out-of-range
		 * input wraps instead of failing: a clip width of 40000 becomes (short)-25536 and a speed
		 * of 200 becomes (byte)-56, while mapX and mapY stay full ints.
		 */
		public MapAllData(int _mapX,int _mapY,
						int _mapClipX,int _mapClipY,int _mapClipW,int _mapClipH,
						int _mapSpeedX,int _mapSpeedY,int _mapMoveType,
						int _mapImgIndex,int _gameRank,
						int _mapCurIndex,int _mapTotalIndex){
			mapX = _mapX;
			mapY = _mapY;
			
			mapClipX = (short)_mapClipX;
			mapClipY = (short)_mapClipY;
			mapClipW = (short)_mapClipW;
			mapClipH = (short)_mapClipH;
			
			mapSpeedX = (byte)_mapSpeedX;
			mapSpeedY = (byte)_mapSpeedY;
			
			mapMoveType = (byte)_mapMoveType;
			
			mapImgIndex = (byte)_mapImgIndex;
			gameRank = (byte)_gameRank;
			
			mapCurIndex = (short)_mapCurIndex;
			mapTotalIndex = (short)_mapTotalIndex;
		}
	
		public void setMapX(int _mapX){
			mapX = _mapX;
		}
		public int getMapX(){
			return mapX;
		}
		public void setMapY(int _mapY){
			mapY = _mapY;
		}
		public int getMapY(){
			return mapY;
		}
		
		/**
		 * The clip setters take a short directly, so callers narrow before calling rather than
		 * relying on the constructor's casts.
		 */
		public void setMapClipX(short _mapClipX){
			mapClipX = _mapClipX;
		}
		public short getMapClipX(){
			return mapClipX;
		}
		public void setMapClipY(short _mapClipY){
			mapClipY = _mapClipY;
		}
		public short getMapClipY(){
			return mapClipY;
		}
		public void setMapClipW(short _mapClipW){
			mapClipW = _mapClipW;
		}
		public short getMapClipW(){
			return mapClipW;
		}
		public void setMapClipH(short _mapClipH){
			mapClipH = _mapClipH;
		}
		public short getMapClipH(){
			return mapClipH;
		}
		
		public void setMapSpeedX(byte _mapSpeedX){
			mapSpeedX = _mapSpeedX;
		}
		public byte getMapSpeedX(){
			return mapSpeedX;
		}
		public void setMapSpeedY(byte _mapSpeedY){
			mapSpeedY = _mapSpeedY;
		}
		public byte getMapSpeedY(){
			return mapSpeedY;
		}
		
		public void setMapMoveType(byte _mapMoveType){
			mapMoveType = _mapMoveType;
		}
		public byte getMapMoveType(){
			return mapMoveType;
		}
		
		public void setMapImgIndex(byte _mapImgIndex){
			mapImgIndex = _mapImgIndex;
		}
		public byte getMapImgIndex(){
			return mapImgIndex;
		}
		public void setMapGameRank(byte _gameRank){
			gameRank = _gameRank;
		}
		public byte getMapGameRank(){
			return gameRank;
		}
		
		public void setMapCurIndex(short _mapCurIndex){
			mapCurIndex = _mapCurIndex;
		}
		public short getMapCurIndex(){
			return mapCurIndex;
		}
		public void setMapTotalIndex(short _mapTotalIndex){
			mapTotalIndex = _mapTotalIndex;
		}
		public short getMapTotalIndex(){
			return mapTotalIndex;
		}
		
		
}
