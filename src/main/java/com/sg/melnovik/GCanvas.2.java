package com.sg.melnovik;
import java.util.Vector;

public final class GCanvas {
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
	 * Allocated once at class load, one slot per keyButton row, so adding or removing a row
	 * resizes this array automatically. The slots start null until buttons are built.
	 */
	static ButtonGame[] g_button = new ButtonGame[keyButton.length];
	
	static byte fanPaiNum = 0;
	static byte fanPaiIndex = 0;
	static byte fanPaiState = 0;
	static byte fanPaiIndex_pai = 0,fanPaiIndex_pai2 = 0;
	static byte fanPaiIndexTime = 0;
	static short fanPaiX = 0, fanPaiX2 = 0;
	/**
	 * Eight image ids, ordered 51 to 58. A fanPaiIndex value used to read this array must stay
	 * within 0 to 7.
	 */
	static byte [] fanPaiImg = {51, 52, 53, 54,
		            		     55, 56, 57, 58,};
	static byte fanpaiType = -1;
	
	/**
	 * Fifteen ARGB black values whose alpha rises in steps of 0x11, from 0x11 up to fully opaque
	 * 0xff. The top byte is alpha, so index 0 is the faintest and index 14 is solid black. Any
	 * index outside 0 to 14 throws.
	 */
	static int[] alfCol={0x11000000,0x22000000,0x33000000,
								 0x44000000,0x55000000,0x66000000,
								 0x77000000,0x88000000,0x99000000,
								 0xaa000000,0xbb000000,0xcc000000,
								 0xdd000000,0xee000000,0xff000000,};

	public static boolean confirmKey = false;
	
	public static byte planeInforIndex = 0;
	
	public static short planeInforId = 0;
	public static byte[] planeInforImg = {101, 102};
	
	static byte step_menulight = 0;
	static byte step_menu = 0;
	
	static short menuIndex = 0;
	
    static boolean isMenuIndex = false;
	
	static int[] tmpMenu = new int[3];
	
	static int[][] tmp = {{40,40,60},{60,60,60},{100,100,100}};
	
	static Sprite[] uiS = new Sprite[7];
	
	static byte uiPlaneY = 0;
	static byte uiPlaneSate = 0;
	
	/**
	 * Twenty entries alternating mostly between 2 and 3. The repeated 3 at the third pair breaks
	 * the pattern, so read the values by index rather than assuming they alternate.
	 */
	static int[] HpandAttack = {2, 3, 2, 3, 3, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3};
	
	static boolean isFirst = true;
	
	static boolean isMenuBig = false;
	
	static boolean isPassAll = false;
	
	static int menuActIndex = 0;
	static int waitTime = 0;
	
	static boolean isMenuIn = false;

	static short xLightOne = 0;
	static short xLightTwo = 0;
	
	static int choose = 0;
	static int tempChooseID = 0;

	static int moveIndex = 0;
	static int choosetemp = 0;

	static byte shadowIdIndex = 0;

	static boolean isSave = false;
	
	/**
	 * Five slots. The value -1 in superOpenIndex below sits outside these slots.
	 */
	static byte[] isSuper = new byte[5];
	static byte[] currentRankisPay = new byte[10];
	static byte superOpenIndex = -1;
	static byte superIndex = 24;

	static short xLightThird = 0;
	static boolean isBuyThirdPlane = false;
	
	static boolean isShowBigItem = false;
	static int showTime = 0;
	
	static int cgIndex = 0;
	/**
	 * Three story lines, shown in order as cgIndex advances. Each holds Chinese text that is
	 * wrapped into cgInfoChar using CG_COL_MAX characters per row.
	 */
	static String[] cgInfo = {"邪恶的巴尔坦星人突然再次出现在地球，平静的地球再次被外星怪兽的阴云笼罩……",
			                "特搜队伍“GUYS CREW”借助流星技术与外星怪兽展开战斗。",
			                "在相隔了四分之一个世纪后地球上再次出现奥特曼英勇战斗的身影。"};
	/**
	 * CG_COL_MAX and CG_ROW_MAX are bytes, so any value above 127 would not compile without a
	 * cast.
	 */
	static byte CG_COL_MAX = 15;
	static byte CG_ROW_MAX = 3;
	
	/**
	 * Only two rows are allocated here, even though CG_ROW_MAX is 3, so any wrapped text written
	 * into this array must fit in two rows.
	 */
	static char[][] cgInfoChar = new char[2][];
	
	static int planeGroup2Index = -20;
	
	static byte cgState = 0;
	
	/**
	 * Each row holds an x, a y and a third value. The third values run from 75 to 81 and then from
	 * 103 to 105. This table has ten rows, matching the ten entries of isChoose.
	 */
	static short[][] chooseXY = {{117, 408, 75}, {267, 384, 76}, {62, 336, 77},
		                            {36, 235, 78}, {124, 224, 79}, {82, 113, 80}, 
		                            {192, 181, 81}, {202, 283, 103}, 
		                            {286, 228, 104}, {192, 98, 105}};
	
	/**
	 * Parallel to chooseXY, with one flag per entry. Only the first entry starts out set.
	 */
	static byte[] isChoose = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	
	static int angle = 0;
	static int changeRank = 0;
	static int changeIndex = 0;
	static int moveLen = 0;
	static int shopStart = 0;
	static byte shopLen = 11;
	
	static byte shopTouchID = 0;
	
	/**
	 * The four rows start at x values 0, 110, 194 and 274, and each width ends exactly where the
	 * next row begins. For example, 0 + 110 = 110 and 110 + 84 = 194. Together they span 320
	 * pixels, all at the same y and height.
	 */
	static short[][] chooseClipXY = {{0, 60, 110, 98},
		                               {110, 60, 84, 98}, 
		                               {194, 60, 80, 98}, 
		                               {274, 60, 46, 98}};
	
	static short menuMoveY = -200;
	
	static boolean isShopSecond_0 = false;
	static int[] midMenuIndex = new int[5];
	
	static byte secondId = 0;
	static short ppPrice = 0;
	
	static boolean isRelive = false;
	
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
	 * Three pairs of values, each pair being 400 followed by -160.
	 */
	static short[] menuDis = {400,-160, 400,-160, 400,-160};
	
	static byte gameExit = -1;
	
	static short waitBeforeIndex = 0;
	
	static byte side = 15;
	
	static boolean isStart = false;
	
	static byte indexEffect = 0;
	
	static byte tempKey = -1;
	
	public static byte sysImgIn = 0;
	
	public static byte sysImgId = 0;
	static short sysImgX = 480;
	static byte isSysImg = 0;
	static boolean isSuperPlane = false;
	static boolean isSonDrawHand = false;
	static boolean isBombDrawHand = false;
	static boolean isSuperDrawHand = false;
	static boolean isChangeMeibiyousi = false;

	static byte COL_MAX = 15;
	static byte ROW_MAX = 2;
	
	/**
	 * Two rows, matching ROW_MAX, with each row holding up to COL_MAX characters of talk text.
	 */
	static char[][] talkInfo = new char[2][];
	
    static int keyMoution = 0;
	
	static boolean isTouchScreen = false;
	static byte touchWait = 0;
	
	public static Vector vecPlaneShow = new Vector();
	
	public static byte showState = 0;
	
	public static short[] showPlaneID = {167, 160, 162};
	public static short showIndex = 0;
	static short bigSpeed = 0;
	
	static short showRectY1 = -50, showRectY2 = -50;
	
	static short waitDraw = 0;
	
	static String[] overStrings = {"最后一战结束了", 
		                           "现在我有了新的使命", 
		                           "与这颗星球上的人们在一起的点滴", 
		                           "我会传递给光之国新的奥特战士们", 
		                           "再见了 我的伙伴们"};

}
