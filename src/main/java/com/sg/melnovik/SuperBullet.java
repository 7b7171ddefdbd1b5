/*
 * Homing bullets that scatter briefly, then fly in a straight line toward a point on an enemy
 * plane. addSuperBullet builds one from a Data.bulletAllData template, has it pick a target
 * through getPlaneVector, and stores it in the shared vecSuper list. moveSuperBullet calls run on
 * each bullet, which refreshes the aim point while the lock countdown lasts and moves the bullet.
 * checkSuperBullet damages the target and drops bullets that reached their aim point, and
 * drawSuperBullet paints each bullet and drops those whose hp is 0. Plane lists come from
 * GCanvas.vecPlaneShow in the menu-show state, else from Plane.vecPlane.
 */
package com.sg.melnovik;

import java.util.Vector;

public class SuperBullet extends Fly{
	/**
	 * Shared by all super bullets; isVecSuperHave reads it so a new bullet prefers a plane that no
	 * other bullet has claimed.
	 */
	public static Vector vecSuper=new Vector();
	/**
	 * Aim point; both are -99 when no target could be found.
	 */
	protected int desX;
	protected int desY;
	/**
	 * Counts run calls and drives both the scatter phase and the launch time.
	 */
	short itemTime = 0;
	protected short bullet_index = 0;
	protected short bullet_img = 0;	
	protected short bullet_trans = 0;	
	protected short bullet_lev = 15;
	protected int bullet_frame = 0;
	protected short bullet_id = 0;
	protected short bullet_type = 0;
	protected short bullet_maxTime = 0;
	/**
	 * Launch point, recorded when the homing phase starts; every later position is measured from
	 * it.
	 */
	protected short bulletSx = 0;
	protected short bulletSy = 0;
	protected short bulletSspeedX = 0;
	protected short bulletSspeedY = 0;
	/**
	 * Distance from the launch point; it starts at the speedY argument and grows in run.
	 */
	protected short bulletSspeed = 0;
	protected short bulletAddSpeed = 0;
	protected short bulletAddSpeedMax = 0;
	protected short bulletIsRoleX = 0;
	/**
	 * run reads only its sign: negative scatters left, positive scatters right, zero does not
	 * scatter.
	 */
	protected int bulletPX = 0;
	protected int bulletPY = 0;
	boolean isMove = false;
	/**
	 * -1 until a target is picked, -99 when none was found; planeId indexes the current plane
	 * list, machineId the plane's machine array.
	 */
	int planeId = -1;
	int machineId = -1;
	/**
	 * Lock countdown: while it is above 0, getPlaneVector keeps moving the aim point with the
	 * target; at 0 the aim point is frozen.
	 */
	byte suodingIndex = 0;

	public SuperBullet() {
		
	}
	
	public SuperBullet(int _bulletType,int _bulletX,int _bulletY,int _bulletPX,int _bulletPY,int _bulletW,int _bulletH,
			int _bulletSpeedX,int _bulletSpeedY,int _bulletHp,int _bulletPower, int _bulletAttack,int _bulletDefine,
			int _bulletImg,int _bulletTrans,int _bulletLev,int _bulletId,int _bulletMaxTime,int _bulletaddSpeed,int _bulletaddSpeedMax,
			int _bulletisRoleX)  {
		super(_bulletType, _bulletX, _bulletY, _bulletW, _bulletH, _bulletSpeedX,_bulletSpeedY, _bulletHp,_bulletHp,_bulletPower, _bulletAttack,_bulletDefine);
		bullet_img = (short) _bulletImg;	
		bullet_trans = (short) _bulletTrans;	
		bullet_lev = 15;
		bullet_frame = 0;
		bullet_id = (short) _bulletId;
		bullet_type = (short) _bulletType;
		bullet_maxTime = (short) _bulletMaxTime;
		bulletSx = (short) _bulletX;
		bulletSy = (short) _bulletY;
		bulletSspeed = (short) _bulletSpeedY;
		bulletAddSpeed = (short) _bulletaddSpeed;
		bulletAddSpeedMax = (short) _bulletaddSpeedMax;
		bulletIsRoleX = (short) _bulletisRoleX;
		bulletPX = _bulletPX;
		bulletPY = _bulletPY;
		itemTime = 0;
		isMove = false;
		planeId = -1;
		machineId = -1;
		// Starting at 30 lets the aim point follow the target for at most 30 run calls.
		suodingIndex = 30;
	}

	public int getPlaneId() {
		return planeId;
	}

	public void setPlaneId(int _planeId) {
		planeId = _planeId;
	}
	
	public int getMachineId() {
		return machineId;
	}

	public void setMachineId(int _machineId) {
		machineId = _machineId;
	}

	public int getDesX() {
		return desX;
	}

	public void setDesX(int _desX) {
		desX = _desX;
	}

	public int getDesY() {
		return desY;
	}

	public void setDesY(int _desY) {
		desY = _desY;
	}
		
	public void setDesXY(int x, int y) {
		desX = x;
		desY = y;		
	}
	
	public void setAllId(int _planeId, int _machineId){
		planeId = _planeId;
		machineId = _machineId;		
	}
	

	public void paint() 
	{
		// Leaving the 320 by 533 screen by more than the bullet's own size sets hp to 0, so
		// drawSuperBullet removes the bullet right after this paint.
		if (this.getX()< (-getW()) || this.getX() > getW()+320 || this.getY() < (-getH()) || this.getY() > getH()+533) 
		{			
			this.setHp(0);
		}
		byte[][] data = Data.bulletMotionData[bullet_img][0];
		int curIndex = Tools.getMotionValue(data[bullet_index], 0);
		int tmpTrans = Tools.getMotionValue(data[bullet_index], 1);
		if (bullet_trans == 1)
		{
			tmpTrans ^= 1;
		}		
		byte trans = (byte) tmpTrans;
		int adx = Tools.getMotionValue(data[bullet_index], 3) * -1;
		int adxDGX = Tools.getMotionValue(data[bullet_index], 4) * -1;
		int ady = Tools.getMotionValue(data[bullet_index], 5) * -1;
		

		// The draw call depends on which data exist for this image: with no clip data the whole
		// image is drawn, with clips only one clip, and with both a framed animation. X is the
		// current role's X when bulletIsRoleX is 1, and the mirrored offset is used when
		// bullet_trans is nonzero.
		if (Data.bulletClipData[bullet_img] == null) 
		{						
			Tools.addImage(5, bullet_img,
					(bulletIsRoleX == 1 ? Engine.gameRole[Engine.gameRoleIndex].getX() : this.getX()) + (bullet_trans != 0 ? adxDGX : adx),
					this.getY() + ady, (byte) 2, trans, bullet_lev);
		} 
		else if (Data.bulletFrameData[bullet_img] == null) 
		{
			Tools.addImage(5, bullet_img,
					(bulletIsRoleX == 1 ? Engine.gameRole[Engine.gameRoleIndex].getX() : this.getX()) + (bullet_trans != 0 ? adxDGX : adx),
					this.getY() + ady, Data.bulletClipData[bullet_img][curIndex], (byte) 2, trans,
					bullet_lev);
		} 
		else 
		{
			Tools.addFrame(5, bullet_img, Data.bulletFrameData[bullet_img], Data.bulletClipData[bullet_img],
					(bulletIsRoleX == 1 ? Engine.gameRole[Engine.gameRoleIndex].getX() : this.getX()) + (bullet_trans != 0 ? adxDGX : adx),
					this.getY() + ady, curIndex, trans != 0, (byte) 2, bullet_lev);
		}
		// bullet_frame counts paints for the current motion row: with a row duration of 3 it is
		// set to 3 and dropped to 2 on the first paint, reaches 0 on the third, and the index then
		// advances.
		if (bullet_frame <= 0) 
		{
			bullet_frame = Tools.getMotionValue(data[bullet_index], 2);
		}
		if ((--bullet_frame) <= 0) 
		{
			if (++bullet_index >= data.length) 
			{
				// Past the last row, a bullet with a max time dies, while one with max time 0
				// loops back to row 0.
				if (bullet_maxTime != 0) 
				{
					if (bullet_index >= data.length)
						this.setHp(0);
				} 
				else 
				{
					bullet_index = 0;
				}
			}
		}
		
	}
	
	public void run()
	{		
		getPlaneVector();
		// For the first six calls (itemTime 1 to 6) the bullet drifts toward the side given by
		// bulletPX, with a vertical jitter whose sign Engine.isSuccess(50) picks.
		if (++itemTime < 7 && !isMove)
		{
			if (bulletPX < 0)
			{
				this.setX(this.getX() - Engine.result(2, 5));
				this.setY(this.getY() + (Engine.isSuccess(50) ? Engine.result(3, 7) : -Engine.result(3, 7)));
			}
			else if (bulletPX > 0)
			{
				this.setX(this.getX() + Engine.result(2, 5));
				this.setY(this.getY() + (Engine.isSuccess(50) ? Engine.result(3, 7) : -Engine.result(3, 7)));
			}
		}
		// speedX acts as a delay here: with speedX 3 the homing phase starts on the 11th call,
		// from wherever the scatter left the bullet.
		if (itemTime > this.getSpeedX() + 7 && !isMove)
		{
			bulletSx = (short)this.getX();
			bulletSy = (short)this.getY();
			isMove = true;
		}
		if (isMove)
		{
			// Position is recomputed on each call as the launch point plus bulletSspeed along the
			// angle to the aim point, so a moving aim point bends the path. The locals shadow the
			// same-named fields.
			int angel =  Tools.tan(bulletSx, bulletSy, desX, desY);
			
			// The value is scaled by 100 before the 16-bit shift, rounded by one digit in
			// getFourFive, then divided by 100. If Tools.sin gives 32768 and bulletSspeed is 40:
			// 32768*100>>16 is 50, times 40 is 2000, rounded to 200, giving 2.
			int bulletSspeedX = getFourFive(((Tools.sin(angel) * 100 >> 16) * bulletSspeed)) / 100;
			int bulletSspeedY = getFourFive(((Tools.cos(angel) * 100 >> 16) * bulletSspeed)) / 100;
			
			this.setX(bulletSx + bulletSspeedX);
			this.setY(bulletSy - bulletSspeedY);
			
			// The steps above divide bulletSspeed by 10 overall, so adding speedY*10 makes the
			// offset grow by about speedY per call.
			bulletSspeed += (this.getSpeedY() * 10);
		
			// A nonzero bulletAddSpeed changes speedY by a tenth of itself on each call and stops
			// at bulletAddSpeedMax. For example, addSpeed 20 with max 8 raises speedY by 2 per
			// call until it reaches 8.
			if (bulletAddSpeed != 0)
			{
				this.setSpeedY((short) (this.getSpeedY() + (bulletAddSpeed / 10)));
				if (bulletAddSpeed < 0) 
				{
					if(this.getSpeedY() <= bulletAddSpeedMax) 
					{
						this.setSpeedY(bulletAddSpeedMax);
					}
				}
				else 
				{
					if(this.getSpeedY() >= bulletAddSpeedMax) 
					{
						this.setSpeedY(bulletAddSpeedMax);
					}
				}
			}
		}
		if (--suodingIndex <= 0)
			suodingIndex = 0;
		
	}
	
	//四舍五入
	public int getFourFive(int num)
	{
		// Rounds off the last decimal digit: 127 gives 13 and 124 gives 12. A negative remainder
		// never reaches 5, so -127 gives -12.
		return ((num % 10) >= 5 ? num/10 + 1 : num/10);
	}

	public void injure(Fly target)
	{
		if (!target.getIsBlood()) {
			int def = target.getDefine();
			// Damage is attack minus the target's defence, at least 1: attack 60 against defence
			// 10 deals 50, and against defence 70 it still deals 1. A target whose getIsBlood is
			// true takes nothing.
			int tmp = this.getAttack() - def;
			if (tmp < 1)
				tmp = 1;
			target.setHp(target.getHp() - tmp);
		}
	}

	public boolean check(int type, int x, int y, int w, int h) 
	{
		boolean isFix = false;
		// Arrival is judged by the bullet's box, centered on its position, meeting a 40 by 40 box
		// around the aim point, not the plane's current body.
		if (Tools.hit2(this.getX()-this.getW()/2, this.getY()-this.getH()/2, this.getW(), this.getH(),
				desX-20, desY-20, 40, 40))
		{			
			this.suodingIndex = 0;
			this.setHp(0);
			// Images 50 and 97 spawn the same effect at the aim point; other images spawn none.
			if (bullet_img == 50)
			{				
				Effect.addEffect(desX, desY, 19, 0, 40);
			}
			else if (bullet_img == 97)
			{
				Effect.addEffect(desX, desY, 19, 0, 40);
			}
			isFix = true;
		}
		return isFix;
	}
	
	public static void addSuperBullet(int type, int x, int y, int px, int py, int speedX, int speedY,int bulletId, int maxTime, 
			int _bulletaddSpeed, int _bulletaddSpeedMax, int _bulletisRoleX)
	{
		// Every template with a matching id produces a bullet, offset by the template's x and y.
		// Hp, power, attack and defence are fixed at 10, 10, 60 and 10.
		for (int i = 0; i<Data.bulletAllData.length; i++) {
			if (Data.bulletAllData[i].getBulletId() == bulletId) {
				
				Fly tmpFly = new SuperBullet(type, x+Data.bulletAllData[i].getX(), y+Data.bulletAllData[i].getY(), px, py, 
						Data.bulletAllData[i].getW(), Data.bulletAllData[i].getH(), speedX, speedY, 10, 10, 60, 10, 
						Data.bulletAllData[i].getBulletImgId(), Data.bulletAllData[i].getBulletIsMirror(),
						Data.bulletAllData[i].getBulletDrawLevel(), Data.bulletAllData[i].getBulletId(), 
						maxTime, _bulletaddSpeed, _bulletaddSpeedMax,  _bulletisRoleX);	
				// The target is chosen before the bullet joins vecSuper, so its own claim does not
				// count. A result of -99 means no plane on screen, and the method returns without
				// adding this or any later bullet.
				tmpFly.getPlaneVector();
				
				if (tmpFly.getPlaneId() == -99) {
					return;
				}

				// Plane.vecPlane is the list checked here, even in the menu-show state.
				if (Plane.vecPlane.size() > 0) {
					vecSuper.addElement(tmpFly);
				}
			}
		}		
	}	
	
	public void getPlaneVector()
	{
		Vector vecPlane;
		if (GCanvas.gameStatus == GCanvas.ST_MENUSHOW)
		{
			vecPlane = GCanvas.vecPlaneShow;
		}
		else
		{
			vecPlane = Plane.vecPlane;
		}
		
		if (vecPlane.size() > 0) {
			// While either id is still -1, a target is picked: an on-screen plane that no bullet
			// has claimed, else the first on-screen plane, else -99 for every id and coordinate.
			if (planeId == -1 || machineId == -1) {
				int tmpPlaneId = isVecPlaneHave();
				if (tmpPlaneId == -99) {
					tmpPlaneId = isVecPlaneHaveInScreen();
					if (tmpPlaneId == -99) {
						setAllId(-99, -99);
						setDesXY(-99, -99);
					} else {
						Plane plane = (Plane) vecPlane.elementAt(tmpPlaneId);
						// The machine index is drawn at random within the plane's machine array.
						// When no machine is there, the plane's center is the aim point.
						int tmpMachineId = Engine.result(0, plane.getGameRoleMachine().length);
						setAllId(tmpPlaneId, tmpMachineId);
						if (plane.getMachine(tmpMachineId) == null) {
							setDesXY(plane.getX(), plane.getY());
						} else {
							int tmpX = plane.getMachine(tmpMachineId).getMachineX();
							int tmpY = plane.getMachine(tmpMachineId).getMachineY();
							// The machine point is clamped to the plane's box: for a plane at x
							// 100 with w 40, X stays within 80 to 120, so a machine at 130 is
							// aimed at as 120.
							if (tmpX <= plane.getX() - plane.getW() / 2) {
								tmpX = plane.getX() - plane.getW() / 2;
							} else if (tmpX >= plane.getX() + plane.getW() / 2) {
								tmpX = plane.getX() + plane.getW() / 2;
							}
							if (tmpY <= plane.getY() - plane.getH() / 2) {
								tmpY = plane.getY() - plane.getH() / 2;
							} else if (tmpY >= plane.getY() + plane.getH() / 2) {
								tmpY = plane.getY() + plane.getH() / 2;
							}
							setDesXY(tmpX, tmpY);
						}
					}					
				}
				else
				{
					Plane plane = (Plane) vecPlane.elementAt(tmpPlaneId);
					int tmpMachineId = Engine.result(0, plane.getGameRoleMachine().length);
					setAllId(tmpPlaneId, tmpMachineId);
					if (plane.getMachine(tmpMachineId) == null) {
						setDesXY(plane.getX(), plane.getY());
					} else {
						int tmpX = plane.getMachine(tmpMachineId).getMachineX();
						int tmpY = plane.getMachine(tmpMachineId).getMachineY();
						if (tmpX <= plane.getX() - plane.getW() / 2) {
							tmpX = plane.getX() - plane.getW() / 2;
						} else if (tmpX >= plane.getX() + plane.getW() / 2) {
							tmpX = plane.getX() + plane.getW() / 2;
						}
						if (tmpY <= plane.getY() - plane.getH() / 2) {
							tmpY = plane.getY() - plane.getH() / 2;
						} else if (tmpY >= plane.getY() + plane.getH() / 2) {
							tmpY = plane.getY() + plane.getH() / 2;
						}
						setDesXY(tmpX, tmpY);
					}
				}
			} else if (vecPlane.size() > 0) {
				// An index past the list end leaves the stored target as it is, and the block
				// below then ends the lock.
				if (getPlaneId() >= vecPlane.size()) {
					isVecPlaneHaveInScreen();
				} else if (planeId != -99 && suodingIndex != 0){
					Plane plane = (Plane) vecPlane.elementAt(planeId);
					if (machineId >= plane.getGameRoleMachine().length) {
						machineId = Engine.result(0, plane.getGameRoleMachine().length);
					}
					if (plane.getMachine(machineId) == null) {
						setDesXY(plane.getX(), plane.getY());
					} else {
						int tmpX = plane.getMachine(machineId).getMachineX();
						int tmpY = plane.getMachine(machineId).getMachineY();
						if (tmpX <= plane.getX() - plane.getW() / 2) {
							tmpX = plane.getX() - plane.getW() / 2;
						} else if (tmpX >= plane.getX() + plane.getW() / 2) {
							tmpX = plane.getX() + plane.getW() / 2;
						}
						if (tmpY <= plane.getY() - plane.getH() / 2) {
							tmpY = plane.getY() - plane.getH() / 2;
						} else if (tmpY >= plane.getY() + plane.getH() / 2) {
							tmpY = plane.getY() + plane.getH() / 2;
						}
						setDesXY(tmpX, tmpY);
					}
				}				
			}
		}
		// Ends the lock when the target index is past the list, the plane's hp is 0 or less, no
		// target was found, or the list is empty, which leaves desX and desY at their last value.
		if (vecPlane.size() > 0 && planeId != -99) {
			if (getPlaneId() >= vecPlane.size()) {
				suodingIndex = 0;
			} else {
				Plane plane = (Plane) vecPlane.elementAt(planeId);
				if (plane.getHp() <= 0) {
					suodingIndex = 0;
				}
			}
		}
		else
		{
			suodingIndex = 0;
		}
		
	}
	
	public int isVecSuperHave(int id)
	{
		// Returns id unchanged unless some bullet in vecSuper already targets that plane index, in
		// which case it returns -99.
		for(int j = 0; j < vecSuper.size(); j++) {
			Fly bullet = (SuperBullet) vecSuper.elementAt(j);
			if (id == bullet.getPlaneId()) {
				id = -99;
				break;
			}
		}
		return id;
	}
	
	public int isVecPlaneHave()
	{
		
		int tmpData;		
		
		// Like isVecPlaneHaveInScreen, this scans the list that getPlaneVector indexes in
		// gameStatus 25.
		Vector vecPlane = GCanvas.gameStatus == GCanvas.ST_MENUSHOW ? GCanvas.vecPlaneShow : Plane.vecPlane;
		// Returns the first plane in list order that no bullet has claimed, has nonzero size and
		// passes alwaysGetInScreenPlane.
		for(int i = 0; i < vecPlane.size(); i++) {
			Plane plane = (Plane) vecPlane.elementAt(i);
			
			tmpData = isVecSuperHave(i);
			if (tmpData != -99) {
				if (alwaysGetInScreenPlane(plane) 
					&& plane.getW() != 0 && plane.getH() != 0) {
					return tmpData;
				}
			}
			
		}
		
		return -99;
	}
	
	public int isVecPlaneHaveInScreen()
	{
		Vector vecPlane;
		if (GCanvas.gameStatus == GCanvas.ST_MENUSHOW)
		{
			vecPlane = GCanvas.vecPlaneShow;
		}
		else
		{
			vecPlane = Plane.vecPlane;
		}
		
		// Same test as isVecPlaneHave but without the claim check, so planes other bullets target
		// can be chosen.
		for(int i = 0; i < vecPlane.size(); i++) {
			Plane plane = (Plane) vecPlane.elementAt(i);
			if (alwaysGetInScreenPlane(plane)
				&& plane.getW() != 0 && plane.getH() != 0) {
				return i;
			}
		}
		
		return -99;
	}
	
	public boolean alwaysGetInScreenPlane(Fly plane)
	{
		// Only the plane's own X and Y are tested, edges included; its size is not considered.
		if (plane.getX() >= 0 && plane.getX() <= 320 && 
				plane.getY() >= 0 && plane.getY() <= 533)
			return true;
		else
			return false;
	}	

	public static void drawSuperBullet(Vector bullets) 
	{
		for (int i = 0; i < bullets.size(); i++) 
		{
			Fly temp = (Fly) bullets.elementAt(i);
			temp.paint();

			// Painting comes first, so a bullet that paint marks dead is still drawn once.
			// Stepping i back after removal keeps the next bullet from being skipped.
			if (temp.getHp() <= 0) 
			{
				bullets.removeElementAt(i);
				i--;
			}
		}
	}
	public static void moveSuperBullet(Vector bullets) 
	{
		for (int i = 0; i < bullets.size(); i++) 
		{
			Fly temp = (Fly) bullets.elementAt(i);		    
			temp.run();
		}
	}	
	/**
	 * Stops at the first bullet of the given type; an empty list gives false.
	 */
	public static boolean findSuperBullet(Vector bullets, int type) 
	{
		for (int i = 0; i < bullets.size(); i++) 
		{
			Fly temp = (Fly) bullets.elementAt(i);
			if (temp.getType() == type) {
				return true;
			}
		}
		return false;
	}
	
	public static void checkSuperBullet()
	{
		Vector vecPlane;
		if (GCanvas.gameStatus == GCanvas.ST_MENUSHOW)
		{
			vecPlane = GCanvas.vecPlaneShow;
		}
		else
		{
			vecPlane = Plane.vecPlane;
		}
		for (int i = 0; i < vecSuper.size(); i++)
		{
			Fly temp = (SuperBullet) vecSuper.elementAt(i);
			if (temp.check(0,0,0,0,0))
			{
				// A bullet with planeId -1, or an index at or past the list end, deals no damage
				// but is still removed below.
				if (temp.getPlaneId() < vecPlane.size() && temp.getPlaneId() != -1)
				{
					Fly plane = (Plane) vecPlane.elementAt(temp.getPlaneId());
					plane.injure(plane, 30);
					plane.isDead(plane);					
				}
				// Stepping i back before continue revisits the slot the next bullet shifted into.
				vecSuper.removeElementAt(i);
				--i;
				continue;
			}			
		}
	}

}
