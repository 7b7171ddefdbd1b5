package com.sg.melnovik;
import java.util.Vector;

/**
 * All fields are static except the few instance fields at the end, so game state is shared through
 * the class rather than through instances. Screen size is a fixed 320 by 533 logical area.
 */
public final class GCanvas {
    public static final int SCREEN_WIDTH = 320;
    public static final int SCREEN_HEIGHT = 533;
    
    /**
     * Navigation and soft keys use negative codes, so they can never clash with the positive
     * character codes used for the digit keys below.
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
    public static final byte MOTION_UP = 2; 

    public static final int chooseMax = 7; // 生成选择的最大个数

    public static final int INFO_MAX = 10;
    /**
     * Base frame delay, equal to the starting value of sleepTime.
     */
    static final short BASESLEEP = 40;

    /**
     * Game state codes are stored in bytes and must stay within -128 to 127, so 115 and 116 are
     * near the limit. Every code in this set is distinct; keep new ones distinct, because states
     * are told apart only by value.
     */
    protected static final byte ST_FLASH = 101; // flash状态
    protected static final byte ST_OPEN = 0; // 启动状态
    protected static final byte ST_LOADING = 1; // 加载状态
    /**
     * The negative codes form the start-up chain; gameStatus, lastStatus and nextStatus all begin
     * at ST_SP.
     */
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
    
    
    protected static final byte ST_RAYRANK = 31; 
    
    protected static final byte ST_HELP = 5;
    protected static final byte ST_SETUP = 4;
    protected static final byte ST_ABOUT = 6;
    protected static final byte ST_PLAY = 7; // 玩法状态
    protected static final byte ST_OVER = 8; // 游戏结束状态
    static byte withStatus;

    /**
     * This is a separate set of movement codes. Its values 0 to 7 overlap the game state codes
     * (ST_STOP equals ST_OPEN, ST_UP equals ST_LOADING), so never compare them with gameStatus.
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

    /**
     * Base position of the HP area; UIHPBETWEEN is the spacing step to use with it.
     */
    public static final short UIHPX = 226;
    public static final short UIHPY = 77;
    public static final byte UIHPBETWEEN = 14;
    //--------------------------------------------

    static int ATMAppearIndex;
    static byte alfIndex;
    static int[] alfCol;
    static int cgEffectIndex;
    static int cgEndIndex;
    static int cgStartIndex;
    static boolean isCgEffect;
    static int choice;
    static int chooseIndex;
    static int newChooseIndex;
    static byte curstatus;
    static int startIndex;
    static int endIndex;
    static int lineIndex;
    static int faceID;
    static int iconID;
    static int iconPos;
    /**
     * Text is held as a three-level char array, likely one table of wrapped lines per info entry;
     * INFO_MAX sets the entry count.
     */
    static char[][][] infoStr;
    public static byte infoTime;
    static int flyActIndex;
    static byte isChangeFly;
    static boolean isSkip;
    static String[] loadInfo;
    /**
     * Single shared instance reference, so static code can reach instance members.
     */
    static GCanvas me;
    static Sprite menuChooseS;
    static final byte menuMaxCtrl = 1;
    static int moveX;
    static int moveXtemp;
    static int moveY;
    static int moveYtemp;
    static byte openIndex;
    static String[] option;
    static int planeGroup1Index;
    static int planeGroup2Index;
    static int posX;
    static int posY;
    static int preesX;
    static int pressY;
    static int shopDrawIndex;
    static String speaker;
    static String title;
    static byte systemEvent;
    static boolean talkkeyPressed;

    static byte[] fanPaiOk;
    static byte fanPaiNum;
    static byte fanPaiIndex;
    static byte fanPaiState;
    static byte fanPaiIndex_pai;
    static byte fanPaiIndex_pai2;
    static byte fanPaiIndexTime;
    static short fanPaiX;
    static short fanPaiX2;
    static byte[] fanPaiImg;
    static byte fanpaiType;

    public static byte planeInforIndex;
    public static short planeInforId;
    public static byte[] planeInforImg;

    //第几步菜单的光亮显示
    static byte step_menulight;
    static byte step_menu;
    static short menuIndex;
    static boolean isMenuIndex;
    static int[] tmpMenu;
    static int[][] tmp;
  //***************************************************************************************

    static byte uiPlaneY;
    static byte uiPlaneSate;
    static int[] HpandAttack;
    static boolean isMenuBig;
    static int menuActIndex;
    static int waitTime;
    static boolean isMenuIn;
    static short xLightOne;
    static short xLightTwo;
    
    static int choose;
    static int tempChooseID;
    static int moveIndex;
    static int choosetemp;
    static byte shadowIdIndex;
    static boolean isSave;
    static byte superOpenIndex;
    static byte superIndex;
    static boolean isShowBigItem;
    static int showTime;

    //---------------------------------------------------------------
    //---------------------------------------------------------------
    //CG
    static int cgIndex;
    static String[] cgInfo;
    static byte CG_COL_MAX;
    static byte CG_ROW_MAX;
    static char[][] cgInfoChar;
    
    
    static byte cgState;

    static short[][] chooseXY;
    static byte[] isChoose;
    static int angle;
    static int changeRank;
    static int changeIndex;
    static int moveLen;
    static int shopStart;
    static byte shopLen;
    static byte shopTouchID;
    static short[][] chooseClipXY;
    static short menuMoveY;
    static boolean isShopSecond_0;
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
    static byte gameExit;
    static short waitBeforeIndex;
    static byte side;
    static byte tempKey;
   
    //*******************************************************************************************
    static final byte SYS_NULL = 0;
    static final byte SYS_INFO = 1;
    static final byte SYS_TALK = 2;
    static final byte SYS_TEXT = 3;
    static final byte SYS_CHOOSE = 4;
    static final byte SYS_LOADRES = 5;
    static final byte SYS_TEACH = 6;
    static final byte SYS_IMGIN = 7;
    public static byte sysImgIn;
    public static byte sysImgId;
    static short sysImgX;
    static byte isSysImg;
    static boolean keyPressed;
    /**
     * Starts true, so input and events are accepted before any overlay sets it false.
     */
    static boolean isFree = true;
    //---------------------------------------------------------------

    public static int repaintTimes;
    /**
     * Frame delay in milliseconds; it starts at the same 40 as BASESLEEP and may be changed at run
     * time.
     */
    public static int sleepTime = 40;

    public static int strWidth = 20;
    public static int strHeight = 20;

    byte menuMaxIndex = 0;
  
    
    byte menuOpenIndex;
    
    // 当前游戏的状态
    static byte gameStatus = ST_SP; //游戏状态
    static byte lastStatus = ST_SP;
    static byte nextStatus = ST_SP;
    static int index = 0;
    static int gameTime = 0; //游戏时间

    static short[][] keyButton;
    static ButtonGame[] g_button;
   
    public static boolean confirmKey;
    
    Engine engine;
    static Message msg;
    static Sprite[] uiS;
    static boolean isFirst;
    int[] addX;


    static boolean isStart;


    static byte indexEffect;

    static boolean canUseRS;
    
    
    /**
     * Number of shop entries shown at once.
     */
    static final byte SHOPMAX = 5;
    
    static boolean isPassAll;

    static boolean isSuperPlane;
    static boolean isSonDrawHand;
    static boolean isBombDrawHand;
    static boolean isSuperDrawHand;
    static boolean isChangeMeibiyousi;

    static byte COL_MAX;
    static byte ROW_MAX;
    static char[][] talkInfo;
    static int keyMoution;
    static boolean isTouchScreen;
    static byte touchWait;

    public static Vector vecPlaneShow;
    public static short[] showPlaneID;
    public static byte showState;
    public static short showIndex;
    static short bigSpeed;
    static short showRectY1;
    static short showRectY2;
    static short waitDraw;
    static String[] overStrings;
    
    static short xLightThird;
    static boolean isBuyThirdPlane;

   
    static int[] midMenuIndex;
    static byte secondId;
   
   
    static byte[] isSuper;
    static byte[] currentRankisPay ;
 
    //*****************************************************

    int cg2BGIndex;
    int curFps;
    long curTime;
    boolean isfly1;
    boolean isfly2;
    int moveh;
    int movex;
    int movey;
    int[][] uiArray;
    String[] shopStr;
    String[] secondStr;
    byte[] menuBeforData;
    byte drawOverIndex;
    byte pauseSt;
    int overY;
    int sindex;
    int lenNuM;
    int mindex;
}
