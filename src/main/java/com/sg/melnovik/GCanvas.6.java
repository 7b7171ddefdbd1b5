package com.sg.melnovik;

public final class GCanvas {
	static byte nextStatus = -4;

	static int gameTime = 0;
	public static int strHeight = 20;

	static boolean isMenuIn;

	static ButtonGame[] g_button;
	static boolean isFirst;
	static short xLightThird;
	static int chooseIndex;
	static int changeRank;
	static int changeIndex;
	byte menuOpenIndex;

	private void menuSuperDraw(int lev) {
		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(19, 1, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(19, 2, Map.setOffX + (320 / 2), Map.setOffY + 266,
				(byte) 4, (byte) 0, lev);
		Tools.addImage(19, 3, Map.setOffX + (320 / 2), Map.setOffY + 266,
				(byte) 4, (byte) 0, lev);
		Tools.addImage(19, 4, Map.setOffX + (320 / 2), Map.setOffY + 266,
				(byte) 4, (byte) 0, lev);
		Tools.addImage(19, 5, Map.setOffX + (320 / 2), Map.setOffY + 266,
				(byte) 4, (byte) 0, lev);
		int[][] isSuperXYStar = { { 200, 113 }, { 68, 225 },
				{ 262, 223 }, { 70, 420 }, { 265, 380 } };
		// Only the second entry differs from isSuperXYStar (y 233 against 225), so each star is
		// placed a little apart from its slot image.
		int[][] isSuperXY = { {200, 113}, {68, 233},
				{262, 223}, {70, 420}, {265, 380} };
		if (!isShowBigItem) {
			int i;
			for (i = 0; i < 5; i++) {
				// Each slot image holds two halves side by side: the right half (source x = width
				// / 2) is the unlit look drawn here, and the left half (source x 0) is drawn over
				// it when the slot is lit.
				Tools.addImage(19, i + 8, Map.setOffX + isSuperXY[i][0], Map.setOffY
						+ isSuperXY[i][1],
						(Tools.getImageWidth(19, i + 8)) / 2, 0,
						(Tools.getImageWidth(19, i + 8)) / 2, Tools
								.getImageHeight(19, i + 8),
						(byte) 4, (byte) 0, lev);
			}

			if (superIndex > 0) {
				// While superIndex is above zero, lit slots are skipped every third frame
				// (gameTime % 3 == 0), which makes them blink.
				if(gameTime%3 != 0){
					for (i = 0; i < isSuper.length; i++) {
						if (isSuper[i] == 1) {
							Tools.addImage(19, 13,Map.setOffX + isSuperXYStar[i][0], Map.setOffY+ isSuperXYStar[i][1], (byte) 4,(byte) 0, lev);
							Tools.addImage(19, (i + 8), Map.setOffX + isSuperXY[i][0],Map.setOffY + isSuperXY[i][1], 0, 0,
									(Tools.getImageWidth(19, i + 8)) / 2,Tools.getImageHeight(19, i + 8),(byte) 4, (byte) 0, lev);
						}
					}
				}
				// Counts the blink down once per frame and holds it at -1, so the else branch
				// draws lit slots steadily afterwards.
				superIndex--;
				if (superIndex <= -1) {
					superIndex = -1;
				}
			} else {
				for (i = 0; i < isSuper.length; i++) {
					if (isSuper[i] == 1) {
						Tools.addImage(19, 13,Map.setOffX + isSuperXYStar[i][0], Map.setOffY+ isSuperXYStar[i][1], (byte) 4,(byte) 0, lev);
						Tools.addImage((19), (i + 8), Map.setOffX + isSuperXY[i][0],Map.setOffY + isSuperXY[i][1], 0, 0,
								(Tools.getImageWidth(19, i + 8)) / 2,Tools.getImageHeight(19, i + 8),(byte) 4, (byte) 0, lev);
					}
				}
			}
		} else {
			Tools.addMask(Map.setOffX, Map.setOffY, Map.screenWidth,Map.screenHeight, 0x32, 0x55000000, 8000);

			// Counts the lit slots; with m lit, image 13 + m is shown, so the image group needs
			// entries 13 through 13 + isSuper.length.
			int m = 0;
			for (int i = 0; i < isSuper.length; i++) {
				if (isSuper[i] == 1) {
					m++;
				}
			}
			Tools.addImage(19, m + 13, Map.setOffX + (320 / 2), Map.setOffY + 266,
					(byte) 4, (byte) 0, lev);
			showTime++;
			// The summary image stays up for 40 frames and then returns to the slot view.
			if (showTime >= 40) {
				isShowBigItem = false;
				showTime = 0;
			}
		}

		if (isFirst) {
			Tools.addImage(4, 45, Map.setOffX + (320 / 2), Map.setOffY + 250, (byte)4, (byte) 0, lev);
			Tools.addImage(19,68,Map.setOffX+(320/2),Map.setOffY+250,(byte)4,(byte)0,lev);
			
			// Cycles menuOpenIndex through 0..9.
			menuOpenIndex++;
			if(menuOpenIndex >= 10){
				menuOpenIndex = 0;
			}
			// gameTime / 2 % 2 switches between the two 43-pixel rows every two frames.
			Tools.addImage(4, 87, Map.setOffX + (320 / 2), Map.setOffY + 400, 0, gameTime / 2 % 2 * 43, 199, 43,
					(byte)4, (byte) 0, lev);
		}
		// Status 1 uses the lower 34-pixel row of the 91x34 button sheet, any other status the
		// upper row.
		if (g_button[10].status != 1) {
			Tools.addImage(19, 6, Map.setOffX,Map.setOffY + 533 - 34, 0, 0, 91,34, (byte) 0, (byte) 0, lev);
		} else {
			Tools.addImage(19, 6, Map.setOffX,
					Map.setOffY + 533 - 34, 0, 34,
					91, 34, (byte) 0, (byte) 0, lev);
		}
	}
	
	static byte superIndex;
	static byte[] isSuper;
	static boolean isShowBigItem;
	static int showTime;
	
	public static void menuSuperCtrl(int key){
		for(int i=0;i<isSuper.length;i++){
			if(isSuper[i] == 1 && superIndex > 0){
				// Any lit slot with superIndex still above zero means the unlock blink is still
				// playing, so all keys are ignored until it ends.
				return;    //动画未播完时不响应按键
			}
		}		
		switch (key) {
		case 53:
		case -5:
		case -6:
			Engine.freeTitbit();
			if (isFirst) {
				isFirst = false;
			}else if(isMenuIn){
				Tools.removeImageGroup(19);
				Tools.loadImages(4);
				Engine.sourceManager((byte) 6,(Engine.roleChooseId != 0) ? (byte) 7 : (byte) 116);
				isMenuIn = false;
			} else if(isSuperPlane){
				Tools.removeImageGroup(19);
				Tools.loadImages(4);
				System.out.println("1111111111111111111111111111");
				setST((byte) 7,0);
				isSuperPlane = false;
			} else if (isBuyPlaneInGame) {
				System.out.println("222222222222222222222222222222");
				isBuyPlaneInGame = false;
				Tools.removeImageGroup(19);
				Tools.loadImages(4);
				Engine.sourceManager((byte) 11,(Engine.roleChooseId != 0) ? (byte) 7 : (byte) 116);
			} else {
				if (Message.PPData[6] != 1) {
					System.out.println("3333333333333333333333333333333333");
					Tools.removeImageGroup(19);
					menuChooseInit();
					Engine.sourceManager((byte) 7, (byte) 22);
				} else {
					if(Message.PPData[0] == 0){
						Tools.removeImageGroup(19);
						Tools.loadImages(4);
						setST((Engine.roleChooseId != 0) ? (byte) 7 : (byte) 116,0);
					}else{
						Tools.removeImageGroup(19);
						Tools.loadImages(4);
						setST((Engine.roleChooseId != 0) ? (byte) 7 : (byte) 116,0);
						Engine.gameRole[Engine.gameRoleIndex].setState(20);
					}	
				}
			}
			// Restarts the 24-frame blink countdown that menuSuperDraw runs down and that the
			// guard at the top of this method waits on.
			superIndex = 24;
			break;
		case -7:
		
			break;
		default:
			if (isFirst) {
				isFirst = false;
			}
			break;
		}
		xLightThird = 0;
	}

	static int cgIndex;
	static String[] cgInfo;
	static byte CG_COL_MAX, CG_ROW_MAX;

	static char[][] cgInfoChar;
	int cg2BGIndex;

	private void menuCgDraw(int lev) {
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 320, 0, 0xff000000, lev);
		// Each state plays for a fixed number of frames (170, 150, 40, 40, 150) and then moves on
		// through toCG. The last state leaves for state 18 and resets the CG counters so it can be
		// played again.
		switch (cgState) {
		case 0:
			cgEffect(1);
			drawCG0(lev);
			cgIndex++;
			if (cgIndex >= 170) {
				toCG(1, 1);
			}
			drawCG_word(lev);
			break;
		case 1:
			cgEffect(1);
			drawCG1(lev);
			cgIndex++;
			if (cgIndex >= 150) {
				toCG(2, 0);
			}
			drawCG_word(lev + 1);
			break;
		case 2:
			cgEffect(1);
			drawCG2(lev);
			cgIndex++;
			if (cgIndex >= 40) {
				toCG(3, 0);
			}
			break;
		case 3:
			cgEffect(1);
			drawCG3(lev);
			cgIndex++;
			if (cgIndex >= 40) {
				toCG(4, 2);
			}
			break;
		case 4:
			cgEffect(1);
			drawCG4(lev);
			drawCG_word(lev + 1);
			cgIndex++;
			if (cgIndex >= 150) {
				cgState = 0;
				cgIndex = 0;
				setST((byte) 18,1);
				waitDraw = 0;
			}
			break;
		}

		Tools.addImage(8, 41, Map.setOffX + 320 - 73, Map.setOffY + 533 - 29,
				(byte) 0, (byte) 0, lev);
		waitDraw++;
	}

	/**
	 * Resets every per-scene counter and restarts the fade, so each scene starts from its first
	 * frame. word selects the cgInfo line to reveal and must be a valid index.
	 */
	private void toCG(int id, int word) {
		cgState = (byte) id;
		initCGword(cgInfo[word]);
		planeGroup1Index = 0;
		planeGroup2Index = 0;
		cgIndex = 0;
		cg2BGIndex = 0;
		isCgEffect = true;
		ATMAppearIndex = 0;
	}

	static int cgEffectIndex;
	static boolean isCgEffect;
	static int[] alfCol;

	private void cgEffect(int type) {
		if (isCgEffect) {
			// Type 1 walks alfCol from its last entry down to the first; any other type walks it
			// upward. Each entry is used for one frame, and the mask stops after a single pass.
			int color = alfCol[type == 1 ? alfCol.length - 1 - cgEffectIndex
					: cgEffectIndex];
			Tools.addMask(Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, 0x32,
					color, 8000);
			cgEffectIndex++;
			if (cgEffectIndex >= alfCol.length) {
				cgEffectIndex = 0;
				isCgEffect = false;
			}
		}
	}

	private void initCGword(String str) {
		cgEndIndex = 0;
		cgStartIndex = 0;
		UI.changeString(str, cgInfoChar);
	}

	static int cgEndIndex, cgStartIndex;

	private void drawCG_word(int lev) {
		// Text waits until the fade mask has finished, so a page never starts revealing under the
		// fade.
		if (!isCgEffect) {
			int max = cgInfoChar[0].length;
			int tx = 160;
			Tools.addChars(cgInfoChar, tx, 433, strHeight, 20, cgStartIndex, cgEndIndex,
					CG_COL_MAX, (byte) 0, lev);

			// Reveals one more character every 4 frames, up to the end of the string or one page
			// of CG_COL_MAX * CG_ROW_MAX characters from cgStartIndex, whichever comes first.
			if (cgEndIndex < Math.min(cgStartIndex + CG_COL_MAX * CG_ROW_MAX,
					max) && gameTime % 4 == 0) {
				cgEndIndex++;
			}
		}
	}
	
	static byte cgState;
	static short waitDraw;

	private void drawCG2(int lev) {
		Tools.addString("\u5728\u7279\u641c\u961f\u4f0d\u6e10\u6e10\u5904\u4e8e", 160, 266, (byte) 4, 25, 0, -1, lev);
		Tools.addString("\u4e0b\u98ce\u65f6\u2026\u2026", 160, 306, (byte) 4, 25, 0, -1, lev);
	}

	private void drawCG4(int lev) {
		Tools.addImage(10, 10, Map.setOffX - cg2BGIndex, Map.setOffY, (byte) 0,
				(byte) 0, lev);
		if (!isCgEffect) {
			cg2BGIndex++;
			// The background scroll stops at 97 pixels.
			if (cg2BGIndex >= 100 - 3) {
				cg2BGIndex = 100 - 3;
			}
		}
	}

	static int ATMAppearIndex;

	private void drawCG3(int lev) {
		int cx = Map.setOffX + 220;
		int cy = Map.setOffY + 270;
		// The model scale stays 0 for four frames, then grows and overshoots (105, then 97) before
		// settling at 100. All three tables are read with Math.min, so the last value is held once
		// ATMAppearIndex passes their length.
		int[] scale_ATM = { 0, 0, 0, 0, 10, 20, 40, 60, 80, 105, 97, 100 };
		int[] scale_cloud = { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200 };
		int[] scale_light = { 15, 30, 45, 60, 75, 90, 105, 130, 145 };
		// The sound plays only on the first frame of this scene, because toCG sets cgIndex to 0.
		if(cgIndex == 0){
			Sound.playSE(Sound.Music_大招变形中,0);
		}
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 533, 100, 0xff000000, lev);

		Tools.setScale(cx, cy, scale_cloud[Math.min(ATMAppearIndex,
				scale_cloud.length - 1)], scale_cloud[Math.min(ATMAppearIndex,
				scale_cloud.length - 1)]);
		Tools.addImage(20, 11, cx, cy, (byte) 4, (byte) 0, 100);

		Tools.setScale(cx, cy, scale_light[Math.min(ATMAppearIndex,
				scale_light.length - 1)], scale_light[Math.min(ATMAppearIndex,
				scale_light.length - 1)]);
		Tools.setRotate(cx, cy, (gameTime % 36) * 10);
		Tools.addImage(20, 10, cx, cy, (byte) 4, (byte) 0, 100);

		Tools.setScale(cx, cy, scale_ATM[Math.min(ATMAppearIndex,
				scale_ATM.length - 1)], scale_ATM[Math.min(ATMAppearIndex,
				scale_ATM.length - 1)]);
		Tools.addImage(20, 1, cx - 69, cy - 62, (byte) 4,
				(byte) 0, 100);

		ATMAppearIndex++;
	}

	private void drawCG0(int lev) {
		Tools.addImage(10, 0, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		drawCG_bullet(69, 124, 100, 53, 100, 0, lev);
		drawCG_bullet(76, 138, 100, 44, 100, 1, lev);
		drawCG_bullet(10, 154, 90, 62, 80, 2, lev);

		drawCG_bullet(57, 218, 50, 45, 60, 0, lev);
		drawCG_bullet(25, 325, 50, 45, 40, 1, lev);
		drawCG_bullet(14, 320, 40, 30, 40, 2, lev);

		if (gameTime % 5 == 0) {
			Effect.addScaleEffect(210, 242, 0x2c, 0, lev, 0);
		}
		if (gameTime % 7 == 0) {
			Effect.addScaleEffect(180, 192, 0x2c, 0, lev, 0);
		}
		if (gameTime % 9 == 0) {
			Effect.addScaleEffect(220, 212, 0x2c, 0, lev, 0);
		}

		if ((gameTime + 3) % 7 == 0) {
			Effect.addScaleEffect(111, 263, 0x2c, 0, lev, 60);
		}
		if ((gameTime + 2) % 7 == 0) {
			Effect.addScaleEffect(93, 383, 0x2c, 0, lev, 30);
		}
	}

	private void drawCG_bullet(int x, int y, int scale, int angle, int alpha,
			int index, int lev) {
		Tools.setScale(Map.setOffX + x, Map.setOffY + y, scale, scale);
		Tools.setRotate(Map.setOffX + x, Map.setOffY + y, -angle);
		Tools.setAlpha(alpha);

		// Three 28-pixel-wide frames. index shifts the phase so neighbouring bullets do not
		// animate in step.
		Tools.addImage(10, 1, Map.setOffX + x, Map.setOffY + y, ((gameTime + index) % 3)
				* 28, 0, 28, 196, (byte) 0, (byte) 0, lev);
	}

	private void drawCG1(int lev) {
		drawCG1_BG(lev);
		drawCG1_planeGroup1(lev);
		drawCG1_planeGroup2(lev);

	}

	private void drawCG1_BG(int lev) {
		Tools.addImage(10, 3, Map.setOffX - cg2BGIndex, Map.setOffY, (byte) 0, (byte) 0,
				lev);
		Tools.addImage(10, 4, Map.setOffX + 320 + cg2BGIndex, Map.setOffY, (byte) 6,
				(byte) 0, lev + 1);
		// Scrolls one pixel every second frame once the fade is over. Reaching 76 snaps back to
		// 75, so the scroll holds at 75.
		if (gameTime % 2 == 0 && !isCgEffect) {
			cg2BGIndex++;
			if (cg2BGIndex >= 75 + 1) {
				cg2BGIndex = 75;
			}
		}
	}

	static int planeGroup1Index;

	private void drawCG1_planeGroup1(int lev) {
		int speed = 50;
		// Moves 50 pixels left and 5 down per frame. After 80 frames (4000 pixels) it wraps back
		// to the start.
		int movex = speed * planeGroup1Index;
		int movey = planeGroup1Index * 5;
		Tools.setRotate(Map.setOffX + 320 - movex, Map.setOffY + 249 + movey, -13);
		Tools.addImage(10, 9, Map.setOffX + 320 - movex, Map.setOffY + 249 + movey, 0,
				(gameTime % 4) * 47, 390, 47, (byte) 0, (byte) 0, lev);
		Tools.setRotate(Map.setOffX + 320 + 39 - movex, Map.setOffY + 247 + movey, -5);
		Tools.addImage(10, 9, Map.setOffX + 320 + 39 - movex, Map.setOffY + 247 + movey,
				0, (gameTime % 4) * 47, 390, 47, (byte) 0, (byte) 0, lev);
		Tools.setRotate(Map.setOffX + 320 + 259 - movex, Map.setOffY + 160 + movey, -10);
		Tools.addImage(10, 9, Map.setOffX + 320 + 259 - movex, Map.setOffY + 160
				+ movey, 0, (gameTime % 4) * 47, 390, 47, (byte) 0, (byte) 0,
				lev);
		Tools.setRotate(Map.setOffX + 320 + 357 - movex, Map.setOffY + 188 + movey, -5);
		Tools.addImage(10, 9, Map.setOffX + 320 + 357 - movex, Map.setOffY + 188 + movey,
				0, (gameTime % 4) * 47, 390, 47, (byte) 0, (byte) 0, lev);

		Tools.addImage(10, 5, Map.setOffX + 320 + 310 - movex, Map.setOffY + 171 + movey,
				(byte) 0, (byte) 0, lev);

		Tools.addImage(10, 7, Map.setOffX + 320 - movex, Map.setOffY + 220 + movey,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(10, 7, Map.setOffX + 320 + 338 - movex, Map.setOffY + 108
				+ movey, (byte) 0, (byte) 0, lev);
		Tools.addImage(10, 7, Map.setOffX + 320 + 593 - movex, Map.setOffY + 80 + movey,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(10, 7, Map.setOffX + 320 + 689 - movex, Map.setOffY + 150
				+ movey, (byte) 0, (byte) 0, lev);
		if (!isCgEffect) {
			planeGroup1Index++;
			if (planeGroup1Index >= 80) {
				planeGroup1Index = 0;
			}
		}
	}

	static int planeGroup2Index;

	private void drawCG1_planeGroup2(int lev) {
		int speed = 30;
		// Moves 30 pixels right and 5 down per frame and wraps after 60 frames.
		int movex = speed * planeGroup2Index;
		int movey = planeGroup2Index * 5;
		Tools.addImage(10, 6, Map.setOffX - 78 + movex, Map.setOffY + 58 + movey,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(10, 8, Map.setOffX - 120 + movex, Map.setOffY + 12 + movey,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(10, 8, Map.setOffX - 164 + movex, Map.setOffY + 92 + movey,
				(byte) 0, (byte) 0, lev);
		Tools.addImage(10, 8, Map.setOffX - 223 + movex, Map.setOffY + 34 + movey,
				(byte) 0, (byte) 0, lev);
		if (!isCgEffect) {
			planeGroup2Index++;
			if (planeGroup2Index >= 60) {
				planeGroup2Index = 0;
			}
		}
	}

	public static void menuCgCtrl(int key) {
		// The skip key works only after more than 10 frames have been drawn, so a key press
		// carried over from the previous screen cannot skip the sequence at once.
		if (waitDraw > 10) {
			switch (key) {
			case -7:
				cgState = 0;
				cgIndex = 0;
				Tools.removeImageGroup(10);
				setST((byte) 18,1);
				waitDraw = 0;
				break;
			default:
				break;
			}

		}
	}

	static short menuIndex;
	static int newChooseIndex;
	static short[][] chooseXY;
	static Sprite menuChooseS;

	public static void menuChooseInit() {
		Tools.loadImages(16);

		// chooseXY must have a row for every value Engine.gameRank can take.
		menuIndex = Engine.gameRank;
		menuChooseS = new Sprite((short) 50);
		menuChooseS.x = Map.setOffX + chooseXY[menuIndex][0];
		menuChooseS.y = Map.setOffY + chooseXY[menuIndex][1];
		menuChooseS.curStatus = menuChooseS.nextStatus = 0;
		menuChooseS.dir = 3;
		menuChooseS.visible = true;
	}

	static byte[] isChoose;
	static int shopStart, moveX;
	static boolean isBuyPlaneInGame;
	static boolean isSuperPlane;

	private void menuChooseDraw(int lev) {
		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(8, 25, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);

		// Status 1 uses the right 65-pixel frame of the button sheet.
		if (g_button[13].status == 1) {
			Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY, 65, 0, 65, 59,
					(byte) 6, (byte) 0, lev);
		} else {
			Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY, 0, 0, 65, 59,
					(byte) 6, (byte) 0, lev);
		}

		if (g_button[12].status == 1) {
			Tools.addImage(16, 2, Map.setOffX + 157, Map.setOffY + 494, 0, 61, 118, 61,
					(byte) 4, (byte) 0, lev);
		} else {
			Tools.addImage(16, 2, Map.setOffX + 157, Map.setOffY + 494, 0, 0, 118, 61,
					(byte) 4, (byte) 0, lev);
		}
		// Entries are 86 pixels apart. Items with isChoose 1 use image i + 30, and all others use
		// image 9.
		for (int i = 0; i < 10; i++) {
			Tools.addImage(16, isChoose[i] == 1 ? (i + 30) : 9, Map.setOffX + 59
					+ i * 86 + shopStart + moveX, Map.setOffY + 110,
					(byte) 4, (byte) 0, lev);
		}
		// During a change, the current page moves from offset 0 to +340 while the new page moves
		// from +340 to 0, over 10 frames. At changeIndex 0 the offset is LeftMotion[9] = 0; at
		// changeIndex 9 it is LeftMotion[0] = -340.
		int[] LeftMotion = { -340, -300, -260, -220, -180, -140, -100, -60,
				-20, 0 };
		if (changeRank == 0) {
			drawChooseUI(Map.setOffX, Map.setOffY, lev, chooseIndex);
		} else {
			drawChooseUI(Map.setOffX - LeftMotion[LeftMotion.length - 1
					- changeIndex], Map.setOffY, lev, chooseIndex);
			drawChooseUI(Map.setOffX + 340
					+ LeftMotion[LeftMotion.length - 1 - changeIndex],
					Map.setOffY, lev, newChooseIndex);
			changeIndex++;
			// The selection takes its new value only after the slide has finished, so the cursor
			// stays on the old index while the pages move.
			if (changeIndex >= LeftMotion.length) {
				changeIndex = 0;
				changeRank = 0;
				chooseIndex = newChooseIndex;
			}
		}

		Tools.addImage(16, 1, Map.setOffX, Map.setOffY + 173, (byte) 0, (byte) 0, lev);

		// The cursor uses the same 86-pixel spacing and scroll offset as the entries, 3 pixels to
		// their left.
		Tools.addImage(16, 6, Map.setOffX + 56 + shopStart + moveX + chooseIndex
				* 86, Map.setOffY + 105, (byte) 4, (byte) 0, lev);

		runChoose();
	}
}
