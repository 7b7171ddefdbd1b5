/*
 * Holds one bullet template from Data.bulletAllData, which Bullet.addBullet and addSmBullet search
 * by bulletId. Position, size and the two speeds go to the DataInterface base; image, mirror flag,
 * draw level, type and isDis are stored here. Only addSmBullet reads the shot-end pair.
 */
package com.sg.melnovik;

public class BulletAllData extends DataInterface {
	private short bulletId = 0;
	private byte imgId = 0;
	private byte bulletType = 0;
	private byte isMirror = 0;
	private byte drawLevel = 0;
	/**
	 * Both shot-end fields start at -1 and keep it when the shorter constructor is used.
	 */
	private byte shotEndId = -1;
	private short shotEndDistance = -1;
	private byte isDis = 0;

	public BulletAllData() {
		super();
	}

	public BulletAllData(int _bulletId, int _imgId, int _bulletType,
			int _bulletX, int _bulletY, int _bulletW, int _bulletH, int _bulletSpeedX,
			int _bulletSpeedY, int _isMirror, int _drawLevel,int _isDis) {
		// The speeds are narrowed to byte here, so values outside -128 to 127 wrap around.
		super(_bulletX, _bulletY, _bulletW, _bulletH, (byte)_bulletSpeedX,
				(byte)_bulletSpeedY);
		this.bulletId = (short) _bulletId;
		this.imgId = (byte) _imgId;
		this.bulletType = (byte) _bulletType;
		this.isMirror = (byte) _isMirror;
		this.drawLevel = (byte) _drawLevel;
		shotEndId = -1;
		shotEndDistance = -1;
		this.isDis = (byte) _isDis;
	}
	/**
	 * Same as the constructor above, plus the shot-end id (narrowed to byte) and the shot-end
	 * distance (narrowed to short), which addSmBullet hands to each SmBullet it creates.
	 */
	public BulletAllData(int _bulletId, int _imgId, int _bulletType,
			int _bulletX, int _bulletY, int _bulletW, int _bulletH, int _bulletSpeedX,
			int _bulletSpeedY, int _isMirror, int _drawLevel, int _bulletEndId, int _bulletEndDistance,int _isDis) {
		super(_bulletX, _bulletY, _bulletW, _bulletH, (byte)_bulletSpeedX,
				(byte)_bulletSpeedY);
		this.bulletId = (short) _bulletId;
		this.imgId = (byte) _imgId;
		this.bulletType = (byte) _bulletType;
		this.isMirror = (byte) _isMirror;
		this.drawLevel = (byte) _drawLevel;
		this.shotEndId = (byte) _bulletEndId;
		this.shotEndDistance = (short) _bulletEndDistance;
		
		this.isDis = (byte) _isDis;
	}

	public void setBulletType(byte _bulletType) {
		bulletType = _bulletType;
	}

	public byte getBulletType() {
		return bulletType;
	}

	public void setBulletId(short _bulletId) {
		bulletId = _bulletId;
	}

	public short getBulletId() {
		return bulletId;
	}

	public void setBulletImgId(byte _imgId) {
		imgId = _imgId;
	}

	public byte getBulletImgId() {
		return imgId;
	}

	public void setBulletIsMirror(byte _isMirror) {
		isMirror = _isMirror;
	}

	public byte getBulletIsMirror() {
		return isMirror;
	}

	public void setBulletDrawLevel(byte _drawLevel) {
		drawLevel = _drawLevel;
	}

	public byte getBulletDrawLevel() {
		return drawLevel;
	}
	public void setShotEndId(byte _shotEndId) {
		shotEndId = _shotEndId;
	}

	public byte getShotEndId() {
		return shotEndId;
	}

	public void setShotEndDistance(short _shotEndDistance) {
		shotEndDistance = _shotEndDistance;
	}

	public short getShotEndDistance() {
		return shotEndDistance;
	}
	@Override
	public void setIsDis(byte _isDis) {
		isDis = _isDis;
	}

	@Override
	public byte getIsDis() {
		return isDis;
	}
}
