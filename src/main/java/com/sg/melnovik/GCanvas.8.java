package com.sg.melnovik;

import java.util.Vector;

public final class GCanvas {

	static int chooseIndex;
	static int flyActIndex;
	static byte isChangeFly;
	static int index = 0;
	static int gameTime = 0;
	static ButtonGame[] g_button;
	static short menuIndex;
	static boolean isFirst;
	static boolean isPassAll;
	static int menuActIndex;
	static int waitTime;
	static boolean isSave;
	static byte[] isSuper;
	static short xLightThird;
	static boolean isBuyThirdPlane;
	static byte[] isChoose;
	static byte secondId;
	static short ppPrice;
	static boolean isRelive;
	static boolean isSending;
	static boolean isSecondFailStart;
	static boolean isSecondPlane;
	static boolean isBuyRank;
	static boolean isBuyRank_temp;
	static boolean isopenRank;
	static boolean isBuyPlaneInGame;
	static byte menuState;
	static byte menuStateIndex;
	static short[] menuDis;
	static short waitBeforeIndex;

	public static void sendSucceed() {
		isSending = false;
		int bombTemp = 0;

		switch (secondId) {
		case 0:// 赛罗
			setInfo(new String[] { "“赛罗”开启成功", "可在战机选择界面驾驭" });
			break;

		case 1:// 僚机
			setInfo(new String[] { "“僚机”开启成功！" });

			break;

		case 2:// 超级护甲
			setInfo(new String[] { "“超级护甲”开启成功！" });

			break;
		case 3:// 保险，上限99
			bombTemp = RolePlane.bombIndex;
			// Adds 10 bombs, but never more than the headroom below 99: with bombIndex 95 the gain
			// is 4 and the total is exactly 99. bombTemp keeps the old count so the message shows
			// the amount actually added.
			RolePlane.bombIndex += (99 - bombTemp) >= 10 ? 10 : (99 - bombTemp);
			setInfo(new String[] {
					((99 - bombTemp) < 10 ? "保险即将到达上限，" : "") + "获得"
							+ ((99 - bombTemp) < 10 ? (99 - bombTemp) : 10)
							+ "个“保险”！" });
			break;

		case 4:// 无尽能量
			setInfo(new String[] { "“无尽能量”开启成功！" });

			break;
		case 5:// 终极火力
			setInfo(new String[] { "“终极火力”开启成功！" });

			break;
		case 6:// 排名，附送保险
			bombTemp = RolePlane.bombIndex;
			isopenRank = true;
			// Same capped grant as case 3; the rank purchase also sets isopenRank, which makes
			// menuPayRankDraw paint only a black rect from then on.
			RolePlane.bombIndex += (99 - bombTemp) >= 10 ? 10 : (99 - bombTemp);
			setInfo(new String[] {
					((99 - bombTemp) < 10 ? "保险即将到达上限，" : "") + "获得"
							+ ((99 - bombTemp) < 10 ? (99 - bombTemp) : 10)
							+ "个“保险”！" });
			break;

		case 7:// 复活，附送保险
			bombTemp = RolePlane.bombIndex;
			// The revive purchase gives at most 3 bombs; at 99 the headroom is 0, so nothing is
			// added and the "full" message is shown instead.
			RolePlane.bombIndex += (99 - bombTemp) >= 3 ? 3 : (99 - bombTemp);
			if ((99 - bombTemp) > 0) {
				setInfo(new String[] {
						((99 - bombTemp) < 3 ? "保险即将到达上限，" : "") + "获得"
								+ ((99 - bombTemp) >= 3 ? 3 : (99 - bombTemp))
								+ "个“保险”！" });
			} else {
				setInfo(new String[] { "保险已满！" });
			}
			// Clearing rolePlaneDead here is what lets play resume after the revive purchase.
			Plane.rolePlaneDead = false;
			break;

		case 8:
			Engine.isStopAllScript = false;

			isSecondPlane = true;
			isPassAll = true;
			initMenudraw();
			Tools.loadImages(20);
			Tools.loadImages(21);
			setST((byte) 2, 0);
			ppPrice += 2;
			break;
		}

		// Runs for every secondId after the switch: the purchased slot is cleared, while slots 3
		// and 7 are always set to 1. The SMS record is written before the game record.
		Message.PPData[secondId] = 0;
		Message.PPData[3] = 1;
		Message.PPData[7] = 1;
		Sound.resume();
		Record.writeSmsDB();
		Record.writeDB(0);

	}

	/**
	 * The second step of a purchase, keyed on the same secondId as sendSucceed. Each branch
	 * applies the item's effect and raises ppPrice by that item's amount.
	 */
	public static void messageover() {
		Engine.isStopAllScript = false;
		switch (secondId) {
		case 0:
			Tools.removeImageGroup(18);
			// Both branches unlock all five isSuper slots. Only the third-plane path reloads the
			// menu images and jumps to state 2; the other path sets isBuyPlaneInGame.
			if (isBuyThirdPlane) {
				System.out.println("buy---------------");
				isSuper[0] = 1;
				isSuper[1] = 1;
				isSuper[2] = 1;
				isSuper[3] = 1;
				isSuper[4] = 1;
				initMenudraw();
				Tools.loadImages(20);
				Tools.loadImages(21);
				setST((byte) 2, 0);
				isBuyThirdPlane = false;
				isSecondPlane = true;
			} else {
				System.out.println("buy222222222222222222222222222222222");
				isSuper[0] = 1;
				isSuper[1] = 1;
				isSuper[2] = 1;
				isSuper[3] = 1;
				isSuper[4] = 1;
				Engine.sourceManager((byte) 16, (byte) 21);
				isBuyPlaneInGame = true;
			}
			ppPrice += 4;
			break;
		case 1:// 僚机
			RolePlane.isSonOk = true;
			Engine.sourceManager((byte) 11, (byte) 7);
			RolePlane.isSonEffect = 1;
			ppPrice += 2;
			break;
		case 2:// 超级护甲
			RolePlane.UIHPMAX = 15;
			Engine.gameRole[Engine.gameRoleIndex].initHp();
			Engine.sourceManager((byte) 11, (byte) 7);
			ppPrice += 2;
			break;
		case 3:// 保险
			ppPrice += 2;
			Engine.sourceManager((byte) 11, (byte) 7);
			break;
		case 4:// 无尽能量
			RolePlane.nuqiIndex2 = 15000;
			Engine.sourceManager((byte) 11, (byte) 7);
			RolePlane.isNuqiOk = true;
			ppPrice += 2;
			break;
		case 5:// 终极火力
			Engine.gameRole[Engine.gameRoleIndex].setMacFireId(3);
			Engine.sourceManager((byte) 11, (byte) 7);
			ppPrice += 2;
			break;
		case 6:// 排名
			// Both branches flag a second-fail start and persist it with writeSmsDB before
			// changing state. That way a later "continue" in menuBeforeDraw takes the
			// isSecondFailStart path.
			if (!isBuyRank_temp) {
				isSecondFailStart = true;
				Record.writeSmsDB();
				Engine.gameRank = 1;
				Tools.removeImageGroup(18);
				Tools.loadImages(19);
				setST((byte) 21, 0);
				isBuyRank = false;
				isPassAll = true;
				ppPrice += 6;
			} else {
				isSecondFailStart = true;
				Record.writeSmsDB();
				Engine.loadMapData();
				Tools.loadImages(4);
				setST((byte) 7, 0);
				isBuyRank = false;
				isPassAll = true;
				ppPrice += 6;
			}

			break;

		case 7:// 复活
			// The three big-skill slots are reset to index 0 and status 0 before the role is made
			// visible again, so a revived plane does not resume a half-played effect.
			RolePlane.isBigggg = 0;
			RolePlane.isBiggggSecond = 0;
			RolePlane.isBiggggThird = 0;
			RolePlane.bigS.index = 0;
			RolePlane.bigS.setStatus((byte) 0);
			RolePlane.bigSSecond.index = 0;
			RolePlane.bigSSecond.setStatus((byte) 0);
			RolePlane.bigSThird.index = 0;
			RolePlane.bigSThird.setStatus((byte) 0);
			RolePlane.bigIndex = 0;
			isRelive = true;
			((Plane) Engine.gameRole[Engine.roleChooseId]).visible = true;
			((Plane) Engine.gameRole[Engine.roleChooseId]).timeIndex = 0;
			setST((byte) 7, 0);
			ppPrice += 2;
			RolePlane.isLocked = false;
			break;
		}

	}

	public void drawYesNo(String str1, String str2) {
		// Reference comparison, so only the same "" instance suppresses a label. An empty string
		// built at runtime would still be passed to addString.
		if (str1 != "") {
			Tools.addString(str1, Map.setOffX + 5, Map.setOffY + 533 - 1,
					(byte) 2, 0xffff00, 50);
		}
		if (str2 != "") {
			Tools.addString(str2, Map.setOffX + 320 - 5, Map.setOffY + 533 - 1,
					(byte) 8, 0xffff00, 50);
		}
	}

	public void menuQiutBeforeDraw(int lev) {
		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(8, 21, Map.setOffX + 1, Map.setOffY + xLightThird,
				(byte) 0, (byte) 0, lev);
		// Advances 4 per frame and wraps at 470, so the light sweep repeats every 118 frames.
		// xLightThird is shared by all three confirm dialogs, so the sweep carries over when
		// switching between them.
		xLightThird += 4;
		if (xLightThird >= 470) {
			xLightThird = 0;
		}
		Tools.addImage(8, 125, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		UI.drawString("是否返回主菜单？", Map.setOffX + 160, Map.setOffY
				+ ((secondId <= 5) ? 170 : 50), 25, 0xffffff, lev, 10,
				(byte) 3);
		Tools.addImage(8, 82, Map.setOffX, Map.setOffY + 533 - 28,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(8, 83, Map.setOffX + 320 - 73, Map.setOffY + 533 - 28,
				(byte) 0, (byte) 0, lev);
	}

	public static void menuQiutBeforeCtrl(int key) {
		switch (key) {

		// -7 is treated as "no": the image group is dropped and play resumes in state 7. -6, -5
		// and 53 confirm the return to the menu.
		case -7:
			Tools.removeImageGroup(23);
			setST((byte) 7, 0);
			break;
		case -6:
		case -5:
		case 53: {

			Tools.removeImageGroup(23);
			Engine.sourceManager((byte) 3, (byte) 18);
			// The object lists are replaced with new empty ones before every role is reset, so no
			// plane, bullet or item from the abandoned run survives into the menu.
			Plane.vecPlane = new Vector();
			Bullet.vecRole = new Vector();
			Bullet.vecEnemy = new Vector();
			Item.vecItem = new Vector();
			SuperBullet.vecSuper = new Vector();
			for (int i = 0; i < Engine.gameRole.length; i++) {
				Engine.gameRole[i].resetPlane();
			}
		}
			break;
		}

	}

	public static void menuQiutGameCtrl(int key) {
		switch (key) {

		case -7:
			setST((byte) 18, 0);
			break;
		case -6:
		case -5:
		case 53:
			setST((byte) 17, 0);
			break;
		}

	}

	public void menuQiutGameDraw(int lev) {
		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(8, 21, Map.setOffX + 1, Map.setOffY + xLightThird,
				(byte) 0, (byte) 0, lev);
		xLightThird += 4;
		if (xLightThird >= 470) {
			xLightThird = 0;
		}
		Tools.addImage(8, 125, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		UI.drawString("是否退出游戏？", Map.setOffX + 160, Map.setOffY
				+ ((secondId <= 5) ? 170 : 50), 25, 0xffffff, lev, 10,
				(byte) 3);
		Tools.addImage(8, 82, Map.setOffX, Map.setOffY + 533 - 28,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(8, 83, Map.setOffX + 320 - 73, Map.setOffY + 533 - 28,
				(byte) 0, (byte) 0, lev);
	}

	public void menuPayRankDraw(int lev) {
		if (isopenRank) {
			Tools.addRect(Map.setOffX, Map.setOffY, 320,
					533, true, (byte) 0, 0xff000000, 0);
			return;
		}
		// the animation always starts from step 7
		if (index < 7) {
			index = 7;
		}
		Tools.addImage(18, 1, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		if (index < 3) {
			Tools.addImage(18, 2, Map.setOffX + 160, Map.setOffY - 133 + index
					* 533 / 4, (byte) 4, (byte) 0, lev);
		} else if (index < 7) {
			Tools.addImage(18, 2, Map.setOffX + 160, Map.setOffY + 533 / 2,
					(byte) 4, (byte) 0, lev);
		}
		if (index >= 4 && index <= 6) {
			Tools.addImage(18, 3, Map.setOffX + 102 + (index - 4) * 116,
					Map.setOffY + 335 - (index - 4) * 26, (byte) 6, (byte) 0, lev);
		}
		if (index >= 7) {

			// Each piece slides in for 3 steps and then holds: for example, at index 8 this image
			// sits 82 px right and 4 px up from its start.
			Tools.addImage(18, 4, Map.setOffX + 72 + (index - 7 >= 3 ? 3
					: (index - 7)) * 82,
					Map.setOffY + 27 - (index - 7 >= 3 ? 3 : (index - 7)) * 4,
					(byte) 6, (byte) 0, lev);
		}

		if (index >= 9) {
			Tools.addImage(18, 6, Map.setOffX + 128 + (index - 9 >= 3 ? 3
					: (index - 9)) * 54,
					Map.setOffY + 128 - (index - 9 >= 3 ? 3 : (index - 9)) * 15,
					(byte) 6, (byte) 0, lev);

		}
		if (index >= 12) {
			Tools.addImage(18, 5, Map.setOffX + 238
					- (index - 12 >= 3 ? 3 : (index - 12)) * 79, Map.setOffY
					+ 147, (byte) 0, (byte) 0, lev);
		}
		if (index >= 15) {
			Tools.addImage(18, 7,
					Map.setOffX + 102
							- (index - 15 >= 2 ? 2 : (index - 15)) * 51,
					Map.setOffY + 298, (byte) 0, (byte) 0,
					lev);
		}

		if (index >= 17) {
			// The button fades in at half alpha on step 17 and is fully opaque from 18 on. Status
			// 1 selects the lower 97-px half of the sprite.
			Tools.setAlpha(index == 17 ? 50 : 100);
			if (g_button[70].status == 1) {
				Tools.addImage(18, 0, Map.setOffX + 160, Map.setOffY + 450, 0,
						97, 193, 97, (byte) 4,
						(byte) 0, lev);
			} else {
				Tools.addImage(18, 0, Map.setOffX + 160, Map.setOffY + 450, 0,
						0, 193, 97, (byte) 4,
						(byte) 0, lev);

			}

		}
		if (index >= 19) {
			Tools.addImage(18, 8, Map.setOffX + 117, Map.setOffY + 504,
					(byte) 0, (byte) 0, lev);

		}
		// The step advances once every 3 frames; step 6 holds for 12-frame multiples. index has no
		// upper bound, but all offsets above are clamped.
		if (gameTime % 3 == 0 && index != 6) {
			index++;
		} else if (gameTime % 12 == 0 && index == 6) {
			index++;
		}

	}

	public static void menuPayRankCtrl(int key) {
		switch (key) {
		// Declining the rank purchase still sets gameRank 1 and isBuyRank, saves both records,
		// then leaves for state 18 with all roles reset.
		case -7: {
			isSecondFailStart = true;
			Engine.gameRank = 1;
			isBuyRank = true;
			Record.writeSmsDB();
			Record.writeDB(0);
			Tools.removeImageGroup(18);
			Engine.sourceManager((byte) 3, (byte) 18);
			for (int i = 0; i < Engine.gameRole.length; i++) {
				Engine.gameRole[i].resetPlane();
			}
		}
			break;

		case -6:
		case -5:
		case 53: {
			// secondId must be set before toPayPoint, because sendSucceed and messageover both
			// branch on it.
			secondId = 6;
			toPayPoint(secondId);
			Sound.pause();
		}
			break;

		}

	}

	public void menuDelSaveDraw(int lev) {
		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(8, 21, Map.setOffX + 1, Map.setOffY + xLightThird,
				(byte) 0, (byte) 0, lev);
		xLightThird += 4;
		if (xLightThird >= 470) {
			xLightThird = 0;
		}
		Tools.addImage(8, 125, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		UI.drawString(("是否 删除存档，重新开始游戏？"), Map.setOffX + 160, Map.setOffY
				+ ((secondId <= 5) ? 170 : 50), 25, 0xffffff, lev, 10,
				(byte) 3);
		Tools.addImage(8, 82, Map.setOffX, Map.setOffY + 533 - 28,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(8, 83, Map.setOffX + 320 - 73, Map.setOffY + 533 - 28,
				(byte) 0, (byte) 0, lev);
	}

	public static void menuDelSaveCtrl(int key) {
		switch (key) {
		case -7:
			setST((byte) 18, 0);
			break;
		case -6:
		case -5:
		case 53: {
			chooseIndex = 0;
			// 删除档
			Record.deleteDB(0);
			Engine.sourceManager((byte) 5, (byte) 2);
			startMenuDraw();
			menuActIndex = 0;
			waitTime = 0;
			flyActIndex = 9;
			isChangeFly = 0;
			isFirst = true;
			isSave = false;
			RolePlane.bombIndex = 0;
			RolePlane.liWuNum = 0;
			// While PPData[1] is still 0, the wingman effect flag is set again on the fresh start.
			if (Message.PPData[1] == 0) {
				RolePlane.isSonEffect = 1;
			}

			// 选择标记
			isChoose = new byte[10];
			isChoose[0] = 1;
			isSuper = new byte[5];
			Engine.gameRank = 0;
			menuIndex = 0;
			Engine.roleChooseId = (byte) menuIndex;
		}
		}

	}

	public static void startBeforeDraw() {
		menuState = 1;
		menuStateIndex = 0;
		// Even slots start at 400 and odd slots at -160, so alternating menu items begin
		// off-screen on opposite sides.
		for (int i = 0; i < menuDis.length; i++) {
			if (i % 2 == 0) {
				menuDis[i] = 400;
			} else {
				menuDis[i] = -160;
			}

		}
	}

	private void menuBeforeDraw(int lev) {
		Tools.addImage(8, 18, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addMask(Map.setOffX, Map.setOffY, Map.screenWidth,
				Map.screenHeight, 50, 0x88000000, lev);
		Tools.addImage(11, 4, Map.setOffX + 160, Map.setOffY + 266,
				(byte) 4, (byte) 0, lev);
		Tools.addImage(11, 10, Map.setOffX + 320, Map.setOffY + 533,
				(byte) 8, (byte) 0, lev);
		for (int i = 0; i < 5; i++) {
			if (g_button[i].status == 1) {
				Tools.addImage(11, i + 5, Map.setOffX + 160, Map.setOffY + 168
						+ i * 46, 0, 0, 199, 43, (byte) 4, (byte) 0, lev);
			} else {
				Tools.addImage(11, i + 5, Map.setOffX + 160, Map.setOffY + 168
						+ i * 46, 0, 43, 199, 43, (byte) 4, (byte) 0, lev);
			}

		}

		if (Sound.isBGMOpen) {
			Tools.addImage(8, 22, Map.setOffX + 128, Map.setOffY + 406, 0, 0,
					57, 40, (byte) 4, (byte) 0, lev);

		} else {
			Tools.addImage(8, 22, Map.setOffX + 128, Map.setOffY + 406, 0, 40,
					57, 40, (byte) 4, (byte) 0, lev);

		}
		if (Sound.isSEOpen) {
			Tools.addImage(8, 23, Map.setOffX + 189, Map.setOffY + 406, 0, 0,
					55, 40, (byte) 4, (byte) 0, lev);
		} else {
			Tools.addImage(8, 23, Map.setOffX + 189, Map.setOffY + 406, 0, 40,
					55, 40, (byte) 4, (byte) 0, lev);
		}

		// Only state 6 runs the confirmed selection; the resets after the switch happen whichever
		// item was chosen.
		if (menuState == 6) {

			switch (menuIndex) {
			case 0:// 新的游戏
				// An existing save routes to the delete confirmation in state 29, whose confirm
				// handler then runs the same reset.
				if (Record.isExist(0)) {
					System.out.println("menubef1111111111111111");
					// 有存档就要先确认删除
					GCanvas.setST((byte) 29, 0);
				} else {
					System.out.println("menubef222222222222222222222");
					Engine.sourceManager((byte) 5, (byte) 2);
					startMenuDraw();
					menuActIndex = 0;
					waitTime = 0;
					flyActIndex = 9;
					isChangeFly = 0;
					isFirst = true;
					isSave = false;
					RolePlane.liWuNum = 0;
					RolePlane.isSonOk = false;
					RolePlane.isZeroOk = false;
					isChoose = new byte[10];
					isChoose[0] = 1;
					isSuper = new byte[5];
					Engine.gameRank = 0;
					menuIndex = 0;
					Engine.roleChooseId = (byte) menuIndex;
				}
				break;
			case 1:// 继续游戏
				System.out.println("menubef333333333333333");
				isFirst = true;
				// PPData[6] picks the continue path: 0 loads the save straight into play.
				// Otherwise a pending second-fail start resumes either the bought rank or the rank
				// offer, and anything else reloads the menu.
				if (Message.PPData[6] == 1) {
					RolePlane.isSonOk = false;
					RolePlane.isZeroOk = false;
				}
				isChoose = new byte[10];
				isChoose[0] = 1;
				isSuper = new byte[5];
				Engine.gameRank = 0;
				Record.readSmsDB();
				if (Message.PPData[6] == 0) {
					System.out.println("msg.PPData[6]msg.PPData[6]msg.PPData[6]msg.PPData[6]");
					Record.readDB(0);
					menuChooseInit();
					Engine.sourceManager((byte) 1, (byte) 22);
				} else if (isSecondFailStart) {
					System.out.println("menubef4444444444444444");
					isFirst = false;
					Record.readDB(0);
					if (isBuyRank) {
						Engine.gameRank = 1;
						menuChooseInit();
						System.out.println("menubef5555555555555555");
						Engine.sourceManager((byte) 1, (byte) 22);
					} else {
						System.out.println("menubef66666666666666666666");
						Tools.loadImages(19);
						Engine.sourceManager((byte) 1, (byte) 21);
					}
				} else {
					// A zero save time in slot 0 is taken as no save, so readDB is skipped and
					// isSave stays false.
					if (Record.saveTime[0][1] == 0) {
						isSave = false;
					} else {
						isSave = true;
						Record.readDB(0);
					}
					System.out.println("menubef7777777777777777");
					Engine.sourceManager((byte) 5, (byte) 2);
					startMenuDraw();
					menuActIndex = 0;
					waitTime = 0;
					flyActIndex = 9;
					isChangeFly = 0;
					menuIndex = 0;
					Engine.roleChooseId = (byte) menuIndex;
				}
				break;
			case 2:
				GCanvas.setST((byte) 5, 1);
				break;
			case 3:
				GCanvas.setST((byte) 6, 1);
				break;
			case 4:
				GCanvas.setST((byte) 30, 1);
				break;
			}
			menuIndex = 0;
			startBeforeDraw();
			menuStateIndex = 0;
			waitBeforeIndex = 0;

		}

	}

}
