/*
 * Holds one shot pattern as parallel arrays that share a slot index: bullet id, start x and y,
 * angle, speed, delay, max time, acceleration and its cap, and an isRoleX flag per entry. The full
 * constructor also builds shotIndex, with one byte counter per delay entry; setIndexEnd bumps a
 * counter and resetIndex zeroes them all. Every getter and setter passes the array reference
 * itself, so a caller that edits a returned array edits this object.
 */
package com.sg.melnovik;

public class ShotAllData
{
	private short shotId;
	private short[] bulletId;
	private short[] bulletAngle;//发射角度
	private short[] bulletSpeed;//子弹速度
	private byte[] shotDelayTime;//发射时间间隔
	private byte[] shotIndex;
	private byte[] shotMaxTime;
	private short[] bulletX;
	private short[] bulletY;
	private short[] addSpeed;
	private short[] addSpeedMax;
	private byte[] isRoleX;
	/**
	 * Leaves every array null, so resetIndex and setIndexEnd throw NullPointerException until
	 * setShotIndex supplies a counter array.
	 */
	public ShotAllData()
	{
		shotId = 0;
		bulletId = null;
		bulletAngle = null;
		bulletSpeed = null;
		shotDelayTime = null;
		shotIndex = null;
		shotMaxTime = null;
		bulletX = null;
		bulletY = null;
		addSpeed = null;
		addSpeedMax = null;
		isRoleX = null;
	}
	public ShotAllData(int _shotId,short[] _bulletId,short[] _bulletX,short[] _bulletY,short[] _shotAngle, short[] _shotSpeed, byte[] _shotDelayTime,byte[] _shotMaxTime,short[] _addSpeed,short[] _addSpeedMax,byte[] _isRoleX)
	{
		// The int is narrowed to short, so ids above 32767 wrap; for example, 40000 becomes
		// -25536.
		shotId = (short)_shotId;
		bulletId = _bulletId;
		bulletX = _bulletX;
		bulletY = _bulletY;
		bulletAngle = _shotAngle;
		bulletSpeed = _shotSpeed;
		shotDelayTime = _shotDelayTime;
		shotMaxTime = _shotMaxTime;
		addSpeed = _addSpeed;
		addSpeedMax = _addSpeedMax;
		isRoleX = _isRoleX;
		// _shotDelayTime must be non-null, and its length alone sets the number of counters; for
		// example, three delays give a shotIndex of {0,0,0}.
		shotIndex = new byte[shotDelayTime.length];
		for(int i = 0; i < shotIndex.length; i++)
		{
			shotIndex[i] = 0;
		}
	}
	public void resetIndex()
	{
		for(int i = 0; i < shotIndex.length; i++)
		{
			shotIndex[i] = 0;
		}
	}
	public void setIndexEnd(int i)
	{
		// Adds one to counter i, where i must be below shotIndex.length; the byte wraps from 127
		// to -128.
		shotIndex[i]++;
	}
	
	public void setShotId(short _shotId)
	{
		shotId = _shotId;
	}
	public short getShotId()
	{
		return shotId;
	}
	public void setShotAngle(short[] _shotAngle)
	{
		bulletAngle = _shotAngle;
	}
	public short[] getShotAngle()
	{
		return bulletAngle;
	}
	public void setBulletX(short[] _bulletX)
	{
		bulletX = _bulletX;
	}
	public short[] getBulletX()
	{
		return bulletX;
	}
	public void setBulletY(short[] _bulletY)
	{
		bulletY = _bulletY;
	}
	public short[] getBulletY()
	{
		return bulletY;
	}
	public void setShotSpeed(short[] _shotSpeed)
	{
		bulletSpeed = _shotSpeed;
	}
	public short[] getShotSpeed()
	{
		return bulletSpeed;
	}
	public void setShotDelayTime(byte[] _shotDelayTime)
	{
		shotDelayTime = _shotDelayTime;
	}
	public byte[] getShotDelayTime()
	{
		return shotDelayTime;
	}
	public void setBulletId(short[] _bulletId)
	{
		bulletId = _bulletId;
	}
	public short[] getBulletId()
	{
		return bulletId;
	}
	public void setShotIndex(byte[] _shotIndex)
	{
		shotIndex = _shotIndex;
	}
	public byte[] getShotIndex()
	{
		return shotIndex;
	}
	public void setShotMaxTime(byte[] _shotMaxTime)
	{
		shotMaxTime = _shotMaxTime;
	}
	public byte[] getShotMaxTime()
	{
		return shotMaxTime;
	}
	public void setShotAddSpeed(short[] _shotAddSpeed)
	{
		addSpeed = _shotAddSpeed;
	}
	public short[] getShotAddSpeed()
	{
		return addSpeed;
	}
	public void setShotAddSpeedMax(short[] _shotAddSpeedMax)
	{
		addSpeedMax = _shotAddSpeedMax;
	}
	public short[] getShotAddSpeedMax()
	{
		return addSpeedMax;
	}
	public void setShotIsRoleX(byte[] _shotIsRoleX)
	{
		isRoleX = _shotIsRoleX;
	}
	public byte[] getShotIsRoleX()
	{
		return isRoleX;
	}
}
