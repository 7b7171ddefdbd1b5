/*
 * Holds one bomb pattern as parallel arrays: entry j of bulletId, bombX, bombY and bombTime
 * together describe one spawn, and Bomb.runBomb indexes them all by the same j.
 */
package com.sg.melnovik;

public class BombAllData {
		
		byte bombId;
		short[] bombX;
		short[] bombY;
		short[] bulletId;
		short[] bombTime;
		
		public BombAllData(){
			this.bombId = 0;
			this.bombX = null;
			this.bombY = null;
			this.bulletId = null;
			this.bombTime = null;
		}
		
		public BombAllData(int _bombId, short[] _bulletId,short[]  _bombX, short[]  _bombY, short[]  _bombTime){
			// The id is narrowed to byte, so ids above 127 wrap; 200 becomes -56, and runBomb
			// would then match only an id of -56.
			this.bombId = (byte) _bombId;
			this.bombX = _bombX;
			this.bombY = _bombY;
			this.bulletId=_bulletId;
			this.bombTime=_bombTime;
		}
		
		public void setBombId(byte _bombId){
			this.bombId = _bombId;
		}
		
		public byte getBombId(){
			return this.bombId;
		}
		public void setBulletId(short[]  _bulletId){
			this.bulletId = _bulletId;
		}
		
		public short[]  getBulletId(){
			return this.bulletId;
		}
		
		public void setBombX(short[]  _bombX){
			this.bombX = _bombX;
		}
		
		public short[]  getBombX(){
			return this.bombX;
		}
		public void setBombY(short[]  _bombY){
			this.bombY = _bombY;
		}
		
		public short[]  getBombY(){
			return this.bombY;
		}
		
		public void setBombTime(short[]  _bombTime){
			this.bombTime = _bombTime;
		}
		
		public short[]  getBombTime(){
			return this.bombTime;
		}
		
		  }
