/*
 * Keeps a bullet sprite at a fixed offset from its plane; runFire repositions it from the plane's
 * x, y and facing, then advances it.
 */
package com.sg.melnovik;

public class PlaneFire {
	//飞机的子弹
	Sprite fire;
	byte fireState;
	short fireX;
	short fireY;
	
	public PlaneFire(){
		fire = null;
		fireState = 0;
		fireX = 0;
		fireY = 0;
	}
	
	public PlaneFire(int mode ,int _fireState,int x,int y,int _fireX,int _fireY){
		fire = new Sprite((short)mode);
		fire.x = fireX+x;
		fire.y = fireY+y;
		fire.nextStatus = fire.curStatus  = -1;
		fire.visible= true;
		fireState = (byte)_fireState;
		fireX = (short)_fireX;
		fireY = (short)_fireY;

	}
	public void drawFire(int lev){
		fire.paint(lev);
	}
	/**
	 * With x=100 and fireX=20, right or any other direction gives 120 and left gives 80; y is
	 * always fireY plus y.
	 */
	public void runFire(int x,int y,int dir){
		// 1: facing right, 3: facing left (offset mirrored)
		if(dir==Plane.DIR_RIGHT){
			fire.x = fireX+x;
			fire.y = fireY+y;
		}else if(dir==Plane.DIR_LEFT){
			fire.x =x-fireX;
			fire.y = fireY+y;
		}else{
			fire.x = fireX+x;
			fire.y = fireY+y;
		}
		
		fire.run();
	}

}
