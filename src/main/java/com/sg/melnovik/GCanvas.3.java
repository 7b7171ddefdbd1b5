package com.sg.melnovik;
import java.util.Vector;

public final class GCanvas {
	static byte gameStatus = -4; // 游戏状态
	static byte nextStatus = -4;
	int[][] uiArray = { { 0, 0, 22, 15 }, { 22, 0, 22, 15 } };
	String[] shopStr = { "开通赛罗，立刻享受驾驶“赛罗”的超爽体验！",
			"召唤3种不同类型僚机，提供强大火力支援！",
			"战机血太少？太容易挂？立即开通最高血上限！",
			"立即获得总部支援10发保险。",
			"“无尽能量”回复速度加倍！",
			"“终极火力”，作用：火力最低为4级。" };
	byte menuOpenIndex = 0;
	String[] secondStr = {
			"2元开通梦比优斯，立刻享受驾驶“梦比优斯”的超爽体验！开通成功后，重新开始游戏，此功能无需再付费。需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？",
			"召唤3种不同类型僚机，提供强大火力支援！开通成功后，重新开始游戏，此功能无需再付费。需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？",
			"战机血太少？太容易挂？立即开通最高血上限！开通成功后，重新开始游戏，此功能无需再付费。需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？",
			"立即获得总部支援10发保险。(保险上限99个),需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？(保险上限99个)",
			"超级火力的能量回复速度超快！开通成功后，重新开始游戏，此功能无需再付费。需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？",
			"游戏中战机的最低火力保持在4级，不会再降低。开通成功后，重新开始游戏，此功能无需再付费。需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？",
			"恭喜您获得最高奖励，激活全部关卡只需4元。赠送10发保险。开通成功后，重新开始游戏，此功能无需再付费。需支付信息费4元，需发送1条短信，4元/条（不含通信费），是否发送？",
			"立即原地复活,火力能量全满，赠送3枚保险!重新再战!需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？",
			"2元开通二号战机！开通成功后，重新开始游戏，此功能无需再付费。需支付信息费2元，需发送1条短信，2元/条（不含通信费），是否发送？" };
	byte[] menuBeforData = { 0, 1, 2, 3, 4 };
	byte drawOverIndex = 0;
	int addX[] = { 160, 80, 40, 0, -40, -80, -160, -320 };
	byte pauseSt = -19;
	int overY = 0;
	int sindex = 0;
	int lenNuM = 1;
	int mindex = 0;

	Engine engine;

	static GCanvas me;
	static Message msg;

	static int index = 0;

	static int gameTime = 0;
	static byte alfIndex;

	static boolean isSkip;
	static boolean keyPressed;

	static short[][] keyButton;
	static ButtonGame[] g_button;

	static byte fanPaiNum;
	static byte fanPaiIndex;// 光标位置
	static byte fanPaiOk[];
	static byte fanPaiState;// 0：非狂暴状态下的两张翻牌 1：狂暴后的三张翻牌 2：翻牌准备播放 3：背面卡片扩大 4：卡片后翻 5：缩小 6：可以翻牌 7：翻牌结束
	static byte fanPaiIndex_pai;// 翻牌播放动作 3：背面卡片扩大,用于循环播放翻牌 4：卡片后翻,循环参数2 5：缩小
	static byte fanPaiIndex_pai2;// 用于循环播放翻牌
	static byte fanPaiIndexTime;
	static short fanPaiX, fanPaiX2;

	static byte fanpaiType;
	public static boolean confirmKey;

	static int[][] tmp;
	static byte[] isSuper;
	static byte superOpenIndex;
	static boolean isShowBigItem;
	static byte touchWait;

	/**
	 * Fills len with distinct values drawn by Engine.result(index), redrawing a slot with i--
	 * whenever it repeats an earlier value or is excluded: 5, 6 or 7 once the matching isSuper
	 * flag is 1, and 6 on rank 0. If fewer allowed values remain than len.length, the loop never
	 * ends.
	 */
	public static void sortFanPai(byte[] len, int index) {
		for (int i = 0; i < len.length; i++) {
			len[i] = (byte) Engine.result(index);

			for (int j = 0; j < len.length; j++) {
				if (isSuper[0]==1&&len[i] == 5) {
					i--;
					break;
				} else if (isSuper[1]==1&&len[i] == 6) {
					i--;
					break;
				} else if (isSuper[2]==1&&len[i] == 7) {
					i--;
					break;
				} else if (len[i] == 6&&Engine.gameRank == 0) {
					i--;
					break;
				} else if (len[i] == len[j] && i != j) {
					i--;
					break;
				}
			}

		}
	}

	/**
	 * Shuffles the card faces already in fanPaiOk: fan2 is a permutation of 0..fanPaiNum-1, so
	 * with fanPaiOk {5,2,0} and fan2 {2,0,1} the result is {0,5,2}.
	 */
	public static void changeFanPai() {
		byte fan[] = new byte[fanPaiNum];
		int i;
		for (i = 0; i < fan.length; i++) {
			fan[i] = fanPaiOk[i];
		}
		byte fan2[] = new byte[fanPaiNum];
		// fan2 is drawn from fanPaiNum values, which works as a permutation only when the range of
		// result(fanPaiNum) is 0..fanPaiNum-1.
		sortFanPai(fan2, fanPaiNum);
		for (i = 0; i < fanPaiOk.length; i++) {
			fanPaiOk[i] = fan[fan2[i]];
		}
	}

	/**
	 * Moves a card 5 under the cursor by swapping it with the chosen slot, so the pick yields 5
	 * whenever 5 was dealt; with no 5 present nothing changes.
	 */
	public static void exFanPai() {
		for (int j = 0; j < fanPaiOk.length; j++) {
			if (fanPaiOk[j] == 5) {
				int temp = fanPaiOk[fanPaiIndex];// 交换
				fanPaiOk[fanPaiIndex] = fanPaiOk[j];
				fanPaiOk[j] = (byte) temp;
				break;
			}
		}
	}

	/**
	 * len of -1 picks 2 or 3 cards at random; other values set the count directly. The deal range
	 * grows from 5 to 7 values only for three cards.
	 */
	public static void initFanPai(int len) {
		fanpaiType = -1;
		setST((byte) 20, 0);
		if (len == -1)
			fanPaiNum = (byte) Engine.result(2, 3);
		else
			fanPaiNum = (byte) len;
		fanPaiIndex = 0;
		fanPaiState = 2;
		fanPaiIndex_pai = 0;
		fanPaiIndex_pai2 = 0;
		fanPaiIndexTime = 0;
		// Three cards sit 80 apart and two sit 50 apart, both centred on the same point.
		fanPaiX = (short) (fanPaiNum == 3 ? -80 : -50);
		fanPaiX2 = (short) (fanPaiNum == 3 ? 80 : 50);
		fanPaiOk = new byte[fanPaiNum];
		if (fanPaiNum == 2) {
			sortFanPai(fanPaiOk, 5);
		} else {
			// On rank 0, before isSuper[0] is set and while PPData[0] is not 0, one of the three
			// slots is forced to 5, which can leave 5 on two slots.
			if (Engine.gameRank == 0 && isSuper[0] == 0 && Message.PPData[0] != 0) 
				{sortFanPai(fanPaiOk, 5);
				// The index from result(3) must stay within the three slots, or this write goes
				// out of bounds.
				fanPaiOk[Engine.result(3)] = 5;
				}
			else if (Message.PPData[0] == 0) 
				sortFanPai(fanPaiOk, 5);
			 else sortFanPai(fanPaiOk, 7);
		}
	}

	public GCanvas() {
		me = this;
		engine = new Engine();
		// keyButton and g_button must be filled before construction; each keyButton row needs six
		// entries.
		for (int i = 0; i < g_button.length; i++) {
			g_button[i] = new ButtonGame();
			g_button[i].init(keyButton[i][0], keyButton[i][1], keyButton[i][2],
					keyButton[i][3], keyButton[i][4], keyButton[i][5]);
		}

	}

	/**
	 * 绘图
	 */
	protected void paint() {
		// touchWait counts down only after loading completes, so waits set during loading last
		// until then.
		if (touchWait > 0 && Engine.loadCompleted) {
			touchWait--;
		}
		gameTime++;
		Engine.drawScreenFlash();

		// While isSkip is set, the status switch waits until the transition effect reports it has
		// finished; alfIndex is reset for the next transition.
		if (isSkip) {
			if (drawChangeStatusEffect()) {
				gameStatus = nextStatus;
				isSkip = false;
				alfIndex = 0;
			}
		}
		drawStartEffect();

		switch (gameStatus) {
		case -4:
			drawSP();
			break;
		case -3:
			drawCP();
			break;
		case -2:
			drawSound();
			break;
		case -1:
			drawCleanScreen(0);
			drawOpen(Map.setOffX, Map.setOffY);
			break;
		case 0:
			menuOpenDraw(0);
			break;
		case 1:
			drawLoad(Map.setOffX, Map.setOffY);
			break;
		case 2:
			menuDraw(0);
			break;
		case 3: // 游戏菜单
			engine.drawGame();
			menuMidDraw(1000);
			break;
		case 5: // 游戏说明
			UI.helpDraw(UI.infocheck);
			break;
		case 6: // 关于
			UI.helpDraw(UI.AboutText);
			break;
		case 7: // 游戏内
			engine.runGame();
			engine.drawGame();
			break;
		case 8:
			drawCleanScreen(0);
			drawOver(Map.setOffX, Map.setOffY);
			break;
		case 9:
			pauseDraw();// 游戏暂停
			break;
		case 13:
			drawStartEffect();
			break;
		case 14:
			drawPassEffect();
			break;
		case 16:
			drawCleanScreen(0);
			drawPassGame();
			break;
		case 17:
			drawCleanScreen(0);
			drawQuit(Map.setOffX, Map.setOffY);
			break;
		case 18:
			menuBeforeDraw(0);
			break;
		case 20:
			engine.runGame();
			engine.drawGame();
			break;
		case 21:
			menuSuperDraw(0);
			break;
		case 22:
			menuChooseDraw(0);
			break;
		case 23:
			menuShopDraw(1000);
			break;
		case 24:
			drawCleanScreen(0);
			menuSecondDraw(100);
			break;
		case 26:
			drawCleanScreen(0);
			menuCgDraw(0);
			break;
		case 28:
			menuQiutBeforeDraw(0);
			break;
		case 29:
			menuDelSaveDraw(0);
			break;
		case 30:
			menuQiutGameDraw(0);
			break;
		case 31:
			menuPayRankDraw(0);
			break;
		case 99:
			msg.paint(Map.setOffX, Map.setOffY, 7000);
			break;
		case 101:
			engine.drawGame();
			drawFlash();
			break;
		case 116:
			drawFly(Map.setOffX, Map.setOffY, 0);
			break;

		}
		// The pause screen draws neither system events nor effects; state 24 still draws system
		// events but skips effects.
		if (gameStatus != 9)
			systemEventDraw();

		if (gameStatus != 9 && gameStatus != 24)
			Effect.drawEffect();
	}

	/**
	 * 按键映射(包括暂停处理)
	 */
	public void keyPressed(int keyCode) {
		int key=getKey(keyCode);
				// Pause input bypasses systemEventCtrl and the Script.isUserCtrl check, so pause
				// stays usable even while the script holds control.
				if (gameStatus == 9)
					pauseCtrl(key);
				else if(!systemEventCtrl(key)&&Script.isUserCtrl){
			// Only -5 and -6 count as confirm; keyReleased clears it again.
			if(key==-5||key==-6)
				confirmKey=true;
			keyPressed=true;
			switch (gameStatus) {
			case 0:
				menuOpenCtrl(key);
				break;
			case 2:
					menuCtrl(key);
				break;
			case 3:
					menuMidCtrl(key);
				break;
			case 7:
				// In game and card-flip states the raw keyCode is passed, so digit keys are not
				// remapped there.
				Engine.gameRole[Engine.gameRoleIndex].ctrl(keyCode);
				break;
			case -2:
				isSoundCtrl(key);
				break;
			case 18:
				menuBeforeCtrl(key);
				break;
			case 20:
				ctrlFanpai(keyCode);
				break;
			case 21:
				menuSuperCtrl(key);
				break;
			case 22:
				menuChooseCtrl(key);
				break;
			case 23:
				menuShopCtrl(key);
				break;
				case 24:				
				menuSecondCtrl(key);
				break;
				case 26:				
				menuCgCtrl(key);
				break;
			}
		}
	}

	public void keyReleased(int keyCode) {
		keyPressed=false;
		confirmKey=false;
		switch (gameStatus) {
		case 7:
			Engine.gameRole[Engine.gameRoleIndex].realse(keyCode);
			break;
		}
	}


	/**
	 * Input is ignored unless fanPaiState is 6. Left and right wrap around the fanPaiNum cards.
	 */
	public static void ctrlFanpai(int keyCode) {
		if (fanPaiState == 6)
			switch (keyCode) {
			case -2:
			case -4:
				fanPaiIndex++;
				if (fanPaiIndex > fanPaiNum - 1) {
					fanPaiIndex = 0;
				} // 控制光标 右
				break;
			case -3:
			case -1:
				fanPaiIndex--;
				if (fanPaiIndex < 0) {
					fanPaiIndex = (byte) (fanPaiNum - 1);
				} // 控制光标 左
				break;
			case -6:
			case -5:
			case 53:
				fanPaiState = 7;
				// Same condition that forced a 5 into the three-card deal in initFanPai.
				if (Engine.gameRank == 0 &&isSuper[0]==0 && Message.PPData[0] != 0) 					
					exFanPai();
				Sound.playSE(Sound.Music_评价打星时_翻牌确定时, 0);
				break;
			default:
				break;

			}
	}


	/**
	 * Maps the number keys 8, 4, 6, 5 and 2 onto the same codes as the soft/direction keys; other
	 * codes pass through unchanged.
	 */
	public static int getKey(int keyCode) {
		switch (keyCode) {
		case -2:
		case 56:
			keyCode=-2;
			break;
		case -3:
		case 52:
			keyCode=-3;
			break;
		case -4:
		case 54:
			keyCode=-4;
			break;
		case -5:
		case 53:
			keyCode=-5;
			break;
		case -1:
		case 50:
			keyCode=-1;
			break;
		}
		return keyCode;
	}

	/**
	 * 画加载界面
	 */
	private void drawLoad(int x, int y) {
		// The effect list is reset on the first frame; resources are loaded on the second, after
		// one loading frame has been drawn.
		if (index == 0) {
			Effect.EffectV = null;
			Effect.EffectV = new Vector<>();
		}
		Tools.addRect(0, 0, 320, 533, true, (byte) 0, 0, 0);
	
	// Cycles through one, two and three dots, each shown for two frames.
	int len = gameTime % 6 / 2;
	String str = "加载中" + (len == 0 ? "." : (len == 1 ? ".." : "..."));
	Tools.addString(str, Map.offsetX + Map.screenWidth / 2 - 36,
			Map.offsetY + Map.screenHeight / 2, (byte) 0, 24,
			1, 0xffffff, 0);
		if (index == 1)
			Engine.sourceManager(Engine.sm_type);
		index++;
	}

	void drawOpen(int x, int y) { // 320 x 533
		String str = "初始加载中";
		int len = index % 8 / 2;
		for (int i = 1; i <= len; i++) {
			str += ".";
		}
		Tools.addString(str, x + 320 - 120, y + 533, (byte) 2, 0xffffff, 7000);
		index++;

	}

	
	public void drawFlash() {
		// The image blinks, shown on two frames out of every four.
		if (index % 4 / 2 == 0)
			Tools.addImage(19,
					8+superOpenIndex, Map.setOffX + 160, Map.setOffY
							+ 266,0,0,
							Tools.getImageWidth(19, 8+superOpenIndex)/2,
							Tools.getImageHeight(19, 8+superOpenIndex),
							(byte) 4, (byte) 0, 43);
		
		index++;
		// After 50 frames the flash ends and progress and message records are written.
		if (index == 50) {
			RolePlane.finish();
			// On rank 0, going back from choice 1 to a temporary choice of 0 restores plane 0 for
			// every role.
			if (Engine.gameRank == 0 && (Engine.roleChooseId_temp == 0 && Engine.roleChooseId == 1)) {
				Engine.roleChooseId =0;
				for (int i = 0; i < Engine.gameRole.length; i++) {
					Engine.gameRole[i].initPlane(Data.getRoleAllData(i, 0));
					((RolePlane) Engine.gameRole[i]).resetPlane1();
				}
			}
			isShowBigItem = true;
			Tools.removeImage(19, new String[]{""+(superOpenIndex+8)});
			Record.writeDB(0); //游戏进度保存   
			Record.writeSmsDB(); //短信记录保存   
			if (Engine.gameRank == 0&&Message.PPData[6]!=0) {
				Tools.removeImageGroup(21);
				Tools.loadImages(20);
				toPayPoint(6);
			} else {
				Tools.removeImageGroup(4);
				Tools.loadImages(19);
				setST((byte) 21, 0);
			}
			
		}

	}


	/**
	 * findex gates only the bomb reward; cases 5 to 7 set the isSuper flag that later stops
	 * sortFanPai from dealing that card.
	 */
	public static void getFanPai(int id, boolean findex) {
		switch (id) {
		case 0:			
			Engine.gameRole[Engine.gameRoleIndex].addMacFire();
			Engine.gameRole[Engine.gameRoleIndex].addMacFire();
			break;
		case 1:
			Engine.gameRole[Engine.gameRoleIndex].addMacFire();
			Engine.gameRole[Engine.gameRoleIndex].addMacFire();
			Engine.gameRole[Engine.gameRoleIndex].addMacFire();
			Engine.gameRole[Engine.gameRoleIndex].addMacFire();
			break;
		case 2:
			if(findex)
				RolePlane.bombIndex+=1;
			break;
		case 3:
			RolePlane.nuqiIndex2=15000;
			break;
		case 4:
			RolePlane.score+=2000;
			break;
		case 5:
			isSuper[0]=1;
			Engine.initTitbits(200);
			Sound.playSE(Sound.Music_抽到零件, 0);
			break;
		case 6:
			isSuper[1]=1;
			Engine.initTitbits(200);
			Sound.playSE(Sound.Music_抽到零件, 0);
			break;
		case 7:
			isSuper[2]=1;
			Engine.initTitbits(200);
			Sound.playSE(Sound.Music_抽到零件, 0);
			break;
		}
	}

}
