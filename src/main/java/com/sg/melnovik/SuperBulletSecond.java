/*
 * A homing super bullet. It first weaves along the fixed tmpXY path around the player's current
 * position, spending two frames on each table row. When getPlaneVector yields a target id, it
 * locks its position and flies toward desX/desY along a computed angle. addSuperBullet builds
 * instances from matching Data.bulletAllData templates into SuperBullet.vecSuper. moveSuperBullet
 * passes each one the role's position through setPXY before calling run. paint draws the motion
 * frames, advances the path counter and sets hp to 0 when the path runs out or the bullet leaves
 * the screen.
 */
package com.sg.melnovik;

import java.util.Vector;

/**
 * 超级子弹
 */
public class SuperBulletSecond extends SuperBullet {

    //bullet_index计数器赋值
    short bulletIndexSecond = 0;
    //////////////x,y坐标点的移动，每次得到的x,y为相对初始坐标的偏移
    static short[][] tmpXY = {
    	{-30,-41},
    	{-35,-54},
    	{-36,-67},
    	{-23,-86},
    	{0,-100},
    	{26,-115},
    	{42,-132},
    	{39,-148},
    	{31,-158},
    	{-28,-183},
    	{-34,-193},
    	{-36,-208},
    	{-23,-224},
    	{0,-240},
    	{24,-256},
    	{40,-271},
    	{40,-288},
    	{31,-297},
    	{-28,-325},
    	{-34,-332},
    	{-36,-349},
    	{-23,-362},
    	{0,-380},
    	{24,-397},
    	{40,-410},
    	{40,-428},
    	{31,-436},
    	};	

    /**
     * Draw level 23 replaces whatever the parent constructor set.
     */
    public SuperBulletSecond() {
    	super();
    	bullet_lev = 23;
    }

    public SuperBulletSecond(int _bulletType, int _bulletX, int _bulletY,
            int _bulletPX, int _bulletPY, int _bulletW, int _bulletH,
            int _bulletSpeedX, int _bulletSpeedY, int _bulletHp,
            int _bulletPower, int _bulletAttack, int _bulletDefine,
            int _bulletImg, int _bulletTrans, int _bulletLev, int _bulletId,
            int _bulletMaxTime, int _bulletaddSpeed, int _bulletaddSpeedMax,
            int _bulletisRoleX) {
    	super(_bulletType, _bulletX, _bulletY, _bulletPX, _bulletPY, _bulletW, 
    			_bulletH, _bulletSpeedX, _bulletSpeedY, _bulletHp, 
    			_bulletPower, _bulletAttack, _bulletDefine, _bulletImg, 
    			_bulletTrans, _bulletLev, _bulletId, _bulletMaxTime, _bulletaddSpeed, 
    			_bulletaddSpeedMax, _bulletisRoleX);
    	// Every argument goes to SuperBullet unchanged; only the draw level is overridden
    	// afterwards.
    	bullet_lev = 23;
    }
    
    //初始化时记录人物坐标
    @Override
    public void setPXY(int x, int y) {
        // While weaving, the anchor follows the player each frame. After locking,
        // bulletSx/bulletSy hold the lock point instead, so later updates are ignored.
        if (!isMove) {
            bulletSx = (short) x;
            bulletSy = (short) y;
        }
    }
    
    @Override
    public void paint() {
    	// Leaving the 320x533 screen by more than the bullet's own size sets hp to 0.
    	if (getX() < -getW() || getX() > 320 + getW()
                || getY() < -getH() || getY() > 533 + getH()) {
    		setHp(0);
        }
        if (GCanvas.gameStatus == GCanvas.ST_MENU) {
            Tools.addClip(Map.setOffX + 12, Map.setOffY + 67, 96, 200,
                    this.bullet_lev);
        }
        // Motion row columns: 0 is the clip index, 1 the flip flag, 2 the duration in frames, and
        // 3/4/5 the x offset, the mirrored x offset and the y offset, all negated. The flag is
        // toggled when bullet_trans is 1.
        byte[][] data = Data.bulletMotionData[this.bullet_img][0];
        int curIndex = Tools.getMotionValue(data[bullet_index], 0);
        int tmpTrans = Tools.getMotionValue(data[bullet_index], 1);
        // 翻转控制
        if (this.bullet_trans == 1) {
            tmpTrans ^= 1;
        }
        byte trans = (byte) tmpTrans;
        int adx = Tools.getMotionValue(data[bullet_index], 3) * -1;
        int adxDGX = Tools.getMotionValue(data[bullet_index], 4) * -1;
        int ady = Tools.getMotionValue(data[bullet_index], 5) * -1;
        // Three ways to draw: the whole image when there is no clip data, one clip when there is
        // clip data but no frame data, or a composed frame. x starts from the role's x when
        // bulletIsRoleX is 1.
        if (Data.bulletClipData[this.bullet_img] == null) {
            Tools.addImage(
                    5,
                    this.bullet_img,
                    (this.bulletIsRoleX == 1 ? Engine.gameRole[Engine.gameRoleIndex]
                            .getX()
                            : getX()) + (bullet_trans != 0 ? adxDGX : adx),
                    getY() + ady, (byte) 2, trans, this.bullet_lev);
        } else {
            if (Data.bulletFrameData[this.bullet_img] == null) {
                Tools.addImage(
                        5,
                        this.bullet_img,
                        (this.bulletIsRoleX == 1 ? Engine.gameRole[Engine.gameRoleIndex]
                                .getX()
                                : getX())
                                + (bullet_trans != 0 ? adxDGX : adx),
                        getY() + ady,
                        Data.bulletClipData[this.bullet_img][curIndex],
                        (byte) 2, trans, this.bullet_lev);
            } else {
                Tools.addFrame(
                        5,
                        this.bullet_img,
                        Data.bulletFrameData[this.bullet_img],
                        Data.bulletClipData[this.bullet_img],
                        (this.bulletIsRoleX == 1 ? Engine.gameRole[Engine.gameRoleIndex]
                                .getX()
                                : getX())
                                + (bullet_trans != 0 ? adxDGX : adx),
                        getY() + ady, curIndex, trans != 0, (byte) 2,
                        this.bullet_lev);
            }
        }
        // Countdown of frames per motion row. With duration 3, bullet_frame reloads to 3 and then
        // counts 2, 1, 0, so each row lasts three paints before bullet_index advances and wraps.
        if (bullet_frame <= 0) {
            bullet_frame = Tools.getMotionValue(data[bullet_index], 2);
        }
        if (--bullet_frame <= 0) {
            if (++bullet_index >= data.length) {
                bullet_index = 0;
            }
        }
        this.bulletIndexSecond++;
        // The table has 27 rows, so the limit is 26 * 2 = 52 and hp drops to 0 once the counter
        // reaches 53.
        if (this.bulletIndexSecond > (tmpXY.length - 1) * 2) {
            setHp(0);
        }
        if (GCanvas.gameStatus == GCanvas.ST_MENU) {
            Tools.addClip(Map.setOffX, Map.setOffY, 320,
                    533, this.bullet_lev);
        }
    }

    @Override
    public void run() {
        this.getPlaneVector();
        if (!isMove) {
            //读取tmpXY数组内容
            setX(bulletSx + bulletPX + tmpXY[this.bulletIndexSecond / 2][0]);
            setY(bulletSy + bulletPY + tmpXY[this.bulletIndexSecond / 2][1]);
            // A plane id other than -1 and -99 locks the current position as the new origin and
            // resets the speed to 0.
            if (this.getPlaneId() != -1 && this.getPlaneId() != -99) {
                bulletSx = (short) this.getX();
                bulletSy = (short) this.getY();
                bulletSspeed = 0;
                isMove = true;
            }
        }
        if (isMove) {
            // 角度转换,射击目标点角度计算
            int angel = Tools.tan(bulletSx, bulletSy, desX, desY);
            // Each axis takes the sine or cosine scaled by 100 and shifted down 16 bits,
            // multiplies it by bulletSspeed, passes the result through getFourFive and divides by
            // 100. The position is always recomputed from the fixed origin, never accumulated.
            int bulletSspeedX = getFourFive((Tools
                    .sin(angel)
                    * 100
                    >> 16)
                    * bulletSspeed)
                    / 100;
            int bulletSspeedY = getFourFive((Tools
                    .cos(angel)
                    * 100
                    >> 16)
                    * bulletSspeed)
                    / 100;
            setX(bulletSx + bulletSspeedX);
            setY(bulletSy - bulletSspeedY);
            // The speed steps by -80 per frame, so the offset from the origin grows linearly: 0,
            // then about 80, then 160 units times the trig factor.
            bulletSspeed -= 80;
            // Adds a tenth of bulletAddSpeed to speedY each frame and clamps it at
            // bulletAddSpeedMax, from below when bulletAddSpeed is negative and from above
            // otherwise.
            if (bulletAddSpeed != 0) {
                setSpeedY((short) (getSpeedY() + bulletAddSpeed / 10));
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
    }
    
    /**
     * 加入超级技能
     */
    public static void addSuperBullet(int type, int x, int y, int px, int py,
            int speedX, int speedY, int bulletId, int maxTime, int _bulletaddSpeed,
            int _bulletaddSpeedMax, int _bulletisRoleX) {
        // Every template with a matching id adds one bullet, offset by the template's x and y,
        // with fixed hp 10, power 10, attack 60 and defence 10.
        for (int i = 0; i < Data.bulletAllData.length; i++) {
            if (Data.bulletAllData[i].getBulletId() == bulletId) {
                Fly tmpFly = new SuperBulletSecond(type, x
                        + Data.bulletAllData[i].getX(), y
                        + Data.bulletAllData[i].getY(), px, py,
                        Data.bulletAllData[i].getW(),
                        Data.bulletAllData[i].getH(), speedX, speedY, 10, 10,
                        60, 10, Data.bulletAllData[i].getBulletImgId(),
                        Data.bulletAllData[i].getBulletIsMirror(),
                        Data.bulletAllData[i].getBulletDrawLevel(),
                        Data.bulletAllData[i].getBulletId(), maxTime,
                        _bulletaddSpeed, _bulletaddSpeedMax, _bulletisRoleX);

                SuperBullet.vecSuper.addElement(tmpFly);
            }
        }
    }

    /**
     * 移动超级技能
     * 
     * @param bullets
     */
    public static void moveSuperBullet(Vector bullets) {
        Fly temp;
        // Updates the anchor and runs every bullet in the list; dead bullets are not removed here.
        for (int i = 0; i < bullets.size(); i++) {
            temp = (Fly) bullets.elementAt(i);
            temp.setPXY(Engine.gameRole[Engine.gameRoleIndex].getX(),
                    Engine.gameRole[Engine.gameRoleIndex].getY());
            temp.run();
        }
    }
}
