/*
 * Runs the game's screens as a state machine keyed by gameStatus, with nearly all state kept in
 * static fields shared by the draw, key and touch handlers. Each call to paint counts as one
 * frame: it advances gameTime, plays any pending fade, draws the current state's screen and then
 * the active overlay (info banner, talk box, choice list or sliding image). keyPressed and touch
 * send input to the active overlay first, then to the handler for the current state. setST changes
 * state and resets the shared frame counter index, so handlers time their steps from the moment a
 * state is entered. The purchase flow runs through toPayPoint, then menuSecondCtrl, then
 * sendSucceed or sendFail, and finishes in messageover once the success banner has closed.
 */
package com.sg.melnovik;
import java.util.Vector;

/**
 * Almost every field and helper is static, so state changes and overlays such as setST, setInfo
 * and toPayPoint can be triggered without an instance; the constructor still stores the one
 * instance in me and builds the engine and buttons.
 */
public final class GCanvas {
    /**
     * Logical screen size. The drawing code below mostly uses the literals 320 and 533, and 160
     * and 266 for the centre, rather than these constants.
     */
    public static final int SCREEN_WIDTH = 320;
    public static final int SCREEN_HEIGHT = 533;
    
    /**
     * Negative codes are the soft keys and direction keys. getKey folds the digit keys 2, 4, 5, 6
     * and 8 onto the direction and OK codes, so most handlers only test these values.
     */
    public static final int  KEY_RS            = -7;
    public static final int  KEY_LS           = -6;
    public static final int  KEY_BACK             = -11;
    public static final int KEY_OK = -5;//确定
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    //数字与*#
    public static final byte KEY_0 = '0';
    public static final byte KEY_1 = '1';
    public static final byte KEY_2 = '2';
    public static final byte KEY_3 = '3';
    public static final byte KEY_4 = '4';
    /**
     * Digit keys use their character codes, so KEY_5 equals 53. This is why menuSecondCtrl and
     * menuPayRankCtrl can match the literals -6, -5 and 53 for left soft key, OK and 5.
     */
    public static final byte KEY_5 = '5';
    public static final byte KEY_6 = '6';
    public static final byte KEY_7 = '7';
    public static final byte KEY_8 = '8';
    public static final byte KEY_9 = '9';
    public static final byte KEY_STAR = '*';
    public static final byte KEY_POUND = '#';
    
    //释放，按下，移动
    public static final byte MOTION_DOWN = 0; // 按下
    public static final byte MOTION_MOVE = 1; // 移动
    /**
     * touch() compares its motion argument with the literals 0, 1 and 2, which match these three
     * values.
     */
    public static final byte MOTION_UP = 2; 

    public static final int chooseMax = 7; // 生成选择的最大个数

    public static final int INFO_MAX = 10;
    /**
     * Initial value of sleepTime.
     */
    static final short BASESLEEP = 40;

    /**
     * Values of gameStatus, which paint, keyPressed and touch switch on. The boot states are 0 or
     * below, and showNotify and hideNotify only pause states above 0, so the boot sequence is
     * never replaced by the pause screen.
     */
    protected static final byte ST_FLASH = 101; // flash状态
    protected static final byte ST_OPEN = 0; // 启动状态
    protected static final byte ST_LOADING = 1; // 加载状态
    protected static final byte ST_ISSOUND = -2; // is sound
    protected static final byte ST_CP = -3;
    protected static final byte ST_SP = -4;
    protected static final byte ST_M = -5;
    protected static final byte ST_LOADOPEN = -1; // 加载状态
    protected static final byte ST_MENU = 2; // 菜单状态
    protected static final byte ST_MIDMENU = 3; // 菜单状态


    protected static final byte ST_READY = 15; // 准备状态
    protected static final byte ST_MOREGAME = 115;
    protected static final byte ST_FLY = 116;
    protected static final byte ST_PAUSE = 9; // 暂停状态
    protected static final byte ST_READ = 27;
    protected static final byte ST_PASS_EFFECT = 14;
    protected static final byte ST_PASS_GAME = 16; // 通过关卡状态
    protected static final byte ST_QUIT = 17; // 退出状态
    protected static final byte ST_QUITBEFORE = 30;
    protected static final byte ST_PP = 99;

    protected static final byte ST_FANPAI = 20;
    protected static final byte ST_MENUSUPER = 21;
    protected static final byte ST_MENUCHOOSE = 22;
    protected static final byte ST_MENUSHOP = 23;
    protected static final byte ST_SMSSHOP = 59;
    
    
    protected static final byte ST_MENUSECOND = 24;
    protected static final byte ST_MENUSHOW = 25;
    protected static final byte ST_MENUCG = 26;
    protected static final byte ST_MENUBEFOR = 18;
    protected static final byte ST_MENUQUITBEFORE = 28;
    protected static final byte ST_SAVE = 12;
    protected static final byte ST_START_EFFECT = 13; 
    protected static final byte ST_MENUDELSAVE = 29; 
    
    
    protected static final byte ST_PAYRANK = 31; 
    
    protected static final byte ST_HELP = 5;
    protected static final byte ST_SETUP = 4;
    protected static final byte ST_ABOUT = 6;
    protected static final byte ST_PLAY = 7; // 玩法状态
    protected static final byte ST_OVER = 8; // 游戏结束状态
    /**
     * Transition mode last passed to setST: 0 switches at once, 1 switches and fades, 2 fades
     * before switching. drawChangeStatusEffect reads it to choose the fade direction.
     */
    static byte withStatus;

    /**
     * Scroll states for curstatus on the level strip. runChoose only acts on ST_AUTOLEFT and
     * ST_AUTORIGHT and sets ST_STOP when the scroll reaches its target.
     */
    static final byte ST_STOP = 0;
    static final byte ST_UP = 1;
    static final byte ST_DOWN = 2;
    static final byte ST_RETURN = 3;
    static final byte ST_AUTOUP = 4;
    static final byte ST_AUTODOWN = 5;
    static final byte ST_AUTOLEFT = 6;
    static final byte ST_AUTORIGHT = 7;
    
   public static final byte UIMAX = 4;

    public static final short UIHPX = 226;
    public static final short UIHPY = 77;
    public static final byte UIHPBETWEEN = 14;
    //--------------------------------------------

    static int ATMAppearIndex;
    /**
     * Step into alfCol for the state-change fade. setST resets it to 0, and drawChangeStatusEffect
     * wraps it back to 0 when the fade ends.
     */
    static byte alfIndex = 0;
    /**
     * Fifteen black colours with rising alpha, from faint to opaque. The state fade and the
     * cutscene fade each take one entry per frame, so every fade lasts 15 frames.
     */
    static int[] alfCol={0x11000000,0x22000000,0x33000000,
    							 0x44000000,0x55000000,0x66000000,
    							 0x77000000,0x88000000,0x99000000,
    							 0xaa000000,0xbb000000,0xcc000000,
    							 0xdd000000,0xee000000,0xff000000,};
    /**
     * Frame counter of the cutscene fade in cgEffect. It wraps to 0 when the fade ends.
     */
    static int cgEffectIndex;
    /**
     * Window of caption characters drawn by drawCG_word. cgEndIndex grows by one every fourth
     * frame, and initCGword resets both ends for each new caption.
     */
    static int cgEndIndex;
    static int cgStartIndex;
    /**
     * True while the cutscene fade is playing. Captions, background pans and plane groups do not
     * advance until it turns false.
     */
    static boolean isCgEffect;
    /**
     * Selected row of the choice overlay. chooseCtrl sets it to -1 when KEY_RS cancels the list.
     */
    static int choice;
    /**
     * chooseIndex is the level shown in the info panel and newChooseIndex the level sliding in.
     * menuChooseDraw copies newChooseIndex into chooseIndex when the ten-frame slide ends.
     */
    static int chooseIndex;
    static int newChooseIndex;
    static byte curstatus; //当前滑动状态
    /**
     * Start and end of the visible talk characters. drawTalk grows endIndex by one per frame and
     * moves startIndex forward a page at a time.
     */
    static int startIndex;
    static int endIndex;
    /**
     * Grows from 0 to 5 and widens the three clipped line images on the plane screen. Resetting it
     * to 0 replays the reveal.
     */
    static int lineIndex;
    static int faceID;
    static int iconID;
    static int iconPos; //speaker position
    /**
     * One entry per message line. setInfo fills each entry with a two-slot char buffer from
     * UI.changeString, and drawInfo reads only slot 0 for the length.
     */
    static char[][][] infoStr;
    /**
     * Slide step of the info banner and the index into addX. It stops at 3 while the banner holds,
     * and a key or tap sets 4 to start the slide out.
     */
    public static byte infoTime;
    static int flyActIndex =0;
    static byte isChangeFly = 0;
    static boolean isSkip = false;
    static String[] loadInfo;
    /**
     * Set by the constructor to the single instance.
     */
    static GCanvas me;
    static Sprite menuChooseS;
    static final byte menuMaxCtrl = 1;
    /**
     * Drag bookkeeping on the level strip. moveX is the horizontal distance from the press point
     * to the current point; it is added to the strip while drawing and folded into shopStart on
     * release.
     */
    static int moveX;
    static int moveXtemp;
    static int moveY;
    static int moveYtemp;
    /**
     * Step counter of the curtain wipe in drawOpenEft, reset to 0 when the wipe ends.
     */
    static byte openIndex;
    static String[] option;
    static int planeGroup1Index;
    static int planeGroup2Index = -20;
    static int posX;
    static int posY;
    /**
     * Press point recorded on touch-down on the level choice. The drag distance is measured from
     * it, and the release uses it as the tap position.
     */
    static int pressX;
    static int pressY;
    // 滑动画面中的下标
    static int shopDrawIndex;
    static String speaker;
    static String title;
    /**
     * Active overlay as a SYS_ value. While it is not SYS_NULL, systemEventCtrl takes every key
     * and touch before the screen sees it.
     */
    static byte systemEvent;
    static boolean talkkeyPressed;

    /**
     * Card values of the flip round, one per card. initFanPai deals them through sortFanPai, and
     * exFanPai and changeFanPai reorder them in place.
     */
    static byte[] fanPaiOk;
    /**
     * Number of cards in the flip round, 2 or 3. It sets the card spacing, the cursor wrap and the
     * touch areas used.
     */
    static byte fanPaiNum = 0;
    static byte fanPaiIndex = 0; // 光标位置
    static byte fanPaiState = 0; // 0：非狂暴状态下的两张翻牌 1：狂暴后的三张翻牌 2：翻牌准备播放 3：背面卡片扩大 4：卡片后翻 5：缩小 6：可以翻牌 7：翻牌结束
    static byte fanPaiIndex_pai = 0,fanPaiIndex_pai2 = 0; // 翻牌播放动作 3：背面卡片扩大,用于循环播放翻牌 4：卡片后翻,循环参数2 5：缩小
    static byte fanPaiIndexTime = 0;
    static short fanPaiX = 0, fanPaiX2 = 0;
    static byte [] fanPaiImg = {51, 52, 53, 54,
    	            		     55, 56, 57, 58,};
    static byte fanpaiType = -1;

    /**
     * 特殊,固定在一个位置
     * */
    public static byte planeInforIndex = 0;
    /**
     * Popup counter and image id. planeInforIndex is 0 while hidden; setPlaneInfor starts it at 1
     * and drawPlaneInfor ends the popup after 22 drawn frames.
     */
    public static short planeInforId = 0;
    /**
     * Indexed by planeInforId, so only ids 0 and 1 are valid.
     */
    public static byte[] planeInforImg = {101, 102};

    //第几步菜单的光亮显示
    static byte step_menulight = 0;
    static byte step_menu = 0;
    static short menuIndex = 0;
    static boolean isMenuIndex = false;
    /**
     * Stat values currently shown on the plane screen. menuDraw raises each by 3 a frame toward
     * planeStats, and menuCtrl ignores keys until all three have arrived; startMenuDraw resets
     * them to 0.
     */
    static int[] shownStats = new int[3];
    /**
     * Target stats, one row per plane (roleChooseId) and one column per bar. menuDrawNeng draws
     * value / 25 filled cells out of 4, so 60 gives 2 cells and 100 gives 4.
     */
    static int[][] planeStats = {{40,40,60},{60,60,60},{100,100,100}};
  //***************************************************************************************

    static byte uiPlaneY = 0;
    static byte uiPlaneSate = 0;
    /**
     * Two entries per level: i * 2 is the filled cell count of the first bar and i * 2 + 1 that of
     * the second bar in drawChooseUI. Only levels 0 to 7 read it.
     */
    static int[] HpandAttack = {2, 3, 2, 3, 3, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3};
    /**
     * Set in menuDraw once the preview plane reaches fire id 6. From then on the preview shows the
     * big attack and the weapon label uses its last slice.
     */
    static boolean isMenuBig = false;
    /**
     * Slide-in step of the plane screen and the index into the motion tables of menuDraw. It is
     * clamped at 9, and most of the screen only animates once it is 9.
     */
    static int menuActIndex = 0;
    static int waitTime = 0;
    /** 是否进入menu */
    static boolean isMenuIn = false;
    static short xLightOne = 0;
    static short xLightTwo = 0;
    
    /** 是否选择了 */
    static int choose = 0;
    /**
     * Plane (0 or 1) that the panel slide is heading to; menuDraw draws that plane's bars sliding
     * in. choose is 0 while idle and 1 or 2 during the slide, and moveIndex counts that slide's
     * steps from 0 to 9.
     */
    static int tempChooseID = 0;
    /** 动作帧的id */
    static int moveIndex = 0;
    /**
     * Which slide is running, 1 or 2. menuCtrl reacts only while this is 0, and menuDraw clears it
     * when the slide ends.
     */
    static int choosetemp = 0;
    static byte shadowIdIndex = 0;
    /**
     * Whether a saved game was read. menuCtrl uses it to pick the resource set for the level
     * choice, and menuChooseCtrl's back key sets it.
     */
    static boolean isSave = false;
    /**
     * Part index used by drawFlash, which draws frame 8 + superOpenIndex. Resets put it back to
     * -1.
     */
    static byte superOpenIndex = -1;
    /**
     * Countdown of the blinking part reveal in menuSuperDraw, one step per frame from 24.
     * menuSuperCtrl ignores keys while it is above 0 and any part is collected, and sets it back
     * to 24 after a confirm.
     */
    static byte superIndex = 24;
    static boolean isShowBigItem = false;
    /**
     * Frames the collected-parts banner has been shown. It ends at 40 and isShowBigItem is
     * cleared.
     */
    static int showTime = 0;

    //---------------------------------------------------------------
    //---------------------------------------------------------------
    //CG
    static int cgIndex = 0;
    /**
     * Cutscene captions, chosen by the word argument of toCG. Frame timing within a scene is kept
     * in cgIndex.
     */
    static String[] cgInfo = {"邪恶的巴尔坦星人突然再次出现在地球，平静的地球再次被外星怪兽的阴云笼罩……",
    		                "特搜队伍“GUYS CREW”借助流星技术与外星怪兽展开战斗。",
    		                "在相隔了四分之一个世纪后地球上再次出现奥特曼英勇战斗的身影。"};
    /**
     * Caption layout: 15 characters per row and 3 rows, so at most 45 characters are revealed
     * before the caption stops growing.
     */
    static byte CG_COL_MAX = 15;
    static byte CG_ROW_MAX = 3;
    /**
     * Two-slot buffer filled by UI.changeString. The caption length is read from slot 0.
     */
    static char[][] cgInfoChar = new char[2][];
    
    
    /**
     * Current cutscene scene, 0 to 4, set by toCG. menuCgDraw and menuCgCtrl put it back to 0 when
     * the cutscene ends or is skipped.
     */
    static byte cgState = 0;

    /**
     * Per-level rows starting with x and y. menuChooseInit uses x and y, plus the screen offset,
     * to place the level marker sprite.
     */
    static short[][] chooseXY = {{117, 408, 75}, {267, 384, 76}, {62, 336, 77},
    	                            {36, 235, 78}, {124, 224, 79}, {82, 113, 80}, 
    	                            {192, 181, 81}, {202, 283, 103}, 
    	                            {286, 228, 104}, {192, 98, 105}};
    /**
     * A value of 1 marks an unlocked level. Only level 0 starts unlocked, and new-game resets
     * rebuild the array that way.
     */
    static byte[] isChoose = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0}; //关卡模式
    static int angle = 0;
    static int changeRank = 0;
    static int changeIndex = 0;
    static int moveLen = 0;
    /**
     * Horizontal pixel offset of the level strip, 0 or negative. Each level is 86 pixels wide, so
     * showing level n in the first column needs -86 * n.
     */
    static int shopStart = 0; //最左边显示索引
    /**
     * Strip length used for the scroll limit. resetChoose keeps shopDrawIndex at most shopLen - 1
     * - 3 = 7.
     */
    static byte shopLen = 11;
    /**
     * Column of chooseClipXY hit by the last press, 0 to 3. checkchooseRankPressxy leaves it
     * unchanged on a miss.
     */
    static byte shopTouchID = 0;
    /**
     * Four hit columns as {x, y, w, h}. checkchooseRankPressxy tests each column at y + h rather
     * than y.
     */
    static short[][] chooseClipXY = {{0, 60, 110, 98},
    	                               {110, 60, 84, 98}, 
    	                               {194, 60, 80, 98}, 
    	                               {274, 60, 46, 98}};
    /**
     * Slide-in offset of the in-game menu. menuMidDraw adds 30 a frame up to 0, and menuMidCtrl
     * ignores keys until then; setting -200 replays the slide.
     */
    static short menuMoveY = -200;
    static boolean isShopSecond_0 = false;
    /**
     * Running total increased by messageover and sendSucceed for each completed purchase.
     */
    static short ppPrice = 0;
    static boolean isRelive = false;
    /**
     * Stops toPayPoint from starting a second send while one is pending. sendSucceed and sendFail
     * clear it.
     */
    static boolean isSending = false;
    static boolean isSecondFailStart = false;
    static boolean isSecondPlane = false;
    static boolean isBuyRank = false;
    static boolean isBuyRank_temp = false;
    static boolean isopenRank = false;
    static boolean isBuyPlaneInGame = false;
    static byte menuState = 1;
    static byte menuStateIndex = 0;
    /**
     * Six slide offsets reset by startBeforeDraw to 400 at even indices and -160 at odd ones.
     */
    static short[] menuDis = {400,-160, 400,-160, 400,-160};
    static byte gameExit = -1;
    static short waitBeforeIndex = 0;
    /**
     * Strip width used by drawOpenEft: 320 / 15 + 1 gives 22 strips.
     */
    static byte side = 15;
    static byte tempKey = -1;
   
    //*******************************************************************************************
    static final byte SYS_NULL = 0;
    static final byte SYS_INFO = 1;
    static final byte SYS_TALK = 2;
    static final byte SYS_TEXT = 3;
    static final byte SYS_CHOOSE = 4;
    static final byte SYS_LOADRES = 5;
    static final byte SYS_TEACH = 6;
    static final byte SYS_IMGIN = 7;
    public static byte sysImgIn = 0; //图片进屏 效果类型
    public static byte sysImgId = 0; //图片进屏 图片编号
    /**
     * Horizontal offset of the sliding overlay image. It starts at 480 and moves 30 pixels a
     * frame.
     */
    static short sysImgX = 480;
    /**
     * 1 while sliding in, 2 while parked at 160 and waiting for a tap, 3 while sliding out, 4 when
     * finished, and 0 when idle.
     */
    static byte isSysImg = 0; // 图片进屏 状态
    /**
     * Set by keyPressed after the overlay check and cleared by keyReleased.
     */
    static boolean keyPressed;
    static boolean isFree = true;
    //---------------------------------------------------------------

    public static int repaintTimes;
    /**
     * Starts at BASESLEEP.
     */
    public static int sleepTime = BASESLEEP;

    /**
     * Character cell size. strHeight is also the line spacing of the info banner and the row
     * height of the choice overlay.
     */
    public static int strWidth = 20;
    public static int strHeight = 20;

    byte menuMaxIndex = 0;
  
    
    /**
     * Frame counter shared by the title screen, where it cycles from 10 to 17, and the parts
     * screen, where it cycles from 0 to 9.
     */
    byte menuOpenIndex = 0;
    
    // 当前游戏的状态
    static byte gameStatus = ST_SP; //游戏状态
    /**
     * 本状态的前一个状态
     * */
    /** 上一状态. */
    static byte lastStatus = ST_SP;
    /**
     * 将要到达的状态
     * */
    static byte nextStatus = ST_SP;
    /**
     * Frame counter of the current state. setST resets it to 0, so many draw methods run one-time
     * setup when it is 0 and time their steps by it.
     */
    static int index = 0;
    /** 游戏时间 */
    static int gameTime = 0; //游戏时间

    // one row per button, starting with the button's id
    static short[][] keyButton = {
    	{0, 61, 148, 199, 43, 0},
    	{1, 61, 194, 199, 43, 0},
    	{2, 61, 240, 199, 43, 0},
    	{3, 61, 286, 199, 43, 0},
    	{4, 61, 332, 199, 43, 0},
    	{5, 275, 486, 45, 47, 0},
    	{6, 157, 340, 154, 115, 0},
    	{7, 12, 323, 126, 100, 0},
    	{8, 82, 455, 149, 79, 0},
    	{9, 255, 0, 65, 59, 0},
    	{10, 0, 499, 94, 34, 0},
    	{11, 226, 458, 94, 75, 0},
    	{12, 82, 455, 149, 79, 0},
    	{13, 255, 0, 65, 59, 0},
    	{14, 0, 501, 94, 32, 0},
    	{15, 0, 0, 54, 38, 0},
    	{16, 283, 68, 35, 35, 0},
    	{17, 281, 293, 39, 47, 0},
    	{18, 281, 346, 39, 47, 0},
    	{19, 281, 392, 39, 47, 0},
    	{20, 59, 147, 202, 45, 0},
    	{21, 59, 195, 202, 45, 0},
    	{22, 59, 254, 202, 45, 0},
    	{23, 59, 315, 202, 45, 0},
    	{24, 59, 339, 202, 45, 0},
    	{25, 0, 501, 94, 32, 0},
    	{26, 8, 59, 105, 131, 0},
    	{27, 113, 59, 105, 131, 0},
    	{28, 218, 59, 105, 131, 0},
    	{29, 8, 190, 105, 131, 0},
    	{30, 113, 190, 105, 131, 0},
    	{31, 218, 190, 105, 131, 0},
    	{32, 82, 455, 149, 79, 0},
    	{33, 255, 0, 65, 59, 0},
    	{34, 21, 225, 32, 31, 0},
    	{35, 276, 225, 32, 31, 0},
    	{36, 0, 501, 94, 32, 0},
    	{37, 0, 501, 94, 32, 0},
    	{38, 226, 501, 94, 32, 0},
    	{39, 0, 483, 94, 50, 0},
    	{40, 191, 483, 94, 50, 0},
    	{41, 226, 501, 94, 32, 0},
    	{42, 226, 501, 94, 32, 0},
    	{43, 226, 501, 94, 32, 0},
    	{44, 98, 386, 57, 40, 0},
    	{45, 159, 386, 57, 40, 0},
    	{46, 104, 396, 34, 34, 0},
    	{47, 185, 396, 34, 34, 0},
    	{48, 97, 437, 125, 22, 0},
    	{49, 124, 406, 73, 28, 0},
    	{50, 264, 334, 47, 37, 0},
    	{51, 33, 501, 47, 37, 0},
    	{52, 234, 501, 47, 37, 0},
    	{53, 226, 501, 94, 32, 0},
    	{54, 0, 501, 94, 32, 0},
    	{55, 226, 501, 94, 32, 0},
    	{56, 0, 501, 94, 32, 0},
    	{57, 226, 501, 94, 32, 0},
    	{58, 90, 381, 58, 58, 0},
    	{59, 244, 361, 48, 48, 0},
    	{60, 38, 315, 48, 48, 0},
    	{61, 10, 208, 55, 55, 0},
    	{62, 103, 204, 44, 44, 0},
    	{63, 58, 90, 48, 48, 0},
    	{64, 171, 160, 46, 46, 0},
    	{65, 165, 248, 73, 73, 0},
    	{66, 257, 199, 60, 60, 0},
    	{67, 150, 56, 82, 82, 0},
    	{68, 0, 501, 94, 32, 0},
    	{69, 226, 501, 94, 32, 0},
    	{70, 79, 403, 192, 89, 0},
    	{71, 226, 501, 94, 32, 0},
    	{72, 41, 386, 57, 40, 0},
    	{73, 100, 386, 55, 40, 0},
    	{74, 275, 486, 45, 47, 0},
    };
    /**
     * One ButtonGame per keyButton row, built by the constructor from that row's six values.
     * Buttons are referred to by row index, for example 39 and 40 are the two buttons of the sound
     * prompt.
     */
    static ButtonGame[] g_button = new ButtonGame[keyButton.length];
   
    /**
     * setST clears it on every state change, so a held confirm does not carry into the next
     * screen.
     */
    public static boolean confirmKey = false;
    
    Engine engine;
    /**
     * Purchase message handler. toPayPoint passes it the product id through toSendState, and paint
     * draws it in ST_PP.
     */
    static Message msg;
    /**特殊,放大图*/
    static Sprite[] uiS = new Sprite[7];
    /**
     * Marks the first pass through the menu flow. Several confirm handlers branch on it and then
     * clear it, and new-game and continue set it again.
     */
    static boolean isFirst = true;
    /**
     * Banner x offsets by infoTime. Steps 0 to 3 slide in from +160 to 0 and hold; steps 4 to 7
     * leave through -40, -80, -160 and -320. Reaching 8, the array length, closes the banner.
     */
    int addX[] = { 160, 80, 40, 0, -40, -80, -160, -320 };


    static boolean isStart = false;


    /**
     * Reset to 0 by setST on every state change.
     */
    static byte indexEffect = 0;

    /**
     * Whether KEY_RS may cancel the choice overlay, set by initChoose.
     */
    static boolean canUseRS;
    
    
    static final byte SHOPMAX = 5;
    
    static boolean isPassAll = false;

    static boolean isSuperPlane = false; // 是否选择超级飞机
    static boolean isSonDrawHand = false; // 显示 出现子弹 动画
    static boolean isBombDrawHand = false; // 显示 出现 炸弹 动画
    static boolean isSuperDrawHand = false; // 显示 出现 超必杀 动画
    static boolean isChangeMeibiyousi = false; // 显示 更换碧玉丝 动画

    /**
     * Talk layout: 15 characters per row and 2 rows, so one page holds 30 characters.
     */
    static byte COL_MAX = 15;
    static byte ROW_MAX = 2;
    static char[][] talkInfo = new char[2][];
    // 最近一次触摸的动作类型
    static int keyMotion = 0;
    /**
     * True while a touch in play is being tracked. While it is set, touch does not offer the touch
     * to the overlay as KEY_OK, so drags are not taken by a banner.
     */
    static boolean isTouchScreen = false;
    /**
     * Frames during which touches are ignored. paint counts it down only after loading has
     * completed; sendFail sets it to 30 after a cancelled purchase.
     */
    static byte touchWait = 0;

    public static Vector vecPlaneShow = new Vector();
    public static short[] showPlaneID = {167, 160, 162};
    public static byte showState = 0;
    public static short showIndex = 0;
    static short bigSpeed = 0;
    static short showRectY1 = -50, showRectY2 = -50;
    static short waitDraw = 0;
    /**
     * Ending lines, revealed one character at a time by drawOver.
     */
    static String[] overStrings = {"最后一战结束了", 
    	                           "现在我有了新的使命", 
    	                           "与这颗星球上的人们在一起的点滴", 
    	                           "我会传递给光之国新的奥特战士们", 
    	                           "再见了 我的伙伴们"};
    
    /**
     * Vertical offset of the light sweep on the dialog screens. It grows by 4 a frame and wraps to
     * 0 at 470, and some ctrl handlers reset it to 0.
     */
    static short xLightThird = 0;
    static boolean isBuyThirdPlane = false;

   
    /**
     * Per-row step of the in-game menu slide, used to index menuX. Reads clamp it to each row's
     * last entry, and the menu handler replaces the array to replay the slide.
     */
    static int[] midMenuIndex = new int[5];
    /**
     * Product id of the pending purchase. It selects the secondStr text and the branch taken in
     * sendSucceed, sendFail and messageover.
     */
    static byte secondId = 0;
   
   
    /**
     * Five part flags, 1 meaning collected. Parts 0 to 2 are also the flip-card values 5 to 7,
     * which sortFanPai stops dealing once they are collected.
     */
    static byte[] isSuper = new byte[5];
    static byte[] currentRankisPay = new byte[10];
 
    //*****************************************************

    int cg2BGIndex;
    int curFps;
    long curTime;
    boolean isfly1;
    boolean isfly2;
    int moveh;
    int movex;
    int movey;
    int[][] uiArray = { { 0, 0, 22, 15 }, { 22, 0, 22, 15 } };
    /**
     * Six product descriptions, indexed by menuIndex 0 to 5 on the shop screen.
     */
    String[] shopStr = { "开通赛罗，立刻享受驾驶“赛罗”的超爽体验！",
    		"召唤3种不同类型僚机，提供强大火力支援！",
    		"战机血太少？太容易挂？立即开通最高血上限！",
    		"立即获得总部支援10发保险。",
    		"“无尽能量”回复速度加倍！",
    		"“终极火力”，作用：火力最低为4级。" };
    /**
     * Confirmation text per secondId 0 to 8. Ids above 5 are drawn from y 50 rather than y 170.
     */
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
    /**
     * Status to restore when leaving pause; -19 means nothing is saved.
     */
    byte pauseSt = -19;
    /**
     * Ending state: overY scrolls the image, sindex counts the characters shown of the last line,
     * and lenNuM counts the lines shown. initOver resets all three.
     */
    int overY = 0;
    int sindex = 0;
    int lenNuM = 1;
    int mindex = 0;

	/**
	 * Fills cards with distinct values drawn by Engine.result(range), redrawing a slot with i--
	 * whenever it repeats an earlier value or is excluded: 5, 6 or 7 once the matching isSuper
	 * flag is 1, and 6 on rank 0. If fewer allowed values remain than cards.length, the loop never
	 * ends.
	 */
	public static void sortFanPai(byte[] cards, int range) {
		for (int i = 0; i < cards.length; i++) {
			cards[i] = (byte) Engine.result(range);

			// The inner loop checks the new value against each earlier slot. The exclusion tests
			// sit inside it, so they also apply to slot 0, where j == i and the duplicate test is
			// skipped.
			for (int j = 0; j <= i; j++) {
				if (isSuper[0]==1&&cards[i] == 5) {
					i--;
					break;
				} else if (isSuper[1]==1&&cards[i] == 6) {
					i--;
					break;
				} else if (isSuper[2]==1&&cards[i] == 7) {
					i--;
					break;
				} else if (cards[i] == 6&&Engine.gameRank == 0) {
					i--;
					break;
				} else if (cards[i] == cards[j] && i != j) {
					i--;
					break;
				}
			}

		}
	}

	/**
	 * Rebuilds fanPaiOk in a new order. fan keeps the old values, fan2 receives distinct indices
	 * from sortFanPai with range fanPaiNum, and slot i takes fan[fan2[i]], so each old value is
	 * used once as long as the indices fall within 0 to fanPaiNum - 1.
	 */
	public static void changeFanPai() {
		byte fan[] = new byte[fanPaiNum];
		int i;
		for (i = 0; i < fan.length; i++) {
			fan[i] = fanPaiOk[i];
		}
		byte fan2[] = new byte[fanPaiNum];
		sortFanPai(fan2, fanPaiNum);
		for (i = 0; i < fanPaiOk.length; i++) {
			fanPaiOk[i] = fan[fan2[i]];
		}
	}

	/**
	 * Puts the card of value 5 under the cursor by swapping it with the card at fanPaiIndex. Only
	 * the first 5 found is moved, and the array is unchanged if there is no 5.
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
	 * Starts a flip round. It switches to ST_FANPAI without a fade, takes the card count from len
	 * (or from Engine.result(2, 3) when len is -1), resets the animation counters to state 2, and
	 * deals the values. Two cards are dealt from range 5; three cards are dealt from range 7 only
	 * when product 0 is still pending and the rank-0 case below does not apply.
	 */
	public static void initFanPai(int len) {
		fanpaiType = -1;
		setST(ST_FANPAI, 0);
		if (len == -1)
			fanPaiNum = (byte) Engine.result(2, 3);
		else
			fanPaiNum = (byte) len;
		fanPaiIndex = 0;
		fanPaiState = 2;
		fanPaiIndex_pai = 0;
		fanPaiIndex_pai2 = 0;
		fanPaiIndexTime = 0;
		// The outer cards sit at -80 and +80 for three cards and at -50 and +50 for two.
		fanPaiX = (short) (fanPaiNum == 3 ? -80 : -50);
		fanPaiX2 = (short) (fanPaiNum == 3 ? 80 : 50);
		fanPaiOk = new byte[fanPaiNum];
		if (fanPaiNum == 2) {
			sortFanPai(fanPaiOk, 5);
		} else {
			// On rank 0, with part 0 not collected and product 0 pending, three cards are dealt
			// from range 5 and a random slot is then set to 5. ctrlFanpai calls exFanPai under the
			// same condition, which moves that 5 under the chosen card.
			if (Engine.gameRank == 0 && isSuper[0] == 0 && Message.PPData[0] != 0) 
				{sortFanPai(fanPaiOk, 5);
				fanPaiOk[Engine.result(3)] = 5;
				}
			else if (Message.PPData[0] == 0) 
				sortFanPai(fanPaiOk, 5);
			 else sortFanPai(fanPaiOk, 7);
		}
	}

	/**
	 * Every g_button entry must be filled before touch() runs, because touch reads g_button rows
	 * for most states.
	 */
	public GCanvas() {
		me = this;
		engine = new Engine();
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
		// touchWait only counts down once loading has completed, so touches stay blocked for the
		// loading time as well.
		if (touchWait > 0 && Engine.loadCompleted) {
			touchWait--;
		}
		// gameTime advances once per paint and drives every blink, typewriter and periodic timer
		// that tests it with modulo.
		gameTime++;
		Engine.drawScreenFlash();

		// While a fade from setST is running, one fade step is drawn per frame and nextStatus
		// takes over after the 15th. In mode 1 gameStatus already holds the new state, so the fade
		// plays over the new screen; in mode 2 the old screen keeps drawing until the switch.
		if (isSkip) {
			if (drawChangeStatusEffect()) {
				gameStatus = nextStatus;
				isSkip = false;
				alfIndex = 0;
			}
		}
		drawStartEffect();

		switch (gameStatus) {
		// Each state draws its own screen. ST_PLAY and ST_FANPAI also run the game logic in this
		// draw pass before drawing it.
		case ST_SP:
			drawSP();
			break;
		case ST_CP:
			drawCP();
			break;
		case ST_ISSOUND:
			drawSound();
			break;
		case ST_LOADOPEN:
			drawCleanScreen(0);
			drawOpen(Map.setOffX, Map.setOffY);
			break;
		case ST_OPEN:
			menuOpenDraw(0);
			break;
		case ST_LOADING:
			drawLoad(Map.setOffX, Map.setOffY);
			break;
		case ST_MENU:
			menuDraw(0);
			break;
		case ST_MIDMENU: // 游戏菜单
			// The game picture stays visible under the in-game menu, which is drawn on layer 1000.
			engine.drawGame();
			menuMidDraw(1000);
			break;
		case ST_HELP: // 游戏说明
			UI.helpDraw(UI.infocheck);
			break;
		case ST_ABOUT: // 关于
			UI.helpDraw(UI.AboutText);
			break;
		case ST_PLAY: // 游戏内
			engine.runGame();
			engine.drawGame();
			break;
		case ST_OVER:
			drawCleanScreen(0);
			drawOver(Map.setOffX, Map.setOffY);
			break;
		case ST_PAUSE:
			pauseDraw();// 游戏暂停
			break;
		case ST_START_EFFECT:
			drawStartEffect();
			break;
		case ST_PASS_EFFECT:
			drawPassEffect();
			break;
		case ST_PASS_GAME:
			drawCleanScreen(0);
			drawPassGame();
			break;
		case ST_QUIT:
			drawCleanScreen(0);
			drawQuit(Map.setOffX, Map.setOffY);
			break;
		case ST_MENUBEFOR:
			menuBeforeDraw(0);
			break;
		case ST_FANPAI:
			engine.runGame();
			engine.drawGame();
			break;
		case ST_MENUSUPER:
			menuSuperDraw(0);
			break;
		case ST_MENUCHOOSE:
			menuChooseDraw(0);
			break;
		case ST_MENUSHOP:
			menuShopDraw(1000);
			break;
		case ST_MENUSECOND:
			drawCleanScreen(0);
			menuSecondDraw(100);
			break;
		case ST_MENUCG:
			drawCleanScreen(0);
			menuCgDraw(0);
			break;
		case ST_MENUQUITBEFORE:
			menuQuitBeforeDraw(0);
			break;
		case ST_MENUDELSAVE:
			menuDelSaveDraw(0);
			break;
		case ST_QUITBEFORE:
			menuQuitGameDraw(0);
			break;
		case ST_PAYRANK:
			menuPayRankDraw(0);
			break;
		case ST_PP:
			msg.paint(Map.setOffX, Map.setOffY, 7000);
			break;
		case ST_FLASH:
			engine.drawGame();
			drawFlash();
			break;
		case ST_FLY:
			drawFly(Map.setOffX, Map.setOffY, 0);
			break;

		}
		// The overlay and effects are drawn after the screen, except while paused. Effects are
		// also left out on the purchase confirm screen.
		if (gameStatus != ST_PAUSE)
			systemEventDraw();

		if (gameStatus != ST_PAUSE && gameStatus != ST_MENUSECOND)
			Effect.drawEffect();
	}

	/**
	 * 按键映射(包括暂停处理)
	 */
	public void keyPressed(int keyCode) {
		// Pause takes every key first. Otherwise an active overlay consumes the key
		// (systemEventCtrl returns true), and a screen only gets keys while Script.isUserCtrl is
		// true. Most screens receive the folded key; ST_PLAY and ST_FANPAI receive the raw
		// keyCode.
		int key=getKey(keyCode);
				if (gameStatus == ST_PAUSE)
					pauseCtrl(key);
				else if(!systemEventCtrl(key)&&Script.isUserCtrl){
			// Only KEY_OK and KEY_LS count as confirm; keyReleased clears it again.
			if(key==KEY_OK||key==KEY_LS)
				confirmKey=true;
			keyPressed=true;
			switch (gameStatus) {
			case ST_OPEN:
				menuOpenCtrl(key);
				break;
			case ST_MENU:
					menuCtrl(key);
				break;
			case ST_MIDMENU:
					menuMidCtrl(key);
				break;
			case ST_PLAY:
				// The plane gets the raw keyCode, so digit keys reach it unfolded; getKey would
				// turn 5 into KEY_OK.
				Engine.gameRole[Engine.gameRoleIndex].ctrl(keyCode);
				break;
			case ST_ISSOUND:
				isSoundCtrl(key);
				break;
			case ST_MENUBEFOR:
				menuBeforeCtrl(key);
				break;
			case ST_FANPAI:
				ctrlFanpai(keyCode);
				break;
			case ST_MENUSUPER:
				menuSuperCtrl(key);
				break;
			case ST_MENUCHOOSE:
				menuChooseCtrl(key);
				break;
			case ST_MENUSHOP:
				menuShopCtrl(key);
				break;
				case ST_MENUSECOND:				
				menuSecondCtrl(key);
				break;
				case ST_MENUCG:				
				menuCgCtrl(key);
				break;
			}
		}
	}

	/**
	 * Clears the pressed and confirm flags whatever the state. In play it also tells the current
	 * plane which raw key was released.
	 */
	public void keyReleased(int keyCode) {
		keyPressed=false;
		confirmKey=false;
		switch (gameStatus) {
		case ST_PLAY:
			Engine.gameRole[Engine.gameRoleIndex].realse(keyCode);
			break;
		}
	}


	/**
	 * Reacts only while fanPaiState is 6, when the cards can be picked. Moves wrap around: with
	 * three cards, right from index 2 gives 0 and left from 0 gives 2. Confirm sets state 7 and,
	 * under the same rank-0 condition as initFanPai, moves the 5 under the cursor.
	 */
	public static void ctrlFanpai(int keyCode) {
		if (fanPaiState == 6)
			switch (keyCode) {
			case KEY_DOWN:
			case KEY_RIGHT:
				fanPaiIndex++;
				if (fanPaiIndex > fanPaiNum - 1) {
					fanPaiIndex = 0;
				} // 控制光标 右
				break;
			case KEY_LEFT:
			case KEY_UP:
				fanPaiIndex--;
				if (fanPaiIndex < 0) {
					fanPaiIndex = (byte) (fanPaiNum - 1);
				} // 控制光标 左
				break;
			case KEY_LS:
			case KEY_OK:
			case KEY_5:
				fanPaiState = 7;
				if (Engine.gameRank == 0 &&isSuper[0]==0 && Message.PPData[0] != 0) 					
					exFanPai();
				Sound.playSE(Sound.Music_评价打星时_翻牌确定时, 0);
				break;
			default:
				break;

			}
	}


	/**
	 * Folds digit keys 2, 4, 5, 6 and 8 onto up, left, OK, right and down. Any other code,
	 * including the soft keys and KEY_BACK, is returned unchanged.
	 */
	public static int getKey(int keyCode) {
		switch (keyCode) {
		case KEY_DOWN:
		case KEY_8:
			keyCode=KEY_DOWN;
			break;
		case KEY_LEFT:
		case KEY_4:
			keyCode=KEY_LEFT;
			break;
		case KEY_RIGHT:
		case KEY_6:
			keyCode=KEY_RIGHT;
			break;
		case KEY_OK:
		case KEY_5:
			keyCode=KEY_OK;
			break;
		case KEY_UP:
		case KEY_2:
			keyCode=KEY_UP;
			break;
		}
		return keyCode;
	}

	/**
	 * 画加载界面
	 */
	private void drawLoad(int x, int y) {
		// On the first frame the effect list is replaced with an empty one, so no effects carry
		// over into the loaded state.
		if (index == 0) {
			Effect.EffectV = null;
			Effect.EffectV = new Vector<>();
		}
		Tools.addRect(0, 0, 320, 533, true, (byte) 0, 0, 0);
	
	// gameTime % 6 / 2 gives 0, 1 or 2, so the caption shows one, two and then three dots, each
	// for two frames.
	int len = gameTime % 6 / 2;
	String str = "加载中" + (len == 0 ? "." : (len == 1 ? ".." : "..."));
	Tools.addString(str, Map.offsetX + Map.screenWidth / 2 - 36,
			Map.offsetY + Map.screenHeight / 2, (byte) 0, 24,
			1, 0xffffff, 0);
		// Loading starts on the second frame, after one frame of the loading screen has been
		// drawn. index keeps counting afterwards but changes nothing more.
		if (index == 1)
			Engine.sourceManager(Engine.sm_type);
		index++;
	}

	/**
	 * Boot caption with a dot count of index % 8 / 2, from zero to three dots, each count held for
	 * two frames; x and y are the screen offset.
	 */
	void drawOpen(int x, int y) { // 320 x 533
		String str = "初始加载中";
		int len = index % 8 / 2;
		for (int i = 1; i <= len; i++) {
			str += ".";
		}
		Tools.addString(str, x + 320 - 120, y + 533, (byte) 2, 0xffffff, 7000);
		index++;

	}

	
	/**
	 * Blinks the right half of the newly earned part image (frame 8 + superOpenIndex) at the
	 * screen centre, visible two frames out of every four.
	 */
	public void drawFlash() {
		if (index % 4 / 2 == 0)
			Tools.addImage(19,
					8+superOpenIndex, Map.setOffX + 160, Map.setOffY
							+ 266,0,0,
							Tools.getImageWidth(19, 8+superOpenIndex)/2,
							Tools.getImageHeight(19, 8+superOpenIndex),
							(byte) 4, (byte) 0, 43);
		
		index++;
		// At frame 50 the flash ends. On rank 0, if roleChooseId is 1 while roleChooseId_temp is
		// 0, roleChooseId goes back to 0 and every role plane is rebuilt from data. The banner is
		// armed and progress and purchase records are saved.
		if (index == 50) {
			RolePlane.finish();
			if (Engine.gameRank == 0 && (Engine.roleChooseId_temp == 0 && Engine.roleChooseId == 1)) {
				Engine.roleChooseId =0;
				for (int i = 0; i < Engine.gameRole.length; i++) {
					Engine.gameRole[i].initPlane(Data.getRoleAllData(i, 0));
					((RolePlane) Engine.gameRole[i]).resetPlane1();
				}
			}
			isShowBigItem = true;
			// Only the blinking image is freed from group 19; its name is its frame number as
			// text.
			Tools.removeImage(19, new String[]{""+(superOpenIndex+8)});
			Record.writeDB(0); //游戏进度保存   
			Record.writeSmsDB(); //短信记录保存   
			// On rank 0 with product 6 still pending, the next step is the rank purchase;
			// otherwise the parts screen opens with the banner armed above.
			if (Engine.gameRank == 0&&Message.PPData[6]!=0) {
				Tools.removeImageGroup(21);
				Tools.loadImages(20);
				toPayPoint(6);
			} else {
				Tools.removeImageGroup(4);
				Tools.loadImages(19);
				setST(ST_MENUSUPER, 0);
			}
			
		}

	}


	/**
	 * Applies the reward for card value id. Values 0 and 1 call addMacFire two and four times, 2
	 * adds one bombIndex only when findex is true, 3 sets nuqiIndex2 to 15000, 4 adds 2000 score,
	 * and 5 to 7 mark parts 0 to 2 collected with a reward effect and sound. Any other id does
	 * nothing.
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
	
	/**
	 * 转换状态
	 * @param st 新状态,及-特殊值也为状态
	 * @param with 0-不要转场(可多个状态连贯使用); 1-要转场; 2-转换未显示旧状态
	 * */
	public static void setST(byte st, int with) {
		// The frame counter and transition counter are reset even in mode 2, so the old screen's
		// timing restarts while it keeps drawing during the fade.
		index = 0;
		indexEffect = 0;//转场index清0
		// While loading, lastStatus keeps the state that began the load instead of ST_LOADING.
		if (gameStatus != ST_LOADING) {
			/**防止排出两个转场*/
			lastStatus = gameStatus;//上个状态为当前
		}
		withStatus = (byte)with;//0-不转场; 1-要转场; 2-转换未显示旧状态;
		// Mode 0 switches at once and cancels any running fade. Mode 1 switches now and fades over
		// the new screen. Mode 2 leaves gameStatus alone until paint's fade finishes, then
		// switches to nextStatus. Any other value only resets the counters.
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
	
	/**
	 * 纯色透明转场
	 * @return 是否转场结束
	 * */
	public static boolean drawChangeStatusEffect() {
		// Mode 1 reads alfCol from the opaque end down to the faint end, so the mask clears over
		// the new screen; other modes read faint to opaque. Once alfIndex reaches 15 it wraps to 0
		// and the fade reports it has ended.
		int c = alfCol[withStatus == 1?alfCol.length - 1 - alfIndex:alfIndex];
		Tools.addMask(Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, 50, c, 8000);
		boolean isOver = false;// 转场是否结束
		if (++alfIndex >= alfCol.length) {
			alfIndex = 0;
			isOver = true;// 播放完后转场结束
		}
		return isOver;
	}
	
	/**
	 * White splash. The first frame loads group 9 and starts resource set 0; after 30 frames it
	 * fades into ST_CP.
	 */
	private void drawSP() {
		drawCleanScreen(0xffffffff);
		if(index == 0) {
			Tools.loadImages(9);
			Engine.sourceManager((byte)0);
		}
		Tools.addImage(9, 0 , Map.setOffX + 160, Map.setOffY + 266, (byte)4, (byte)0, 100);
		if(++index >= 30) {
			setST(ST_CP, 1);
		}
	}
	
	/**
	 * Holds the second splash for at least 18 frames and then waits for Engine.loadCompleted
	 * before fading to the sound prompt. The check repeats every frame until loading is done.
	 */
	private void drawCP() {
		drawCleanScreen(0xff000000);
		Tools.addImage(9, 1 , 160, 266, (byte)4, (byte)0, 100);
		if(++index >= 18) {
			if(Engine.loadCompleted)
			setST(ST_ISSOUND, 1);
		}
	}
	
	/**
	 * Sound prompt. Buttons 39 and 40 draw the lower 50-pixel half of their frame while pressed
	 * (status 1) and the upper half otherwise.
	 */
	private void drawSound() {
		Engine.drawColorScreenBG(0, 0);
		Tools.addImage(9, 5 , 160, 261, (byte)4, (byte)0, 100);
		Tools.addImage(9, 2 , 160, 266, (byte)4, (byte)0, 100);
		if(g_button[39].status != 1){
			Tools.addImage(9, 3 , Map.setOffX, Map.setOffY + 533, 0, 0, 129, 50, (byte)2, (byte)0, 100);
		}else{
			//按下状态
			Tools.addImage(9, 3 , Map.setOffX, Map.setOffY + 533, 0, 50, 129, 50, (byte)2, (byte)0, 100);
		}
		if(g_button[40].status != 1){
			Tools.addImage(9, 4 , Map.setOffX + 320, Map.setOffY + 533, 0, 0, 129, 50, (byte)8, (byte)0, 100);
		}else{
			//按下状态
			Tools.addImage(9, 4 , Map.setOffX + 320, Map.setOffY + 533, 0, 50, 129, 50, (byte)8, (byte)0, 100);
		}
	}
	
	/**
	 * 声音处理
	 * @param key 按键键值
	 * */
	public static void isSoundCtrl(int key) {
		switch (key) {
		// KEY_RS turns sound off and both KEY_LS and KEY_OK turn it on. Either way group 9 is
		// released and status 0 follows with no fade. Other keys do nothing.
		case KEY_RS:
			//声音关
			Sound.isBGMOpen = false;
			Sound.isSEOpen = false;
			Sound.loadSE();
			Tools.removeImageGroup(9);
			setST(ST_OPEN, 0);
			break;
		case KEY_LS:
		case KEY_OK:
			//声音开
			Sound.isBGMOpen = true;
			Sound.isSEOpen = true;
			// Only the sound-on branch starts the menu music. Both branches free group 9 and open
			// the title without a fade.
			Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
			Sound.loadSE();
			Tools.removeImageGroup(9);
			setST(ST_OPEN, 0);
			break;
		}
	}
	
	/**
	 * id indexes planeInforImg, so it must be 0 or 1.
	 */
	public static void setPlaneInfor(int id) {
		planeInforIndex = 1;
		planeInforId = (short) id;
	}
	
	/**
	 * Draws the frame and the plane image at the screen centre while the counter goes from 2 to
	 * 23, which is 22 frames, then hides the popup by setting 0.
	 */
	public static void drawPlaneInfor() {
		if(planeInforIndex >= 1) {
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
	
	/**
	 * Moves the seven uiS sprites into the layout for menuIndex 0 or 2; any other value leaves
	 * them in place. The sprites must already exist, so startMenuDraw has to have run once.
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
	
	/**
	 * Resets the shown stats so the bars animate again, creates the seven uiS sprites on first
	 * use, and rewinds all of them to animation index 0.
	 */
	public static void startMenuDraw() {
		for (int i = 0; i < shownStats.length; i++) {
			shownStats[i] = 0;
		}
		// Positions are only set when the sprites are created. Later calls keep whatever positions
		// initMenudraw or menuDraw left.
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
	
	/**
	 * Draws stat bar id (0 to 2) of plane chooseID as four cells. While the animated value is
	 * below 100 and not a multiple of 25, it draws shownStats / 25 + 1 filled cells; otherwise it
	 * draws planeStats / 25. For example shownStats 40 gives 40 % 25 = 15, so 2 filled and 2 empty
	 * cells.
	 */
	public void menuDrawNeng(int x, int y, int id, int chooseID) {
		int lenMax = 25;
		int len;
		// When shownStats is 0 or a multiple of 25, tmpHp is 0 and the target value from
		// planeStats is drawn instead of the animated one.
		int tmpHp = shownStats[id]%lenMax;
		int sxy[] = {
				115, 133, 250, 130, 203, 262
		};
		// menuIndex 1 uses its own set of bar origins, shifted for that plane's layout.
		if(menuIndex == 1){
			sxy = new int[]{
					135, 123, 250, 120, 223, 262
			};
		}
		// 数值未满一格且小于100时按缓存值绘制
		if(tmpHp != 0 && shownStats[id] < 100){
			len = shownStats[id]/lenMax + 1;
			int i = 0;
			for(;i < len;i++){
				// Cell i shows the 15 by 12 slice at x = i * 15 of frame 42 (filled) or frame 41
				// (empty), and cells are placed 14 pixels apart.
				Tools.addImage(2, 42, x + sxy[id * 2] + i * 14,
						y + sxy[id * 2 + 1],
						i * 15,
						0,
						15,
						12,
						(byte)2,
						(byte)0,
						2);
			}
			while(i < 4){
				Tools.addImage(2, 41, x + sxy[id * 2] + i * 14,
						y + sxy[id * 2 + 1],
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
		// Value / 25 rounds down, so 60 gives 2 cells and 100 fills all 4.
		len = planeStats[chooseID][id] / lenMax;
		int i = 0;
		for(;i < len;i++){
			Tools.addImage(2, 42, x + sxy[id * 2] + i * 14,
					y + sxy[id * 2 + 1],
					i * 15,
					0,
					15,
					12,
					(byte)2,
					(byte)0,
					2);
		}
		while(i < 4){
			Tools.addImage(2, 41, x + sxy[id * 2] + i * 14,
					y + sxy[id * 2 + 1],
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

	/**
	 * Moves the strip 30 pixels a frame toward -shopDrawIndex * 86 and stops exactly there. With
	 * shopDrawIndex 2 the target is -172, so from 0 it takes six frames, the last one clamped from
	 * -180.
	 */
	void runChoose()
	{
		switch(curstatus)
		{
			case ST_AUTOLEFT:
				shopStart -= 30;
				if(shopStart < -shopDrawIndex* 86){
					shopStart =-shopDrawIndex* 86;
					index=0;
					curstatus = ST_STOP;
				}
				break;
			case ST_AUTORIGHT:
				shopStart += 30;
				if(shopStart > -shopDrawIndex* 86){
					shopStart =-shopDrawIndex* 86;
					curstatus = ST_STOP;
				}
				break;
		}
	}
	/**
	 * Runs when a touch is released on the level choice. The drag distance is first added to
	 * shopStart. Any later drag then starts an auto-scroll toward the column computed here, and a
	 * tap with no drag selects a level.
	 */
	void resetChoose(){
		shopStart += moveX;
		// A rightward drag while already on the first page only schedules the scroll back to 0.
		if(moveX > 0 && shopDrawIndex==0){
			curstatus = moveX >= 0 ? ST_AUTORIGHT : ST_AUTOLEFT;
			moveX = 0;

			return;
		}
		if(moveX >0){
			// A rightward drag moves back one column per whole 86 pixels, never below 0. For
			// example shopDrawIndex 3 with a 200-pixel drag gives 3 - 200 / 86 = 1.
			shopDrawIndex = shopDrawIndex - (Math.abs(moveX) / 86)>0?shopDrawIndex-(Math.abs(moveX) / 86):0;
		}
		// A leftward drag moves to one past the last position the strip has passed, capped at 7.
		// For example shopStart -200 passes 0, 86 and 172, so shopDrawIndex becomes 3.
		for(int index = 0; index < shopLen; index++)
		{
			if(Math.abs(shopStart) > index * 86&&moveX < 0){
				shopDrawIndex = (index+1)>(shopLen-1-3)?shopLen-1-3:index+1;
			}
		}
		if(moveX != 0){
			curstatus = moveX < 0 ? ST_AUTOLEFT : ST_AUTORIGHT;
		}
		// A tap on column 0 to 2 selects shopDrawIndex + column and starts the panel slide if that
		// level differs from the current one.
		if(moveX == 0){
			if(checkchooseRankPressxy(pressX,pressY))
			{
				if(shopTouchID<3)
				{
					System.out.println("shopDrawIndex=="+shopDrawIndex);
					newChooseIndex = shopDrawIndex+ shopTouchID;
					if(newChooseIndex!= chooseIndex){
						changeRank =1;
					}
					System.out.println("newChooseIndex=="+newChooseIndex);
				}
				// A tap on column 3 selects that level and also scrolls one column left, but only
				// while shopDrawIndex is below 7.
				if(shopTouchID == 3){
					if(shopDrawIndex<7){
						newChooseIndex = shopDrawIndex+ shopTouchID;
						shopDrawIndex++;
						curstatus = ST_AUTOLEFT;
						changeRank = 1;
					}
				}
			}
		}
		// Clearing moveX ends the drag offset in drawing and makes the next drag start from zero.
		moveX = 0;
	}

	/**
	 * Records the drag from the press point (x, y) to the current point. On the level choice this
	 * happens only while the press started in a column or a drag is already running, and never
	 * during the panel slide (changeRank 1).
	 */
	public static void checkUIclip(int x,int y,int x_move,int y_move){
		if(gameStatus != ST_MENUCHOOSE || ((checkchooseRankPressxy(x,y) || moveX != 0) && changeRank == 0))
		{
			moveYtemp = y;
			moveXtemp = x;
			moveX = x_move-x;
			moveY = y_move-y;
		}
	}
	/**
	 * Returns whether the point hits any column and leaves the last column hit in shopTouchID.
	 */
	static boolean checkchooseRankPressxy(int touchX,int touchY){
		boolean isCheck = false;
		for(int i =0;i<chooseClipXY.length;i++)
		{
			if(Tools.hit(chooseClipXY[i][0],chooseClipXY[i][1]+chooseClipXY[i][3], chooseClipXY[i][2], chooseClipXY[i][3], touchX,touchY, 5, 5))
			{
				isCheck = true;
				shopTouchID = (byte)i;
			}
		}
		return isCheck;
	}
   /**
    * Draws the info panel for level i at the given offset, with b as the layer. Unlocked levels
    * below 8 show frames 10 + i, 20 + i, 40 + i and 51 + i and two bars; locked levels and levels
    * 8 and 9 show placeholder frames.
    */
   public void drawChooseUI(int off_x,int off_y,int b,int i){
      Tools.addImage(16,0, off_x+160,off_y+ 313,(byte)4,(byte)0,b);
      // Levels 0 and 7 nudge two of their frames by 10 pixels.
      if(isChoose[i]==1&&i<8)
      {
         /**
          * 关卡编号
          */
         Tools.addImage(16,10+i, off_x+91,off_y+ (i==0?290+10:290),(byte)4,(byte)0,b);
         Tools.addImage(16,20+i, off_x+(i==7?114-10:114),off_y+ 420,(byte)4,(byte)0,b);
         /**
          * 血量
          */
         Tools.addImage(16,40+i, off_x+281,off_y+ 227,(byte)4,(byte)0,b);
         /**
          * 攻击
          */
         Tools.addImage(16,51+i, off_x+281,off_y+ 267,(byte)4,(byte)0,b);
         
         // All ten cells of both bars are drawn empty first, then the filled cells are drawn over
         // them.
         for(int j =0;j<2;j++){
            for(int k =0;k<5;k++){
               Tools.addImage(2,41, off_x+248+k*14,off_y+ 308+j*39,k*15,0,15,12,(byte)2,(byte)0,2);
            }     
         }
         for(int a =0;a<HpandAttack[i*2];a++){
            Tools.addImage(2,42, off_x+248+a*14,off_y+308,a*15,0,15,12,(byte)2,(byte)0,2);
         }
         for(int b1=0;b1<HpandAttack[i*2+1];b1++){
            Tools.addImage(2,42, off_x+248+b1*14,off_y+308+39,b1*15,0,15,12,(byte)2,(byte)0,2);
         }
      }
      else{
         Tools.addImage(16,3, off_x+91,off_y+ 290,(byte)4,(byte)0,b); //paomian
         Tools.addImage(16,4, off_x+114,off_y+ 420,(byte)4,(byte)0,b);  //qiu
         for(int i1 =0;i1<4;i1++){
          Tools.addImage(16,5, off_x+281,off_y+ 227+i1*39,(byte)4,(byte)0,b); //浮游射线墙
         }
      }
   }
   /**
    * Handles the level choice. Confirm starts the chosen level or the required purchase; KEY_RS
    * goes back to the plane screen and clears every big-attack state.
    */
   public static void menuChooseCtrl(int key){
      switch(key)
      {
      case KEY_LS:
      case KEY_OK:
      case KEY_5:
         System.out.println("replease133333333333333333333333");
         Engine.isPrompt = false;
         Engine.promptIndex = 0;
         // PPData[id] is 0 once product id has been bought, as sendSucceed writes. With product 1
         // bought, the helper effect is armed with a counter of 17.
         if(Message.PPData[1]==0)
         {
            RolePlane.isSonEffect = 1;
            RolePlane.isSonIndex = 17;
         }
         // If an info banner is holding (infoTime 3), confirm only dismisses it.
         if(infoTime==3)
         {
            infoTime = 4;
            System.out.println("3234");
            return;
         }
         else
         {
            // A locked level only shows a notice.
            if(isChoose[chooseIndex]==0)
            {
               System.out.println("3333");
               GCanvas.setInfo(new String[]{"关卡未开启"});
               return;
            }
            menuIndex=(short)chooseIndex;
            // With product 6 bought, the level starts. On the first visit with product 0 still
            // pending, the parts screen comes first.
            if(Message.PPData[6]==0)
            {
               System.out.println("????");
               if(isFirst)
               {
               	if(Message.PPData[0]==0)
               	{
               		isFirst = false;
               		Engine.gameRank = (byte)menuIndex;
               		// Plane 0 goes through the take-off screen ST_FLY before play; other planes
               		// start ST_PLAY directly.
               		Engine.sourceManager( (byte)15,Engine.roleChooseId ==0?ST_FLY:ST_PLAY);
               	}
               	else
               	{
               		System.out.println("ST_MENUSUPER33333333333======21");
               		Engine.sourceManager((byte)10,ST_MENUSUPER);
               		startMenuDraw();
               	}
               }
               else
               {
               	isFirst = false;
               	Engine.gameRank = (byte)menuIndex;
               	Engine.sourceManager( (byte)15,Engine.roleChooseId ==0?ST_FLY:ST_PLAY);
               }
            }
            else{
               // With product 6 pending, confirm only leads to that purchase when isBuyRank is
               // set.
               if(isBuyRank)
               {
                  System.out.println("xxxx");
                  Tools.removeImageGroup(16);
                  Tools.loadImages(4);
                  toPayPoint(6);
               }
            }
            System.out.println("99999");
            // menuIndex only held the level while handling the confirm and goes back to 0.
            menuIndex = 0;
         }
         break;
      // Goes back to the plane screen with plane 0 shown and every big-attack sprite and counter
      // reset, so the preview starts from the beginning.
      case KEY_RS:
           menuIndex = 0;
           Engine.roleChooseId = (byte)menuIndex;
           Engine.sourceManager((byte)8,ST_MENU);
           startMenuDraw();
           isSave = true;  
           isMenuBig = false;
           RolePlane.isBigggg = 0;   //大招
           RolePlane.isBiggggSecond = 0;
           RolePlane.isBiggggThird = 0;
           RolePlane.bigS.index = 0; //真空
           RolePlane.bigS.setStatus((byte)0);
           RolePlane.bigSSecond.index = 0; //真空
           RolePlane.bigSSecond.setStatus((byte)0);
           RolePlane.bigSThird.index = 0; //真空
           RolePlane.bigSThird.setStatus((byte)0);
           RolePlane.bigIndex = 0;
           RolePlane.nuqiIndex2 =0;
           menuActIndex = 0;
           waitTime=0;
           flyActIndex =9;
           isChangeFly =0;
         break;
      }
      xLightThird = 0;
   }
	/**
	 * 选卡画面绘制（商店）
	 * @param lev
	 */
	private void menuShopDraw(int lev)
	{
		// Marks that the shop was entered, which sendFail reads to choose where to return.
		if(!isShopSecond_0)isShopSecond_0=true;

		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		/**
		 * 绘制道具图标及边框
		 */
		for (int i = 0; i < 6; i++) {
			// Six products in a 3 by 2 grid, 105 pixels apart across and 141 down. Each price
			// strip is the 23-pixel-high row i of frame 5.
			Tools.addImage(17, i + 7, Map.setOffX + 57 + (i % 3) * 105, Map.setOffY + 126 + (i / 3) * 141, (byte) 4, (byte) 0, lev);
			Tools.addImage(17, 5, Map.setOffX + 57 + (i % 3) * 105 - 6, Map.setOffY + 126 + (i / 3) * 141 + 49, 0, i * 23, 68, 23, (byte) 4, (byte) 0, lev);		//绘制道具价格

		}


		// 绘制边框
		Tools.addImage(17, 1, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(17, 2, Map.setOffX, Map.setOffY + 336, (byte) 0, (byte) 0, lev);
		Tools.addImage(17, 3, Map.setOffX + 3, Map.setOffY + 364, (byte) 0, (byte) 0, lev);
		// The back button and the confirm button draw their pressed slice while status is 1. The
		// selection frame below switches between two 114-pixel frames every 6 frames.
		if (g_button[33].status == 1 )
		{
			Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY, 65, 0, 65, 59, (byte) 6, (byte) 0, lev);
		}
		else
		{
			Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY, 0, 0, 65, 59, (byte) 6, (byte) 0, lev);
		}
		if (g_button[32].status == 1 )
		{
			Tools.addImage(17, 6, Map.setOffX + 157, Map.setOffY + 494, 0, 75, 153, 75, (byte) 4, (byte) 0, lev);
		}
		else
		{
			Tools.addImage(17, 6, Map.setOffX + 157, Map.setOffY + 494, 0, 0, 153, 75, (byte) 4, (byte) 0, lev);
		}
		// 选择框动画
		Tools.addImage(17, 13, Map.setOffX + 57 + (menuIndex % 3) * 105, Map.setOffY + 126 + (menuIndex / 3) * 141, (gameTime % 12 / 6) * 114, 0, 114, 137, (byte) 4, (byte) 0, lev);

		// 描述文字
		UI.drawString(shopStr[menuIndex], Map.setOffX + 320 / 2, Map.setOffY + 373, 25, 0xFF9A09, lev, 10, (byte) 3);

	}
	/**
	 * 选卡画面按键消息（商店）
	 * @param key
	 */
	public static void menuShopCtrl(int key)
	{
		// The cursor wraps over 0 to 5. Confirm on product 3 is refused when bombIndex is at 99;
		// any other confirm goes to toPayPoint, which either starts the purchase or reports it as
		// bought.
		switch (key) {
			case KEY_RIGHT:
			case KEY_DOWN:
				if (menuIndex < 5) {menuIndex += 1;
				} else {
					menuIndex = 0;
				}
				break;
			case KEY_LEFT:
			case KEY_UP:
				if (menuIndex > 0) {
					menuIndex -= 1;
				} else {
					menuIndex = 5;
				}
				break;
			case KEY_LS:
			case KEY_OK:
			case KEY_5:
				if (menuIndex == 3 && RolePlane.bombIndex == 99) {
					setInfo(new String[]{"保险已满！"});
					break;
				}
				toPayPoint(menuIndex);
				break;
			// Back resets the shop flags and cursor and returns to play through set 11.
			case KEY_RS:// 返回
				isShopSecond_0 = false;
				Engine.sourceManager((byte)11, ST_PLAY);
				menuMoveY = -200;
				menuIndex = 0;
				break;
		}

	}
	/**
	 * 菜单界面绘制
	 * @param lev
	 */
	private void menuMidDraw(int lev)
	{
		// From -200 the menu settles after seven frames: -170, -140, and so on, until +10 is
		// clamped to 0.
		menuMoveY += 30;
		if (menuMoveY >= 0) {
			menuMoveY = 0;
		}

		// 背景遮罩
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 533, 100, 0x88000000, lev);

		// Row i of menuX is the x of menu row i for each frame. Every row starts off screen at
		// -210 and stays at its last entry once its counter passes the end, and later rows wait
		// longer, so the rows arrive one after another.
		int[][] menuX =
			{
				{ -210, -140, -60, 0, 40, 50, 60 },
				{ -210, -200, -120, -60, -20, 10, 30, 40 },
				{ -210, -210, -210, -190, -110, -50, -10, 10, 20 },
				{ -210, -210, -210, -210, -210, -130, -70, -30, -10, 0 },
				{ -210, -210, -210, -210, -210, -210, -210, -50, -30, -20 } };

		// 菜单
		for (int i = 0; i < 5; i++) {
			// Rows 0 to 3 take the 55-pixel slice of frame 24 when selected and of frame 25
			// otherwise. Row 4 is a single image carrying the two sound toggles.
			if(i!=4)Tools.addImage(23, i == menuIndex ?  24 :
				25, Map.setOffX + menuX[i][Math.min(midMenuIndex[i], menuX[i].length - 1)], Map.setOffY + 140 + i * 60, 0, i * 55, 204, 55, (byte) 0, (byte) 0, lev);
			else Tools.addImage(23, 138, Map.setOffX + menuX[i][Math.min(midMenuIndex[i], menuX[i].length - 1)], Map.setOffY + 140 + i * 60, (byte) 0, (byte) 0, lev);

		}
		// The counters keep growing every frame; the reads above clamp them to each row's last
		// entry.
		for (int i = 0; i < midMenuIndex.length; i++) {
			midMenuIndex[i]++;
		}

		// 音效
		if (Sound.isBGMOpen) {
			// Each toggle uses the top 40 pixels of its frame when on and the lower 40 when off,
			// and moves with row 4.
			Tools.addImage(8, 22, Map.setOffX + 128 - 40 +menuX[4][Math.min(midMenuIndex[4], menuX[4].length - 1)], Map.setOffY + 406, 0, 0, 57, 40, (byte) 4, (byte) 0, lev);
		} else {
			Tools.addImage(8, 22, Map.setOffX + 128 - 40 +menuX[4][Math.min(midMenuIndex[4], menuX[4].length - 1)], Map.setOffY + 406, 0, 40, 57, 40, (byte) 4, (byte) 0, lev);
		}
		if (Sound.isSEOpen) {
			Tools.addImage(8, 23, Map.setOffX + 149 + menuX[4][Math.min(midMenuIndex[4], menuX[4].length - 1)], Map.setOffY + 406, 0, 0, 55, 40, (byte) 4, (byte) 0, lev);
		} else {
			Tools.addImage(8, 23, Map.setOffX + 149 + menuX[4][Math.min(midMenuIndex[4], menuX[4].length - 1)], Map.setOffY + 406, 0, 40, 55, 40, (byte) 4, (byte) 0, lev);
		}
	}
	/**
	 * 菜单按键消息
	 * @param key
	 */
	public static void menuMidCtrl(int key)
	{
		// Keys are ignored until the slide has finished. The cursor wraps over 0 to 3.
		if (menuMoveY < 0) {
			return;
		}

		switch (key) {
			case KEY_RIGHT:
			case KEY_DOWN:
				if (menuIndex < 3) {
					menuIndex += 1;
				} else {
					menuIndex = 0;
				}
				break;
			case KEY_LEFT:
			case KEY_UP:
				if (menuIndex > 0) {
					menuIndex -= 1;
				} else {
					menuIndex = 3;
				}
				break;
			case KEY_LS:
			case KEY_OK:
			case KEY_5:
				// The slide is reset before acting. Option 0 opens the shop unless rank 0 still
				// has product 6 pending; 1 resumes play; 2 opens help; 3 opens the return-to-menu
				// prompt.
				menuMoveY = -200;
				switch (menuIndex) {
					case 0:
						// The refusal returns early, so menuIndex and midMenuIndex keep their
						// values even though menuMoveY is already -200.
						if (Engine.gameRank == 0&&Message.PPData[6]!=0) {
							setInfo(new String[]{"商城功能未开启"});
							return;
						} else {
							Engine.sourceManager((byte)12, ST_MENUSHOP);
						}
						break;
					case 1:
						Tools.removeImageGroup(23);
						setST(ST_PLAY, 0);
						break;
					case 2:
						setST(ST_HELP, 0);
						break;
					case 3:
						setST(ST_MENUQUITBEFORE, 0);

						break;
				}
				menuIndex = 0;
				midMenuIndex = new int[5];
				
				break;
			// Back resumes play and frees the menu images.
			case KEY_RS:// 退回菜单
				setST(ST_PLAY, 0);
				Tools.removeImageGroup(23);
				menuMoveY = -200;
				midMenuIndex = new int[5];
				break;
		}
	}
	/**
	 * 开场动画 绘制
	 * @param lev
	 */
	private void menuOpenDraw(int lev)
	{
		// Title screen. menuOpenIndex advances every second frame and cycles from 10 to 17.
		Tools.addImage(8, 18, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(11, 32, Map.setOffX + 320 / 2, Map.setOffY + 383, (byte) 4, (byte) 0, lev);
		

		if (gameTime % 2 == 0) {
			menuOpenIndex += 1;
		}
		if (menuOpenIndex > 17) {
			menuOpenIndex = 10;
		}
		// The prompt switches between the two 43-pixel halves of frame 3 every two frames.
		Tools.addImage(11, 3, Map.setOffX + 320 / 2, Map.setOffY + 500, 0, (gameTime / 2 % 2) * 43, 199, 43, (byte) 4, (byte) 0, lev);

		// waitDraw stops at 20 and delays input until it passes 10.
		waitDraw++;
		if (waitDraw >= 20) {
			waitDraw = 20;
		}
	}
	/**
	 * 开场动画按键消息
	 * @param key
	 */
	private void menuOpenCtrl(int key)
	{
		// After more than 10 frames any key loads group 10, fades into the cutscene and starts
		// scene 0 with caption 0.
		if (waitDraw > 10) {
			// 进入主菜单
			waitDraw = 0;
			Tools.loadImages(10);
			setST(ST_MENUCG, 1);
			toCG(0, 0);
		}
	}

	/**
	 * Purchase confirm screen: background, a light bar sweeping down 4 pixels a frame, the text
	 * for secondId, and the two soft-key labels in the bottom corners.
	 */
	public void menuSecondDraw(int lev)
	{
		Tools.addImage(8, 124,Map.setOffX,Map.setOffY,(byte)0,(byte)0,lev);
		Tools.addImage(8, 21,Map.setOffX+1,Map.setOffY+xLightThird,(byte)0,(byte)0,lev);
		xLightThird+=4;
		if(xLightThird>=470)
		{
			xLightThird =0;
		}
		Tools.addImage(8, 125,Map.setOffX,Map.setOffY,(byte)0,(byte)0,lev);
		UI.drawString(secondStr[secondId], Map.setOffX+320/2, Map.setOffY+(secondId<=5?170:50), 25, 0xffffff, lev,10 , (byte) 3);
		Tools.addImage(8, 82,Map.setOffX,Map.setOffY+533-28,(byte)0,(byte)0,lev);
		Tools.addImage(8, 83,Map.setOffX+320-73,Map.setOffY+533-28,(byte)0,(byte)0,lev);
	}
	/**
	 * 计费功能
	 * @param id，编号
	 * 
	 */
	public static boolean toPayPoint(int id)
	{
		// Returns false when product id is already bought, showing a notice only for ids 0, 1, 2,
		// 4 and 5, or when a send is pending. Otherwise it returns true after starting the
		// purchase.
		if (Message.PPData[id] != 0) {
			// Product 6 outside ST_PAYRANK (31) first opens the rank-payment screen through set
			// 13. isBuyRank is saved in isBuyRank_temp, set to true and recorded.
			if ((id==6)&&gameStatus != 31){
				if (id == 6) {
					isBuyRank_temp = isBuyRank;
					isBuyRank = true;
					Record.writeDB(0);
				}
				Engine.sourceManager( (byte)13, (byte)31);

			} else {
				// All other products, and product 6 from the payment screen, stop scripts, pause
				// sound and pass secondId to msg.
				if(isSending) {return false;}
				isSending = true;
				Engine.isStopAllScript = true;
				secondId = (byte)id;
				Sound.pause ();
				msg.toSendState (secondId);
			}
		} else {
			if (id == 0 || id==1||id==2||id==4||id==5) {
				setInfo(new String[]{"已购买"});
			}
			return false;
		}
		return true;
	}
	
	/**
	 * 二次购买确认页面 按键消息
	 * @param key
	 */
	public static void menuSecondCtrl(int key)
	{
		// Left soft key, OK or 5 complete the purchase through sendSucceed and reset the in-game
		// menu. The right soft key cancels through sendFail and blocks touches for 30 frames.
		switch (key) {
			case -6:
			case -5:
			case 53:
				if (isFirst)
					isFirst = false;
				sendSucceed ();
				menuMoveY = -200;
				menuIndex = 0;
				midMenuIndex = new int[5];
				break;
			case -7:
				if (isFirst)
					isFirst = false;
				sendFail ();
				touchWait = 30;
				break;
		}
		// Sound resumes after any key, including keys that match no case.
		Sound.resume ();
	}
	/**
	 * Undoes a cancelled purchase according to secondId and returns to the screen it came from. It
	 * also releases scripts and the send guard.
	 */
	public static void sendFail()
	{
		Engine.isStopAllScript = false;
		isSending = false;
		switch (secondId)
		{
			// Product 0 picks its return by flags in order. Bought as a third plane gives the
			// plane screen (2 is ST_MENU); bought from play gives play (7 is ST_PLAY); bought
			// outside the shop gives the parts screen (21); coming from the parts screen also
			// gives 21; otherwise the shop (23).
			case 0:
				if (isBuyThirdPlane)
				{
					initMenudraw ();
					Tools.loadImages(20); 
					Tools.loadImages(21); 
					setST((byte) 2, 0);
					System.out.println("sendfail11111");
					isBuyThirdPlane = false;
					isSecondPlane = true;
				}
				else if (isSuperPlane)
				{
					System.out.println("sendfail2222222");
					Engine.sourceManager( (byte)11, (byte) 7); 
					isSuperPlane = false;
				}
				else if (!isShopSecond_0)
				{
					RolePlane.isPingJiaIndex = 0; 
					Tools.loadImages(19);
					setST((byte) 21, 0);
					System.out.println("sendfai33333333333");
				}
				
				else if (lastStatus == 21)
				{
					System.out.println("sendfail44444444444");
					Tools.loadImages(19); 
					setST((byte) 21, 0);
				}
				else
				{
						System.out.println("sendfail555555555555555");
						setST((byte) 23, 0); 
				}
				
				isShopSecond_0 = false;
				break;
			// Products 1 to 5 are bought from play, so cancelling returns there through set 11.
			case 1:
				Engine.sourceManager( (byte)11, (byte) 7); 
				break;
			case 2:
				Engine.sourceManager( (byte)11, (byte) 7); 
				
				break;
			case 3:
				Engine.sourceManager( (byte)11, (byte) 7); 
				
				break;
			case 4:
				Engine.sourceManager( (byte)11, (byte) 7); 
				
				break;
			case 5:
				Engine.sourceManager( (byte)11, (byte) 7); 
				
				break;
			// A refused rank purchase is recorded as rank 1 with isBuyRank set. Both records are
			// saved, the start menu (18) is reached through set 3, and every role plane is reset.
			case 6:
					isSecondFailStart = true;
					Engine.gameRank = 1;
					isBuyRank = true;
					Record.writeSmsDB();
					Record.writeDB(0);
					
					Tools.removeImageGroup(18);
					Engine.sourceManager((byte)3, (byte) 18);
					for (int i = 0; i < Engine.gameRole.length; i++) {
						Engine.gameRole[i].resetPlane();
					}
				break;
			// A refused revive ends the run: the plane, bullet and item lists are emptied, the
			// role planes reset, and the start menu reached through set 3.
			case 7:// 重生
				Engine.sourceManager((byte)3, (byte) 18);
				Plane.vecPlane = new Vector();
				Bullet.vecRole = new Vector();
				Bullet.vecEnemy = new Vector();
				Item.vecItem = new Vector();
				for (int i = 0; i < Engine.gameRole.length; i++) {
					Engine.gameRole[i].resetPlane();
				}
				Plane.rolePlaneDead = false;
				break;
			// Product 8 returns to the plane screen with the second-plane flag set.
			case 8:
				isSecondPlane = true;
				initMenudraw ();
				Tools.loadImages(20); 
				Tools.loadImages(21); 
				setST((byte) 2, 0);
				break;
		}
		Sound.resume ();
	}

    /**
     * Plane selection screen. menuActIndex slides the title, backgrounds and labels in over ten
     * frames; after that the stat bars, line reveals and rotating markers animate. While choose is
     * 1 or 2, the outgoing and incoming panels slide across over moveIndex 0 to 9.
     */
    private void menuDraw(int lev) {
        isMenuIn = true;
        // The three tables hold offsets -340 up to 0; index 9 means in place. Vertical parts use
        // twice the offset.
        int[] baseMotion = { -340, -300, -260, -220, -180, -140, -100, -60, -20, 0 };
        int[] LeftMotion = { -340, -300, -260, -220, -180, -140, -100, -60, -20, 0 };
        int[] RightMotion = { 340, 300, 260, 220, 180, 140, 100, 60, 20, 0 };

        // 背景
        Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);

        // 标题背景
        Tools.addImage(2, 24, Map.setOffX, Map.setOffY + baseMotion[menuActIndex] * 2, (byte) 0, (byte) 0, lev);
        // 标题
        if (g_button[9].status == 1) {
            Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY + baseMotion[menuActIndex] * 2, 65,
                    0, 65, 59, (byte) 6, (byte) 0, lev);
        } else {
            Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY + baseMotion[menuActIndex] * 2, 0,
                    0, 65, 59, (byte) 6, (byte) 0, lev);
        }
        // 下面的云
        Tools.addImage(2, 38, Map.setOffX + 5, Map.setOffY + baseMotion[menuActIndex] * 2 + 58, (byte) 0, (byte) 0, lev);

        // DK3767的背景
        Tools.addImage(2, 46, Map.setOffX + 220 + RightMotion[menuActIndex], Map.setOffY + 397,
                menuIndex == 0 ? 195 : 0, 0, 195, 131, (byte) 4,
                (byte) 0, lev);
        // 红龙的背景
        Tools.addImage(2, 47, Map.setOffX + 85 + LeftMotion[menuActIndex], Map.setOffY + 372,
                menuIndex == 1 ? 169 : 0, 0,
                169, 154, (byte) 4, (byte) 0, lev);
        // 戳菜单
        if (g_button[8].status == 1) {
            Tools.addImage(2, 4, Map.setOffX + 157, Map.setOffY + 494, 155, 0, 155,
                    77, (byte) 4, (byte) 0, lev);
        } else {
            Tools.addImage(2, 4, Map.setOffX + 157, Map.setOffY + 494, 0, 0, 155, 77,
                    (byte) 4, (byte) 0, lev);
        }

        /** 选择飞机 */
        int vTopLim = Map.setOffY + 67 + baseMotion[menuActIndex] * 2;
        final int planeViewY = baseMotion[menuActIndex] * 2;   // 飞机剪贴当前需要显示的行
        final boolean addTopPlane = menuActIndex == baseMotion.length - 1;

        // The plane preview is clipped to a 96 by 200 box under the title, then the clip goes back
        // to the full screen.
        Tools.addClip(Map.setOffX + 12, vTopLim, 96, 200, 15);
        Engine.drawMenuSprite(0, planeViewY, 0, addTopPlane);
        Tools.addClip(Map.setOffX, Map.setOffY, 320, 533, 15);

        /** 文字平移参数 */
        int[] tmpTmp1 = { -340, -300, -260, -220, -180, -140, -100, -60, -20, 0 };
        // Idle: the label and side line show the selected plane only.
        if (choose == 0) {
            // 攻击模式的选择文字
            int lx = Map.setOffX + 219;
            int ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
            Tools.addImage(2, menuIndex == 0 ? 23 : 24, lx, ly, (byte) 4, (byte) 0, lev);
            // side line
            lx = Map.setOffX + 213;
            ly = Map.setOffY + 193 + baseMotion[menuActIndex];
            if (menuIndex == 0) {
                Tools.addImage(2, 1, lx, ly, (byte) 4, (byte) 0, lev + 2);
            } else {
                Tools.addImage(2, 18, lx, ly, (byte) 4, (byte) 0, lev + 2);
            }
        } else {
            System.out.println("choosetemp====================" + choosetemp);
            if (choosetemp == 2) {
                // 绘制攻击模式
                int lx = Map.setOffX + 219 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                int ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 23, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 1, lx, ly, (byte) 4, (byte) 0, lev + 2);
                // 绘制双配
                lx = Map.setOffX + 219 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 24, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 18, lx, ly, (byte) 4, (byte) 0, lev + 2);
            } else {
                // 绘制双配
                int lx = Map.setOffX + 219 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                int ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 24, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 18, lx, ly, (byte) 4, (byte) 0, lev + 2);
                // 绘制攻击模式

                lx = Map.setOffX + 219 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 23, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 1, lx, ly, (byte) 4, (byte) 0, lev + 2);
            }
            // When the slide ends the sprites and big-attack state are reset. The fly animation
            // counters are set for the plane now shown, and choose returns to 0.
            moveIndex++;
            if (moveIndex >= tmpTmp1.length) {
                initMenudraw();
                moveIndex = choosetemp = lineIndex = 0;
                startMenuDraw();
                resetBigPlane();
                if (choose == 1) {
                    resetBigPlane();
                    ((Plane) Engine.menuS[menuIndex][0]).visible = true;
                    for (int i = 0; i < ((Plane) Engine.menuS[menuIndex][0]).fire.length; i++) {
                        ((Plane) Engine.menuS[menuIndex][0]).fire[i].fire.visible = true;
                    }
                    System.out.println("whyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy");
                    isChangeFly = 1;
                    flyActIndex = 0;
                } else {
                    isChangeFly = 2;
                    flyActIndex = 9;
                }
                choose = 0;
            }

        }

        /** 飞行动画 */
        if (uiS != null) {
            // Both offsets here are 0: this block only runs when menuActIndex is 9 and choose is
            // 0, and then moveIndex is 0.
            if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
                if (choose == 0) {
                    for (int i = 0; i < uiS.length; i++) {
                        if (!(menuIndex == 1 && i == 3)) {
                            if (i == 3) {
                                // Sprite 3 is drawn only while idle, and never for menuIndex 1 or
                                // 2.
                                if (moveIndex == 0 && (flyActIndex == 0 || flyActIndex == 9) && menuIndex != 2) {
                                    uiS[i].x = menuIndex == 0 ? 267 : 267;
                                    uiS[i].y = menuIndex == 0 ? baseMotion[menuActIndex] + 159
                                            : baseMotion[menuActIndex] + 159;
                                    uiS[i].run();
                                    uiS[i].paint(lev + 3);
                                }
                            } else {
                                uiS[i].y = uiS[i].y + baseMotion[menuActIndex];
                                uiS[i].run();
                                uiS[i].sx += -tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                                uiS[i].paint(lev + 3);
                            }
                        }
                    }
                } else {
                    /** 切飞机的过度动作 */
                    for (int i = 0; i < uiS.length; i++) {
                        if (!(menuIndex == 1 && i == 3)&&i!=3) {
                            uiS[i].y = uiS[i].y + baseMotion[menuActIndex];
                            uiS[i].run();
                            if (i < 3) {
                                uiS[i].sx += -tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                            } else if (i == 4) {
                                uiS[i].sx += tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                            }
                            uiS[i].paint(lev + 3);
                        }
                    }
                }

            }

        }
        if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
            /** 数值变化 */
            int tmpPoint = Map.setOffX + 234 + (menuIndex == 0 ? 0 : 10);
            int tmpPoint1 = Map.setOffY + 130 + (menuIndex == 0 ? 0 : -10);
            // lineIndex grows to 5, so each line image is revealed over five frames. Frame 43, for
            // example, shows 69 * lineIndex / 5 pixels: 13, 27, 41, 55 and then 69.
            Tools.addImage(2, 43, tmpPoint, tmpPoint1, 0, 0, lineIndex * 69 / 5, 27,
                    (byte) 0,
                    (byte) 0, lev + 3);
            tmpPoint = Map.setOffX + 175 + (menuIndex == 0 ? 0 : 20);
            tmpPoint1 = Map.setOffY + 233;
            Tools.addImage(2, 45, tmpPoint, tmpPoint1, 0, 0, lineIndex * 98 / 5, 36,
                    (byte) 0,
                    (byte) 0, lev + 3);
            tmpPoint = Map.setOffX + 115 + (menuIndex == 0 ? 0 : 20);
            tmpPoint1 = Map.setOffY + 133 + (menuIndex == 0 ? 0 : -10);
            Tools.addImage(2, 44, tmpPoint, tmpPoint1, 0, 0, lineIndex * 75 / 5, 32,
                    (byte) 0,
                    (byte) 0, lev + 3);
            if (lineIndex < 5) {
                lineIndex++;
            }
        }

        if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
            if (choose == 0) {
                for (int i = 0; i < 3; i++) {
                    // Each stat climbs 3 per frame and is clamped to the target on the following
                    // frame. For a target of 40 it shows 0, 3, up to 39, then 42 for one frame,
                    // then 40.
                    if (shownStats[i] >= planeStats[Engine.roleChooseId][i]) {
                        shownStats[i] = planeStats[Engine.roleChooseId][i];
                    } else {
                        shownStats[i] += 3;
                    }
                    menuDrawNeng(Map.setOffX, Map.setOffY, i, Engine.roleChooseId);
                }
            }
            // During a slide both planes' bars are drawn, the outgoing plane's moving right and
            // the incoming plane's entering from 340.
            if (choose == 1 || choose == 2) {
                for (int j = 0; j < 3; j++) {
                    menuDrawNeng(Map.setOffX - tmpTmp1[tmpTmp1.length - 1 - moveIndex], Map.setOffY, j,
                            Engine.roleChooseId);
                    menuDrawNeng(Map.setOffX + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex], Map.setOffY, j,
                            tempChooseID);
                }
                System.out.println("tempChooseID===" + tempChooseID);
            }
        }

        // menuActIndex stops at 9. The weapon label below uses the 66-pixel slice at (fire id - 4)
        // * 66, which is 0, 66 or 132 for ids 4 to 6, or the slice at 198 once isMenuBig is set.
        menuActIndex++;
        if (menuActIndex >= tmpTmp1.length) {
            menuActIndex = tmpTmp1.length - 1;
        }
        /** 文字移动参数 */
        Tools.addImage(2, 31, Map.setOffX + 80 + LeftMotion[menuActIndex], Map.setOffY + 62,
                isMenuBig ? 198 : (Engine.menuS[menuIndex][0].getMacFireId() - 4) * 66, 0, 66, 49, (byte) 0, (byte) 0,
                4000);

        if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
            /** 图片旋转 */
            if (menuIndex == 0) {
                // Each marker rotates around its own centre, and angle grows by 3 every frame.
                Tools.setRotate(Map.setOffX + 190, Map.setOffY + 164, angle);
                Tools.addImage(2, 40, Map.setOffX + 190, Map.setOffY + 164, (byte) 4, (byte) 0,
                        lev + 3);

                Tools.setRotate(Map.setOffX + 235, Map.setOffY + 157, angle);
                Tools.addImage(2, 40, Map.setOffX + 235, Map.setOffY + 157, (byte) 4, (byte) 0,
                        lev + 3);

                Tools.setRotate(Map.setOffX + 170, Map.setOffY + 234, angle);
                Tools.addImage(2, 40, Map.setOffX + 170, Map.setOffY + 234, (byte) 4, (byte) 0,
                        lev + 3);

            } else {
                Tools.setRotate(Map.setOffX + 190 + 20, Map.setOffY + 164 - 10, angle);
                Tools.addImage(2, 40, Map.setOffX + 190 + 20, Map.setOffY + 164 - 10,
                        (byte) 4, (byte) 0, lev + 3);

                Tools.setRotate(Map.setOffX + 235 + 10, Map.setOffY + 157 - 10, angle);
                Tools.addImage(2, 40, Map.setOffX + 235 + 10, Map.setOffY + 157 - 10,
                        (byte) 4, (byte) 0, lev + 3);

                Tools.setRotate(Map.setOffX + 170 + 20, Map.setOffY + 234, angle);
                Tools.addImage(2, 40, Map.setOffX + 170 + 20, Map.setOffY + 234, (byte) 4, (byte) 0,
                        lev + 3);
            }
            angle += 3;

        }
        // Every 40 frames after the slide-in, the preview plane gains one fire level; once it has
        // reached 6, isMenuBig is set instead.
        if (gameTime % 40 == 0 && !isMenuBig && menuActIndex == tmpTmp1.length - 1) {
            if (Engine.menuS[menuIndex][0].getMacFireId() < 6) {
                // The getter is 1-based and the setter 0-based, so -1 + 1 raises the id one level.
                Engine.menuS[menuIndex][0].setMacFireId(Engine.menuS[menuIndex][0].getMacFireId() - 1 + 1);
            } else {
                isMenuBig = true;
            }
        }
        // While isMenuBig is set, the gauge is held full and the shown plane's big-attack flag is
        // raised once. menuIndex 2 gets no flag here.
        if (isMenuBig) {
            RolePlane.nuqiIndex2 = 15000;
            if (menuIndex == 0) {
                if (RolePlane.isBigggg == 0) {
                    RolePlane.isBigggg = 1;
                }
            } else if (menuIndex == 1) {
                if (RolePlane.isBiggggSecond == 0) {
                    RolePlane.isBiggggSecond = 1;
                }
            }
        }
    }

    /**
     * Acts only while no plane slide is running and all three stats have reached their targets.
     */
    public static void menuCtrl(int key) {
        if (choosetemp == 0) {
            // 数值动画未完成时不响应按键
            for (int i = 0; i < 3; i++) {
                if (shownStats[i] < planeStats[Engine.roleChooseId][i]) {
                    return;
                }
            }
            switch (key) {
            // Back returns to the start menu with plane 0 selected and the preview reset.
            case KEY_RS:
                Engine.sourceManager((byte) 4, ST_MENUBEFOR);
                startMenuDraw();
                resetBigPlane();
                ((Plane) Engine.menuS[menuIndex][0]).visible = true;
                menuIndex = 0;
                Engine.roleChooseId = 0;
                break;
            case KEY_LS:
            case KEY_OK:
            case KEY_5:
                // Confirm frees the menu images and keeps only the selected plane's image group:
                // 20 for plane 0 and 21 otherwise.
                Tools.removeImage(8, 18);
                Tools.removeImage(8, 46);
                Tools.removeImageGroup(2);
                if (menuIndex == 0) {
                    Tools.removeImageGroup(21);
                    Tools.loadImages(20);
                } else {
                    Tools.removeImageGroup(20);
                    Tools.loadImages(21);
                }
                // After a second-plane purchase the parts screen comes next and isFirst is set
                // again.
                if (isSecondPlane) {
                    lastStatus = ST_MENU;
                    System.out.println("ST_MENUSUPER00000======21");
                    Tools.loadImages(19);
                    Engine.sourceManager((byte) 1, ST_MENUSUPER);
                    startMenuDraw();
                    isSecondPlane = false;
                    isFirst = true;
                    System.out.println("1111111111");
                } else if (!isFirst) {
                    // With a save, set 1 is used; without one, three frames of group 2 are loaded
                    // and set -1 is used.
                    if (isSave) {
                        Engine.sourceManager((byte) 1, ST_MENUCHOOSE);
                        System.out.println("22222222222");
                    } else {
                        Tools.loadImages(2, new String[] { "19", "41", "42" });
                        Engine.sourceManager((byte) -1, ST_MENUCHOOSE);
                        System.out.println("333333333");
                    }
                    menuChooseInit();
                    startMenuDraw();

                } else {
                    // On the first pass, the parts screen comes first while product 0 is pending;
                    // otherwise the level choice opens directly.
                    if (Message.PPData[0] != 0) {
                        lastStatus = ST_MENU;
                        System.out.println("ST_MENUSUPER11111111111======21");
                        Tools.loadImages(19);
                        Engine.sourceManager((byte) 1, ST_MENUSUPER);
                        startMenuDraw();
                        System.out.println("44444");
                    } else {
                        menuChooseInit();
                        Engine.sourceManager((byte) 1, ST_MENUCHOOSE);
                        System.out.println("5555555555");
                    }

                }
                resetBigPlane();
                break;
            case KEY_LEFT:
            case KEY_UP:

                // Left selects plane 0 and starts slide 1. The nested else cannot run because both
                // tests are the same.
                if (menuIndex != 0) {
                    if (menuIndex != 0) {
                        choose = 1;
                        resetBigPlane();
                        menuIndex = 0;
                        ((Plane) Engine.menuS[menuIndex][0]).visible = true;
                        for (int i = 0; i < ((Plane) Engine.menuS[menuIndex][0]).fire.length; i++) {
                            ((Plane) Engine.menuS[menuIndex][0]).fire[i].fire.visible = true;
                        }

                        Engine.roleChooseId = (byte) menuIndex;
                        choosetemp = 1;
                        tempChooseID = 0;
                    } else {
                        menuIndex = 0;
                        Engine.roleChooseId = (byte) menuIndex;
                        initMenudraw();
                        startMenuDraw();
                        resetBigPlane();
                        isChangeFly = 1;
                        flyActIndex = 0;
                    }
                }
                break;
            case KEY_RIGHT:
            case KEY_DOWN:
                // Right selects plane 1 and starts slide 2, but only once product 0 has been
                // bought; otherwise it shows a notice.
                if (Message.PPData[0] == 0) {
                    if (menuIndex != 1) {
                        if (menuIndex != 1) {
                            choose = 2;

                            System.out.println("remove1111111111111111111111111111111111111");
                            choosetemp = 2;
                            menuIndex = 1;
                            Engine.roleChooseId = (byte) menuIndex;
                            resetBigPlane();
                            tempChooseID = 1;
                        } else {
                            menuIndex = 1;
                            Engine.roleChooseId = (byte) menuIndex;
                            initMenudraw();
                            startMenuDraw();
                            resetBigPlane();
                            isChangeFly = 2;
                            flyActIndex = 9;
                        }
                    }
                } else {
                    setInfo(new String[] { "购买“赛罗”后开启！" });
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Sets all three preview planes back to fire id 4 and clears every big-attack flag, sprite and
     * the gauge. The plane screen calls it whenever the shown plane changes, so no big attack
     * carries over.
     */
    public static void resetBigPlane() {
        Engine.menuS[0][0].setMacFireId(4);
        Engine.menuS[1][0].setMacFireId(4);
        Engine.menuS[2][0].setMacFireId(4);
        isMenuBig = false;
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
        RolePlane.nuqiIndex2 = 0;

    }

	/**
	 * Parts screen. Each of the five slots shows the right half of its frame (8 + i); collected
	 * parts add a star and the left half on top.
	 */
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
		// The star positions differ from the part positions only in slot 1.
		int[][] isSuperXYStar = { { 200, 113 }, { 68, 225 },
				{ 262, 223 }, { 70, 420 }, { 265, 380 } };
		int[][] isSuperXY = { {200, 113}, {68, 233},
				{262, 223}, {70, 420}, {265, 380} };
		// For the 24 frames after superIndex is reset, collected parts blink and are hidden every
		// third frame; after that they stay visible.
		if (!isShowBigItem) {
			int i;
			for (i = 0; i < 5; i++) {
				Tools.addImage(19, i + 8, Map.setOffX + isSuperXY[i][0], Map.setOffY
						+ isSuperXY[i][1],
						(Tools.getImageWidth(19, i + 8)) / 2, 0,
						(Tools.getImageWidth(19, i + 8)) / 2, Tools
								.getImageHeight(19, i + 8),
						(byte) 4, (byte) 0, lev);
			}

			if (superIndex > 0) {
				if(gameTime%3 != 0){
					for (i = 0; i < isSuper.length; i++) {
						if (isSuper[i] == 1) {
							Tools.addImage(19, 13,Map.setOffX + isSuperXYStar[i][0], Map.setOffY+ isSuperXYStar[i][1], (byte) 4,(byte) 0, lev);
							Tools.addImage(19, (i + 8), Map.setOffX + isSuperXY[i][0],Map.setOffY + isSuperXY[i][1], 0, 0,
									(Tools.getImageWidth(19, i + 8)) / 2,Tools.getImageHeight(19, i + 8),(byte) 4, (byte) 0, lev);
						}
					}
				}
				superIndex--;
				if (superIndex <= -1) {
					superIndex = -1;
				}
			} else {
				for (i = 0; i < isSuper.length; i++) {
					if (isSuper[i] == 1) {
						Tools.addImage(19, 13,Map.setOffX + isSuperXYStar[i][0], Map.setOffY+ isSuperXYStar[i][1], (byte) 4,(byte) 0, lev);
						Tools.addImage(19, (i + 8), Map.setOffX + isSuperXY[i][0],Map.setOffY + isSuperXY[i][1], 0, 0,
								(Tools.getImageWidth(19, i + 8)) / 2,Tools.getImageHeight(19, i + 8),(byte) 4, (byte) 0, lev);
					}
				}
			}
		} else {
			// With isShowBigItem set, a dimmed banner replaces the slots for 40 frames. Its frame
			// is 13 + the number of collected parts.
			Tools.addMask(Map.setOffX, Map.setOffY, Map.screenWidth,Map.screenHeight, 0x32, 0x55000000, 8000);

			int m = 0;
			for (int i = 0; i < isSuper.length; i++) {
				if (isSuper[i] == 1) {
					m++;
				}
			}
			Tools.addImage(19, m + 13, Map.setOffX + (320 / 2), Map.setOffY + 266,
					(byte) 4, (byte) 0, lev);
			showTime++;
			if (showTime >= 40) {
				isShowBigItem = false;
				showTime = 0;
			}
		}

		// On the first visit a prompt box and a blinking hint are drawn on top.
		if (isFirst) {
			Tools.addImage(4, 45, Map.setOffX + (320 / 2), Map.setOffY + 250, (byte)4, (byte) 0, lev);
			Tools.addImage(19,68,Map.setOffX+(320/2),Map.setOffY+250,(byte)4,(byte)0,lev);
			
			menuOpenIndex++;
			if(menuOpenIndex >= 10){
				menuOpenIndex = 0;
			}
			Tools.addImage(4, 87, Map.setOffX + (320 / 2), Map.setOffY + 400, 0, gameTime / 2 % 2 * 43, 199, 43,
					(byte)4, (byte) 0, lev);
		}
		// The back button uses the lower 34-pixel slice while pressed.
		if (g_button[10].status != 1) {
			Tools.addImage(19, 6, Map.setOffX,Map.setOffY + 533 - 34, 0, 0, 91,34, (byte) 0, (byte) 0, lev);
		} else {
			Tools.addImage(19, 6, Map.setOffX,
					Map.setOffY + 533 - 34, 0, 34,
					91, 34, (byte) 0, (byte) 0, lev);
		}
	}
	
	public static void menuSuperCtrl(int key){
		for(int i=0;i<isSuper.length;i++){
			if(isSuper[i] == 1 && superIndex > 0){
				return;    //动画未播完时不响应按键
			}
		}		
		// Confirm frees the reward effects and leaves by the first case that applies. A first
		// visit only clears isFirst. Coming from the plane screen uses set 6. After a purchase
		// from play it returns there. Otherwise it opens the level choice while product 6 is not
		// 1, or enters the level directly.
		switch (key) {
		case KEY_5:
		case KEY_OK:
		case KEY_LS:
			Engine.freeTitbit();
			if (isFirst) {
				isFirst = false;
			}else if(isMenuIn){
				// Group 19 is always freed before leaving, and group 4 is loaded for play.
				Tools.removeImageGroup(19);
				Tools.loadImages(4);
				Engine.sourceManager((byte) 6,(Engine.roleChooseId != 0) ? ST_PLAY : ST_FLY);
				isMenuIn = false;
			} else if(isSuperPlane){
				Tools.removeImageGroup(19);
				Tools.loadImages(4);
				System.out.println("1111111111111111111111111111");
				setST(ST_PLAY,0);
				isSuperPlane = false;
			} else if (isBuyPlaneInGame) {
				System.out.println("222222222222222222222222222222");
				isBuyPlaneInGame = false;
				Tools.removeImageGroup(19);
				Tools.loadImages(4);
				Engine.sourceManager((byte) 11,(Engine.roleChooseId != 0) ? ST_PLAY : ST_FLY);
			} else {
				// The level choice opens unless PPData[6] is exactly 1.
				if (Message.PPData[6] != 1) {
					System.out.println("3333333333333333333333333333333333");
					Tools.removeImageGroup(19);
					menuChooseInit();
					Engine.sourceManager((byte) 7, ST_MENUCHOOSE);
				} else {
					// With product 0 still pending, the role plane is also put into state 20 on
					// entry.
					if(Message.PPData[0] == 0){
						Tools.removeImageGroup(19);
						Tools.loadImages(4);
						setST((Engine.roleChooseId != 0) ? ST_PLAY : ST_FLY,0);
					}else{
						Tools.removeImageGroup(19);
						Tools.loadImages(4);
						setST((Engine.roleChooseId != 0) ? ST_PLAY : ST_FLY,0);
						Engine.gameRole[Engine.gameRoleIndex].setState(20);
					}	
				}
			}
			// Resetting superIndex makes the next visit blink again.
			superIndex = 24;
			break;
		// KEY_RS does nothing here. Every other key also clears isFirst.
		case KEY_RS:
		
			break;
		default:
			if (isFirst) {
				isFirst = false;
			}
			break;
		}
		xLightThird = 0;
	}

	/**
	 * Intro cutscene. Each scene starts with a fade from toCG and moves on when cgIndex reaches
	 * its length: 170, 150, 40, 40 and 150 frames. Scenes 0, 1 and 4 show a typed caption.
	 */
	private void menuCgDraw(int lev) {
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 320, 0, 0xff000000, lev);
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
			// After scene 4 the cutscene frees group 10 and fades to the start menu, resetting its
			// own counters for the next run.
			if (cgIndex >= 150) {
				cgState = 0;
				cgIndex = 0;
				Tools.removeImageGroup(10);
				setST(ST_MENUBEFOR,1);
				waitDraw = 0;
			}
			break;
		}

		// The skip button is drawn on every scene.
		Tools.addImage(8, 41, Map.setOffX + 320 - 73, Map.setOffY + 533 - 29,
				(byte) 0, (byte) 0, lev);
		// waitDraw counts frames since the cutscene began; menuCgCtrl ignores keys until it passes
		// 10.
		waitDraw++;
	}

	/**
	 * Enters scene id with caption cgInfo[word], so word must be 0 to 2. It resets every scene
	 * counter and starts the fade from black.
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

	/**
	 * Type 1 reads alfCol from opaque to faint, so each scene fades in from black over 15 frames.
	 * isCgEffect then turns false, which lets captions, pans and plane groups start.
	 */
	private void cgEffect(int type) {
		if (isCgEffect) {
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

	/**
	 * Splits the caption into cgInfoChar and empties the reveal window.
	 */
	private void initCGword(String str) {
		cgEndIndex = 0;
		cgStartIndex = 0;
		UI.changeString(str, cgInfoChar);
	}

	/**
	 * Typewriter caption. After the fade, one more character appears every fourth frame until 45
	 * characters or the caption's end, so a 30-character caption is complete after about 120
	 * frames.
	 */
	private void drawCG_word(int lev) {
		if (!isCgEffect) {
			int max = cgInfoChar[0].length;
			int tx = 160;
			Tools.addChars(cgInfoChar, tx, 433, strHeight, 20, cgStartIndex, cgEndIndex,
					CG_COL_MAX, (byte) 0, lev);

			if (cgEndIndex < Math.min(cgStartIndex + CG_COL_MAX * CG_ROW_MAX,
					max) && gameTime % 4 == 0) {
				cgEndIndex++;
			}
		}
	}

	/**
	 * Scene 2 is two centred text lines on the mask.
	 */
	private void drawCG2(int lev) {
		Tools.addString("\u5728\u7279\u641c\u961f\u4f0d\u6e10\u6e10\u5904\u4e8e", 160, 266, (byte) 4, 25, 0, -1, lev);
		Tools.addString("\u4e0b\u98ce\u65f6\u2026\u2026", 160, 306, (byte) 4, 25, 0, -1, lev);
	}

	/**
	 * The background pans left one pixel a frame after the fade and stops at 97.
	 */
	private void drawCG4(int lev) {
		Tools.addImage(10, 10, Map.setOffX - cg2BGIndex, Map.setOffY, (byte) 0,
				(byte) 0, lev);
		if (!isCgEffect) {
			cg2BGIndex++;
			if (cg2BGIndex >= 100 - 3) {
				cg2BGIndex = 100 - 3;
			}
		}
	}

	/**
	 * Appearance scene. A cloud, a spinning light and a figure grow around (220, 270) by
	 * ATMAppearIndex, and each setScale comes just before the image it sizes.
	 */
	private void drawCG3(int lev) {
		int cx = Map.setOffX + 220;
		int cy = Map.setOffY + 270;
		int[] scale_ATM = { 0, 0, 0, 0, 10, 20, 40, 60, 80, 105, 97, 100 };
		int[] scale_cloud = { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200 };
		int[] scale_light = { 15, 30, 45, 60, 75, 90, 105, 130, 145 };
		if(cgIndex == 0){
			Sound.playSE(Sound.Music_大招变形中,0);
		}
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 533, 100, 0xff000000, lev);

		// Each table index is clamped to the table's end, so every image keeps its last scale. The
		// figure table goes up to 105, then 97 and 100.
		Tools.setScale(cx, cy, scale_cloud[Math.min(ATMAppearIndex,
				scale_cloud.length - 1)], scale_cloud[Math.min(ATMAppearIndex,
				scale_cloud.length - 1)]);
		Tools.addImage(20, 11, cx, cy, (byte) 4, (byte) 0, 100);

		Tools.setScale(cx, cy, scale_light[Math.min(ATMAppearIndex,
				scale_light.length - 1)], scale_light[Math.min(ATMAppearIndex,
				scale_light.length - 1)]);
		// The light turns 10 degrees a frame and repeats every 36 frames.
		Tools.setRotate(cx, cy, (gameTime % 36) * 10);
		Tools.addImage(20, 10, cx, cy, (byte) 4, (byte) 0, 100);

		Tools.setScale(cx, cy, scale_ATM[Math.min(ATMAppearIndex,
				scale_ATM.length - 1)], scale_ATM[Math.min(ATMAppearIndex,
				scale_ATM.length - 1)]);
		Tools.addImage(20, 1, cx - 69, cy - 62, (byte) 4,
				(byte) 0, 100);

		ATMAppearIndex++;
	}

	/**
	 * Opening scene: six streak images and bursts added at staggered frame intervals.
	 */
	private void drawCG0(int lev) {
		Tools.addImage(10, 0, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		drawCG_bullet(69, 124, 100, 53, 100, 0, lev);
		drawCG_bullet(76, 138, 100, 44, 100, 1, lev);
		drawCG_bullet(10, 154, 90, 62, 80, 2, lev);

		drawCG_bullet(57, 218, 50, 45, 60, 0, lev);
		drawCG_bullet(25, 325, 50, 45, 40, 1, lev);
		drawCG_bullet(14, 320, 40, 30, 40, 2, lev);

		// Bursts fire every 5th, 7th and 9th frame, plus two 7-frame beats shifted by 3 and 2
		// frames, so they rarely coincide.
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

	/**
	 * Draws one streak with its own scale, rotation and alpha. It cycles through three
	 * 28-pixel-wide frames, and index shifts the cycle so neighbouring streaks differ.
	 */
	private void drawCG_bullet(int x, int y, int scale, int angle, int alpha,
			int index, int lev) {
		Tools.setScale(Map.setOffX + x, Map.setOffY + y, scale, scale);
		Tools.setRotate(Map.setOffX + x, Map.setOffY + y, -angle);
		Tools.setAlpha(alpha);

		Tools.addImage(10, 1, Map.setOffX + x, Map.setOffY + y, ((gameTime + index) % 3)
				* 28, 0, 28, 196, (byte) 0, (byte) 0, lev);
	}

	/**
	 * Second scene: panning background and two plane groups flying across.
	 */
	private void drawCG1(int lev) {
		drawCG1_BG(lev);
		drawCG1_planeGroup1(lev);
		drawCG1_planeGroup2(lev);

	}

	/**
	 * The two background halves part one pixel every second frame after the fade, stopping at 75.
	 */
	private void drawCG1_BG(int lev) {
		Tools.addImage(10, 3, Map.setOffX - cg2BGIndex, Map.setOffY, (byte) 0, (byte) 0,
				lev);
		Tools.addImage(10, 4, Map.setOffX + 320 + cg2BGIndex, Map.setOffY, (byte) 6,
				(byte) 0, lev + 1);
		if (gameTime % 2 == 0 && !isCgEffect) {
			cg2BGIndex++;
			if (cg2BGIndex >= 75 + 1) {
				cg2BGIndex = 75;
			}
		}
	}

	/**
	 * Group 1 moves 50 pixels left and 5 down per step and restarts every 80 steps. Its trail
	 * images cycle four 47-pixel rows.
	 */
	private void drawCG1_planeGroup1(int lev) {
		int speed = 50;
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

	/**
	 * Group 2 moves 30 pixels right and 5 down per step and restarts every 60 steps.
	 */
	private void drawCG1_planeGroup2(int lev) {
		int speed = 30;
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

	/**
	 * After more than 10 frames only KEY_RS skips the cutscene, ending it the same way scene 4
	 * does. touch() has its own shortcut.
	 */
	public static void menuCgCtrl(int key) {
		if (waitDraw > 10) {
			switch (key) {
			case KEY_RS:
				cgState = 0;
				cgIndex = 0;
				Tools.removeImageGroup(10);
				setST(ST_MENUBEFOR,1);
				waitDraw = 0;
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Loads group 16, opens on the current rank and puts the marker sprite on that level's
	 * chooseXY point. Engine.gameRank must be 0 to 9 to index chooseXY.
	 */
	public static void menuChooseInit() {
		Tools.loadImages(16);

		menuIndex = Engine.gameRank;
		menuChooseS = new Sprite((short) 50);
		menuChooseS.x = Map.setOffX + chooseXY[menuIndex][0];
		menuChooseS.y = Map.setOffY + chooseXY[menuIndex][1];
		menuChooseS.curStatus = menuChooseS.nextStatus = 0;
		menuChooseS.dir = 3;
		menuChooseS.visible = true;
	}

	/**
	 * Level choice: backgrounds, buttons drawn pressed or released, the level strip, the info
	 * panel and the cursor.
	 */
	private void menuChooseDraw(int lev) {
		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(8, 25, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);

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
		// Ten level icons, 86 pixels apart, shifted by shopStart plus the live drag moveX. Locked
		// levels use frame 9.
		for (int i = 0; i < 10; i++) {
			Tools.addImage(16, isChoose[i] == 1 ? (i + 30) : 9, Map.setOffX + 59
					+ i * 86 + shopStart + moveX, Map.setOffY + 110,
					(byte) 4, (byte) 0, lev);
		}
		int[] LeftMotion = { -340, -300, -260, -220, -180, -140, -100, -60,
				-20, 0 };
		// When changeRank is set, the panels slide over ten frames: the old one moves right out of
		// view and the new one enters from 340 to the right.
		if (changeRank == 0) {
			drawChooseUI(Map.setOffX, Map.setOffY, lev, chooseIndex);
		} else {
			drawChooseUI(Map.setOffX - LeftMotion[LeftMotion.length - 1
					- changeIndex], Map.setOffY, lev, chooseIndex);
			drawChooseUI(Map.setOffX + 340
					+ LeftMotion[LeftMotion.length - 1 - changeIndex],
					Map.setOffY, lev, newChooseIndex);
			changeIndex++;
			if (changeIndex >= LeftMotion.length) {
				changeIndex = 0;
				changeRank = 0;
				chooseIndex = newChooseIndex;
			}
		}

		Tools.addImage(16, 1, Map.setOffX, Map.setOffY + 173, (byte) 0, (byte) 0, lev);

		// The cursor follows chooseIndex in the strip, so during a slide it still marks the old
		// level.
		Tools.addImage(16, 6, Map.setOffX + 56 + shopStart + moveX + chooseIndex
				* 86, Map.setOffY + 105, (byte) 4, (byte) 0, lev);

		// Any auto-scroll advances at the end of each frame.
		runChoose();
	}

	/**
	 * Completes purchase secondId. It shows a confirmation and applies the immediate gains, then
	 * marks the product bought, resumes sound and saves both records.
	 */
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
			// The bomb top-up is capped at 99. For example bombIndex 95 leaves 99 - 95 = 4, which
			// is below 10, so 4 are added and the notice mentions the limit.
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
			// The rank purchase also gives 10 bombs, capped at 99 in the same way.
			RolePlane.bombIndex += (99 - bombTemp) >= 10 ? 10 : (99 - bombTemp);
			setInfo(new String[] {
					((99 - bombTemp) < 10 ? "保险即将到达上限，" : "") + "获得"
							+ ((99 - bombTemp) < 10 ? (99 - bombTemp) : 10)
							+ "个“保险”！" });
			break;

		case 7:// 复活，附送保险
			bombTemp = RolePlane.bombIndex;
			// The revive gives up to 3 bombs. When already at 99 it shows a full notice, and it
			// always clears the dead flag.
			RolePlane.bombIndex += (99 - bombTemp) >= 3 ? 3 : (99 - bombTemp);
			if ((99 - bombTemp) > 0) {
				setInfo(new String[] {
						((99 - bombTemp) < 3 ? "保险即将到达上限，" : "") + "获得"
								+ ((99 - bombTemp) >= 3 ? 3 : (99 - bombTemp))
								+ "个“保险”！" });
			} else {
				setInfo(new String[] { "保险已满！" });
			}
			Plane.rolePlaneDead = false;
			break;

		case 8:
			// Product 8 shows no banner and clears isStopAllScript itself, switching to the plane
			// screen directly.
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

		// Products 3 and 7 are set back to 1 after every purchase, so they can be bought again.
		Message.PPData[secondId] = 0;
		Message.PPData[3] = 1;
		Message.PPData[7] = 1;
		Sound.resume();
		Record.writeSmsDB();
		Record.writeDB(0);

	}

	/**
	 * Called from drawInfo when the success banner closes while scripts are still stopped. It
	 * applies the purchase for secondId, picks the next screen and adds the price to ppPrice.
	 */
	public static void messageover() {
		Engine.isStopAllScript = false;
		switch (secondId) {
		// Product 0 marks all five parts collected. As a third-plane purchase it returns to the
		// plane screen (2); otherwise it reaches the parts screen (21) through set 16 and flags
		// the in-game purchase.
		case 0:
			Tools.removeImageGroup(18);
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
			// Products 1 to 5 grant their effect and return to play (7) through set 11.
			RolePlane.isSonOk = true;
			Engine.sourceManager((byte) 11, (byte) 7);
			RolePlane.isSonEffect = 1;
			ppPrice += 2;
			break;
		case 2:// 超级护甲
			// Raising UIHPMAX to 15 takes effect when initHp rebuilds the current plane's hp.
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
			// isBuyRank_temp is isBuyRank from before toPayPoint. False goes to the parts screen
			// on rank 1; true reloads the map and resumes play.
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
			// The revive clears all big-attack state, shows the chosen plane again with its timer
			// reset, and resumes play unlocked.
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

	/**
	 * Draws the two labels in yellow at the bottom-left and bottom-right corners.
	 */
	public void drawYesNo(String str1, String str2) {
		if (str1 != "") {
			Tools.addString(str1, Map.setOffX + 5, Map.setOffY + 533 - 1,
					(byte) 2, 0xffff00, 50);
		}
		if (str2 != "") {
			Tools.addString(str2, Map.setOffX + 320 - 5, Map.setOffY + 533 - 1,
					(byte) 8, 0xffff00, 50);
		}
	}

	/**
	 * Return-to-menu prompt with the same layout as the purchase confirm screen; its text height
	 * also depends on secondId.
	 */
	public void menuQuitBeforeDraw(int lev) {
		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(8, 21, Map.setOffX + 1, Map.setOffY + xLightThird,
				(byte) 0, (byte) 0, lev);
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

	public static void menuQuitBeforeCtrl(int key) {
		switch (key) {

		// KEY_RS is treated as "no": the image group is dropped and play resumes in state 7.
		// KEY_LS, KEY_OK and KEY_5 confirm the return to the menu.
		case KEY_RS:
			Tools.removeImageGroup(23);
			setST(ST_PLAY, 0);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5: {

			Tools.removeImageGroup(23);
			Engine.sourceManager((byte) 3, ST_MENUBEFOR);
			// Confirm empties every plane, bullet, item and super-bullet list and resets all role
			// planes, so the next game starts empty.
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

	/**
	 * Exit prompt: KEY_RS goes back to the start menu, and confirm goes to ST_QUIT, which ends the
	 * process shortly after.
	 */
	public static void menuQuitGameCtrl(int key) {
		switch (key) {

		case KEY_RS:
			setST(ST_MENUBEFOR, 0);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			setST(ST_QUIT, 0);
			break;
		}

	}

	/**
	 * Exit prompt with the same layout as the other dialog screens.
	 */
	public void menuQuitGameDraw(int lev) {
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

	/**
	 * Rank-payment screen, built up as index grows.
	 */
	public void menuPayRankDraw(int lev) {
		// Once the rank is open, only a black screen is drawn.
		if (isopenRank) {
			Tools.addRect(Map.setOffX, Map.setOffY, 320,
					533, true, (byte) 0, 0xff000000, 0);
			return;
		}
		// the animation always starts from step 7
		if (index < 7) {
			// Stepping begins at 7.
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
		// Each panel slides for three steps and then stays. The first one, for example, sits at x
		// 72, 154 and 236 and then stays at 318.
		if (index >= 7) {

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

		// The confirm button appears at step 17 at half alpha, then at full alpha. It uses its
		// lower 97-pixel half while pressed.
		if (index >= 17) {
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
		// The footer appears from step 19.
		if (index >= 19) {
			Tools.addImage(18, 8, Map.setOffX + 117, Map.setOffY + 504,
					(byte) 0, (byte) 0, lev);

		}
		// index advances every third frame.
		if (gameTime % 3 == 0 && index != 6) {
			index++;
		} else if (gameTime % 12 == 0 && index == 6) {
			index++;
		}

	}

	/**
	 * The right soft key declines exactly as sendFail does for product 6.
	 */
	public static void menuPayRankCtrl(int key) {
		switch (key) {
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

		// Left soft key, OK or 5 start purchase 6 and pause sound.
		case -6:
		case -5:
		case 53: {
			secondId = 6;
			toPayPoint(secondId);
			Sound.pause();
		}
			break;

		}

	}

	/**
	 * Delete-save prompt with the same layout as the other dialog screens.
	 */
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

	/**
	 * Confirm deletes save slot 0 and starts a new game on the plane screen. Only level 0 is
	 * unlocked, no parts are collected, bombs and gifts are 0, and rank and plane are 0.
	 */
	public static void menuDelSaveCtrl(int key) {
		switch (key) {
		case KEY_RS:
			setST(ST_MENUBEFOR, 0);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5: {
			chooseIndex = 0;
			// 删除档
			Record.deleteDB(0);
			Engine.sourceManager((byte) 5, ST_MENU);
			startMenuDraw();
			menuActIndex = 0;
			waitTime = 0;
			flyActIndex = 9;
			isChangeFly = 0;
			isFirst = true;
			isSave = false;
			// The helper effect is armed again when product 1 was bought, because that purchase
			// outlives the deleted save.
			RolePlane.bombIndex = 0;
			RolePlane.liWuNum = 0;
			if (Message.PPData[1] == 0) {
				RolePlane.isSonEffect = 1;
			}

			// 选择标记
			isChoose = new byte[10];
			isChoose[0] = 1;
			isSuper = new byte[5];
			superOpenIndex = -1;
			Engine.gameRank = 0;
			menuIndex = 0;
			Engine.roleChooseId = (byte) menuIndex;
		}
		}

	}

	/**
	 * Resets the start-menu slide state and offsets.
	 */
	public static void startBeforeDraw() {
		menuState = 1;
		menuStateIndex = 0;
		for (int i = 0; i < menuDis.length; i++) {
			if (i % 2 == 0) {
				menuDis[i] = 400;
			} else {
				menuDis[i] = -160;
			}

		}
	}

	/**
	 * Start menu. Five buttons 43 pixels tall, 46 apart from y 168, use the upper half of their
	 * frame while pressed; the sound toggles sit below.
	 */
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

		// The selected entry only runs while menuState is 6, and the state is reset afterwards, so
		// it runs once.
		if (menuState == 6) {

			switch (menuIndex) {
			case 0:// 新的游戏
				// With a save present, a new game first asks whether to delete it.
				if (Record.isExist(0)) {
					System.out.println("menubef1111111111111111");
					// 有存档就要先确认删除
					GCanvas.setST(ST_MENUDELSAVE, 0);
				} else {
					System.out.println("menubef222222222222222222222");
					Engine.sourceManager((byte) 5, ST_MENU);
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
					superOpenIndex = -1;
					Engine.gameRank = 0;
					menuIndex = 0;
					Engine.roleChooseId = (byte) menuIndex;
				}
				break;
			// Continue resets the progress flags and reads the purchase records first. The
			// PPData[6] value read there decides the path.
			case 1:// 继续游戏
				System.out.println("menubef333333333333333");
				isFirst = true;
				if (Message.PPData[6] == 1) {
					RolePlane.isSonOk = false;
					RolePlane.isZeroOk = false;
				}
				isChoose = new byte[10];
				isChoose[0] = 1;
				isSuper = new byte[5];
				superOpenIndex = -1;
				Engine.gameRank = 0;
				Record.readSmsDB();
				// With product 6 bought, the save is read and the level choice opens.
				if (Message.PPData[6] == 0) {
					System.out.println("msg.PPData[6]msg.PPData[6]msg.PPData[6]msg.PPData[6]");
					Record.readDB(0);
					menuChooseInit();
					Engine.sourceManager((byte) 1, ST_MENUCHOOSE);
				} else if (isSecondFailStart) {
					// After a refused rank purchase, the save is read and either the level choice
					// at rank 1 (isBuyRank) or the parts screen opens.
					System.out.println("menubef4444444444444444");
					isFirst = false;
					Record.readDB(0);
					if (isBuyRank) {
						Engine.gameRank = 1;
						menuChooseInit();
						System.out.println("menubef5555555555555555");
						Engine.sourceManager((byte) 1, ST_MENUCHOOSE);
					} else {
						System.out.println("menubef66666666666666666666");
						Tools.loadImages(19);
						Engine.sourceManager((byte) 1, ST_MENUSUPER);
					}
				} else {
					// Otherwise the plane screen opens, reading the save only when
					// Record.saveTime[0][1] is nonzero.
					if (Record.saveTime[0][1] == 0) {
						isSave = false;
					} else {
						isSave = true;
						Record.readDB(0);
					}
					System.out.println("menubef7777777777777777");
					Engine.sourceManager((byte) 5, ST_MENU);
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
				GCanvas.setST(ST_HELP, 1);
				break;
			case 3:
				GCanvas.setST(ST_ABOUT, 1);
				break;
			case 4:
				GCanvas.setST(ST_QUITBEFORE, 1);
				break;
			}
			// After any entry, the menu state is rebuilt so the action does not repeat.
			menuIndex = 0;
			startBeforeDraw();
			menuStateIndex = 0;
			waitBeforeIndex = 0;

		}

	}
	
	/**
	 * 菜单前置按键事件处理
	 */
	private void menuBeforeCtrl(int key)
	{
	}
	/**
	 * Shows the ending for 340 frames, then frees its image groups and returns to the start menu
	 * through set 3.
	 */
	private void drawPassGame() 
	{
		drawOver();
		if (++index < 340)
			return;
		Tools.removeImageGroup(24);
		Tools.removeImageGroup(12);
		Engine.sourceManager((byte) 3, ST_MENUBEFOR);
	}
	private void drawOver(int x, int y) 
	{
	}
	/**
	 * The quit notice is drawn for 10 frames, and the 11th call ends the process.
	 */
	private void drawQuit(int x, int y) 
	{
		drawMenuBG();
	    Tools.addString("正在退出游戏", 160, 266, (byte) 4, 0xffffff, 2);
	    if (++index > 10) {
	      System.exit(0);
	    }
	}
	/**
	 * Curtain wipe over n = 320 / 15 + 1 = 22 strips. Strip i starts shrinking once openIndex
	 * reaches i, from 12 pixels down by 3 per step; strips not yet started are drawn at full
	 * width. It returns true on the first call after openIndex passes 15 / 3 + 22 = 27, and resets
	 * openIndex to 0.
	 */
	static boolean drawOpenEft()
	{
		  boolean end = false;
		    byte n = (byte)(320 / side + 1);
		    byte m = 3;
		    if (openIndex <= side / m + n) {
		      for (int i = 0; i < n; i++) {
		        if (openIndex >= i) {
		          Tools.addRect(Map.setOffX + (openIndex - i) * m + side * i, Map.setOffY, Math.max(0, 12 - (openIndex - i) * m), 533, true, (byte)0, 0, 9999);
		        }
		        else
		        {
		          Tools.addRect(Map.setOffX + side * i, Map.setOffY, side, 533, true, (byte)0, 0, 9999);
		        }
		      }
		      openIndex += 1;
		    } else {
		      openIndex = 0;
		      end = true;
		    }
		    return end;
	}
	static void drawStartEffect()
	{
	}
	/**
	 * Switches straight to ST_LOADING without drawing.
	 */
	private void drawPassEffect() 
	{
		setST(ST_LOADING, 0);
	}
    /**
     * Fills the whole 320 by 533 screen with colour c at layer 0.
     */
    public void drawCleanScreen(int c)
    {
        Tools.addRect(Map.setOffX, Map.setOffY, 320, 533, true,(byte) 0,c,0);
    }
    public void drawMenuBG() {
        Engine.drawColorScreenBG(0,0);
      }
    /**
     * Skips null labels and draws the labels 2 pixels from the bottom corners.
     */
    public void drawYesNo(String left,String right,int lev)
    {
    	if(left != null)
    		Tools.addString(left, Map.setOffX+2, Map.setOffY+533-2, (byte) 2, 16775337, lev);
    	if(right != null)
    		Tools.addString(right, Map.setOffX + 320-2, Map.setOffY+533-2, (byte)8, 16775337, lev);
    }
    /**
     * Splits str into pieces of maxChar characters, the last one shorter. For example 25
     * characters with maxChar 10 give (25 + 9) / 10 = 3 pieces of 10, 10 and 5. An empty string
     * gives an empty array, and maxChar must be positive.
     */
    public static String[] changeString(String str,int maxChar)
	{
		byte len=(byte)((str.length()+maxChar-1)/maxChar);
		String[] data=new String[len];
		for(int i=0;i<len;i++)
		{
			data[i]=str.substring(i*maxChar,Math.min(i*maxChar+maxChar, str.length()));
		}
		return data;
	}
    /**
     * Draws the active overlay. SYS_LOADRES and SYS_TEACH have no drawing here.
     */
    private void systemEventDraw() 
    {
    	switch (systemEvent) 
    	{
    	case SYS_NULL:
    		break ;
    	case SYS_INFO:
    		drawInfo(Map.setOffX,Map.setOffY,7000);
    		break ;
    	case SYS_TALK:
    		drawTalk(Map.setOffX,Map.setOffY,7000);
    		break ;
    	case SYS_TEXT:
    		drawTextArea(Map.setOffX,Map.setOffY,6000);
    		break ;
    	case SYS_CHOOSE:
    		chooseDraw(Map.setOffX,Map.setOffY,6000);
    		break ;
    	case SYS_IMGIN:
    		drawImgIn(Map.setOffX, Map.setOffY + 266,  7000);
			break ;
    	default:
    		break;	
    	}
    	
    }
    /**
     * Returns false only when no overlay is active. Otherwise the key goes to the overlay and is
     * consumed, even if the overlay ignores it.
     */
    private boolean systemEventCtrl(int key) 
    {
    	switch (systemEvent) 
    	{
    	case SYS_NULL:
    		return false;
    	// A key only dismisses a banner that is holding at infoTime 3; one still sliding in is
    	// unaffected.
    	case SYS_INFO:
    		if(infoTime==3)
    			infoTime=4;
    		break ;
    	case SYS_TALK:
    		talkCtrl(key);
    		break ;
    	case SYS_TEXT:
    		textAreaCtrl(key);
    		break ;
    	case SYS_CHOOSE:
    		chooseCtrl(key);
    		break ;
    	case SYS_IMGIN:
    		imgInCtrl(key);
			break ;
    	default:
    			break;	
    	}
    	return true;
    }
    
    /**
     * Starts the sliding image of type _sysImgIn showing image _sysImgId, beginning at x 480.
     * Types 0 to 3 also turn on their pointing-hand hint.
     */
    public static void initImgIn(int _sysImgIn,int _sysImgId) 
    {
		systemEvent = SYS_IMGIN;
		sysImgIn = (byte) _sysImgIn;
		sysImgId = (byte) _sysImgId;
		sysImgX = 160 * 3;
		isSysImg = 1;
		if (sysImgIn == 0) // 出现子弹 动画
		{
			isSonDrawHand = true;
		}
		// Type 1 grants a bomb. Reaching 99 clamps the count and opens the full notice; because
		// setInfo switches systemEvent to SYS_INFO, that notice takes the overlay in place of the
		// slide.
		if (sysImgIn == 1) // 出现炸弹 动画
		{
			RolePlane.bombIndex++;
			if (RolePlane.bombIndex >= 99) 
			{
				RolePlane.bombIndex = 99;
				setInfo(new String[]{"保险已满"});
			}
			isBombDrawHand = true;
		}
		if (sysImgIn == 2) // 出现超必杀 动画
		{
			isSuperDrawHand = true;
		}
		if (sysImgIn == 3) // 更换碧玉丝 动画
		{
			isChangeMeibiyousi = true;
		}
	}
    
    // 显示一张图片，从右飞入屏幕，再向左飞出屏幕
	public static void drawImgIn(int x,int y,int lev) 
	{
		// A slide in at 30 pixels a frame reaches 160 in 11 frames (480 down to 180, then 150
		// clamped) and parks as state 2 until imgInCtrl sets 3.
		if (isSysImg == 1) 
		{
			sysImgX -= 3 * 10;
			if (sysImgX <= 160) 
			{
				sysImgX = 160;
				isSysImg = 2;
			}
		}
		if (isSysImg == 3) 
		{
			sysImgX -= 3 * 10;
			if (sysImgX <= -160) 
			{
				sysImgX = -160;
				isSysImg = 4;
			}
		}
		// When the slide out is finished, the overlay closes and the action for the type runs
		// once, then the state goes back to 0.
		if (isSysImg == 4) 
		{
			systemEvent=SYS_NULL;
			// Type 0 switches control to role 2. It copies the previous role's position, hp and
			// state, and its fire levels with -1 because the getters are 1-based and the setters
			// 0-based; it then sets the helper level to 4.
			if (sysImgIn == 0) // 出现子弹
			{
				Engine.gameRoleIndexBefore = Engine.gameRoleIndex;
				Engine.gameRoleIndex = 2;
				Engine.gameRole[Engine.gameRoleIndex].setMacFireId(Engine.gameRole[Engine.gameRoleIndexBefore].getMacFireId() - 1);
				Engine.gameRole[Engine.gameRoleIndex].setMacFireSonId(Engine.gameRole[Engine.gameRoleIndexBefore].getMacFireSonId() - 1);
				Engine.gameRole[Engine.gameRoleIndex].setX(Engine.gameRole[Engine.gameRoleIndexBefore].getX());
				Engine.gameRole[Engine.gameRoleIndex].setY(Engine.gameRole[Engine.gameRoleIndexBefore].getY());
				Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndexBefore].getHp());
				Engine.gameRole[Engine.gameRoleIndex].setState(Engine.gameRole[Engine.gameRoleIndexBefore].getState());
				Engine.gameRole[Engine.gameRoleIndex].setMacFireSonId(4);
			}
			// Types 1 and 2 trigger the plane through ctrl with KEY_0 and KEY_STAR; type 3 swaps
			// the plane's image group 20 for 21 around changeMeibiyousi.
			if (sysImgIn == 1) // 出现炸弹
			{
				Engine.gameRole[Engine.gameRoleIndex].ctrl(KEY_0);
			} 
			else if (sysImgIn == 2) // 出现超必杀
			{
				Engine.gameRole[Engine.gameRoleIndex].ctrl(KEY_STAR);
			}
			else if(sysImgIn == 3)//更换碧玉丝   	
			{
				Tools.removeImageGroup(20);
				((RolePlane) Engine.gameRole[Engine.gameRoleIndex]).changeMeibiyousi();
				Tools.loadImages(21);
			}
			isSysImg = 0;
		}
		
		// Ids from 108 up draw a product card with a blinking prompt; lower ids draw the image
		// inside a frame above the centre line.
		if (sysImgIn >= 108) // 换武器时出现武器头像
		{
			Tools.addImage(4, sysImgIn, sysImgX + x, y + 7, (byte) 4, (byte) 0, 8010);
			Tools.addImage(4, 107, sysImgX + x, y - 28, (byte) 4, (byte) 0, 8010);
			Tools.addImage(4, 114, sysImgX + x, y + 40, 0, (gameTime / 2) % 2 * 24, 88, 24, (byte) 4, (byte) 0, 8010);
			Tools.addImage(4, 45, sysImgX + x, y, (byte) 4, (byte) 0, 8009);
		} 
		else
		{
			Tools.addImage(4, sysImgId, sysImgX + x, y + 50-110, (byte) 4, (byte) 0, 8010);
			Tools.addImage(4, 45, sysImgX + x, y + 50-110, (byte) 4, (byte) 0, 8009);
		}
		
		// Each hint sits 3 pixels below its base and jumps 3 above it one frame in ten, while the
		// hand cycles three 104-pixel frames every 3 frames.
		if (isSonDrawHand) // 帮助的动画 指向 出现子弹
		{
			if (RolePlane.isScreenBig) 
			{
				int i = 303;
				int tempInt;
				if (gameTime % 10 == 0) {
					tempInt = -3;
				} else {
					tempInt = 3;
				}
				i += tempInt;
				Tools.addImage(8, 37, 298, i, (byte) 0, (byte) 0, 8009);
				Tools.addImage(8, 38, 298, 303, (gameTime / 3) % 3 * 104, 0, 104, 105, (byte) 4, (byte) 0, 8009);
			} 
			else 
			{
				int i = 403;
				int tempInt;
				if (gameTime % 10 == 0) {
					tempInt = -3;
				} else {
					tempInt = 3;
				}
				i += tempInt;
				Tools.addImage(8, 37, 298, i, (byte) 0, (byte) 0, 8009);
				Tools.addImage(8, 38, 298, 428, (gameTime / 3) % 3 * 104, 0, 104, 105, (byte) 4, (byte) 0, 8009);
			}
		}
		if(isChangeMeibiyousi)//帮助的动画 指向 更换碧玉丝
		{
			if (RolePlane.isScreenBig) 
			{
				int i = -36 + 100;
				int tempInt;
				if (gameTime % 10 == 0) {
					tempInt = -3;
				} else {
					tempInt = 3;
					
				}
				i += tempInt;
				Tools.addImage(8, 37, 298, i, (byte) 0, (byte) 0, 8009);
				Tools.addImage(8, 38, 298, 36 + 42 + 1, (gameTime / 3) % 3 * 104, 0, 104, 105, (byte) 4, (byte) 0, 8009);
			} 
			else 
			{
				int i = -36 + 100;
				int tempInt;
				if (gameTime % 10 == 0) {
					tempInt = -3;
				} else {
					tempInt = 3;
					
				}
				i += tempInt;
				Tools.addImage(8, 37, 298, i, (byte) 0, (byte) 0, 8009);
				Tools.addImage(8, 38, 298, 36 + 42 + 1, (gameTime / 3) % 3 * 104, 0, 104, 105, (byte) 4, (byte) 0, 8009);
			}
		}
		if (isSuperDrawHand && !RolePlane.isScreenBig) // 帮助的动画 指向 出现超必杀
		{
			int i = 25 + 300;
			int tempInt;
			if (gameTime % 10 == 0) {
				tempInt = -3;
			} else {
				tempInt = 3;
			}
			i += tempInt;
			Tools.addImage(8, 37, 298 + 10, i, (byte) 0, (byte) 0, 8009);
			Tools.addImage(8, 38, 298, 15 + 300, (gameTime / 3) % 3 * 104, 0, 104, 105, (byte) 4, (byte) 0, 8009);
		}
		if (isBombDrawHand && !RolePlane.isScreenBig) // 帮助的动画 指向 出现炸弹
		{
			int i = 42 + 300 + 22;
			int tempInt;
			if (gameTime % 10 == 0) {
				tempInt = -3;
			} else {
				tempInt = 3;
			}
			i += tempInt;
			Tools.addImage(8, 37, 298, i, (byte) 0, (byte) 0, 8009);
			Tools.addImage(8, 38, 298, 42 + 300 + 22, (gameTime / 3) % 3 * 104, 0, 104, 105, (byte) 4, (byte) 0, 8009);
		}
	}
	  /**
	   * Acts only on KEY_OK while the image is parked (state 2). The tap is taken from posX and
	   * posY, which touch() records in play before offering the touch to the overlay.
	   */
	  void imgInCtrl(int key) 
	{
		switch (key) 
		{
		case KEY_OK:
			// The hint types need the tap inside their button's rectangle: g_button rows 19, 18
			// and 17 for types 0, 1 and 2. A tap elsewhere leaves the image parked.
			if (isSysImg == 2 && sysImgIn == 0) // 帮助的动画 指向 出现子弹
			{
				//点击子弹手柄
				if (RolePlane.isScreenBig) 
				{
					if (ButtonGame.inArea(new int[]{281, 392, 39, 47}, new int[]{posX, posY})) 
					{
						isSysImg = 3;
						RolePlane.isSonEffect = 1;
						isSonDrawHand = false; // 关闭 出现子弹 动画
					}
				} 
				else 
				{
					if (ButtonGame.inArea(new int[]{281, 392, 39, 47}, new int[]{posX, posY})) 
					{
						isSysImg = 3;
						RolePlane.isSonEffect = 1;
						isSonDrawHand = false; // 关闭 出现子弹 动画
					}
				}
			}
			if (isSysImg == 2 && sysImgIn == 1) // 帮助的动画 指向 出现炸弹
			{
				//点击炸弹手柄
				if (RolePlane.isScreenBig) 
				{
					if (ButtonGame.inArea(new int[]{281, 346, 39, 47}, new int[]{posX, posY})) 
					{
						isSysImg = 3;
						isBombDrawHand = false; // 关闭 出现炸弹 动画
					}
				} 
				else 
				{
					if (ButtonGame.inArea(new int[]{281, 346, 39, 47}, new int[]{posX, posY})) 
					{
						isSysImg = 3;
						isBombDrawHand = false; // 关闭 出现炸弹 动画
					}
				}
			}
			if (isSysImg == 2 && sysImgIn == 2) // 帮助的动画 指向 出现超必杀
			{
				//点击超必杀手柄
				if (RolePlane.isScreenBig) {
					if (ButtonGame.inArea(new int[]{281, 293, 39, 47}, new int[]{posX, posY})) {
						isSysImg = 3;
						RolePlane.isZeroOk = true;
						isSuperDrawHand = false; // 关闭 出现超必杀 动画
					}
				} else {
					if (ButtonGame.inArea(new int[]{281, 293, 39, 47}, new int[]{posX, posY})) {
						isSysImg = 3;
						RolePlane.isZeroOk = true;
						isSuperDrawHand = false; // 关闭 出现 超必杀 动画
					}
				}
			}
			if(isSysImg == 2 && sysImgIn == 3)  //帮助的动画 指向 更换碧玉丝
			{
				if (RolePlane.isScreenBig) 
				{
					// Type 3 checks a smaller rectangle near the top and starts the gift on the
					// current plane.
					if (ButtonGame.inArea(new int[]{281, 36 + 31, 35, 36}, new int[]{posX, posY})) 
					{
						isSysImg = 3;
						((RolePlane)Engine.gameRole[Engine.gameRoleIndex]).
							initLiWu(2,0);
						isChangeMeibiyousi = false; // 关闭 碧玉丝 动画
					}
				} 
				else 
				{
					if (ButtonGame.inArea(new int[]{281, 36 + 31, 35, 36}, new int[]{posX, posY})) {
						isSysImg = 3;
						((RolePlane)Engine.gameRole[Engine.gameRoleIndex]).
						initLiWu(2,0);
						isChangeMeibiyousi = false; // 关闭 碧玉丝 动画
					}
				}
			}
			// Product cards 108 to 113 start purchases 0 to 5 on any confirm and then slide out.
			// Card 108 also sets isSuperPlane, so a cancel in sendFail returns to play.
			if (isSysImg == 2 && sysImgIn == 108)
			{
				toPayPoint(0);
				 isSuperPlane = true;
				 isSysImg = 3;
				 return;
			}
			if (isSysImg == 2 && sysImgIn == 109)
			{
				toPayPoint(1);
				isSysImg = 3;
				return;
			}
			if (isSysImg == 2 && sysImgIn == 110)
			{
				toPayPoint(2);
				isSysImg = 3;
				return;
			}
			if (isSysImg == 2 && sysImgIn == 111)
			{
				toPayPoint(3);
				isSysImg = 3;
				return;
			}
			if (isSysImg == 2 && sysImgIn == 112)
			{
				toPayPoint(4);
				isSysImg = 3;
				return;
			}
			if (isSysImg == 2 && sysImgIn == 113)
			{
				toPayPoint(5);
				isSysImg = 3;
				return;
			}
			break;
		}
	}
	  /**
	   * Opens the info banner with one message per entry and restarts its slide at infoTime 0. It
	   * replaces whatever overlay was active.
	   */
	  public static void setInfo(String[] str)
		{
			infoTime = 0;
			int len=str.length;
			infoStr=new char[len][2][];
			for(int i=0;i<len;i++)
			{
				UI.changeString(str[i], infoStr[i]);
			}
			systemEvent = SYS_INFO;
		}
	/**
	 * Draws the banner box and its lines at the slide offset for infoTime.
	 */
	public void drawInfo(int x, int y, int layer) 
		{
			if(infoStr == null)
			{
				return ;
			}
			int len=infoStr.length;
			int row=1;
			 if(len==1)
			 {
				 int txtLen = infoStr[0][0].length;
				 row=(txtLen+10-1)/10;
			 }
				
			  int x0=x;
			  int y0=y + 266;

			 Tools.addImage(8,122,addX[infoTime] + x0 + 160 - 120, y0 + 12 + 25,(byte)	2,(byte) 0,layer);
			int infoX = x0 + 160 + addX[infoTime];
			int infoY = y0 - 12;
			for (int i = 0; i < len; i++)
			{
				// A single message wraps at 10 characters per row; with several messages each one
				// is drawn as its own row.
				Tools.addChars(infoStr[i],infoX, infoY+strHeight * i-3, strHeight, strHeight,  len == 1 ? 10 : 99, (byte) 3, layer);
			}
			// infoTime holds at 3 until a key or tap sets 4, after which the banner slides out one
			// step per frame.
			if (infoTime != 3)			
	              infoTime++;
			// At 8 the banner closes. If scripts are still stopped by a finished purchase,
			// messageover applies it now.
			if(infoTime == addX.length)
			{
				systemEvent=SYS_NULL;
				System.out.println("Engine.isStopAllScript=="+Engine.isStopAllScript);
				if(Engine.isStopAllScript)
				{
					messageover();	
					return;
				}	
			}
		}
		static void drawTextArea(int x, int y, int layer) 
		{
		}
		void textAreaCtrl(int key) {
	        }
		
		/**
		 * Opens the talk overlay with icon, side, face and speaker name, and starts the reveal
		 * from the first character.
		 */
		public static void initTalk(int _iconID, int _iconPos, int _faceID, String _speaker, String txt)
		{
			iconID = _iconID;
			iconPos = _iconPos;
			faceID = _faceID;
			startIndex = 0;
			endIndex = 0;
			speaker = _speaker;
			// A speaker of the text "null" hides the name box; any other value is shown as given.
			if (!speaker.equals("null")) 
			{
				speaker = speaker;
			}
			UI.changeString(txt,talkInfo);
			systemEvent = SYS_TALK;
		}
		/**
		 * Typewriter talk box. Each frame reveals one more character, up to a page of 30 or the
		 * text's end.
		 */
		public static void drawTalk(int x, int y, int lev)
		{
			int max=talkInfo[0].length;
			if (talkkeyPressed)
			{
				talkkeyPressed = false;
				// KEY_OK first completes the current page, then turns to the next one, and after
				// the last character closes the overlay. For example 70 characters give pages 0 to
				// 29, 30 to 59 and 60 to 69.
				if (endIndex >= max ) 
				{
					systemEvent = SYS_NULL;
					return;
				} 
				if (endIndex < startIndex + COL_MAX * ROW_MAX)
				{
					endIndex = Math.min(startIndex + COL_MAX * ROW_MAX, max);
				} 
				else 
				{
					startIndex = endIndex;
				}
				
			}
			// The box, icon and name are stacked upward from the bottom of the screen.
			drawTalkBox(x, y + 533-67, lev);
			drawHeadIcon(x, y + 533 - 67 -97 + 4, lev);
			drawSpeaker(x, y + 533 - 73 - 67 - 19, lev);
			int tx = 160;
			int ty = y + 533;
			Tools.addChars(talkInfo, tx, ty - 49-67, strHeight,20,
					startIndex, endIndex, COL_MAX, (byte)0, lev);
			if (!(endIndex >= Math.min(startIndex + COL_MAX * ROW_MAX, max))) 
			{
				endIndex++;
			}
		}
		/**
		 * Only KEY_OK moves the talk on; the press is handled on the next drawTalk frame.
		 */
		void talkCtrl(int key) 
		{
			switch (key) {
			case KEY_OK:
				talkkeyPressed=true;
				break;
			}
		}
		/**
		 * The condition is (iconPos + x) == 1, so the name goes to x 10 only when that sum is 1
		 * and to 230 otherwise.
		 */
		private static void drawSpeaker(int x, int y,int lev) 
		{
			if(!speaker.equals("null"))
			{
				Tools.addColorString(speaker,iconPos + x == 1 ? 10 : 230,y, (byte) 0, 0x2f2b00, 0xffffff, lev);
	        }
	     }
		/**
		 * The icon is anchored at the left edge when x + iconPos is 0 and at the right edge
		 * otherwise; its transform is 0 for iconPos 1 and 1 otherwise.
		 */
		private static void drawHeadIcon(int x, int y,int lev)
		{
			Tools.addImage(4, iconID, x+iconPos == 0 ? 0 : 320, y, 
							iconPos == 0 ? (byte) 2 : (byte) 8, iconPos == 1?(byte) 0 : (byte) 1, lev);
		}
		/*头像底框显示*/
		static void drawTalkBox(int x, int y, int lev) 
		{
			// The talk box is drawn at x with the same transform rule as the icon.
			Tools.addImage(4, 45, x,y,(byte) 2, iconPos == 1 ? (byte) 0 : (byte) 1, lev);
		}
		/**
		 * Opens the choice overlay with the first row selected. A title of "null" hides the title
		 * box.
		 */
		static void initChoose(String chooseTitle,String[] options,boolean rs)
		{
			title=chooseTitle;
			option=options;
			choice=0;
			canUseRS=rs;
			systemEvent=SYS_CHOOSE;
		}
		/**
		 * Centres a box seven characters wide with one row per option.
		 */
		public void chooseDraw(int x, int y, int lev) 
		{
			  int w, h, sx, sy;
		    
		      w = strHeight * 7 + 4;
		      h = option.length * strHeight + 4;
		      
		      
		      sx = x + (320 - w) / 2;
		      sy = y + (533 - h) / 2;
		      // The selected row's colour cycles through four values, one per frame.
		      int[] cor={5453607,6833457,8147514,6833457};
		      Tools.addRect(sx + 3,
						sy + 3 + choice * strHeight,
						w - 6, (h - 7) / option.length, true,
						(byte) 0,  cor[gameTime%cor.length],
						lev);
		      for (int i = 0; i < option.length; i++)
		    	Tools.addString(option[i], w/2+sx, sy+2+strHeight/2+strHeight *i,(byte)4, i == choice ? 0xffffff : 0,lev);
		      if(!title.equals("null"))
		      {
			      drawTalkBox(x, y + 533, lev);
			      UI.drawString(title, x+10, y + 533-42, 20, 0,lev, COL_MAX,(byte) 0);
		      }
	      
		}
		/**
		 * Up and down move without wrapping, clamped to 0 through length - 1. Confirm closes with
		 * choice kept; KEY_RS closes with -1 only when canUseRS is set.
		 */
		private void chooseCtrl(int key)
		{
			 switch (key) {
		        case KEY_DOWN:
		          choice = Math.min(choice + 1, option.length - 1);
		          break;
		        case KEY_UP:
		          choice = Math.max(choice - 1, 0);
		          break;
		        case KEY_LS:
		        case KEY_OK:
		          systemEvent = SYS_NULL;
		          break;
		        case KEY_RS:
		          if (canUseRS) {
		        	  systemEvent = SYS_NULL;
		            choice = -1;
		          } 
		          break;
		      }
		}
	public void pointerPressed(int x, int y) {
	}
	/**
	 * Pauses when the view changes: a state above 0, other than pause and ST_PP, is saved in
	 * pauseSt and replaced by pause (9), and sound is paused. The boot states and any running
	 * purchase (scripts stopped) are left alone.
	 */
	public void showNotify()
	{
		if (this.gameStatus > 0 && this.gameStatus !=ST_PAUSE
				&& this.gameStatus !=ST_PP
				&& !Engine.isStopAllScript) 
		{
			this.pauseSt = this.gameStatus;
			this.gameStatus = 9;
			System.out.println("showwwwwwwwwwwwwwwwww");
			Sound.pause();
		}
	}
	/**
	 * Applies the same pause rule as showNotify.
	 */
	public void hideNotify()
	{
		
		System.out.println("gameStatus===========" + this.gameStatus);
		if (this.gameStatus > 0 && this.gameStatus !=ST_PAUSE
				&& this.gameStatus !=ST_PP
				&& !Engine.isStopAllScript) 
		{
			this.pauseSt = this.gameStatus;
			this.gameStatus = 9;
			System.out.println("hideeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
			Sound.pause();
		}
	}

	protected void pointerReleased(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	/**
	 * Pause screen: black background with two centred lines.
	 */
	void pauseDraw()
	{
		drawCleanScreen(0x000000);
		UI.drawString("暂 停", 160, 266, 25 , 0xffffff , 100 , 10,(byte)4);
		UI.drawString("点击屏幕返回", 160, 266+20, 25 , 0xffffff , 100 , 10,(byte)4);
	}
	/**
	 * Only KEY_RS or KEY_BACK resume, restoring pauseSt and sound. A touch released on the pause
	 * screen arrives here as KEY_RS.
	 */
	void pauseCtrl(int key) 
	{
		if(key == KEY_RS || key == KEY_BACK)
		{
			this.gameStatus = this.pauseSt;
			Sound.resume();
			System.out.println("pause=============="+Sound.isBGMOpen);
			this.confirmKey = false;
			this.pauseSt = -19;
			return;
		}
	}
	
	// motion: 0 按下, 1 拖动, 2 抬起
	public void touch(int x, int y, int motion) {
		// Release and press on the level choice run the drag bookkeeping before the loading and
		// touchWait checks, so strip dragging works even while other touches are blocked.
		if(motion==2 && gameStatus ==ST_MENUCHOOSE){
			resetChoose();
		}
		if (motion == 0 && gameStatus == ST_MENUCHOOSE) {
			pressX = x;
			pressY =y;
		}
		// While dragging, the distance is measured from the press point.
		if (motion == 1 && gameStatus == ST_MENUCHOOSE) {
			checkUIclip(pressX, pressY,x, y);
		}
		// Everything else waits until loading has completed and touchWait has reached 0.
		if ( Engine.loadCompleted && touchWait <=0) {
			keyMotion = motion;
			// In play, posX and posY are recorded before the overlay check, because imgInCtrl
			// tests the tap against them.
			if(!isTouchScreen && (gameStatus==ST_PLAY)){
				posX =x;posY=y;
			}
			// When no in-game touch is active, a pending system event can take the touch as KEY_OK
			// and end processing here.
			if (!isTouchScreen && systemEventCtrl(KEY_OK)) {
				return;
			}
			// While an overlay is active, a release also ends the plane's touch control.
			if (systemEvent != SYS_NULL) {
				if (motion == 2) {
					Engine.gameRole[Engine.gameRoleIndex].realse(KEY_OK);
					isTouchScreen = false;
				}
			} else {
				// Each state tests its own buttons. A hit forwards press, drag or release to that
				// button, and release only if the button was pressed. A release that misses clears
				// a button still marked pressed.
				statusSwitch:
				switch (gameStatus) {
				case ST_MENU:

				{
					// On the plane screen buttons 6 to 9 are tested; a hit stops all further
					// handling of this touch.
					byte[] tmpData={6,7,8,9};
					for(int t=0;t<tmpData.length;t++){
						if (g_button[tmpData[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								posX = x;
								posY = y;
								g_button[tmpData[t]].pressedEvent();

								
							}
							if (motion == 1) {
								g_button[tmpData[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[tmpData[t]].status == 1) {
									g_button[tmpData[t]].releasedEvent();	
								}
							}
							// 命中按钮时不再处理下方区域
							break statusSwitch;
						}
						if (g_button[tmpData[t]].status == 1
								&& motion == 2) {
							g_button[tmpData[t]].status = 0;
						}
						
					}
					// A release below y 257 that missed every button confirms the plane, as KEY_LS
					// does, and plays the confirm sound.
					if (motion == 0) {
						posX = x;
						posY = y;
					}
					// Only a release below y 257 that hit none of the buttons above opens the menu
					// with KEY_LS.
					if (motion == 2 && y > 257) {
						menuCtrl(KEY_LS);
						Sound.playSE( Sound.Music_确定开始,0);
					}
					
				}
					break;

				case ST_PLAY:
				{

					// Buttons 14 to 19 are used, or 14 to 16 and 50 to 52 in the big-screen
					// layout. A hit continues the loop, so the same touch also reaches the plane
					// handling below.
					byte[] tmpData = new byte[] {14,15,16,17,18,19};
					if (RolePlane.isScreenBig) {
						tmpData =  new byte[] {14,15,16,50,51,52};
					}
					for(int t=0;t<tmpData.length;t++){

						if (g_button[tmpData[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								isTouchScreen = true;
								g_button[tmpData[t]].pressedEvent();

								
							}
							if (motion == 1) {
								isTouchScreen = true;
								g_button[tmpData[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[tmpData[t]].status == 1) {
									isTouchScreen = false;
									g_button[tmpData[t]].releasedEvent();
									

								}
							}
							continue;
						}
						if (g_button[tmpData[t]].status == 1
								&& motion == 2) {
							g_button[tmpData[t]].status = 0;
						}

					}
					
					if (motion == 0) {
						posX = x;
						posY = y;
						isTouchScreen = true;

					}
					// A drag moves the plane by the difference from the previous point and then
					// stores the point, so movement is relative.
					if (motion == 1) {
						isTouchScreen = true;
						Engine.gameRole[Engine.gameRoleIndex].touchXY(
								x - posX, y - posY);
						posX = x;
						posY = y;
					}
					// A release stops the plane's touch control.
					if (motion == 2) {
						Engine.gameRole[Engine.gameRoleIndex].realse(KEY_OK);
						isTouchScreen = false;
					}
				}
					break;


				// On the title screen a press acts as a key.
				case ST_OPEN:
					if (motion == 0) {
						keyPressed(KEY_OK);
					}
					break;
				case ST_MENUSUPER:
					byte[] tmpData ={10, 11};
					for(int t=0;t<tmpData.length;t++){
					// While isFirst is set, both buttons react to a touch anywhere on the screen.
					if (g_button[tmpData[t]].getButtonId(x, y) != -1	|| isFirst) {
						if (motion == 0) {
							g_button[tmpData[t]].pressedEvent();
						}
						if (motion == 1) {
							g_button[tmpData[t]].draggedEvent();
						}
						if (motion == 2) {
							if (g_button[tmpData[t]].status == 1) {

								g_button[tmpData[t]].releasedEvent();
								

							}
						}
						continue;

					}
					if (g_button[tmpData[t]].status == 1
							&& motion == 2) {
						g_button[tmpData[t]].status = 0;
					}
					}
					break;
				

				case ST_MENUBEFOR:
					{
						// The start menu tests its five entries and the button in row 5, then
						// buttons 44 and 45.
						int[] buttons = new int[] { 0, 1, 2, 3, 4, 5 };
						for (int t = 0; t < buttons.length; t++) {
							if (g_button[buttons[t]].getButtonId(x, y) != -1) {
								if (motion == 0) {
									g_button[buttons[t]].pressedEvent();
									
									
								}
								if (motion == 1) {
									g_button[buttons[t]].draggedEvent();
								}
								if (motion == 2) {
									if (g_button[buttons[t]].status == 1) {
										g_button[buttons[t]].releasedEvent();
										
									}
								}
								continue;
							}
							if (g_button[buttons[t]].status == 1
									&& motion == 2) {
								g_button[buttons[t]].status = 0;
							}
						}

						buttons = new int[] { 44, 45 };
						for (int t = 0; t < buttons.length; t++) {
							if (g_button[buttons[t]].getButtonId(x, y) != -1) {
								if (motion == 0) {
									g_button[buttons[t]].pressedEvent();
									
								}
								if (motion == 1) {
									g_button[buttons[t]].draggedEvent();
								}
								if (motion == 2) {
									if (g_button[buttons[t]].status == 1) {
										g_button[buttons[t]].releasedEvent();
									}
								}
								continue;

							}
							if (g_button[buttons[t]].status == 1
									&& motion == 2) {
								g_button[buttons[t]].status = 0;
							}
						}
					}
					break;
				case ST_MENUCHOOSE:
					{

						// The level choice only tests buttons 12 and 13; strip drags were handled
						// at the top.
						byte[] tmpData22={12, 13};

						for(int t=0;t<tmpData22.length;t++){
							if (g_button[tmpData22[t]].getButtonId(x, y) != -1) {
								if (t > 1) {
									
									if (t - 2 != menuIndex) {
										
										break;
									}
								}
								if (motion == 0) {
									g_button[tmpData22[t]].pressedEvent();
									
									
								}
								if (motion == 1) {
									g_button[tmpData22[t]].draggedEvent();
								}
								if (motion == 2) {
									if (g_button[tmpData22[t]].status == 1) {
										g_button[tmpData22[t]].releasedEvent();
										
									}
								}
								continue;
							}
							if (g_button[tmpData22[t]].status == 1
									&& motion == 2) {
								g_button[tmpData22[t]].status = 0;
							}
						}
					}
					break;
				case ST_PAUSE:// 暂停
					// A release anywhere on the screen resumes.
					if (motion == 2) {
						// A release anywhere inside this rectangle resumes through pauseCtrl(KEY_RS).
						int[] a = {  0, 0, 320, 533 };
						int[] b = { x, y };
						if (ButtonGame.inArea(a, b))
							pauseCtrl(KEY_RS);
					}
					break;
				case ST_FANPAI:// 翻牌
					if (motion == 2) {
						// Two cards use areas 0 and 1, three cards use areas 2 to 4. A release
						// inside an area plays the sound, moves the cursor there and confirms
						// through ctrlFanpai, which does nothing unless the cards are ready.
						final	int[][] areas = new int[][] { { 85, 203,  50,74 },
								{ 185,  203,  50,74 }, { 55,  203,  50,74 },
								{135,  203,  50,74 }, { 215, 203,  50,74 } };
						int[] a = null;
						int[] b = null;
						if (fanPaiNum == 2) {
							a = areas[0];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 1
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);
								fanPaiIndex = 0;

								ctrlFanpai(KEY_OK);
								break;
							}
							a = areas[1];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 2
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 1;
								ctrlFanpai(KEY_OK);
							}
							break;
						} else if (fanPaiNum == 3) {
							a = areas[2];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 1
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 0;
								ctrlFanpai(KEY_OK);
								break;
							}
							a = areas[3];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 2
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 1;
								ctrlFanpai(KEY_OK);
								break;
							}
							a = areas[4];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 3
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 2;
								ctrlFanpai(KEY_OK);
								break;
							}
						}
					}
					break;
				case ST_MIDMENU:
				{

					// The in-game menu tests buttons 20 to 25, then buttons 72 and 73.
					int[] buttons = new int[] { 20, 21, 22, 23, 24, 25 };

					for (int t = 0; t < 6; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									

								}
							}
							continue;

						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}

					buttons = new int[] { 72, 73 };

					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							System.out.println("id==" + buttons[t]);
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;

						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
				}
					break;
				case ST_ISSOUND:
					// The sound prompt tests buttons 39 and 40.
					for (int b = 39; b < 41; b++) {
						if (g_button[b].getButtonId(x, y) != -1) {

							if (motion == 0) {

								g_button[b].pressedEvent();

							}
							if (motion == 1) {

								g_button[b].draggedEvent();
							}
							if (motion == 2) {

								if (g_button[b].status == 1) {

									g_button[b].releasedEvent();

								}
								continue;
							}
						} else {
							if (g_button[b].status == 1
									&& motion == 2) {

								g_button[b].status = 0;
							}
						}

					}
					break;

				case ST_QUITBEFORE:
					// The exit prompt tests buttons 68 and 69.
					int[] buttons = new int[] { 68, 69 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;
				case ST_HELP:
				case ST_ABOUT:

				{
					// Help goes back through button 41, about through button 42.
					ButtonGame back = g_button[gameStatus == ST_HELP ? 41 : 42];
					if (back.getButtonId(x, y) != -1) {
						if (motion == 0) {
							back.pressedEvent();
						}
						if (motion == 1) {
							back.draggedEvent();
						}
						if (motion == 2) {
							if (back.status == 1) {
								back.releasedEvent();
							}
						}
						break;
					}
					if (back.status == 1
							&& motion == 2) {
						back.status = 0;
					}
				}
					break;

				case ST_MENUSHOP:
				{
					// The shop tests the six product tiles, its two buttons and button 48.
					buttons = new int[] { 26, 27, 28, 29, 30, 31,32,33,48 };

					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;

						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
				}
					break;
				case ST_PAYRANK:
					// The rank-payment screen tests buttons 70 and 71.
					buttons = new int[] { 70, 71 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;
				case ST_MENUDELSAVE:
					// The delete-save prompt tests buttons 56 and 57.
					buttons = new int[] { 56, 57 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;
				case ST_MENUQUITBEFORE:
					// The return-to-menu prompt tests buttons 54 and 55.
					buttons = new int[] { 54, 55 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;

				case ST_MENUCG:
				{
					// In the cutscene, button 53 takes a touch that hits it.
					if (g_button[53].getButtonId(x, y) != -1) {
						if (motion == 0) {
							g_button[53].pressedEvent();
						}
						if (motion == 1) {
							g_button[53].draggedEvent();
						}
						if (motion == 2) {
							if (g_button[53].status == 1) {
								
								g_button[53].releasedEvent();
							}
						}
						break;
					} else {
						// A release elsewhere, from the fifth frame of a scene, completes the
						// caption and jumps cgIndex to 140. Scenes 1 and 4 then end 10 frames
						// later, scene 0 after 30, and scenes 2 and 3 on the next frame.
						if (motion == 2 && cgIndex >= 5) {
							
							cgEndIndex = Math.min(cgStartIndex+ CG_COL_MAX * CG_ROW_MAX, 
									cgInfoChar[0].length);
							cgIndex = 140;
						}
					}
					if (g_button[53].status == 1 && motion == 2) {
						g_button[53].status = 0;
					}
				}
					break;
				case ST_MENUSHOW:
					// ST_MENUSHOW uses button 43.
					if (g_button[43].getButtonId(x, y) != -1) {
						if (motion == 0) {
							g_button[43].pressedEvent();
						}
						if (motion == 1) {
							g_button[43].draggedEvent();
						}
						if (motion == 2) {
							if (g_button[43].status == 1) {
								g_button[43].releasedEvent();
								
							}
						}
						break;
					}
					if (g_button[43].status == 1
							&& motion == 2) {
						g_button[43].status = 0;
					}
					break;
				}
			}
		}
	}


	/**
	 * Opens the strip on level menu. Above 2 the strip scrolls so the level sits in the third
	 * column: level 5, for example, gives shopStart -258 and shopDrawIndex 3.
	 */
	public void initMenuchoose(int menu) {

	
		if (menu > 2) {
			shopStart = -86 * (menu - 2);
		}
		 chooseIndex = menu;
		if (menu > 2) {
			shopDrawIndex = menu - 2;
		}
	}
	
	/**
	 * Take-off sequence lasting 60 frames, followed by play with a fade.
	 */
	public void drawFly(int spx, int spy, int depth)
	{
		// The first frame arms both sounds and loads frame 45 of group 3.
		if(index == 0)
		{
			isfly1 = isfly2 = true;
			Tools.loadImages(3, new String[]{"45"});
		}		
		Tools.addImage(22, 11, Map.setOffX, Map.setOffY, (byte)0, (byte)0, depth);
		// The plane shrinks from 100 to 70 over the first 30 frames.
		Tools.setScale(Map.setOffX+138 + movex, Map.setOffY+395 + movey, 100-(index<30?index:30), 100-(index<30?index:30));
		Tools.addImage(22, 13, Map.setOffX+118 + movex, Map.setOffY+375+movey, (byte)4, (byte)0, depth);
		Tools.addImage(3, 45, Map.setOffX+118+movex+62, Map.setOffY+349+movey+moveh-50, gameTime%6/2*76, 0, 76, 53,
					(byte)4, (byte)0, depth);
		Tools.addImage(22, 12, Map.setOffX+118 + movex, Map.setOffY+349+movey + moveh, (byte)4,
				(byte)0, depth);		
		// moveh raises the plane 3 pixels per frame up to -90, applied on the next frame's draw.
		moveh = (index<30?index:30)*-3;
		
		// The sounds play on the second frame and at frame 40.
		if(index == 1 && isfly1)
		{
			isfly1 = false;
			Sound.playSE(Sound.Music_关头场景名时候, 0);
		}		
		if(index == 40 && isfly2)
		{
			isfly2 = false;
			Sound.playSE(Sound.Music_飞出, 0);
		}				
		// From frame 40 the plane accelerates left and down: each step adds 6 and 3 times the
		// frames since 40, so the offsets grow as 6, 18, 36 and so on.
		if(++index >=40)
		{
			movex -= (index - 40)*6;
			movey += (index - 40)*3;
		}	
		// At frame 60 the offsets reset, group 22 is freed and play starts with a fade.
		if(index == 60)
		{
			movex = movey = moveh = 0;
			Tools.removeImageGroup(22);
			setST(ST_PLAY, 1);		
		}
	}
	
	/**
	 * Prepares the ending: swaps image groups, sets the map and weather for it, and resets the
	 * text reveal to one line.
	 */
	public void initOver()
	{
		Tools.removeImageGroup(6);
		Tools.removeImageGroup(13);
		Tools.removeImageGroup(14);
		Tools.removeImageGroup(15);
		
		Tools.loadImages(12);
		Tools.loadImages(24);
		Map.mapInId = 12;
		Rank.imageID = 1;
		Map.mapAddSpeedY = 4;
		Map.setWeather(1);
		overY = mindex = sindex = 0;
		lenNuM = 1;
		Map.initWeather(true, 0);
	}
	
	/**
	 * Draws the ending backdrop, the image and the revealed lines.
	 */
	public void drawOver()
	{
		Engine.map.drawWeatherCloud();
		Engine.map.drawAllMap((byte)1);
		// After frame 300, overY moves the image up 30 pixels a frame.
		Tools.addImage(24, 0, Map.setOffX+160, Map.setOffY+200+overY, (byte)4, (byte)0, 8000);
		for(int i=0;i<lenNuM;i++)
		{
			// Earlier lines are shown in full; only the last line is cut to sindex characters.
			Tools.addString(i<lenNuM-1? overStrings[i] :overStrings[i].substring(0, sindex), 
					Map.setOffX+20, Map.setOffY+533-150+i*22, (byte)2, -1, 8000);
			// every fifth frame reveal one more character of the last line, then start the next line
			if(index%5 == 0 && i>= lenNuM-1 && (lenNuM<5 || (lenNuM == 5 && sindex < overStrings[i].length())))
				if(sindex < overStrings[i].length())
					sindex++;
				else
				{
					sindex =0;
					if(lenNuM < 5 )
					{
						lenNuM++;
						mindex = 0;
					}
				}				
		}	
		// index is advanced by the caller drawPassGame, not here.
		if(index > 300)
			overY -= 30;
	}
}
