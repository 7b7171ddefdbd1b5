package com.sg.melnovik;

public final class GCanvas {
	static byte gameStatus = -4;
	/**
	 * 本状态的前一个状态
	 * */
	static byte lastStatus = -4;
	/**
	 * 将要到达的状态
	 * */
	static byte nextStatus = -4;
	static int index = 0;
	static byte indexEffect;
	static boolean isSkip = false;
	static byte withStatus;
	static ButtonGame g_button[];
	public static boolean confirmKey;
	
	/**
	 * 转换状态
	 * @param st 新状态,及-特殊值也为状态
	 * @param with 0-不要转场(可多个状态连贯使用); 1-要转场; 2-转换未显示旧状态
	 * */
	public static void setST(byte st, int with) {
		// Frame counters restart on every switch, because the draw methods use index == 0 to
		// detect their first frame.
		index = 0;
		indexEffect = 0;//转场index清0
		// While status 1 is current, lastStatus is left unchanged. Without this check, a second
		// transition would record the transition status as the one to return to.
		if (gameStatus != 1) {
			/**防止排出两个转场*/
			lastStatus = gameStatus;//上个状态为当前
		}
		withStatus = (byte)with;//0-不转场; 1-要转场; 2-转换未显示旧状态;
		// Mode 2 leaves gameStatus unchanged and only queues nextStatus, so the old status stays
		// current until the effect finishes. Any other value sets withStatus but changes no
		// status.
		switch (withStatus) {
		case 0:
			gameStatus = st;//设到新状态
			isSkip = false;
			break;
		case 1:
			gameStatus = st;
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		case 2:
			nextStatus = st;
			alfIndex = 0;
			isSkip = true;
			break;
		}
		confirmKey = false;
	}
	
	static int alfCol[];
	static byte alfIndex = 0;
	
	/**
	 * 纯色透明转场
	 * @return 是否转场结束
	 * */
	public static boolean drawChangeStatusEffect() {
		// Mode 1 reads the colour table from last to first and other modes read it first to last,
		// so mode 1 plays the fade in reverse order.
		int c = alfCol[withStatus == 1?alfCol.length - 1 - alfIndex:alfIndex];
		Tools.addMask(Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, 50, c, 8000);
		boolean isOver = false;// 转场是否结束
		// Each call advances one frame. It reports true exactly once per full pass and rewinds
		// alfIndex, so the next effect starts at frame 0.
		if (++alfIndex >= alfCol.length) {
			alfIndex = 0;
			isOver = true;// 播放完后转场结束
		}
		return isOver;
	}
	
	private void drawSP() {
		drawCleanScreen(0xffffffff);
		// Images and sources load only on the first frame of this status.
		if(index == 0) {
			Tools.loadImages(9);
			Engine.sourceManager((byte)0);
		}
		Tools.addImage(9, 0 , Map.setOffX + 160, Map.setOffY + 266, (byte)4, (byte)0, 100);
		// After 30 frames this moves to status -3 with a fade.
		if(++index >= 30) {
			setST((byte)-3, 1);
		}
	}
	
	private void drawCP() {
		drawCleanScreen(0xff000000);
		Tools.addImage(9, 1 , 160, 266, (byte)4, (byte)0, 100);
		if(++index >= 18) {
			// After the 18-frame minimum, this screen waits until loading completes, so it may
			// last longer than 18 frames.
			if(Engine.loadCompleted)
			setST((byte)-2, 1);
		}
	}
	
	private void drawSound() {
		Engine.drawColorScreenBG(0, 0);
		Tools.addImage(9, 5 , 160, 261, (byte)4, (byte)0, 100);
		Tools.addImage(9, 2 , 160, 266, (byte)4, (byte)0, 100);
		if(g_button[39].status != 1){
			Tools.addImage(9, 3 , Map.setOffX / 1, Map.setOffY / 1 + 533, 0, 0, 129, 50, (byte)2, (byte)0, 100);
		}else{
			//按下状态
			Tools.addImage(9, 3 , Map.setOffX / 1, Map.setOffY / 1 + 533, 0, 50, 129, 50, (byte)2, (byte)0, 100);
		}
		if(g_button[40].status != 1){
			Tools.addImage(9, 4 , Map.setOffX / 1 + 320, Map.setOffY / 1 + 533, 0, 0, 129, 50, (byte)8, (byte)0, 100);
		}else{
			//按下状态
			Tools.addImage(9, 4 , Map.setOffX / 1 + 320, Map.setOffY / 1 + 533, 0, 50, 129, 50, (byte)8, (byte)0, 100);
		}
	}
	
	/**
	 * 声音处理
	 * @param key 按键键值
	 * */
	public static void isSoundCtrl(int key) {
		switch (key) {
		// Key -7 turns sound off and both -6 and -5 turn it on. Either way group 9 is released and
		// status 0 follows with no fade. Other keys do nothing.
		case -7:
			//声音关
			Sound.isBGMOpen = false;
			Sound.isSEOpen = false;
			Sound.loadSE();
			Tools.removeImageGroup(9);
			setST((byte)0, 0);
			break;
		case -6:
		case -5:
			//声音开
			Sound.isBGMOpen = true;
			Sound.isSEOpen = true;
			Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
			Sound.loadSE();
			Tools.removeImageGroup(9);
			setST((byte)0, 0);
			break;
		}
	}
	
	
	
	/**
	 * 特殊,固定在一个位置
	 * */
	public static byte planeInforIndex;
	public static short planeInforId;
	public static byte planeInforImg[];
	
	public static void setPlaneInfor(int id) {
		planeInforIndex = 1;
		planeInforId = (short) id;
	}
	
	public static void drawPlaneInfor() {
		if(planeInforIndex >= 1) {
			// The overlay shows on 22 frames, with the counter going 2 through 23, and then
			// clears. planeInforId must be a valid index into planeInforImg.
			if (++planeInforIndex < 24) {
				Tools.addImage(4,/* 图片 */
						45/* 帧 */,
						Map.setOffX + 160/* x */,
						Map.setOffY + 266/* y */,
						(byte) 4,
						(byte) 0,
						8000/* priority */);
				Tools.addImage(4, planeInforImg[planeInforId], Map.setOffX + 160, Map.setOffY + 266, (byte)4, (byte)0, 8000);
			}else{
				planeInforIndex = 0;
			}
		}
	}
	/**特殊,放大图*/
	static Sprite uiS[];
	
	static short menuIndex = 0;
	static int tmpMenu[];
	static int tmp[][];
	
	/**
	 * Only menuIndex 0 and 2 reposition the sprites. Other values leave their positions unchanged.
	 */
	public static void initMenudraw(){
		switch (menuIndex){
		case 0:
			uiS[0].x = 119;
			uiS[0].y = 103;
			uiS[1].x = 213;
			uiS[1].y = 242;
			uiS[2].x = 254;
			uiS[2].y = 103;
			uiS[3].x = 269;
			uiS[3].y = 159;
			uiS[4].x = 479;
			uiS[4].y = 98;
			uiS[5].x = 573;
			uiS[5].y = 242;
			uiS[6].x = 604;
			uiS[6].y = 98;
			break;
		case 2:
			uiS[0].x = 139;
			uiS[0].y = 98;
			uiS[1].x = 233;
			uiS[1].y = 242;
			uiS[2].x = 264;
			uiS[2].y = 98;
			uiS[3].x = 609;
			uiS[3].y = 159;
			uiS[4].x = 459;
			uiS[4].y = 103;
			uiS[5].x = 553;
			uiS[5].y = 242;
			uiS[6].x = 594;
			uiS[6].y = 103;
			break;
		}
	}
	
	public static void startMenuDraw() {
		for (int i = 0; i < tmpMenu.length; i++) {
			tmpMenu[i] = 0;
		}
		// The seven sprites are created once. Later calls only reset their animation index.
		if(uiS[0] == null){
			uiS[0] = new Sprite((short)46);
			uiS[0].x = 119;
			uiS[0].y = 103;
			uiS[0].nextStatus = 3;
			uiS[0].curStatus = 3;
			uiS[0].dir = 3;
			uiS[0].visible = true;
			uiS[1] = new Sprite((short)47);
			uiS[1].x = 213;
			uiS[1].y = 242;
			uiS[1].nextStatus = 3;
			uiS[1].curStatus = 3;
			uiS[1].dir = 3;
			uiS[1].visible = true;
			uiS[2] = new Sprite((short)48);
			uiS[2].x = 254;
			uiS[2].y = 103;
			uiS[2].nextStatus = 3;
			uiS[2].curStatus = 3;
			uiS[2].dir = 3;
			uiS[2].visible = true;
			uiS[3] = new Sprite((short)45);
			uiS[3].x = 232;
			uiS[3].y = 138;
			uiS[3].nextStatus = -1;
			uiS[3].curStatus = -1;
			uiS[3].dir = 3;
			uiS[3].visible = true;
			uiS[4] = new Sprite((short)46);
			uiS[4].x = 139;
			uiS[4].y = 93;
			uiS[4].nextStatus = 3;
			uiS[4].curStatus = 3;
			uiS[4].dir = 3;
			uiS[4].visible = true;
			uiS[5] = new Sprite((short)47);
			uiS[5].x = 233;
			uiS[5].y = 242;
			uiS[5].nextStatus = 3;
			uiS[5].curStatus = 3;
			uiS[5].dir = 3;
			uiS[5].visible = true;
			uiS[6] = new Sprite((short)48);
			uiS[6].x = 264;
			uiS[6].y = 93;
			uiS[6].nextStatus = 3;
			uiS[6].curStatus = 3;
			uiS[6].dir = 3;
			uiS[6].visible = true;
		}
		uiS[0].index = 0;
		uiS[1].index = 0;
		uiS[2].index = 0;
		uiS[3].index = 0;
		uiS[4].index = 0;
		uiS[5].index = 0;
		uiS[6].index = 0;
	}
	
	public void menuDrawNeng(int x, int y, int id, int chooseID) {
		int lenMax = 25;
		int len;
		// Worked example: with a cached value of 60, tmpHp is 10, so 60/25+1 = 3 full cells are
		// drawn and 1 empty cell follows.
		int tmpHp = tmpMenu[id]%lenMax;
		int sxy[] = {
				115, 133, 250, 130, 203, 262
		};
		if(menuIndex == 1){
			sxy = new int[]{
					135, 123, 250, 120, 223, 262
			};
		}
		// 数值未满一格且小于100时按缓存值绘制
		if(tmpHp != 0 && tmpMenu[id] < 100){
			len = tmpMenu[id]/lenMax + 1;
			int i = 0;
			for(;i < len;i++){
				Tools.addImage(2, 42, x + 0 + sxy[id * 2] + i * 14,
						y + 0 + sxy[id * 2 + 1],
						i * 15,
						0,
						15,
						12,
						(byte)2,
						(byte)0,
						2);
			}
			while(i < 4){
				Tools.addImage(2, 41, x + 0 + sxy[id * 2] + i * 14,
						y + 0 + sxy[id * 2 + 1],
						i * 15,
						0,
						15,
						12,
						(byte)2,
						(byte)0,
						2);
				i++;
			}
			return;
		}
		// Integer division floors the result, so a value of 60 shows 2 full cells.
		len = tmp[chooseID][id] / lenMax;
		int i = 0;
		for(;i < len;i++){
			Tools.addImage(2, 42, x + 0 + sxy[id * 2] + i * 14,
					y + 0 + sxy[id * 2 + 1],
					i * 15,
					0,
					15,
					12,
					(byte)2,
					(byte)0,
					2);
		}
		// Empty cells pad the bar to 4 cells, each 14 pixels apart.
		while(i < 4){
			Tools.addImage(2, 41, x + 0 + sxy[id * 2] + i * 14,
					y + 0 + sxy[id * 2 + 1],
					i * 15,
					0,
					15,
					12,
					(byte)2,
					(byte)0,
					2);
			i++;
		}
	}
}
