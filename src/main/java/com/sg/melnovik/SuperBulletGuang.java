/*
 * A vertical beam weapon. paint tiles a strip image upward from the beam origin for the current
 * height, and run keeps the start and end sprites attached to the beam. checkGuang asks
 * getGuangVec for the plane the beam hits. It then either stretches the beam to 480 or cuts it at
 * that plane, sets tmpY and isShot for run and paint, spawns sparks and damages the plane. Plane
 * lists come from GCanvas.vecPlaneShow in the showcase state and from Plane.vecPlane otherwise.
 * injure deals direct contact damage, and the two checkBulletBetweenGuang methods delete enemy
 * bullets that overlap the beam.
 */
package com.sg.melnovik;

import java.util.Vector;

public class SuperBulletGuang extends Fly {

    /**
     * Static scratch list shared by every instance; getGuangVec empties it and refills it with
     * one-element int arrays, each holding an index into the current plane list.
     */
    static Vector vecGuang = new Vector();
    /**
     * Image id; the value 30 switches paint to the twin mirrored, swaying drawing.
     */
    private short bullet_img;
    /**
     * Draw level passed to every addImage and addClip call.
     */
    private short bullet_lev;
    /**
     * Animation column; paint uses imgW * bullet_index as the source x and wraps it to 0 once it
     * passes bullet_time.
     */
    private short bullet_index;
    /**
     * Offset of the beam origin from getX()/getY(), shared by paint, run, check and both
     * bullet-clearing methods.
     */
    private short bullet_x, bullet_y;
    /**
     * Size of one tile of the strip; paint divides the beam height by imgH.
     */
    private short imgW;
    private short imgH;
    /**
     * Distance between the beam and the plane it last hit, set by checkGuang; run lifts the end
     * sprite by this amount.
     */
    int tmpY = 0;
    /**
     * Highest animation column, so the strip cycles through bullet_time + 1 columns.
     */
    private short bullet_time;
    /**
     * True while the beam stops on a target; only then are the end sprite moved and painted.
     */
    private boolean isShot;
    private Sprite guangStartSprite;
    private Sprite guangEndSprite;
    /**
     * Spin that paint adds 30 to each frame while isAngle is set; the drawn rotation is angle +
     * angleMove.
     */
    private int angle;
    private boolean isAngle;
    // 旋转角度
    private int angleMove;

    /**
     * Both sprites stay null, so paint and run skip them.
     */
    public SuperBulletGuang() {
        bullet_index = 0;
        bullet_img = 0;
        bullet_lev = 20;
        bullet_x = 0;
        bullet_y = 0;
        bullet_time = 0;
        isShot = false;
        angle = 0;
        isAngle = false;
        angleMove = 0;
    }

    /**
     * Passing -1 for _guangStart or _guangEnd leaves that sprite null. Otherwise the sprite starts
     * at (_bulletX, _bulletY) with dir 2 and both status fields -1. Width, height and stats go to
     * Fly, with _bulletHp used as both current and maximum hp.
     */
    public SuperBulletGuang(int _bulletImg, int _bulletX, int _bulletY,
            int _bulletW, int _bulletH, int _imgW, int _imgH, int _bullet_time,
            int _bulletHp, int _bulletPower, int _bulletAttack,
            int _bulletDefine, int _guangStart, int _guangEnd) {
        super(0, 0, 0, _bulletW, _bulletH, 0, 0, _bulletHp, _bulletHp,
                _bulletPower, _bulletAttack, _bulletDefine);
        bullet_index = 0;
        bullet_img = (short) _bulletImg;
        bullet_time = (short) _bullet_time;
        bullet_lev = 20;
        bullet_x = (short) _bulletX;
        bullet_y = (short) _bulletY;
        imgW = (short) _imgW;
        imgH = (short) _imgH;
        if (_guangStart != -1) {
            guangStartSprite = new Sprite((short) _guangStart);
            guangStartSprite.x = _bulletX;
            guangStartSprite.y = _bulletY;
            guangStartSprite.nextStatus = (byte) -1;
            guangStartSprite.curStatus = (byte) -1;
            guangStartSprite.dir = 2;
            guangStartSprite.visible = true;
        }
        if (_guangEnd != -1) {
            guangEndSprite = new Sprite((short) _guangEnd);
            guangEndSprite.x = _bulletX;
            guangEndSprite.y = _bulletY;
            guangEndSprite.nextStatus = (byte) -1;
            guangEndSprite.curStatus = (byte) -1;
            guangEndSprite.dir = 2;
            guangEndSprite.visible = true;
            isShot = false;
        }
        angle = 0;
        isAngle = false;
        // 旋转角度
        angleMove = 0;
    }

    @Override
    public void setIsAngle(boolean isAngle, int angle) {
        this.isAngle = isAngle;
        // 旋转角度
        angleMove = angle;
    }

    @Override
    public void paint() {
        // In the menu the beam is clipped to a 96x200 preview box at (12,67) from the map offset;
        // the clip is reset to the full 320x533 area at the end of paint.
        if (GCanvas.gameStatus == GCanvas.ST_MENU) {
            Tools.addClip(Map.setOffX + 12, Map.setOffY + 67, 96, 200,
                    bullet_lev);
        }
        // Rows left over after whole tiles; for example, height 100 with imgH 40 leaves 20.
        int imgOther = getH() % imgH;
        int len;
        // Triangle wave over 21 frames: tempTime 0..10 gives -5..5, and 11..20 gives 4 down to -5,
        // so image 30 sways between -5 and 5.
        int tempTime = GCanvas.gameTime % 21;
        // 转动角度
        int angleLoop = 0;
        if (tempTime <= 10) {
            angleLoop = tempTime - 5;
        } else {
            angleLoop = 5 - (tempTime - 10);
        }
        // Height is a whole number of tiles; for example, 480 / 40 gives 12 tiles, each drawn imgH
        // higher than the last.
        if (imgOther == 0) {
            len = getH() / imgH;
            for (int i = 0; i < len; i++) {
                // Image 30 draws two halves per tile, the second with transform 1. The first half
                // is shifted 51 left, both are shifted 60 up, and setRotate is called before each
                // addImage.
                if (bullet_img == 30) {
                    Tools.setRotate(getX(), getY(), angleLoop);
                    Tools.addImage(
                            8,
                            bullet_img,
                            getX() + bullet_x - 51,
                            getY() + bullet_y - imgH * i - 60,
                            imgW * bullet_index,
                            0,
                            imgW,
                            imgH,
                            (byte) 2,
                            (byte) 0, bullet_lev);
                    Tools.setRotate(getX(), getY(), angleLoop);
                    Tools.addImage(
                            8,
                            bullet_img,
                            getX() + bullet_x,
                            getY() + bullet_y - imgH * i - 60,
                            imgW * bullet_index,
                            0,
                            imgW,
                            imgH,
                            (byte) 2,
                            (byte) 1,
                            bullet_lev);
                } else {
                    if (isAngle) {
                        Tools.setRotate(getX(), getY(), angle + angleMove);
                    }
                    Tools.addImage(
                            8,
                            bullet_img,
                            getX() + bullet_x,
                            getY() + bullet_y - imgH * i,
                            imgW * bullet_index,
                            0,
                            imgW,
                            imgH,
                            (byte) 5,
                            (byte) 0, bullet_lev);
                }
            }
        } else {
            // One extra tile holds the remainder. With height 100 and imgH 40, len is 3 and tile 2
            // copies only 20 rows, starting at source y 40 - 20 = 20.
            len = getH() / imgH + 1;
            for (int i = 0; i < len; i++) {
                if (bullet_img == 30) {
                    Tools.setRotate(getX(), getY(), angleLoop);
                    Tools.addImage(
                            8,
                            bullet_img,
                            getX() + bullet_x - 51,
                            getY() + bullet_y - imgH * i - 60,
                            imgW * bullet_index,
                            (i == len - 1) ? (imgH - imgOther) : 0,
                            imgW,
                            (i == len - 1) ? imgOther : imgH,
                            (byte) 2,
                            (byte) 0, bullet_lev);
                    Tools.setRotate(getX(), getY(), angleLoop);
                    Tools.addImage(
                            8,
                            bullet_img,
                            getX() + bullet_x,
                            getY() + bullet_y - imgH * i - 60,
                            imgW * bullet_index,
                            (i == len - 1) ? (imgH - imgOther) : 0,
                            imgW,
                            (i == len - 1) ? imgOther : imgH,
                            (byte) 2,
                            (byte) 1,
                            bullet_lev);
                } else {
                    if (isAngle) {
                        Tools.setRotate(getX(), getY(), angle + angleMove);
                    }
                    Tools.addImage(
                            8,
                            bullet_img,
                            getX() + bullet_x,
                            getY() + bullet_y - imgH * i,
                            imgW * bullet_index,
                            (i == len - 1) ? (imgH - imgOther) : 0,
                            imgW,
                            (i == len - 1) ? imgOther : imgH,
                            (byte) 5,
                            (byte) 0, bullet_lev);
                }
            }
        }
        // The spin grows by 30 per painted frame, but only while isAngle is set.
        if (isAngle) {
            angle += 30;
        }
        // Advances the strip column; with bullet_time 3 the columns run 0,1,2,3,0.
        bullet_index++;
        if (bullet_index > bullet_time) {
            bullet_index = 0;
        }
        if (guangStartSprite != null) {
            // The start sprite is painted every frame; the end sprite is painted only while the
            // beam is stopped on a target.
            guangStartSprite.paint(20);
        }
        if (guangEndSprite != null) {
            if (isShot) {
                guangEndSprite.paint(20);
            }
        }
        if (GCanvas.gameStatus == GCanvas.ST_MENU) {
            Tools.addClip(Map.setOffX, Map.setOffY, 320,
                    533, bullet_lev);
        }
    }

    @Override
    public void run() {
        // 跟随
        if (guangStartSprite != null) {
            // Keeps the start sprite on the beam origin; sprite mode 38 sits 5 pixels lower.
            guangStartSprite.x = getX() + bullet_x;
            if (guangStartSprite.mode == 38) {
                guangStartSprite.y = getY() + bullet_y + 5;
            } else {
                guangStartSprite.y = getY() + bullet_y;
            }
            guangStartSprite.run();
        }
        if (guangEndSprite != null) {
            if (isShot) {
                // Places the end sprite tmpY above the origin, at the point checkGuang cut the
                // beam.
                guangEndSprite.x = getX() + bullet_x;
                guangEndSprite.y = getY() + bullet_y - tmpY;
                guangEndSprite.run();
            }
        }
    }

    @Override
    public void injure(Fly fly) {
        // No damage to flies whose getIsBlood is set, or while a talk, image-in or info event is
        // showing.
        if (fly.getIsBlood()) {
            return;
        }
        if (GCanvas.systemEvent == GCanvas.SYS_TALK
                || GCanvas.systemEvent == GCanvas.SYS_IMGIN
                || GCanvas.systemEvent == GCanvas.SYS_INFO) {
            return;
        }
        int def = fly.getDefine();
        // Damage is attack minus defence with a floor of 1; for example, attack 60 against defence
        // 70 gives -10, which is raised to 1.
        int tmp = getAttack() - def;
        if (tmp < 1) {
            tmp = 1;
        }
        // Bosses never drop below 1 hp here. Reaching 1 switches them to ST_BOSSDEAD, and a boss
        // already in that state takes no more hits.
        if (fly.getType() == Plane.PLANE_BOSS) {
            if (fly.getState() == Plane.ST_BOSSDEAD) {
                return;
            }
            fly.setHp(Math.max(fly.getHp() - tmp, 1));
            // 技能能量槽积累
            if (RolePlane.isNuqiOk) {
                RolePlane.nuqiIndex2 += 8;
            } else {
                RolePlane.nuqiIndex2 += 2;
            }
            if (fly.getHp() <= 1 && fly.getState() != Plane.ST_BOSSDEAD) {
                fly.setHp(1);
                fly.setState(Plane.ST_BOSSDEAD);
            }
        } else {
            fly.setHp(fly.getHp() - tmp);
            // Each hit on a non-boss also fills the skill gauge: 8 when RolePlane.isNuqiOk is set,
            // otherwise 2.
            if (RolePlane.isNuqiOk) {
                RolePlane.nuqiIndex2 += 8;
            } else {
                RolePlane.nuqiIndex2 += 2;
            }
        }
    }

    @Override
    public boolean check(int type, int x, int y, int w, int h) {
        // The beam rectangle is getW() wide, centred on the origin, and reaches getH() upward from
        // it. The target rectangle is centred on (x, y).
        return Tools.hit2(getX() + bullet_x - getW() / 2, getY() + bullet_y
                - getH(), getW(), getH(), x - w / 2, y - h / 2, w, h);
    }

    @Override
    public void checkGuang(boolean is) {
        Vector vecPlane;
        // In the showcase state the beam works on the preview planes instead of the live ones.
        if (GCanvas.gameStatus == GCanvas.ST_MENUSHOW) {
            vecPlane = GCanvas.vecPlaneShow;
        } else {
            vecPlane = Plane.vecPlane;
        }
        int tmpGuang = getGuangVec();
        // No target: when is is set, the beam gets full height 480 and the end sprite is hidden.
        if (tmpGuang < 0) {
            if (is) {
                setH(480);
                isShot = false;
            }
        } else {
            Plane temp = (Plane) vecPlane.elementAt(tmpGuang);
            // Target found: the vertical gap to the target becomes tmpY, and when is is set the
            // beam is shortened to that gap so it ends on the target.
            tmpY = Math.abs(this.getY() - temp.getY());
            if (is) {
                setH(tmpY);
                isShot = true;
            }
            // Type-1 planes get a tighter spark spread (x ±4, y ±10) than others (x ±10, y ±25).
            // Either spark effect 6 or 7 is chosen with a 50% chance.
            if (temp.getType() == 1) {
                if (Engine.isSuccess(50)) {
                    Effect.addEffect(
                            temp.getX() + Engine.result(-4, 4),
                            temp.getY() - Engine.result(-10, 10),
                            6, 0, 40);
                } else {
                    Effect.addEffect(
                            temp.getX() + Engine.result(-4, 4),
                            temp.getY() - Engine.result(-10, 10),
                            7, 0, 40);
                }
            } else {
                if (Engine.isSuccess(50)) {
                    Effect.addEffect(
                            temp.getX() + Engine.result(-10, 10),
                            temp.getY() - Engine.result(-25, 25),
                            6, 0, 40);
                } else {
                    Effect.addEffect(
                            temp.getX() + Engine.result(-10, 10),
                            temp.getY() - Engine.result(-25, 25),
                            7, 0, 40);
                }
            }
            // The hit plane is damaged by this beam's attack through its own injure and then
            // checked for death.
            temp.injure(temp, getAttack());
            temp.isDead(temp);
        }
    }

    public int getGuangVec() {
        // Empties the shared scratch list left from the previous call.
        if (!vecGuang.isEmpty()) {
            vecGuang.removeAllElements();
        }
        Vector vecPlane;
        if (GCanvas.gameStatus == GCanvas.ST_MENUSHOW) {
            vecPlane = GCanvas.vecPlaneShow;
        } else {
            vecPlane = Plane.vecPlane;
        }
        Fly temp;
        for (int i = 0; i < vecPlane.size(); i++) {
            temp = (Plane) vecPlane.elementAt(i);
            // Candidates must be inside the screen area, have a non-zero size and hp above 0, and
            // overlap the beam rectangle from check.
            if (this.alwaysGetInScreenPlane(temp)) {

                if (temp.getHp() > 0
                        && check(0, temp.getX(), temp.getY(),
                                temp.getW(), temp.getH())) {
                    // Stores the index, not the plane, so the result can be returned as a position
                    // in vecPlane.
                    int tmp[] = { i };
                    vecGuang.addElement(tmp);
                }
            }
        }
        int num;
        // Returns -1 when nothing is hit, otherwise the index of the hit plane lowest on screen,
        // the first the beam meets on its way up.
        if (vecGuang.size() <= 0) {
            num = -1;
        } else if (vecGuang.size() == 1) {
            num = ((int[]) vecGuang.elementAt(0))[0];
        } else {
            Plane temp2;
            Plane temp3;
            num = ((int[]) vecGuang.elementAt(0))[0];
            temp3 = (Plane) vecPlane.elementAt(num);
            for (int i = 0; i < vecGuang.size(); i++) {
                temp = (Plane) vecPlane.elementAt(((int[]) vecGuang
                        .elementAt(i))[0]);
                for (int j = 0; j < vecGuang.size(); j++) {
                    temp2 = (Plane) vecPlane.elementAt(((int[]) vecGuang
                            .elementAt(j))[0]);
                    // Replaces the current choice whenever another candidate has a larger y, so
                    // the loop ends on the candidate with the greatest y.
                    if (temp.getY() <= temp2.getY()
                            && temp2.getY() > temp3.getY()) {
                        num = ((int[]) vecGuang.elementAt(j))[0];
                        temp3 = temp2;
                    }
                }
            }
        }
        return num;
    }

    public boolean alwaysGetInScreenPlane(Fly temp2) {
        // The on-screen area is x 0..320 and y 50..533, inclusive; planes with zero width or
        // height are ignored.
        return (temp2.getX() >= 0 && temp2.getX() <= 320
                && temp2.getY() >= 50
                && temp2.getY() <= 533
                && temp2.getW() != 0 && temp2.getH() != 0);
    }

    @Override
    public void checkBulletBetweenGuang() {
        Bullet temp2;
        // Only enemy bullets whose getIsDis() is 1 can be cancelled by this beam.
        for (int k = 0; k < Bullet.vecEnemy.size(); k++) {
            temp2 = (Bullet) Bullet.vecEnemy.elementAt(k);
            if (temp2.getIsDis() == 1) {
                // Each overlapping bullet leaves effect 12 at its position before it is removed
                // from Bullet.vecEnemy.
                if (temp2.check(0, this.getX() + bullet_x,
                        this.getY() + bullet_y, getW(), getH())) {
                    // 子弹消失
                    Effect.addEffect(temp2.getX(), temp2.getY(),
                            12, 0, 45);
                    // Removing element k shifts the next bullet into slot k, so k steps back.
                    Bullet.vecEnemy.removeElementAt(k);
                    k--;
                }
            }
        }
    }

    @Override
    public void checkBulletBetweenGuang2() {
        Bullet temp2;
        // Unlike checkBulletBetweenGuang, this removes every overlapping enemy bullet, whatever
        // its getIsDis value.
        for (int k = 0; k < Bullet.vecEnemy.size(); k++) {
            temp2 = (Bullet) Bullet.vecEnemy.elementAt(k);
            if (temp2.check(0, this.getX() + bullet_x, this.getY()
                    + bullet_y, getW(), getH())) {
                // 子弹消失
                Effect.addEffect(temp2.getX(), temp2.getY(),
                        12, 0, 45);
                Bullet.vecEnemy.removeElementAt(k);
                k--;
            }
        }
    }
}
