/*
 * Central static controller for the game: it swaps image groups and data between the menu, role
 * selection, shop, stage and pay screens, and drives each frame of play. Screen changes go through
 * sourceManager: the two-argument form starts the pass effect and records the target state and
 * loader type, and the one-argument form runs the matching SM_ loader on the shared Timer thread
 * after GCanvas.sleepTime, then switches GCanvas to the recorded state and sets loadCompleted.
 * During play, runGame advances the rank, roles, planes, bullets and items, and drawGame queues
 * their drawing and then runs checkGame. Almost all state is static and shared with GCanvas,
 * RolePlane, Map and Rank, so gameRank must be set before loadMapData, loadSpriteData or
 * removeSpriteData, and gameRole must exist (built by SM_initGame) before SM_rank,
 * SM_DelChooseToPlay, RankEnd or runGame.
 */
package com.sg.melnovik;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public final class Engine {
    /**
     * One RolePlane per Data.gameRoleData entry, built in SM_initGame; only
     * gameRole[gameRoleIndex] is run and drawn, and the others are kept at its position by
     * runGame.
     */
    public static Fly[] gameRole;
    GCanvas canvas;
    public static Map map;
    /**
     * Preview planes for the menu, one row per role set 0-2, built by initMenuSprite and indexed
     * by GCanvas.menuIndex in drawMenuSprite; null after freeMenuSprite.
     */
    public static Fly[][] menuS;
	static final byte F_MAP = 0;
	static final byte F_SPRITE = 1;
	static final byte F_BOMB = 2;
	static final byte F_EFF = 3;
	static final byte F_FG = 4;
	static boolean[] layer = new boolean[10];
	public static Engine me = null;
	/**
	 * Current stage; selects the map image group in loadMapData, the sprite lists in
	 * loadSpriteData and removeSpriteData, and the script passed to Script.loadScript.
	 */
	static byte gameRank = 0;
	static byte sceneIndex = 0;
	public static byte gameRoleIndex = 0;
	public static byte gameRoleIndexBefore = 0;
	/**
	 * Remaining flash frames, twice the requested time; see setScreenFlash.
	 */
	static byte screenFlashTime = 0;
	static int screenFlashColor = 0;
	/**
	 * Frames of shake left; a positive value counts down to 0, a negative one is never
	 * decremented, so the shake lasts until it is reset.
	 */
	static int shakeTime;
	static int shakeWave = 6;
	static byte sm_type = 0;
	/**
	 * One background thread shared by every loading task, so queued loads run one after another
	 * and never in parallel.
	 */
	static Timer timer = new Timer();
	/**
	 * False from the moment a load is scheduled until its task finishes; it is set from the timer
	 * thread.
	 */
	static boolean loadCompleted;
	public static byte roleChooseId = 0;
	public static byte roleChooseId_temp = 0;//  选中了哪个角色 0飞行器 1人
	/**
	 * When true, runGame returns at once; several SM_ loaders clear it when entering a menu or
	 * stage.
	 */
	public static boolean isStopAll = false;
	/**
	 * When true, runGame stops right after rank.run and drawGame darkens the view.
	 */
	public static boolean isStopAllScript = false;
	static Rank rank;
	static int rankNum = 0;
	static Random rnd = new Random();
	static boolean isSpuer;
	static int spuerIndex;
	static int moveX = 0;
	static int money;
	/**
	 * Prompt banner state: isPrompt marks one in progress, promptType picks its image and
	 * promptIndex counts its frames up to 100.
	 */
	static boolean isPrompt;
	static byte promptType;
	static int promptIndex;
	/**
	 * GCanvas state the loading task switches to when it finishes; it is read when the task runs,
	 * not when it is scheduled.
	 */
	private static byte nextState;

	static void initGame(short[] dat) {
		Script.initScriptVar();
	}
	
	/**
	 * Counts the flash down once per call and draws the full-screen colour rectangle only on odd
	 * counts, so the flash blinks every other frame; e.g. time 3 gives count 6 and draws at 5, 3
	 * and 1, three flashes.
	 */
	static void drawScreenFlash() {
		if (screenFlashTime != 0) {
			if (screenFlashTime > 0) {
				screenFlashTime--;
			}
			if (screenFlashTime % 2 != 0) {
				Tools.addRect(map.setOffX, map.setOffY, map.screenWidth,
						map.screenHeight, true, (byte) 0, screenFlashColor, 4000);
			}
		}
	}

	/**
	 * color indexes a six-entry RGB table, so it must be 0-5. The count is doubled so
	 * drawScreenFlash gets one on and one off frame per unit; a time above 63 overflows the byte
	 * cast.
	 */
	static void setScreenFlash(int time, int color) {
		int[] type = new int[] { 0x00FFFFFF, 0x00FF0000, 0x000000FF,
				0x00FFFF00, 0x0000FF00, 0 };
		screenFlashTime = (byte) (time * 2);
		screenFlashColor = type[color];
	}

	/**
	 * Called once per runGame frame; with shakeTime at 0 the vertical offset goes back to 0,
	 * otherwise getShakeY is applied.
	 */
	static void screenShake() {
		if (shakeTime == 0) {
			map.setOffY = 0;
		} else {
			if (shakeTime > 0) {
				shakeTime--;
			}
			map.setOffY = getShakeY();
		}
	}

	public static int getShakeY() {
		// Alternates by frame parity: with shakeWave 6, even gameTime gives +6 and odd gives -6.
		return GCanvas.gameTime % 2 == 0 ? shakeWave : -shakeWave;
	}
	/**
	 * Registers itself as me and builds the static Map(320, 533) and Rank, replacing any earlier
	 * ones.
	 */
	public Engine() {
		me = this;
		canvas = GCanvas.me;
		map = new Map(320, 533);
		rank = new Rank();
	}
	


	static void free() {
		map.free();
		Script.free();
	}

	/**
	 * Fills a full 360-degree ellipse of size w by h centred on (x, y), hence the half-size shift
	 * of the corner.
	 */
	static void drawShandow(int x, int y, int w, int h, int type, int drawLevel) {
		Tools.addARC(x - w / 2, y - h / 2, w, h, 0, 360, true, (byte) 0, type, drawLevel);
	}

	
	/**
	 * The rectangle starts 20 above the view and is 40 taller than it, so it still covers the
	 * screen while the shake offset (6 by default) moves setOffY.
	 */
	static void drawColorScreenBG(int type, int drawLevel) {
		Tools.addRect(map.setOffX, map.setOffY - 20, map.screenWidth,
				map.screenHeight + 40, true, (byte) 0, type, drawLevel);
	}
	static final byte SM_EMPTY = -1;
	static final byte SM_INITMENU = 0;
	static final byte SM_INITGAME = 1;
	static final byte SM_RANK = 2;
	static final byte SM_RANKTOMENU = 3;
	static final byte SM_MENUTOMENUBEFORE = 4;//主菜单转向独立模式
	static final byte SM_MENUBEFORTOEMENU = 5;//独立模式转向主菜单
	static final byte SM_CGTOMENU = 6;//CG转向选择关卡
	static final byte SM_BUYSECONDRANK = 7;//购买第二关
	static final byte SM_CHOOSETOMENU = 8;//选择角色切换到主菜单
	static final byte SM_MENUTOCHOOSE = 9;//主菜单跳到选择角色	
	static final byte SM_DELCHOOSE = 10;//删除选择角色	
	static final byte SM_DELSHOP = 11;//删除商店	
	static final byte SM_LOADSHOP = 12;//加载商店	
	static final byte SM_LOADPAYRANK = 13;//加载通关界面	
	static final byte SM_DELPAYRANK = 14;//删除通关界面	
	static final byte SM_DELCHOOSETOPLAY = 15;//删除角色选择界面随后过场动画	
	static final byte SM_BUYSUPER = 16;//购买超级ipad
	/**
	 * Starts the pass effect and records the target state and loader type; it schedules nothing
	 * itself, the one-argument overload does the loading.
	 */
	public static void sourceManager(byte type, byte state) {
		GCanvas.setST(GCanvas.ST_PASS_EFFECT, 0);
		nextState = state;
		sm_type = type;
	}
	/**
	 * Clears loadCompleted and schedules one TimerTask after GCanvas.sleepTime milliseconds; type
	 * is final so the anonymous task can read it.
	 */
	public static void sourceManager(final byte type) {
		loadCompleted = false;
		timer.schedule(new TimerTask() {
			public void run() {
				switch (type) {
				// No loading: only switches to the recorded state.
				case SM_EMPTY :
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				// Unlike the other loading cases, the main-menu load leaves the GCanvas state
				// unchanged.
				case SM_INITMENU:
					SM_initMainMenu();
					break;
				case SM_INITGAME:
					Tools.removeImageGroup(11);
					// SM_INITGAME, SM_RANK and SM_BUYSECONDRANK share this preparation: the menu
					// choice is reinitialised for GCanvas.chooseIndex and three group 2 images are
					// loaded.
					GCanvas.me.initMenuchoose(GCanvas.chooseIndex);
					Tools.loadImages(2, new String[]{"19", "41", "42"});
					SM_initGame();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_RANK:
					PlaneQueue.curQueueIndex = 0;
					GCanvas.me.initMenuchoose(GCanvas.chooseIndex);
					Tools.loadImages(2, new String[]{"19", "41", "42"});
					SM_rank();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_RANKTOMENU:
					SM_RankToMainMenu();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_MENUTOMENUBEFORE:
					SM_MENUTOMENUBEFORE();

					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_MENUBEFORTOEMENU:
					SM_MENUBEFORETOMENU();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_CGTOMENU:
					SM_CGTOMENU();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_BUYSECONDRANK:
					GCanvas.me.initMenuchoose(GCanvas.chooseIndex);
					Tools.loadImages(2, new String[]{"19", "41", "42"});
					Tools.loadImages(16);
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				// Only switches state; isStart and indexEffect are left as they were.
				case SM_BUYSUPER:
					Tools.loadImages(19);
					GCanvas.setST(nextState,0);
					break;
				case SM_CHOOSETOMENU:
					SM_ChooseToMainMenu();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_MENUTOCHOOSE:
					SM_MenuToChoose();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_DELCHOOSE:
					SM_DelChoose();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_DELSHOP:
					SM_DelShop();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_LOADSHOP:
					SM_LoadShop();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_LOADPAYRANK:
					SM_LoadPayRank();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_DELPAYRANK:
					SM_DelPayRank();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				case SM_DELCHOOSETOPLAY:
					SM_DelChooseToPlay();
					GCanvas.setST(nextState,0);
					GCanvas.isStart = true;
					GCanvas.indexEffect = 0;
					break;
				}
				// Runs after every case, including unknown types, which load nothing.
				loadCompleted = true;
				promptIndex = 0;
			}
		}, GCanvas.sleepTime);
	}
	

	/**
	 * Full first-time load: menu images, shot and AI scripts with their data, game info, effect,
	 * sprite and bullet data, the global script, saved records, map and rank data, menu sprites,
	 * music, sound effects, and the temporary plane and bullet pools. A failure in the global
	 * script is printed and loading continues.
	 */
	public static void SM_initMainMenu() {
		isStopAll = false;
		Tools.loadImages(11);
		Tools.loadImages(20);
		Tools.loadImages(3, new String[]{"0", "1", "8", "9", "10", "11", "12", "13", "14", "18", "19", "20", "32", "33", "34", "35", 
			 "36", "37", "38", "39", "40", "41", "44", "45", "46", "47", "48", "49", "50", "52", "76", "77", "78", "79", "80", "81", "82", "83", "84",
			 "2","3","4","5","6","7","21","26","28","29","73","88","89"});//需要加载的图片
    	Tools.loadImages(3, new String[]{"61", "25","70", "55"});//需要加载的图片
		Tools.loadImages(3,new String[]{"22","17","16","54"});//需要加载的图片
		Tools.loadImages(3,new String[]{"71","17","72","70", "74"});//需要加载的图片
		Tools.loadImages(5);
		Tools.loadImages(8);
		System.out.println("D_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLICD_PUBLIC");
		Tools.loadImages(1);
		ShotScript.initShotScript();
		Data.initShotAllData();
		AiScript.initAiScript();
		Data.initAIAllData();
		UI.loadGameInfo();
		Data.loadDB();
		Data.loadEffData();
		Data.loadSpriteData();
		Data.loadBulletData();
		try {
			Script.loadGlobalScript();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		Record.initDB();
		Record.readDB((byte) 0);
		Record.readSmsDB();
		
		Data.initMapAllData();
		Data.initRankAllData();
		initMenuSprite();
		resetPingjia();
		Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
		
		Sound.loadSE();
		
		PlaneQueue.initTmpPlane();
		Bullet.initTmpBullet();
	}
	/**
	 * Starts a stage from scratch: empties every entity list, loads the sprite images for
	 * gameRank, and builds gameRole with one RolePlane per Data.gameRoleData entry using the data
	 * of role set roleChooseId.
	 */
	public static void SM_initGame() {
		isStopAll = false;
		RolePlane.isLocked = false;
		// Fresh lists drop every plane, bullet, item and super bullet left from earlier play.
		Plane.vecPlane = new Vector();
		Bullet.vecRole = new Vector();
		Bullet.vecEnemy = new Vector();
		Item.vecItem = new Vector();
		SuperBullet.vecSuper = new Vector();
		
		SuperBullet.vecSuper = new Vector();	
		Tools.removeImageGroup(11);
		Tools.loadImages(4, new String[]{"45", "87"});
		loadSpriteData();
    	gameRole = new RolePlane[Data.gameRoleData.length];
		for (int i = 0; i < gameRole.length; i++) {
			gameRole[i] = new RolePlane(0);			
		}
    	for (int i = 0; i < gameRole.length; i++) {
    		gameRole[i].initPlane(Data.getRoleAllData(i, roleChooseId));
    		
    		
			gameRole[i].resetPlane();
		} 
    	System.out.println("000000000077777777777777777777777777777777777777777777777777");
    	RolePlane.initLiWu(2, 0);
		try {
			// A script load failure is printed and stage setup carries on.
			Script.loadScript(gameRank);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		RolePlane.nuqiIndex2 = 0;
		// rank.init runs before Rank.weather and Rank.imageID are read for the weather and the map
		// scroll speeds.
		rank.init();
		Map.setWeather(Rank.weather);
		Map.initWeather(true, 1);
		Map.mapSpeedX = Data.mapAllData[Rank.imageID].getMapSpeedX() ;
		Map.mapSpeedY = Data.mapAllData[Rank.imageID].getMapSpeedY() ;
		Map.mapAddSpeedX = 0 ;
		Map.mapAddSpeedY = 0 ;
    	resetPingjia();
		// When GCanvas.isSave is set, record slot 0 is read again after the stage is set up.
		if (GCanvas.isSave) {
			System.out.println("isSave:"+GCanvas.isSave);
			Record.readDB((byte) 0);
		}
		Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
	}
	/**
	 * Restarts play on the current gameRank with the existing gameRole planes: clears entity
	 * lists, resets each role, frees and reloads the script, then reinitialises rank, weather and
	 * map speed. It neither rebuilds the roles nor loads sprite images; RankEnd loads those before
	 * queuing this loader.
	 */
	public static void SM_rank() {
		Tools.loadImages(16);
		isStopAll = false;
		Plane.vecPlane = new Vector();
		Bullet.vecRole = new Vector();
		Bullet.vecEnemy = new Vector();
		Item.vecItem = new Vector();
		SuperBullet.vecSuper = new Vector();
		for (int i = 0; i < gameRole.length; i++) {
			gameRole[i].resetPlane();
		} 
		RolePlane.initLiWu(2, 0);
		Script.free();

		try {
			Script.loadScript(gameRank);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		rank.init();
		Map.setWeather(Rank.weather);
		Map.initWeather(true, 1);
		Map.mapSpeedX = Data.mapAllData[Rank.imageID].getMapSpeedX() ;
		Map.mapSpeedY = Data.mapAllData[Rank.imageID].getMapSpeedY() ;
		resetPingjia();
		// A non-zero Message.PPData[1] clears RolePlane.isSonOk.
		if (Message.PPData[1] != 0 ) {
			RolePlane.isSonOk = false;
		}
		// Stages 0 and 1 reuse the main menu music; later ones play scene music 2.
		if (gameRank==0||gameRank==1){
			Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
		}else{
			Sound.playBGM(Sound.Music_场景音乐2, -1);
		}	
		
	}
	public static void SM_MENUTOMENUBEFORE() {		
		Tools.removeImageGroup(2);
		Tools.loadImages(11);
		Tools.loadImages(8, new String[]{"18", "46", "39", "40", "42", "43"});
	}
	public static void SM_MENUBEFORETOMENU() {
		Tools.removeImageGroup(11);
		Tools.loadImages(20);
		Tools.loadImages(21);
		GCanvas.initMenudraw();
		Tools.loadImages(2);
	}
	/**
	 * Role set 0 also needs image group 22; then the map images for gameRank are loaded.
	 */
	public static void SM_CGTOMENU() {
		Tools.removeImageGroup(16);
		if (roleChooseId == 0) {
			Tools.loadImages(22);
		} 
		loadMapData();
	}
	
	
	/**
	 * Stages come in pairs sharing one map image group: 0-1 use 6, 2-3 use 12, 4-5 use 13, 6-7 use
	 * 14, 8-9 use 15. The chosen group is loaded, the other four are removed, and Map.mapInId
	 * records it; e.g. gameRank 5 loads 13 and drops 6, 12, 14 and 15.
	 */
	public static void loadMapData() {
		PlaneQueue.curQueueIndex = 0;
		roleChooseId_temp = roleChooseId;
		switch (gameRank) {
		case 0:
		case 1:
			Tools.removeImageGroup(12);
			Tools.removeImageGroup(13);
			Tools.removeImageGroup(14);
			Tools.removeImageGroup(15);
			Tools.loadImages(6);
			Map.mapInId = 6;
			break;
		case 2:
		case 3:
			Tools.removeImageGroup(6);
			Tools.removeImageGroup(13);
			Tools.removeImageGroup(14);
			Tools.removeImageGroup(15);
			Tools.loadImages(12);
			Map.mapInId = 12;
			break;
		case 4:
		case 5:
			Tools.removeImageGroup(6);
			Tools.removeImageGroup(12);
			Tools.removeImageGroup(14);
			Tools.removeImageGroup(15);
			Tools.loadImages(13);
			Map.mapInId = 13;
			break;
		case 6:
		case 7:
			Tools.removeImageGroup(6);
			Tools.removeImageGroup(12);
			Tools.removeImageGroup(13);
			Tools.removeImageGroup(15);
			Tools.loadImages(14);
			Map.mapInId = 14;
			break;
		case 8:
		case 9:
			Tools.removeImageGroup(6);
			Tools.removeImageGroup(12);
			Tools.removeImageGroup(13);
			Tools.removeImageGroup(14);
			Tools.loadImages(15);
			Map.mapInId = 15;
			break;
		// Any other rank removes all five groups and leaves Map.mapInId unchanged.
		default:
			Tools.removeImageGroup(6);
			Tools.removeImageGroup(12);
			Tools.removeImageGroup(13);
			Tools.removeImageGroup(14);
			Tools.removeImageGroup(15);
		}
	}
	/**
	 * Loads the group 3 images for gameRank; each list must match removeSpriteData case by case,
	 * since removal uses the same rank to know what to free. Ranks outside 0-9 load nothing.
	 */
	public static void loadSpriteData() {
		switch (gameRank) {
		case 0:
			Tools.loadImages(3, new String[]{"17", "70", "85", "86"});//需要加载的图片
			break;
		case 1:
			Tools.loadImages(3, new String[]{"15", "25", "75", "17", "74", "31"});//需要加载的图片
			break;
		case 2:
    		Tools.loadImages(3,new String[]{"22","24", "17","42"});//需要加载的图片		
			break;
		case 3:
			Tools.loadImages(3, new String[]{"25", "72", "17", "30"});//需要加载的图片
			break;
		case 4:
    		Tools.loadImages(3,new String[]{"61","25","70", "55"});//需要加载的图片			
			break;
		case 5:
			Tools.loadImages(3, new String[]{"24", "17", "72", "74", "85", "87"});//需要加载的图片
			break;
		case 6:
    		Tools.loadImages(3,new String[]{"22","17","16","54", "30"});//需要加载的图片			
			break;
		case 7:
			Tools.loadImages(3,new String[]{"71","17","72","70", "86"});//需要加载的图片
			break;
		case 8:
    		Tools.loadImages(3, new String[]{"85", "86", "42", "31", "30"});//需要加载的图片
			break;
		case 9:
    		Tools.loadImages(3, new String[]{"30", "55", "86", "87", "54"});//需要加载的图片
			break;
		}
	}
	
	/**
	 * Frees what loadSpriteData loaded for the same gameRank, so it must run before gameRank
	 * changes, as RankEnd does.
	 */
	public static void removeSpriteData() {
		switch (gameRank) {
		case 0:
			Tools.removeImage(3, new String[]{"17", "70", "85", "86"});//需要删除的图片			
			break;
		case 1:
			Tools.removeImage(3, new String[]{"15", "25", "75", "17", "74", "31"});//需要删除的图片				
			break;
		case 2:
    		Tools.removeImage(3, new String[]{"22","24", "17","42"});//需要删除的图片						
			break;
		case 3:
			Tools.removeImage(3, new String[]{"25", "72", "17", "30"});//需要删除的图片						
			break;
		case 4:
    		Tools.removeImage(3, new String[]{"61","25","70", "55"});//需要删除的图片						
			break;
		case 5:
			Tools.removeImage(3,new String[]{"24", "17", "72", "74", "85", "87"});//需要删除的图片						
			break;
		case 6:
    		Tools.removeImage(3, new String[]{"22","17","16","54", "30"});//需要删除的图片						
			break;
		case 7:
			Tools.removeImage(3, new String[]{"71","17","72","70", "86"});//需要删除的图片						
			break;
		case 8:
    		Tools.removeImage(3, new String[]{"85", "86", "42", "31", "30"});//需要删除的图片						
			break;
		case 9:
    		Tools.removeImage(3, new String[]{"30", "55", "86", "87", "54"});//需要删除的图片						
			break;
		}
	}
	
	/**
	 * Leaves a stage for the menu: drops group 4, all five map groups and the rank's sprite
	 * images, loads group 11 without two of its images, rereads the records and rebuilds the menu
	 * sprites.
	 */
	public static void SM_RankToMainMenu() {
		isStopAll = false;
		Tools.removeImageGroup(4);
		Tools.removeImageGroup(6);
		Tools.removeImageGroup(12);
		Tools.removeImageGroup(13);
		Tools.removeImageGroup(14);
		Tools.removeImageGroup(15);
		
		removeSpriteData();
		Tools.loadImages(11);
		Tools.removeImage(11, new String[]{"3", "32"});//需要删除的图片
		Tools.loadImages(8, new String[]{"18", "46", "124"});
		Record.initDB();
		Record.readDB((byte) 0);
		Record.readSmsDB();
		initMenuSprite();
		resetPingjia();		
		Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
	}
	/**
	 * Like SM_RankToMainMenu but coming from role selection: group 16 is dropped and groups 20, 21
	 * and 2 are reloaded before the menu is redrawn.
	 */
	public static void SM_ChooseToMainMenu() {
		isStopAll = false;
		Tools.removeImageGroup(4);
		Tools.removeImageGroup(16);
		removeSpriteData();
		Tools.loadImages(20);
		Tools.loadImages(21);
		Tools.loadImages(2);
		Tools.loadImages(8, new String[]{"18", "46", "124", "39", "40", "42", "43"});
		Record.initDB();
		Record.readDB((byte) 0);
		Record.readSmsDB();
		initMenuSprite();
		GCanvas.initMenudraw();
		resetPingjia();
		Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
	}
	public static void SM_MenuToChoose() {
		Tools.loadImages(16);
	}
	public static void SM_DelChoose() {
		Tools.removeImageGroup(16);
		Tools.loadImages(19);
	}
	/**
	 * Loads the map and sprite images for gameRank, then resets roles, script, rank, weather and
	 * music the same way SM_rank does; gameRole must already exist.
	 */
	public static void SM_DelChooseToPlay() {
		Tools.removeImageGroup(16);
		Tools.loadImages(4);
		if (roleChooseId == 0) {
			Tools.loadImages(22);
		} 
		loadMapData();
		loadSpriteData();
		for (int i = 0; i < gameRole.length; i++) {
			gameRole[i].resetPlane();
		} 
		RolePlane.initLiWu(2, 0);
		Script.free();
		try {
			Script.loadScript(gameRank);
		} catch (Exception ex) {
			ex.printStackTrace();
		}	
		rank.init();
		Map.setWeather(Rank.weather);
		Map.initWeather(true, 1);
		Map.mapSpeedX = Data.mapAllData[Rank.imageID].getMapSpeedX() ;
		Map.mapSpeedY = Data.mapAllData[Rank.imageID].getMapSpeedY() ;
		resetPingjia();
		if (Message.PPData[1] != 0) {
			RolePlane.isSonOk = false;
		}
		if (gameRank==0||gameRank==1){
			Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
		}else{
			Sound.playBGM(Sound.Music_场景音乐2, -1);
		}	
	}
	/**
	 * Removes the same 17 images of group 8 that SM_DelShop reloads, so the two lists must stay
	 * identical.
	 */
	public static void SM_LoadShop() {
		Tools.removeImage(8, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "13", "14", "15", "16", "17", "28", "29", "30"});//需要删除的图片
		Tools.removeImageGroup(4);
		Tools.removeImageGroup(23);
		Tools.loadImages(2, new String[]{"19"});
		Tools.loadImages(17);
	}

	/**
	 * Reverses SM_LoadShop: drops the shop group and reloads the 17 group 8 images and group 4,
	 * plus group 22 for role set 0.
	 */
	public static void SM_DelShop() {
		Tools.removeImageGroup(17);
		if (roleChooseId == 0) {
			Tools.loadImages(22);
		} 

		
		Tools.loadImages(8,new String[]{"1","2","3","4","5","6","7","8","9","13","14","15","16","17","28","29","30"});//需要加载的图片
		Tools.loadImages(4);
	}
	/**
	 * Frees all five map image groups before loading group 18.
	 */
	public static void SM_LoadPayRank() {
		Tools.removeImageGroup(6);
		Tools.removeImageGroup(12);
		Tools.removeImageGroup(13);
		Tools.removeImageGroup(14);
		Tools.removeImageGroup(15);		
		Tools.loadImages(18);
	}
	public static void SM_DelPayRank() {
		Tools.removeImageGroup(18);
	}
	
	/**
	 * Ends the current stage. If GCanvas.toPayPoint(6) returns true only the prompt is cleared.
	 * nextId 99 ends the run: records are saved, loadMapData runs for the current rank, the over
	 * screen is shown and each role is reset. Any other id becomes the new gameRank.
	 */
	public static void RankEnd(int nextId) {
		isPrompt = false;
		promptIndex = 0;
		if(GCanvas.toPayPoint(6)){
			return;
		}
		if (nextId == 99) {
			Record.writeDB((byte) 0);
			Record.writeSmsDB();
			loadMapData();
			GCanvas.me.initOver();
			GCanvas.setST(GCanvas.ST_PASS_GAME, 0);
			for (int i = 0; i < gameRole.length; i++) {
				gameRole[i].resetPlane();
			} 		
		} else {
			// Sprite images are removed for the old rank before gameRank changes and loaded for
			// the new one afterwards; swapping these steps would free the wrong list.
			Tools.removeImageGroup(4);			
			GCanvas.menuChooseInit();
			removeSpriteData();	
			gameRank = (byte) nextId;
			GCanvas.menuIndex = gameRank;
			loadSpriteData();
			// The records are written while that load is still pending on the timer thread.
			sourceManager(SM_RANK, GCanvas.ST_MENUCHOOSE);
			Record.writeDB((byte) 0);
			Record.writeSmsDB();
			System.out.println("rank");
		}
	}
	
	/**
	 * Zeroes both sets of RolePlane counters, plain and 2-suffixed, and isPingJiaIndex, which lets
	 * drawPrompt and checkPrompt run again.
	 */
	public static void resetPingjia() {		
		RolePlane.jipo = 0;
		RolePlane.jipoIndex = 0;
		RolePlane.sunshang = 0;
		RolePlane.itemNum = 0;
		RolePlane.score = 0;
		RolePlane.jipo2 = 0;
		RolePlane.sunshang2 = 0;
		RolePlane.itemNum2 = 0;
		RolePlane.score2 = 0;
		RolePlane.isPingJiaIndex = 0;
	}
	
	/**
	 * Builds three rows of preview planes, row r from gameRoleData, gameRoleData2 or gameRoleData3
	 * via getRoleAllData(i, r), all placed at (140, 210). Each array needs at least one entry,
	 * because the first plane of every row gets setMacFireId(4).
	 */
	public static void initMenuSprite() {
		menuS = new RolePlane[3][];
		menuS[0] = new RolePlane[Data.gameRoleData.length];
    	for (int i = 0; i < Data.gameRoleData.length; i++) {
    		menuS[0][i] = new RolePlane(0);
			menuS[0][i].initPlane(Data.getRoleAllData(i, 0));
			menuS[0][i].setX(140);
			menuS[0][i].setY(210);
    	}
		menuS[1] = new RolePlane[Data.gameRoleData2.length];
    	for (int i = 0; i < Data.gameRoleData2.length; i++) {
    		menuS[1][i] = new RolePlane(0);
			menuS[1][i].initPlane(Data.getRoleAllData(i, 1));
			menuS[1][i].setX(140);
			menuS[1][i].setY(210);
    	}
		menuS[2] = new RolePlane[Data.gameRoleData3.length];
    	for (int i = 0; i < Data.gameRoleData3.length; i++) {
    		menuS[2][i] = new RolePlane(0);
			menuS[2][i].initPlane(Data.getRoleAllData(i, 2));
			menuS[2][i].setX(140);
			menuS[2][i].setY(210);
    	}
    	
    	menuS[0][0].setMacFireId(4);
    	menuS[1][0].setMacFireId(4);
    	menuS[2][0].setMacFireId(4);
	}
	
	/**
	 * Advances preview plane roleId of row GCanvas.menuIndex by one frame and draws it 60 to the
	 * right of x.
	 */
	public static void drawMenuSprite(int planeId, int x, int roleId, boolean isWeapen) {
		if (menuS != null) {
			menuS[GCanvas.menuIndex][roleId].setX(x + 60);
			menuS[GCanvas.menuIndex][roleId].run();
			menuS[GCanvas.menuIndex][roleId].paint();
			// With isWeapen the shared role bullet and super bullet lists are advanced and drawn
			// too, so shots fired by the preview show on the menu.
			if (isWeapen) {
				Bullet.moveBullet(Bullet.vecRole);
				Bullet.drawBullet(Bullet.vecRole);
				Bullet.checkBullet(Bullet.vecRole);
				SuperBullet.moveSuperBullet(SuperBullet.vecSuper);
				SuperBullet.drawSuperBullet(SuperBullet.vecSuper);
			}
		}
	}
	
	public static void freeMenuSprite() {
		menuS = null;
	}

	/**
	 * Returns 0 when the sprite has no motion data; a missing action falls back to action 0 by
	 * calling itself, so action 0 is expected to exist for any sprite with data. frameType indexes
	 * the frame and type picks the value Tools.getMotionValue reads from it.
	 */
	public static int getMotionValue(short dataId, byte actionType, byte type,
			int frameType) {
		//数据为空 防止越界
		if (Data.spriteMotionData[dataId] == null) {
			return 0;
		}
		if (Data.spriteMotionData[dataId][actionType] == null) {
			return getMotionValue(dataId, (byte) 0, type, frameType);
		} else {
			return Tools.getMotionValue(Data.spriteMotionData[dataId][actionType][frameType], type);
		}
	}

	/**
	 * Uses the same fallback as getMotionValue, so lengths and values come from the same action.
	 */
	public static int getMotionLength(short dataId, byte actionType) {
		if (Data.spriteMotionData[dataId] == null) {
			return 0;
		}
		if (Data.spriteMotionData[dataId][actionType] == null) {
			return Data.spriteMotionData[dataId][0].length;
		} else {
			return Data.spriteMotionData[dataId][actionType].length;
		}
	}
	
	/**
	 * Runs the per-frame checks against the active role: planes, items, the role's own check,
	 * empty plane state, both bullet lists, then the prompt conditions.
	 */
	public void checkGame() {
		Plane.checkPlane(gameRole[gameRoleIndex]);
		Item.checkItem(gameRole[gameRoleIndex]);
		gameRole[gameRoleIndex].checkRoleGuang();
		Plane.isPlaneEmpty();
		Bullet.checkBullet(Bullet.vecRole);
		Bullet.checkBullet(Bullet.vecEnemy);
		checkPrompt();
	}
	
	/**
	 * Queues the game layers in order and then runs checkGame, so the checks happen in the draw
	 * pass.
	 */
	public void drawGame() {
		GCanvas.isMenuIn = false;
		// While scripts are stopped, a translucent black mask is queued over the view at level
		// 5000.
		if (isStopAllScript) {			
			Tools.addMask(map.setOffX, map.setOffY, map.screenWidth, map.screenHeight, 50, 0x88000000, 5000);
		}
		GCanvas.drawPlaneInfor();
		map.panit();	
		Plane.drawBombPart(40);
		gameRole[gameRoleIndex].paint();
		Plane.drawPlane();
		Bullet.drawBullet(Bullet.vecRole);
		Bullet.drawBullet(Bullet.vecEnemy);
		SuperBullet.drawSuperBullet(SuperBullet.vecSuper);
		Item.drawItem();
		drawSpuer(100);
		drawPrompt(100);
		checkGame();
	}
	
	
	public void runGame() {
		if (isStopAll) {
			return;
		}
		// During talk, image-in or info events only the active role moves; rank and everything
		// else wait.
		if (GCanvas.systemEvent == GCanvas.SYS_TALK || GCanvas.systemEvent == GCanvas.SYS_IMGIN || GCanvas.systemEvent == GCanvas.SYS_INFO) {
			gameRole[gameRoleIndex].run();
			return;
		}
		rank.run();
		// rank.run still runs while isStopAllScript is set, but nothing after it.
		if(isStopAllScript){
			return;
		}
		gameRole[gameRoleIndex].run();
		// Inactive roles are pinned to the active role's position, so a change of gameRoleIndex
		// resumes from the same spot.
		for (int i = 0 ; i < gameRole.length ; i++)  {
			 if(i != gameRoleIndex) {
				 gameRole[i].setX(gameRole[gameRoleIndex].getX());
				 gameRole[i].setY(gameRole[gameRoleIndex].getY());
			 }
		}
		Plane.runPlane();
		Bullet.moveBullet(Bullet.vecEnemy);
		Bullet.moveBullet(Bullet.vecRole);
		SuperBullet.moveSuperBullet(SuperBullet.vecSuper);
		SuperBulletSecond.moveSuperBullet(SuperBullet.vecSuper);
		Item.moveItem();
		screenShake();
		Sound.runSound();
	}
	//rate 0-100
	public static boolean isSuccess(int rate){
		if (rate > 99){
			rate = 99;
		}
		if (rate < 1){
			rate = 1 ;
		}
		return (rnd.nextInt()>>>1)%100 >= rate? false : true  ;
	}
	
	/**
	 * Returns 0 to value-1 from the sign-cleared random int; value must not be 0, which throws
	 * ArithmeticException, and a negative value behaves like its magnitude.
	 */
	public static int result(int value) {
		value = (rnd.nextInt()>>>1)%value;
		return value ;
	}
	
	/**
	 * Returns a value from min up to but not including max, after swapping reversed bounds; e.g.
	 * (7, 3) becomes (3, 7) and yields 3 to 6. Equal bounds return min directly, which also avoids
	 * a modulo by zero.
	 */
	public static int result(int min ,int max) {
		if(min==max){
			return min ;
		}
		if(min> max){
			int c = max ;
			max = min ;
			min = c ;
		}
		return min + (rnd.nextInt()>>>1)%(max-min) ;
	}
	
	
	
	
	
	/**
	 * Parallel particle arrays for position and per-frame speed, plus one shared rotation angle;
	 * sized by initTitbits and cleared by freeTitbit.
	 */
	static int[] titbitsX;
	static int[] titbitsY;
	static int[] titbitsSpeedX;
	static int[] titbitsSpeedY;
	static int titbitsDegrees;
	
	
	/**
	 * Starts the sequence drawn by drawSpuer from its first frame.
	 */
	static void toSpuer() {
		isSpuer = true;
		spuerIndex = 0;
		moveX = 0;
	}
	
	/**
	 * Each frame queues image 84 at a fixed spot, the scrolling strip and the sliding head, until
	 * drawSpuer_Head ends the sequence.
	 */
	static void drawSpuer(int layer) {
		if (isSpuer) {
			Tools.addImage(4, 84, map.setOffX + 160, map.setOffY + 140, (byte) 4, (byte) 0, layer);
			drawSpuer_star(layer);
			drawSpuer_Head(layer);
		}
	}
	
	static void drawSpuer_Head(int layer) {
		// Horizontal offset per frame for image 85: frames 0-5 at 400, easing to 120 by frame 10,
		// held through frame 22, easing to 45, frame 26 at the default 0, and -200 for the last
		// six. Math.min keeps the index inside the 33 entries.
		int[] addX = new int[33];
		addX[0] = 400; addX[1] = 400;addX[2] = 400;addX[3] = 400;addX[4] = 400;addX[5] = 400;
		addX[6] = 240;addX[7] = 220;addX[8] = 195;addX[9] = 165;addX[10] = 120;addX[11] = 120;addX[12] = 120;addX[13] = 120;addX[14] = 120;addX[15] = 120;addX[16] = 120;
		addX[17] = 120; addX[18] = 120; addX[19] = 120; addX[20] = 120; addX[21] = 120; addX[22] = 120; addX[23] = 100; addX[24] = 75; addX[25] = 45;
		addX[27] = -200;addX[28] = -200; addX[29] = -200;addX[30] = -200;addX[31] = -200;addX[32] = -200;
		Tools.addImage(4, 85, map.setOffX + addX[Math.min(spuerIndex, addX.length - 1)],  map.setOffY + 140, (byte) 4, (byte) 0, layer);
		spuerIndex ++;
		// After the 33rd frame the sequence stops and isSpuer is cleared.
		if (spuerIndex >= addX.length) {
			spuerIndex = 0;
			isSpuer = false;
		}
	}
	
	/**
	 * Scrolls three copies of image 86, 200 apart, left by 40 per frame and wraps at 200, so the
	 * strip repeats every 5 frames; e.g. moveX 40 places them at -40, 160 and 360.
	 */
	static void drawSpuer_star(int layer) {
		moveX += 40; 
		for (int i = 0; i < 3; i++) {
			Tools.addImage(4, 86, map.setOffX + i * 200 - moveX,  map.setOffY + 140, (byte) 4, (byte) 0, layer);
		}

		if (moveX >= 200) {
			moveX = 0;
		}
	}
	
	/**
	 * Ignored while a prompt is already showing, so the first request wins until it ends.
	 */
	static void toPrompt(int type) {
		if (!isPrompt) {
			isPrompt = true;
			promptType = (byte) type;
			promptIndex = 0;
		}
	}
	
	static void drawPrompt(int layer) {
		// Hidden while isPingJiaIndex is positive, and the frame counter does not advance then
		// either.
		if (RolePlane.isPingJiaIndex > 0 || !isPrompt) {
			return;
		}
		int image = 0;
		switch (promptType) {
		case 0 : image = 90; break;
		case 1 : image = 91; break;
		case 2 : image = 89; break; 
		// Unknown types keep image 0.
		default : break;
		}
		// Blinks: shown for 16 of every 20 frames and ended after 100 frames, five on-off cycles.
		if ((promptIndex % 20) < 16) {
			Tools.addImage(4, image, map.setOffX + 5, map.setOffY + 60, (byte) 0, (byte) 0, layer);
		}
		promptIndex ++;
		if (promptIndex >= 100) {
			isPrompt = false;
			promptIndex = 0;
		}
	}
	
	/**
	 * Called each frame from checkGame; since toPrompt ignores requests while a prompt is active,
	 * a condition that stays true restarts the prompt right after it ends. isLiWu takes priority
	 * over the nuqiIndex2 test.
	 */
	static void checkPrompt() {
		if (RolePlane.isPingJiaIndex == 0 && GCanvas.gameStatus != GCanvas.ST_FANPAI) {
			if (RolePlane.isLiWu) {
				toPrompt(1);
			} else if (RolePlane.nuqiIndex2 >= 15000 && RolePlane.isZeroOk) { 
				toPrompt(2);
			}
		}
	}
	
	/**
	 * Covers the view with four copies of image 94 at (0,0), (160,0), (0,240) and (160,240), each
	 * with its own transform value 0-3, at level 105.
	 */
	static void drawRed() {
		Tools.addImage(4, 94, map.setOffX, map.setOffY, (byte)0, (byte)0, 105);
		Tools.addImage(4, 94, map.setOffX + 160, map.setOffY, (byte)0, (byte)1, 105);
		Tools.addImage(4, 94, map.setOffX, map.setOffY + 240, (byte)0, (byte)2, 105);
		Tools.addImage(4, 94, map.setOffX + 160, map.setOffY + 240, (byte)0, (byte)3, 105);
	}
	
	/**
	 * Changes the delay used by the next one-argument sourceManager load; the value is cast to
	 * short.
	 */
	static void setSleepTime(int sleepTime){
		GCanvas.sleepTime = (short) sleepTime;
	}
	
	/**
	 * Allocates size particles and starts each at the spawn point with a random velocity that is
	 * never zero on both axes.
	 */
	static void initTitbits(int size){
		titbitsX = new int[size];
		titbitsY = new int[size];
		titbitsSpeedX = new int[size];
		titbitsSpeedY = new int[size];
		titbitsDegrees = 0;
		for(int i = 0; i < size; i++){
			initTitbit(i);
		}
	}
	
	/**
	 * Respawns particle i at (160, 200); speeds are redrawn until at least one axis is nonzero, so
	 * no particle stays still.
	 */
	static void initTitbit(int i){
	    	titbitsX[i]= 160;
	    	titbitsY[i]= 200;
	    	titbitsSpeedX[i]= Tools.nextInt(-10, 10);
	    	titbitsSpeedY[i]= Tools.nextInt(-10, 10);
	    	while(titbitsSpeedX[i] == 0 && titbitsSpeedY[i] == 0){
	    		titbitsSpeedX[i]= Tools.nextInt(-10, 10);
	    		titbitsSpeedY[i]= Tools.nextInt(-10, 10);
	    	}
	}
	
	/**
	 * Nulling titbitsX is what stops drawTitbits.
	 */
	static void freeTitbit(){
		if(titbitsX!= null){
			titbitsX = null;
			titbitsY = null;
			titbitsSpeedX = null;
			titbitsSpeedY = null;
			titbitsDegrees = 0;
		}
	}
	
	/**
	 * Moves every particle by its speed, respawns any that left the 0-320 by 0-533 area, and
	 * otherwise draws it with a random frame (result(6) * 8 gives 0, 8, ..., 40) and a random
	 * transform 0-2, rotated about (160, 240).
	 */
	static void drawTitbits(int layer){
		if (titbitsX!= null){
			for(int i = 0; i < titbitsX.length; i++){
				titbitsX[i] += titbitsSpeedX[i];
				titbitsY[i] += titbitsSpeedY[i];
				byte rotate = (byte)result(3);
				if(titbitsX[i] < 0 || titbitsX[i] > 320|| titbitsY[i] < 0|| titbitsY[i] > 533){
					initTitbit(i);
				} else {
					Tools.setRotate(160, 240, titbitsDegrees);
					Tools.addImage(8, 47, titbitsX[i], titbitsY[i],result(6) * 8, 0,  8,  8, (byte) 4, rotate, layer);
				}
			}
			// The shared angle drops by 2 per call, so all particles turn together.
			titbitsDegrees -= 2;
		}
	}
	
}
