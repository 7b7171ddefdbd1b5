/*
 * A bullet that moves outward from its spawn point along an angle while its distance from that
 * point grows with acceleration. run computes the position, and paint draws the animation,
 * advances the frame and checks the range. check tests collision between centred boxes. Both a hit
 * and reaching the range end spawn a follow-up shot through Shot.addShot using bullet_endId.
 */
package com.sg.melnovik;

public class SmBullet extends Fly
{
	private short bullet_index = 0;
	private short bullet_img = 0;//图像ID
	private short bullet_trans = 0;
	private short bullet_lev = 25;
	private int bullet_frame = 0;//帧时间
	private short bullet_id = 0;
	private short bullet_type = 0;
	private short bullet_maxTime = 0;
	private short bulletSx = 0;
	private short bulletSy = 0;
	private short bulletSspeedX = 0;
	private short bulletSspeedY = 0;
	private short bulletSspeed = 0;
	private short bulletAddSpeed = 0;
	private short bulletAddSpeedMax = 0;
	private short bulletIsRoleX = 0;
	private short bullet_dis= 0;
	private short bullet_disTotol= 0;
	private short bullet_endId = 0;
	public SmBullet()
	{
		
	}
	public SmBullet(int _bulletType, int _bulletX, int _bulletY, int _bulletW, int _bulletH,
			int _bulletSpeedX, int _bulletSpeedY, int _bulletHp, 
			int _bulletPower, int _bulletAttack, int _bulletDefine, int _bulletImg, int _bulletTrans, int _bulletLev, 
			int _bulletId, int _bulletMaxTime, int _bullet_disTotol, int _bullet_endId, int _bulletaddSpeed 
			,int _bulletaddSpeedMax ,int _bulletisRoleX)
	{
		super(_bulletType, _bulletX, _bulletY, _bulletW, _bulletH, _bulletSpeedX, _bulletSpeedY, _bulletHp, 
				_bulletHp, _bulletPower, _bulletAttack, _bulletDefine);
		bullet_img = (short) _bulletImg;
		bullet_trans = (short) _bulletTrans;
		bullet_lev = 25;
		bullet_frame = 0;
		bullet_id = (short)_bulletId;
		bullet_type = (short)_bulletType;
		bullet_maxTime = (short)_bulletMaxTime;
		bulletSx = (short)_bulletX;
		bulletSy = (short)_bulletY;
		// The speedY argument seeds bulletSspeed, the distance from the spawn point, while Fly
		// keeps it as speedY, which run treats as that distance's growth per frame; run reads
		// getSpeedX as the angle.
		bulletSspeed = (short)_bulletSpeedY;
		bulletAddSpeed = (short)_bulletaddSpeed;
		bulletAddSpeedMax = (short)_bulletaddSpeedMax;
		bulletIsRoleX = (short)_bulletisRoleX;
		bullet_dis= 0;
		bullet_disTotol= (short)_bullet_disTotol;
		bullet_endId = (short)_bullet_endId;
	}
	@Override
	public void paint()
	{
		byte[][] data = Data.bulletMotionData[bullet_img][0];
		int curIndex = Tools.getMotionValue(data[bullet_index], 0);
		int tmpTrans = Tools.getMotionValue(data[bullet_index], 1);
		if(bullet_trans == 1)
		{
			// With bullet_trans set to 1, bit 0 of the frame's transform value is flipped.
			tmpTrans = tmpTrans ^ 1;
		}
		byte trans = (byte)tmpTrans;
		int adjustX = Tools.getMotionValue(data[bullet_index], 3) *-1;
		int adxDGX = Tools.getMotionValue(data[bullet_index], 4) *-1;
		int ady = Tools.getMotionValue(data[bullet_index], 5) *-1;
		if (Data.bulletClipData[bullet_img] == null)
		{
			// When bulletIsRoleX is 1, x is the current game role's x with no offset. Otherwise
			// the negated column 4 offset applies when bullet_trans is nonzero, and column 3
			// applies when it is zero.
			Tools.addImage(5, bullet_img, (bulletIsRoleX==1)?Engine.gameRole[Engine.gameRoleIndex].getX():(getX()+(bullet_trans!=0?adxDGX:adjustX)), getY()+ady, (byte)2, trans, bullet_lev);
		}
		else
		{
			if (Data.bulletFrameData[bullet_img] == null)
			{
				Tools.addImage(5, bullet_img, (bulletIsRoleX==1)?Engine.gameRole[Engine.gameRoleIndex].getX():(getX()+(bullet_trans!=0?adxDGX:adjustX)), getY()+ady, Data.bulletClipData[bullet_img][curIndex], (byte)2, trans, bullet_lev);
				
			}
			else
			{
				Tools.addFrame(5, bullet_img, Data.bulletFrameData[bullet_img], Data.bulletClipData[bullet_img], (bulletIsRoleX==1)?Engine.gameRole[Engine.gameRoleIndex].getX():(getX()+(bullet_trans!=0?adxDGX:adjustX)), getY()+ady, curIndex, trans!=0, (byte)2, bullet_lev);
			}
		}
		if (bullet_frame <= 0)
		{
			// Frame time reloads from column 2 only once it is used up; for example, a value of 3
			// shows each frame for three paints before bullet_index advances, and the index wraps
			// to 0 at the end.
			bullet_frame = Tools.getMotionValue(data[bullet_index], 2);
		}
		if (--bullet_frame <= 0)
		{
			if (++bullet_index >= data.length)
			{
				bullet_index = 0;
			}
		}
		if (Math.abs(bullet_dis) >= bullet_disTotol)
		{
			// Reaching the range limit spawns the end shot at the current point and sets hp to 0;
			// a bullet_disTotol of 0 triggers on the first paint, since bullet_dis starts at 0.
			Shot.addShot(bullet_type, getX(), getY(), 0, bullet_endId);
			setHp(0);
		}
	}
	public int getFourFive(int num)
	{
		// Divides by 10, rounding half-up for non-negative numbers: 47 gives 5 and 44 gives 4. For
		// negatives the remainder is never 5 or more, so -47 gives -4.
		return (num%10)>=5?(num/10+1):(num/10);
	}
	@Override
	public void run()
	{
		// getFourFive divides by 10 with rounding, and the /10 divides again, so a shifted product
		// of 1234 gives 123 and then 12. y is subtracted, so a positive cosine lowers y.
		bulletSspeedX = (short)(getFourFive(Tools.sin(getSpeedX())*bulletSspeed*10>>16)/10);
		bulletSspeedY = (short)(getFourFive(Tools.cos(getSpeedX())*bulletSspeed*10>>16)/10);
		setX((int)bulletSx + bulletSspeedX);
		setY((int)bulletSy - bulletSspeedY);
		bulletSspeed += getSpeedY();
		setSpeedY((short) (getSpeedY()+bulletAddSpeed));
		// speedY grows by bulletAddSpeed each frame and is capped at bulletAddSpeedMax.
		if(getSpeedY()>=bulletAddSpeedMax)
		{
			setSpeedY(bulletAddSpeedMax);
		}
	}
	@Override
	public boolean check(int type, int x, int y, int w, int h)
	{
		boolean r = false;
		// Both boxes are given by their centres, so half the width and height are subtracted to
		// get top-left corners; a hit spawns the end shot but leaves hp to the caller.
		if(Tools.hit(getX()-getW()/2, getY()-getH()/2, getW(), getH(), x-w/2, y-h/2, w, h))
		{
			Shot.addShot(bullet_type, getX(), getY(), 0, bullet_endId);
			r = true;
		}
		
		return r;
	}
}
