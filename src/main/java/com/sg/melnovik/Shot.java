/*
 * Turns a firing pattern from Data.shotAllData into bullets through Bullet and SuperBullet. The
 * instance addShot is called once per tick for a machine, with shotIndex as per-bullet tick
 * counters; it releases each bullet when its counter equals its delay, and resets once every
 * bullet has gone. The static addShot releases every bullet of the pattern in one call. In both, a
 * bullet whose Data.bulletAllData entry has shotEndId -1 or 99 goes through Bullet.addBullet, and
 * any other through Bullet.addSmBullet.
 */
package com.sg.melnovik;

public class Shot {

	private int machineY;
	private int shortX;
	/**
	 * Created on the first call, sized to the pattern's angle list, and set back to null between
	 * patterns. One Shot therefore keeps to one pattern until it resets; a pattern with more
	 * bullets would index past the end.
	 */
	short[] shotIndex = null; // 各子弹的发射计时

	private short machineAngle;// 现在的角度

	private byte shotId;

	public boolean checkShot(Fly fly1, Fly fly2, int type, int x, int y, int w, int h) {
		return Bullet.checkBullet(fly1, fly2, type, x, y, w, h);

	}

	public void drawShot(byte dataMode) {
	}

	/**
	 * Fires the bullets of pattern shotId whose counters are due this call, at the pattern's
	 * offsets from (x, y).
	 */
	public void addShot(Machine mac,int type, int x, int y, int px, int py, int angle, int shotId) {
		for (int i = 0; i < Data.shotAllData.length; i++) {
			if (shotId == Data.shotAllData[i].getShotId()) {
				// Sized from the first pattern that matches shotId; if no pattern matches, nothing
				// happens and the counters stay as they were.
				if (shotIndex == null)
					shotIndex = new short[Data.shotAllData[i].getShotAngle().length];
				for (int j = 0; j < Data.shotAllData[i].getShotAngle().length; j++) {
					if (Data.bulletAllData[Data.shotAllData[i].getBulletId()[j]].getShotEndId() == -1
							|| Data.bulletAllData[Data.shotAllData[i].getBulletId()[j]].getShotEndId() == 99) {

						// Delays count calls: a bullet with delay 0 leaves on the first call, one
						// with delay 3 on the fourth.
						if (shotIndex[j] == Data.shotAllData[i].getShotDelayTime()[j]) 
						{
							// Angles 361 to 400 ignore the pattern angle and use Tools.tan of the
							// role at Engine.gameRoleIndex against (x, y).
							if (Data.shotAllData[i].getShotAngle()[j] > 360 && Data.shotAllData[i].getShotAngle()[j] <= 400) 
							{
								Bullet.addBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
										Data.shotAllData[i].getBulletY()[j] + y,
										Tools.tan(Engine.gameRole[Engine.gameRoleIndex].getX(),
												Engine.gameRole[Engine.gameRoleIndex].getY(), x, y),
										Data.shotAllData[i].getShotSpeed()[j],
										Data.shotAllData[i].getBulletId()[j],
										Data.shotAllData[i].getShotMaxTime()[j],
										Data.shotAllData[i].getShotAddSpeed()[j],
										Data.shotAllData[i].getShotAddSpeedMax()[j],
										Data.shotAllData[i].getShotIsRoleX()[j]);		
							} else if (Data.shotAllData[i].getShotAngle()[j] == 500) 
							{			
								
								// Angle 500 sends a SuperBullet toward (px, py) with a fixed 0 in
								// place of an angle. Only bullets on the addBullet path reach this
								// case.
								SuperBullet.addSuperBullet(type,Data.shotAllData[i].getBulletX()[j] + x,Data.shotAllData[i].getBulletY()[j] + y,px,py,	
										Data.shotAllData[i].getShotSpeed()[j],0,												
										Data.shotAllData[i].getBulletId()[j],
										Data.shotAllData[i].getShotMaxTime()[j],
										Data.shotAllData[i].getShotAddSpeed()[j],
										Data.shotAllData[i].getShotAddSpeedMax()[j],
										Data.shotAllData[i].getShotIsRoleX()[j]);
															
							}
							else 
							{
								// Otherwise the pattern angle is an offset added to the caller's
								// angle: 30 with angle 90 gives 120.
								Bullet.addBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
										Data.shotAllData[i].getBulletY()[j] + y,
										Data.shotAllData[i].getShotAngle()[j] + angle,
										Data.shotAllData[i].getShotSpeed()[j],
										Data.shotAllData[i].getBulletId()[j],
										Data.shotAllData[i].getShotMaxTime()[j],
										Data.shotAllData[i].getShotAddSpeed()[j],
										Data.shotAllData[i].getShotAddSpeedMax()[j],
										Data.shotAllData[i].getShotIsRoleX()[j]);
							}

						}
					} else {

						if (shotIndex[j] == Data.shotAllData[i].getShotDelayTime()[j]) 
						{
							if (Data.shotAllData[i].getShotAngle()[j] > 360 && Data.shotAllData[i].getShotAngle()[j] <= 400) 
							{
								Bullet.addSmBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
										Data.shotAllData[i].getBulletY()[j] + y,
										Tools.tan(Engine.gameRole[Engine.gameRoleIndex].getX(),
												Engine.gameRole[Engine.gameRoleIndex].getY(), x, y),
										Data.shotAllData[i].getShotSpeed()[j],
										Data.shotAllData[i].getBulletId()[j],
										Data.shotAllData[i].getShotMaxTime()[j],
										Data.shotAllData[i].getShotAddSpeed()[j],
										Data.shotAllData[i].getShotAddSpeedMax()[j],
										Data.shotAllData[i].getShotIsRoleX()[j]);		
							}
							else 
							{
								// On this path, angle 500 lands here and is added to angle like
								// any other value.
								Bullet.addSmBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
										Data.shotAllData[i].getBulletY()[j] + y,
										Data.shotAllData[i].getShotAngle()[j] + angle,
										Data.shotAllData[i].getShotSpeed()[j],
										Data.shotAllData[i].getBulletId()[j],
										Data.shotAllData[i].getShotMaxTime()[j],
										Data.shotAllData[i].getShotAddSpeed()[j],
										Data.shotAllData[i].getShotAddSpeedMax()[j],
										Data.shotAllData[i].getShotIsRoleX()[j]);
							}

						}
					}
					// Every counter advances on each call, even those past their delay, so each
					// bullet leaves at most once per pattern.
					shotIndex[j]++;
				}
				
				// 所有子弹都已发射后重置
				for (int j = 0; j < Data.shotAllData[i].getShotAngle().length; j++) {
					// Returns while any bullet is still waiting. With delays {0, 3}, both bullets
					// are out and the reset comes on the fourth call.
					if (shotIndex[j] <= Data.shotAllData[i].getShotDelayTime()[j])
						return;
				}
				// Clearing the counters starts the pattern over on the next call; isAlwayFire is
				// also cleared on the machine passed in.
				shotIndex = null;
				mac.isAlwayFire=false;
			}
		}

	}

	/**
	 * Releases every bullet of the pattern at once, with no delays or counters.
	 */
	public static void addShot(int type, int x, int y, int angle, int shotId) {
		for (int i = 0; i < Data.shotAllData.length; i++) {
			if (shotId == Data.shotAllData[i].getShotId()) {
				for (int j = 0; j < Data.shotAllData[i].getShotAngle().length; j++) {
					Data.shotAllData[i].setIndexEnd(j);
					if (Data.bulletAllData[Data.shotAllData[i].getBulletId()[j]].getShotEndId() == -1
							|| Data.bulletAllData[Data.shotAllData[i].getBulletId()[j]].getShotEndId() == 99) {

						// Here any angle above 360, 500 included, takes the Tools.tan angle; there
						// is no SuperBullet case.
						if (Data.shotAllData[i].getShotAngle()[j] > 360) {
							Bullet.addBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
									Data.shotAllData[i].getBulletY()[j] + y,
									Tools.tan(Engine.gameRole[Engine.gameRoleIndex].getX(),
											Engine.gameRole[Engine.gameRoleIndex].getY(), x, y),
									Data.shotAllData[i].getShotSpeed()[j], Data.shotAllData[i].getBulletId()[j],
									Data.shotAllData[i].getShotMaxTime()[j], Data.shotAllData[i].getShotAddSpeed()[j],
									Data.shotAllData[i].getShotAddSpeedMax()[j],
									Data.shotAllData[i].getShotIsRoleX()[j]);
						} else {
							Bullet.addBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
									Data.shotAllData[i].getBulletY()[j] + y,
									Data.shotAllData[i].getShotAngle()[j] + angle,
									Data.shotAllData[i].getShotSpeed()[j], Data.shotAllData[i].getBulletId()[j],
									Data.shotAllData[i].getShotMaxTime()[j], Data.shotAllData[i].getShotAddSpeed()[j],
									Data.shotAllData[i].getShotAddSpeedMax()[j],
									Data.shotAllData[i].getShotIsRoleX()[j]);
						}

					} else {
						if (Data.shotAllData[i].getShotAngle()[j] > 360) {
							Bullet.addSmBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
									Data.shotAllData[i].getBulletY()[j] + y,
									Tools.tan(Engine.gameRole[Engine.gameRoleIndex].getX(),
											Engine.gameRole[Engine.gameRoleIndex].getY(), x, y),
									Data.shotAllData[i].getShotSpeed()[j], Data.shotAllData[i].getBulletId()[j],
									Data.shotAllData[i].getShotMaxTime()[j], Data.shotAllData[i].getShotAddSpeed()[j],
									Data.shotAllData[i].getShotAddSpeedMax()[j],
									Data.shotAllData[i].getShotIsRoleX()[j]);
						} else {
							Bullet.addSmBullet(type, Data.shotAllData[i].getBulletX()[j] + x,
									Data.shotAllData[i].getBulletY()[j] + y,
									Data.shotAllData[i].getShotAngle()[j] + angle,
									Data.shotAllData[i].getShotSpeed()[j], Data.shotAllData[i].getBulletId()[j],
									Data.shotAllData[i].getShotMaxTime()[j], Data.shotAllData[i].getShotAddSpeed()[j],
									Data.shotAllData[i].getShotAddSpeedMax()[j],
									Data.shotAllData[i].getShotIsRoleX()[j]);
						}
					}
				}
			}

		}
	}

}
