/*
 * Keeps player and enemy bullets in two shared lists and moves, draws, animates and collides them
 * each frame. initTmpBullet must run first: it fills a pool of 600 empty Bullet objects. addBullet
 * then copies a template from Data.bulletAllData into the next pool slot and appends it to vecRole
 * or vecEnemy. addSmBullet instead allocates a new SmBullet. For each list, moveBullet calls run,
 * drawBullet calls paint (which also advances the animation and zeroes hp off screen), and
 * checkBullet drops entries with hp at or below zero. The static collision helpers remove bullets
 * from both lists while they iterate.
 */
package com.sg.melnovik;

import java.util.Vector;

public class Bullet extends Fly {
	/*
	 *玩家子弹列表
	 */
	public static Vector vecRole = new Vector();
	/*
	 *敌人子弹列表
	 */
	public static Vector vecEnemy = new Vector();
	
	/*
	 *子弹动态索引数组的长度
	 */
	final static int BULLET_MAX = 600;
	/*
	 *子弹动态索引数组
	 */
	static Bullet[] tmpBullet = new Bullet[BULLET_MAX];
	/*
	 *子弹动态索引当前页标
	 */
	static int curBulletIndex = 0;
	/*
	 *当前索引值(子弹动画当前帧)
	 */
	private short bullet_index = 0;
	/*
	 *子弹图片索引编号
	 */
	private short bullet_img = 0;
	/*
	 *子弹渲染方式
	 */
	public short bullet_trans = 0;
	/*
	 *子弹绘制优先级
	 */
	public short bullet_lev = 25;
	/*
	 *子弹动画切换频率
	 */
	private int bullet_frame = 0;
	/*
	 *子弹ID
	 */
	public short bullet_id = 0;
	/*
	 *子弹类型
	 */
	private short bullet_type = 0;
	/*
	 *非0时动画播完即消失
	 */
	public short bullet_maxTime = 0;
	/*
	 *子弹起始x坐标
	 */
	private short bulletSx = 0;
	/*
	 *子弹起始y坐标
	 */
	private short bulletSy = 0;
	/*
	 *子弹在x轴上的移动速度
	 */
	private short bulletSspeedX = 0;
	/*
	 *子弹在y轴上的移动速度
	 */
	private short bulletSspeedY = 0;
	/*
	 *子弹在任意轨迹上的移动速度
	 */
	private short bulletSspeed = 0;
	/*
	 *子弹的加速度
	 */
	public short bulletAddSpeed = 0;
	/*
	 *子弹的最高(低)速度
	 */
	public short bulletAddSpeedMax = 0;
	/*
	 *x是否追踪 1为是 0为否
	 */
	public short bulletIsRoleX = 0;
	
	/**
	 * Set from the template's isDis. An enemy bullet with 1 is destroyed by any overlapping player
	 * bullet in checkBulletBetween. A player bullet with 2 cancels enemy bullets and drops an
	 * item, but it is skipped by checkBulletBomb and never damages a target in checkBullet.
	 */
	public byte bulletIsDis = 0;

	/**
	 * Used only to fill the tmpBullet pool; every field keeps its default until initBullet is
	 * called.
	 */
	public Bullet() {
		
	}

	/*
	 *子弹类
	 */
	public Bullet(int _bulletType, int _bulletX, int _bulletY, int _bulletW, int _bulletH,
			int _bulletSpeedX, int _bulletSpeedY, int _bulletHp,
			int _bulletPower, int _bulletAttack, int _bulletDefine,
			int _bulletImg, int _bulletTrans, int _bulletLev,
			int _bulletId, int _bulletMaxTime, int _bulletaddSpeed,
			int _bulletaddSpeedMax, int _bulletisRoleX,int _isDis) {
		/*
		 *子弹类型
		 */
		super(_bulletType, _bulletX, _bulletY, _bulletW, _bulletH,_bulletSpeedX,
				_bulletSpeedY, _bulletHp, _bulletHp, _bulletPower,
				_bulletAttack, _bulletDefine);

		/*
		 *子弹图片索引编号
		 */
		this.bullet_img = (short) _bulletImg;
		/*
		 *子弹渲染方式
		 */
		this.bullet_trans = (short) _bulletTrans;
		/*
		 *子弹绘制优先级
		 */
		this.bullet_lev = 25;
		/*
		 *子弹动画切换频率
		 */
		this.bullet_frame = 0;
		/*
		 *子弹ID
		 */
		this.bullet_id = (short) _bulletId;
		/*
		 *子弹类型
		 */
		this.bullet_type = (short) _bulletType;
		/*
		 *非0时动画播完即消失
		 */
		this.bullet_maxTime = (short) _bulletMaxTime;
		/*
		 *子弹起始x坐标
		 */
		this.bulletSx = (short) _bulletX;
		/*
		 *子弹起始y坐标
		 */
		this.bulletSy = (short) _bulletY;
		/*
		 *子弹在任意轨迹上的移动速度
		 */
		this.bulletSspeed = (short) _bulletSpeedY;
		/*
		 *子弹的加速度
		 */
		this.bulletAddSpeed = (short) _bulletaddSpeed;
		/*
		 *子弹的最高(低)速度
		 */
		this.bulletAddSpeedMax = (short) _bulletaddSpeedMax;

		/*
		 *子弹x是否追踪主角
		 */
		this.bulletIsRoleX = (short) _bulletisRoleX;
		
		this.bulletIsDis  = (byte) _isDis;
	}
	/**
	 * Reinitializes a pooled bullet in place so no allocation happens per shot. Resetting
	 * bullet_index restarts the animation. bulletSx and bulletSy record the origin that run
	 * measures all movement from.
	 */
	public void initBullet(int _bulletType, int _bulletX, int _bulletY, int _bulletW, int _bulletH,
			int _bulletSpeedX, int _bulletSpeedY, int _bulletHp,
			int _bulletPower, int _bulletAttack, int _bulletDefine,
			int _bulletImg, int _bulletTrans, int _bulletLev,
			int _bulletId, int _bulletMaxTime, int _bulletaddSpeed,
			int _bulletaddSpeedMax, int _bulletisRoleX,int _isDis) {
		/*
		 *子弹类型
		 */
		setType((byte)_bulletType);
		setX(_bulletX);
		setY(_bulletY);
		setW(_bulletW);
		setH(_bulletH);
		setSpeedX((short)_bulletSpeedX);//方向角
		// speedY is the per-tick growth of the distance travelled. It is also copied into
		// bulletSspeed below, so the first run already places the bullet one step away from its
		// origin.
		setSpeedY((short)_bulletSpeedY);//速度
		setHp(_bulletHp);
		setHpMax(_bulletHp);
		setPower((short)_bulletPower);
		setAttack((short)_bulletAttack);
		setDefine((short)_bulletDefine);
		
		bullet_index = 0;
		/*
		 *子弹图片索引编号
		 */
		this.bullet_img = (short) _bulletImg;
		/*
		 *子弹渲染方式
		 */
		this.bullet_trans = (short) _bulletTrans;
		/*
		 *子弹绘制优先级
		 */
		this.bullet_lev = 25;
		/*
		 *子弹动画切换频率
		 */
		this.bullet_frame = 0;
		/*
		 *子弹ID
		 */
		this.bullet_id = (short) _bulletId;
		/*
		 *子弹类型
		 */
		this.bullet_type = (short) _bulletType;
		/*
		 *非0时动画播完即消失
		 */
		this.bullet_maxTime = (short) _bulletMaxTime;
		/*
		 *子弹起始x坐标
		 */
		this.bulletSx = (short) _bulletX;
		/*
		 *子弹起始y坐标
		 */
		this.bulletSy = (short) _bulletY;
		/*
		 *子弹在任意轨迹上的移动速度
		 */
		this.bulletSspeed = (short) _bulletSpeedY;
		/*
		 *子弹的加速度
		 */
		this.bulletAddSpeed = (short) _bulletaddSpeed;
		/*
		 *子弹的最高(低)速度
		 */
		this.bulletAddSpeedMax = (short) _bulletaddSpeedMax;

		/*
		 *子弹x是否追踪主角
		 */
		this.bulletIsRoleX = (short) _bulletisRoleX;
		
		this.bulletIsDis  = (byte) _isDis;
	}
	@Override
	public void setIsDis(int _isDis) {
		bulletIsDis = (byte) _isDis;
	}
	@Override
	public byte getIsDis() {
		return bulletIsDis;
	}
	@Override
	public void setBulletImg(int _img) {
		bullet_img = (short) _img;
	}
	@Override
	public short getBulletImg() {
		return bullet_img;
	}
	/**
	 * Returns true while a talk, image or info event is shown, while the game status is not play,
	 * menu or menu-show, or while all scripts are stopped; paint then stops counting down
	 * animation frames.
	 */
	public boolean isAdd() {
    	if(GCanvas.systemEvent == GCanvas.SYS_TALK||GCanvas.systemEvent == GCanvas.SYS_IMGIN||GCanvas.systemEvent == GCanvas.SYS_INFO
    			||(GCanvas.gameStatus != GCanvas.ST_PLAY&&GCanvas.gameStatus != GCanvas.ST_MENU&&GCanvas.gameStatus != GCanvas.ST_MENUSHOW)||Engine.isStopAllScript)
    		return true;
    	return false;
    }
    /**
     * Image ids listed in the table are drawn unrotated; any other id returns true and may be
     * rotated.
     */
    public boolean getIsRotate(int id){
		byte [] rotateId = {24,25,26,27,28,29,30,31,32,33,34,35,36,38,39,40,42,43,44,46,47,48,84,85,86,87,88,89,92,94,95,96};
		for(int i=0;i<rotateId.length;i++){
			if(id == rotateId[i]){
				return false;
			}
		}
		return true;
	}
	@Override
	public void paint() {
		if (getHp() > 0) {
			if (getType() == 0) {
				this.bullet_lev = 15;
			} else {
				this.bullet_lev = 25;
			}
			/*
			 *子弹超出屏幕删除
			 */
			if (getX() < -getW() || getX() > 320 + getW() || getY() < -getH()
					|| getY() > 533 + getH()) {
				// Leaving the area only zeroes hp. The bullet is still drawn this frame and is
				// removed later by checkBullet.
				setHp(0);
			}

			// Each row of this table is one animation frame. Motion values 0 and 1 are the clip
			// index and transform, 2 is how many ticks the frame lasts, and 3, 4 and 5 are offsets
			// that are negated before drawing.
			byte [][] data = Data.bulletMotionData[bullet_img][0];

			int curIndex = Tools.getMotionValue(data[bullet_index], 0);
			int tmpTrans = Tools.getMotionValue(data[bullet_index], 1);
			
			// Flips the low bit of the frame's transform to mirror the bullet; value 4 then
			// replaces value 3 as the x offset.
			if (bullet_trans == 1) {
				tmpTrans ^= 1;
			}
			byte trans = (byte) tmpTrans;
			int offX = Tools.getMotionValue(data[bullet_index], 3) * -1;
			int adxDGX = Tools.getMotionValue(data[bullet_index], 4) * -1;
			int ady = Tools.getMotionValue(data[bullet_index], 5) * -1;
			
			/*
			 *按图片数据类型绘制
			 */
			if(Data.bulletClipData[bullet_img] == null){
				//普通
				if(getSpeedX() % 360 != 0&&getIsRotate(bullet_img)){
					// speedX holds the heading angle, so any angle that is not a multiple of 360
					// rotates the drawing about the bullet's position.
					Tools.setRotate(getX(), getY(), getSpeedX());
				}
				// When bulletIsRoleX is 1, x is taken from the current role, so the bullet is
				// drawn in line with the role while its own x keeps moving.
				Tools.addImage(5, bullet_img, (bulletIsRoleX == 1?Engine.gameRole[Engine.gameRoleIndex].getX():getX())
						+(bullet_trans != 0 ? adxDGX : offX), getY()+ady,(byte)2 , trans, bullet_lev);
			}else{
				// With clip data but no frame data, a single clip chosen by curIndex is drawn.
				// With both, addFrame assembles a frame group.
				if(Data.bulletFrameData[bullet_img] == null){
					//数组
					if(getSpeedX() % 360 != 0&&getIsRotate(bullet_img)){
						Tools.setRotate(getX(), getY(), getSpeedX());
					}
					Tools.addImage(5, bullet_img, (bulletIsRoleX == 1?Engine.gameRole[Engine.gameRoleIndex].getX():getX())
							+(bullet_trans != 0 ? adxDGX : offX), getY()+ady, Data.bulletClipData[bullet_img][curIndex],(byte)2 , trans, bullet_lev);
				}else{//图组
					Tools.addFrame(5, bullet_img, Data.bulletFrameData[bullet_img],Data.bulletClipData[bullet_img], 
							(bulletIsRoleX == 1?Engine.gameRole[Engine.gameRoleIndex].getX():getX())
							+(bullet_trans != 0 ? adxDGX : offX), getY()+ady,curIndex, trans != 0,(byte)2 , bullet_lev);
				}
			}

			if (!Engine.isStopAllScript) {
				// The frame length is loaded only when the countdown is empty. A paused tick keeps
				// the current value, so the animation resumes where it stopped.
				if (bullet_frame <= 0) {
					bullet_frame = Tools.getMotionValue(data[bullet_index], 2);
				}

				/*
				 *逻辑更新
				 */
				if(!isAdd()) {
					bullet_frame--;
					if (bullet_frame <= 0) {
						bullet_index++;

						/*
						 *动画结束
						 */
						if (bullet_index > data.length - 1) {
							// A nonzero bullet_maxTime makes the animation one-shot: after its
							// last frame the bullet dies instead of looping back to frame 0.
							if (bullet_maxTime != 0) {
								setHp(0);
							} else {
								bullet_index = 0;
							}
						}
					}
				}
			}

		}
	}

	@Override
	public void run() {
		// Position is recomputed from the origin, not stepped. The angle's sine is multiplied by
		// 100 and shifted right by 16, times the distance, rounded by getFourFive and divided by
		// 100, which gives sine times distance over 10. Example: a sine of 65536 gives 100; with
		// distance 250 that is 25000, then 2500 after rounding, then 25 pixels. The y offset is
		// subtracted, so angle 0 moves up the screen.
		bulletSspeedX = (short) (getFourFive((Tools.sin(getSpeedX()) * 100 >> 16)
				* bulletSspeed)
				/ 100);
		bulletSspeedY = (short) (getFourFive((Tools.cos(getSpeedX()) * 100 >> 16)
				* bulletSspeed)
				/ 100);
		
		setX(bulletSx + bulletSspeedX);
		setY(bulletSy - bulletSspeedY);

		// The distance grows by the current speed each tick, so a changing speedY bends the motion
		// into acceleration along the same heading.
		bulletSspeed += getSpeedY();
		
		if (bulletAddSpeed != 0) {
			/*
			 *最大或者最小
			 */
			setSpeedY((short) (getSpeedY() + bulletAddSpeed));
			// Negative acceleration clamps from below and positive from above. Example: speed 10,
			// add 3, max 15 gives 13, then 16, which is clamped to 15.
			if (bulletAddSpeed < 0) {
				if (getSpeedY() <= bulletAddSpeedMax) {
					setSpeedY(bulletAddSpeedMax);
				}
			} else {
				if (getSpeedY() >= bulletAddSpeedMax) {
					setSpeedY(bulletAddSpeedMax);
				}
			}
		}

	}

	/**
	 * Divides by 10 rounding half up for non-negative input, e.g. 25 gives 3 and 24 gives 2. For
	 * negative input the remainder is negative, so -25 gives -2.
	 */
	public int getFourFive(int num) {
		return num % 10 >= 5 ? num / 10 + 1 : num / 10;
	}

	@Override
	public boolean check(int type, int x, int y, int w, int h) {
		// Both rectangles are treated as centred on their coordinates, which is why half the width
		// and height are subtracted.
		if (Tools.hit2(getX() - getW() / 2, getY() - getH() / 2, getW(),
				getH(), x - w / 2, y - h / 2, w, h)) {
			if(bullet_img == 17){
				Effect.addEffect(getX() + Engine.result(-4, 4), y - Engine.result(10, 20), 10, 0, 45);
			}
			return true;
		}

		return false;
	}

	public static void initTmpBullet() {
		// Must run before any addBullet call; until then the pool slots are null.
		for (int i = 0; i < tmpBullet.length; i++) {
			tmpBullet[i] = new Bullet();
		}
	}

	/**
	 * @param type
	 *敌方还是主角子弹
	 * @param x
	 *子弹x发射轨迹
	 * @param y
	 *子弹y发射轨迹
	 * @param speedX
	 *子弹X方向的速度
	 * @param speedY
	 *子弹Y方向的速度
	 * @param bulletId
	 *子弹id
	 * @param maxTime
	 *非0时动画播完即消失
	 * @param _bulletaddSpeed
	 *子弹加速度0为匀速
	 * @param _bulletaddSpeedMax
	 *子弹最大或者最小限定速度
	 * @param _bulletisRoleX
	 *子弹x是否跟踪主角
	 */
	public static void addBullet(int type, int x, int y, int speedX, int speedY,
			int bulletId, int maxTime, int _bulletaddSpeed,
			int _bulletaddSpeedMax, int _bulletisRoleX) {
		Vector bullets = null;
		// Every template whose id matches spawns its own bullet, so duplicate ids fire several
		// bullets and an unknown id fires none. Types 0 and 5 go to the player list, all others to
		// the enemy list.
		for (int i = 0; i < Data.bulletAllData.length; i++) {
			if (Data.bulletAllData[i].getBulletId() == bulletId) {
				if (type != 0 && 5 != type) {
					bullets = vecEnemy;
				} else {
					bullets = vecRole;
				}
				tmpBullet[curBulletIndex].initBullet(type, x + Data.bulletAllData[i].getX(),
						y + Data.bulletAllData[i].getY(), Data.bulletAllData[i].getW(),
						Data.bulletAllData[i].getH(), speedX, speedY,
						10, 10, 10, 10,
						Data.bulletAllData[i].getBulletImgId(), Data.bulletAllData[i]
								.getBulletIsMirror(), Data.bulletAllData[i]
								.getBulletDrawLevel(), Data.bulletAllData[i].getBulletId(),
								maxTime, _bulletaddSpeed, _bulletaddSpeedMax, _bulletisRoleX,Data.bulletAllData[i].getIsDis());

				bullets.addElement(tmpBullet[curBulletIndex]);
				// The pool index wraps at 600, so the 601st spawn reinitializes slot 0.
				if (++curBulletIndex > (BULLET_MAX - 1)) {
					curBulletIndex = 0;
				}
			}

		}
	}
	public static void addSmBullet(int type, int x, int y, int speedX, int speedY,
			int bulletId, int maxTime, int _bulletaddSpeed,
			int _bulletaddSpeedMax, int _bulletisRoleX) {
		Vector bullets = null;
		for (int i = 0; i < Data.bulletAllData.length; i++) {
			if (Data.bulletAllData[i].getBulletId() == bulletId) {
				if (type != 0 && 5 != type) {
					bullets = vecEnemy;
				} else {
					bullets = vecRole;
				}
				// Unlike addBullet this allocates each time and passes the template's shot-end
				// distance and id.
				Fly tmpFly = new SmBullet(type, x + Data.bulletAllData[i].getX(),
						y + Data.bulletAllData[i].getY(), Data.bulletAllData[i].getW(),
						Data.bulletAllData[i].getH(), speedX, speedY,
						10, 10, 10, 10,
						Data.bulletAllData[i].getBulletImgId(), Data.bulletAllData[i]
								.getBulletIsMirror(), Data.bulletAllData[i]
								.getBulletDrawLevel(), Data.bulletAllData[i].getBulletId(),
								maxTime,Data.bulletAllData[i].getShotEndDistance(),Data.bulletAllData[i].getShotEndId(), 
								_bulletaddSpeed, _bulletaddSpeedMax, _bulletisRoleX);

				bullets.addElement(tmpFly);
			}

		}
	}
	public static void drawBullet(Vector bullets) {
		for (int i = 0; i < bullets.size(); i++) {
			Fly temp = (Fly) bullets.elementAt(i);
			temp.paint();
		}
	}

	public static void moveBullet(Vector bullets) {
		for (int i = 0; i < bullets.size(); i++) {
			Fly temp = (Fly) bullets.elementAt(i);
			temp.run();
		}
	}

	public static void checkBullet(Vector bullets) {
		for (int i = 0; i < bullets.size(); i++) {
			Fly temp = (Fly) bullets.elementAt(i);
			// Dead bullets are removed here, after run and paint have had the chance to zero their
			// hp.
			if (temp.getHp() <= 0) {
				bullets.removeElementAt(i);
			}
		}
	}
	public static boolean findBullet(Vector bullets, int type) {
		for (int i = 0; i < bullets.size(); i++) {
			Fly temp = (Fly) bullets.elementAt(i);
			if (temp.getType() == type) {
				return true;
			}
		}

		return false;
	}

	/**
	 * @descript 子弹引爆,清除碰到的敌方子弹
	 */
	public static void checkBulletBomb() {
		// Only type 5 player bullets without isDis 2 clear enemy bullets. The player bullet itself
		// survives, and k is decremented so the element shifted into slot k is still tested.
		for(int i = 0 ;i <  vecRole.size() ; i++){
			Fly temp = (Bullet)vecRole.elementAt(i);
			if(temp.getType() == 5&&temp.getIsDis() != 2){
				for(int k = 0 ; k <vecEnemy.size() ; k++){
					Fly temp2 = (Bullet)vecEnemy.elementAt(k);
					if(temp2.check(0, temp.getX(), temp.getY(), temp.getW(), temp.getH())){
						Effect.addEffect(temp2.getX(), temp2.getY(), 12, 0, 45);
						vecEnemy.removeElementAt(k);
						k--;
					}
					
				}
			}
		}
	}
	/**
	 * @descript 子弹间发生碰撞
	 */
	public static void checkBulletBetween() {
			for(int i = 0 ;i <  vecRole.size() ; i++){
				Fly temp = (Bullet)vecRole.elementAt(i);
				 for(int k = 0 ; k <vecEnemy.size() ; k++){
						Fly temp2 = (Bullet)vecEnemy.elementAt(k);
						
						// An overlapping pair counts if the enemy bullet has isDis 1, the player
						// bullet has isDis 2, or the player bullet uses one of the listed images.
						// Only the enemy bullet is removed.
						if((temp2.getIsDis() == 1||temp.getIsDis() == 2||
								temp.getBulletImg() == 76||temp.getBulletImg() == 77||temp.getBulletImg() == 78)
								&&temp2.check(0, temp.getX(), temp.getY(), temp.getW(), temp.getH())){
							Effect.addEffect(temp2.getX(), temp2.getY(), 12, 0, 45);
							if(temp.getIsDis() == 2){
								if(Engine.isSuccess(50)){
									Item.addItem(temp.getX(), temp.getY(), 3);
								}else{
									Item.addItem(temp.getX(), temp.getY(), 4);
								}
							}
							vecEnemy.removeElementAt(k);
							k--;
						}
				 }
			}
		}
	
	public static boolean checkBullet(Fly victim,Fly attacker, int type, int x, int y, int w, int h) {
		// Type 0 tests the rectangle against enemy bullets; each hit removes the bullet, but
		// damage is applied only outside the menu-show status. Any other type tests player
		// bullets.
		if (type == 0) {
			for (int i = 0; i < vecEnemy.size(); i++) {
				Bullet temp = (Bullet) vecEnemy.elementAt(i);
				if (temp.check(type, x, y, w, h)) {
					
					if(GCanvas.gameStatus != GCanvas.ST_MENUSHOW){
						attacker.subMacFire();
						victim.injure(attacker);
						attacker.isDead(attacker);
					}
					vecEnemy.removeElementAt(i);
					i--;
				}
			}
		} else {
			for (int i = 0; i < vecRole.size(); i++) {
				Bullet temp = (Bullet) vecRole.elementAt(i);
				if (temp.check(type, x, y, w, h)&&temp.getIsDis() != 2) {
					// Hits with y below 50 are ignored entirely, leaving the bullet alive.
					if (y >= 50) {
						if (type == 1) {
							if (Engine.isSuccess(50)) {
								Effect.addEffect(temp.getX() + Engine.result(-4, 4), y
										- Engine.result(-10, 10),
										6, 0,
										40);
							} else {
								Effect.addEffect(temp.getX() + Engine.result(-4, 4), y
										- Engine.result(-10, 10),
										7, 0,
										40);
							}
						} else {
							if (Engine.isSuccess(50)) {
								Effect.addEffect(temp.getX() + Engine.result(-10, 10), y
										- Engine.result(-25, 25),
										6, 0,
										40);
							} else {
								Effect.addEffect(temp.getX() + Engine.result(-10, 10), y
										- Engine.result(-25, 25),
										7, 0,
										40);
							}
						}
						// Type 5 bullets deal a fixed amount chosen by gameRank and stay in the
						// list, as do bullets with images 51 to 53. All other bullets are removed
						// after one hit.
						if(temp.getType() == 5){
							victim.injure(attacker,
									Engine.gameRank == 0 ? 500 : 180);
							attacker.isDead(attacker);
						}else{
							if(temp.getBulletImg() == 51||temp.getBulletImg() == 52||temp.getBulletImg() == 53){
								victim.injure(attacker);
								attacker.isDead(attacker);
							}else{
								victim.injure(attacker);
								attacker.isDead(attacker);
								vecRole.removeElementAt(i);
								i--;
							}
						}
					}

				}
			}
		}

		// Runs after either branch, so every call of this method also checks the SuperBullet
		// collisions.
		SuperBullet.checkSuperBullet();
		return false;
	}
	
	
	
}
