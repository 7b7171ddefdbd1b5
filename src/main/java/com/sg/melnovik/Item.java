/*
 * Manages pickup items that float on screen until the player's plane touches them. addItem builds
 * items from matching Data.itemAllData templates into the shared static vecItem. Each tick,
 * moveItem calls run to move the items, drawItem calls paint to animate them and drop dead ones,
 * and checkItem tests them against a plane. Types 0 to 2 bounce inside a 320 by 533 area offset by
 * the map; type 3 falls with the map and homes in on the current role once it is within 100
 * pixels. An item is dead once its hp is 0: after pickup, after leaving the screen, or at the end
 * of a non-looping animation.
 */
package com.sg.melnovik;

import java.util.Vector;

public class Item extends Fly {

	/**
	 * Live items shared by the static helpers; drawItem removes an entry once its hp is 0, and
	 * checkItem removes one when it is picked up.
	 */
	public static Vector vecItem = new Vector();

	/**
	 * Rotation of the last pickup effect, a multiple of 36 picked in check.
	 */
	static int roteAgl = 0;
	/**
	 * Base position a homing type 3 item steps out from each tick.
	 */
	int bulletSx = 0;
	int bulletSy = 0;
	/**
	 * Homing speed; it rises by 20 each tick and restarts when the item reaches the role.
	 */
	int bulletSspeed = 0;
	short itemTime = 0;

	/**
	 * Current row of the item's motion data; paint advances it.
	 */
	private short item_index = 0;

	/**
	 * Sprite id taken from the template's item mode; it indexes Data.spriteMotionData,
	 * spriteClipData and spriteFrameData.
	 */
	private short item_img;

	private short item_trans;

	private short item_lev;

	/**
	 * Ticks left on the current motion row; reloaded from column 2 when it reaches zero.
	 */
	private int item_frame;

	/**
	 * While 0 the animation loops; otherwise the item dies after its last row.
	 */
	private short item_maxTime;

	/**
	 * Effect id shown where the item is picked up.
	 */
	private int itemModeEnd;

	boolean isMove;// 标记宝石是否开始移动

	public Item() {
		item_img = 0;
		item_trans = 0;
		item_lev = 45;
		item_frame = 0;
		item_maxTime = 0;
		itemModeEnd = 0;
		itemTime = 0;
		// Each axis flips its own coin: a positive speed from Engine.result(2, 3) or a negative
		// one from Engine.result(2, 7).
		this.setSpeedX(Engine.isSuccess(50) ? (short) Engine.result(2, 3)
				: (short) -Engine.result(2, 7));
		this.setSpeedY(Engine.isSuccess(50) ? (short) Engine.result(2, 3)
				: (short) -Engine.result(2, 7));
		isMove = false;
	}

	public Item(int _itemType, int _itemX, int _itemY, int _itemW, int _itemH,
			int _itemSpeedX, int _itemSpeedY, int _itemMode, int _itemModeEnd) {
		super(_itemType, _itemX, _itemY, _itemW, _itemH, _itemSpeedX,
				_itemSpeedY, 10, 10, 10, 10, 10);

		item_img = (short) _itemMode;
		item_trans = 0;
		item_lev = 45;
		item_frame = 0;
		item_maxTime = 0;

		itemModeEnd = _itemModeEnd;
		itemTime = 0;
		// Types other than 3 replace the template speeds with a random sign and a size from
		// Engine.result(2, 3); type 3 keeps the template speeds, and its branch in run never reads
		// them.
		if (_itemType != 3) {
			this.setSpeedX(Engine.isSuccess(50) ? (short) Engine.result(2, 3)
					: (short) -Engine.result(2, 3));
			this.setSpeedY(Engine.isSuccess(50) ? (short) Engine.result(2, 3)
					: (short) -Engine.result(2, 3));
		}
		isMove = false;
	}

	public void paint() {

		if (this.getHp() <= 0) {
			return;
		}

		// --如果超出屏幕一定距离之后--死亡
		if (this.getX() < -this.getW()
				|| this.getX() > this.getW() + 320
				|| this.getY() < -this.getH()
				|| this.getY() > this.getH() + 533) {
			// An item more than its own size past the 320 by 533 screen is marked dead but is
			// still drawn this tick; drawItem then removes it.
			this.setHp(0);
		}

		int curIndex = 0;
		// Each motion row holds: column 0 the clip index, 1 the transform value, 2 the duration in
		// ticks, 3 and 4 the x offsets for plain and flipped drawing, 5 the y offset. The offsets
		// are negated before use.
		byte[][] data = Data.spriteMotionData[item_img][0];
		curIndex = Tools.getMotionValue(data[item_index], 0);

		int tmpTrans = Tools.getMotionValue(data[item_index], 1);
		if (item_trans == 1) {
			// When item_trans is 1, the lowest bit of the row's transform is toggled.
			tmpTrans ^= 1;
		}
		byte trans = (byte) tmpTrans;

		int offX = Tools.getMotionValue(data[item_index], 3) * -1;
		int ady = Tools.getMotionValue(data[item_index], 5) * -1;
		int adxDGX = Tools.getMotionValue(data[item_index], 4) * -1;

		// With no clip data the whole image is added; with clip data but no frame data, one clip
		// is drawn; with both, the frame is built from the frame and clip tables.
		if (Data.spriteClipData[item_img] == null) {
			Tools.addImage(3, item_img, getX()
					+ (item_trans != 0 ? adxDGX : offX), getY() + ady, (byte) 2,
					trans, item_lev);
		} else {
			if (Data.spriteFrameData[item_img] == null) {
				Tools.addImage(3, item_img, getX()
						+ (item_trans != 0 ? adxDGX : offX), getY() + ady,
						(Data.spriteClipData[item_img][curIndex]), (byte) 2,
						trans, item_lev);
			} else {
				Tools.addFrame(3, item_img, Data.spriteFrameData[item_img],
						Data.spriteClipData[item_img], getX()
								+ (item_trans != 0 ? adxDGX : offX), getY()
								+ ady, // y
						curIndex, trans != 0, (byte) 2, item_lev);

			}

		}

		// Each row shows for its duration. With a duration of 3, the counter reloads to 3 and
		// drops to 2, then goes to 1, then to 0, so the index advances on the third paint. A
		// duration of 0 or 1 advances the index on every paint.
		if (item_frame <= 0) {

			item_frame = Tools.getMotionValue(data[item_index], 2);
		}
		item_frame--;
		if (item_frame <= 0) {
			item_index++;
			if (item_index >= data.length) {
				if (item_maxTime != 0) {
					if (item_index >= data.length) {
						this.setHp(0);
					}
				} else {
					item_index = 0;
				}
			}
		}
	}

	public void run() {
		if (this.getHp() <= 0) {
			return;
		}
		itemTime++;
		switch (this.getType()) {
		case 0:
		case 1:
		case 2:
			this.setX(this.getX() + this.getSpeedX());
			this.setY(this.getY() + this.getSpeedY());
			// The bounce forces the sign with Math.abs instead of negating it, so an item still
			// past a wall on the next tick keeps heading back in rather than flipping again.
			if (this.getX() <= Map.setOffX + (this.getW() / 2)) {
				this.setSpeedX((short) Math.abs(this.getSpeedX()));
			}
			if (this.getX() >= Map.setOffX + 320
					- (this.getW() / 2)) {
				this.setSpeedX((short) -Math.abs(this.getSpeedX()));
			}
			if (this.getY() <= Map.setOffY + (this.getH() / 2)) {
				this.setSpeedY((short) Math.abs(this.getSpeedY()));
			}
			if (this.getY() >= Map.setOffY + 533
					- (this.getH() / 2)) {
				this.setSpeedY((short) -Math.abs(this.getSpeedY()));
			}
			break;
		case 3: {
			// 查寻得到宝石的方向和位置，并朝该位置位移
			int sx = Engine.gameRole[Engine.gameRoleIndex].getX();
			int sy = Engine.gameRole[Engine.gameRoleIndex].getY();

			// The role must be within 100 pixels on both axes, which is a square, not a circle.
			// Once isMove is set it stays set, so the item keeps homing even if the role moves
			// away.
			if (Math.abs(sx - this.getX()) <= 100
					&& Math.abs(sy - this.getY()) <= 100) {
				if (!isMove) {
					bulletSx = this.getX();
					bulletSy = this.getY();
					isMove = true;
				}
			}
			if (isMove) {
				// The base is moved to the item's current position whenever the role's x and y
				// both differ from it, so each tick's step starts from where the item is now.
				if (sx != bulletSx && sy != bulletSy) {
					bulletSx = this.getX();
					bulletSy = this.getY();
				}
				int angel = Tools.tan(sx, sy, bulletSx, bulletSy);

				// The shift right by 16 divides by 65536, so a sine of 65536 gives a component of
				// 100.
				int bulletSspeedX = (Tools.sin(angel) * 100) >> 16;
				int bulletSspeedY = (Tools.cos(angel) * 100) >> 16;

				bulletSspeedX = bulletSspeed * bulletSspeedX;
				bulletSspeedY = bulletSspeed * bulletSspeedY;

				// The step is speed times component over 1000, with tenths rounded by getFourFive.
				// For example, component 100 at speed 20 gives 2000, which rounds to 200 and then
				// gives 2 pixels; speed 40 gives 4 pixels.
				bulletSspeedX = getFourFive(bulletSspeedX) / 100;
				bulletSspeedY = getFourFive(bulletSspeedY) / 100;

				this.setX(bulletSx + bulletSspeedX);
				// Y is subtracted, so a positive cosine component moves the item toward smaller y.
				this.setY(bulletSy - bulletSspeedY);

				// Within 20 pixels on both axes, the item snaps onto the role and runs its pickup
				// check against a 20 by 20 box centred there.
				if (Math.abs(sx - this.getX()) <= 20
						&& Math.abs(sy - this.getY()) <= 20) {
					this.setX(sx);
					this.setY(sy);
					this.check(-1, sx, sy, 20, 20);
					bulletSspeed = 0;

				}

				// This runs after the reset above, so the speed restarts at 20, not 0.
				bulletSspeed = bulletSspeed + 20;
			} else {

				// Before homing starts, the item falls at twice the map's vertical scroll speed.
				this.setY(this.getY() + Map.mapSpeedY * 2);
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Divides by 10, rounding half up: 27 gives 3 and 24 gives 2. For negative input Java's
	 * remainder is never 5 or more, so the result is truncated toward zero: -27 gives -2.
	 */
	public int getFourFive(int num) {

		return num % 10 >= 5 ? num / 10 + 1 : num / 10;
	}

	/**
	 * The plane's box arrives as a centre, so x - w/2 and y - h/2 turn it into a corner before
	 * Tools.hit; this item's own x and y are passed unchanged. On a hit, the item's type picks the
	 * reward, its hp becomes 0 and true is returned.
	 */
	public boolean check(int type, int x, int y, int w, int h) {// 检测碰撞

		if (Tools.hit(this.getX(), this.getY(), this.getW(), this.getH(), x
				- (w / 2), y - (h / 2), w, h)) {
			Effect.addEffect(this.getX(), this.getY(), itemModeEnd, 0, 40);
			roteAgl = Tools.nextInt(1, 9) * 36;
			Effect.addRoteEffect(this.getX(), this.getY(), 34, 0, 40, roteAgl);
			RolePlane.itemNum++;
			switch (this.getType()) {
			case 0:// 自机连射
				RolePlane.macFireIdIndex = 0;
				Sound.playSE(Sound.Music_吃到道具, 0);
				Engine.gameRole[Engine.gameRoleIndex].addMacFire();
				break;
			case 1:// 自机炸弹
				Sound.playSE(Sound.Music_吃到道具, 0);
				Engine.gameRole[Engine.gameRoleIndex].addBomb();
				Effect.addEffect(this.getX(), this.getY(), 27, 0, 45);
				break;
			case 2:// 血
				Sound.playSE(Sound.Music_吃到道具, 0);
				Engine.gameRole[Engine.gameRoleIndex].allHp(3);
				Effect.addEffect(this.getX(), this.getY(), 18, 0, 45);
				// The pay point is offered only outside rank 0 and only when UIHPMAX is not 15.
				if (Engine.gameRank != 0
						&& RolePlane.UIHPMAX != 15) {

					GCanvas.toPayPoint(2);
				}
				break;
			case 3:// 宝石
				Sound.playSE(Sound.Music_吃宝石, 0);
				RolePlane.score += 50;
				RolePlane.nuqiIndex2 += 50;
				break;
			}

			this.setHp(0);// 将道具的血设为0时，表示死亡
			return true;
		}
		return false;
	}

	public static void addItem(int x, int y, int itemId) {

		// Every template with a matching id adds an item, so duplicate ids spawn several items and
		// an unknown id spawns none. Template x and y are offsets from the given point.
		for (int i = 0; i < Data.itemAllData.length; i++) {
			if (Data.itemAllData[i].getItemId() == itemId) {
				Fly tmpFly = new Item(Data.itemAllData[i].getItemType(),
						Data.itemAllData[i].getX() + x, Data.itemAllData[i]
								.getY()
								+ y, Data.itemAllData[i].getW(),
						Data.itemAllData[i].getH(),
						Data.itemAllData[i].getSpeedX(),
						Data.itemAllData[i].getSpeedY(),
						Data.itemAllData[i].getItemMode(),
						Data.itemAllData[i].getItemModeEnd());
				vecItem.addElement(tmpFly);
			}
		}
	}

	public static void drawItem() {
		Fly temp;
		for (int i = 0; i < vecItem.size(); i++) {

			temp = (Fly) vecItem.elementAt(i);
			temp.paint();
			if (temp.getHp() <= 0) {
				// Step back after removal so the element that shifts into slot i is not skipped.
				vecItem.removeElementAt(i);
				i--;
			}
		}
	}

	public static void moveItem() {
		Fly temp;
		for (int i = 0; i < vecItem.size(); i++) {

			temp = (Fly) vecItem.elementAt(i);
			temp.run();
		}
	}

	public static boolean checkItem(Fly plane) {
		Fly temp;
		for (int i = 0; i < vecItem.size(); i++) {

			temp = (Fly) vecItem.elementAt(i);
			if (temp.check(-1, plane.getX(), plane.getY(), plane.getW(), plane
					.getH())) {
				// Stops at the first item picked up, so each call collects at most one item.
				vecItem.removeElementAt(i);
				return true;
			}
		}
		return false;
	}
}
