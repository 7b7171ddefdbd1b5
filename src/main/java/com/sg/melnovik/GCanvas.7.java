package com.sg.melnovik;
import java.util.Vector;

/**************************************************************
 * ClassName : GCanvas
 * Desc : 游戏主显 GCanvas 类
 **************************************************************/
public final class GCanvas{
	static int flyActIndex =0;
	static byte isChangeFly = 0;
	static byte gameStatus = -4;
	static byte lastStatus = -4;	
	static short menuIndex;
	static int[] HpandAttack;
	static byte curstatus; //当前滑动状态
	static int[] midMenuIndex;
	static boolean isSending;
	static int chooseIndex;
    static int newChooseIndex;
    static int shopDrawIndex;
	static int shopStart;  //最左边显示索引
	static byte secondId;
	static boolean isSuperPlane;
	static boolean isMenuBig;
    static byte[] isChoose; //关卡模式 
    static boolean isSave;
    static boolean isSecondFailStart;
   
	static short menuMoveY;
	static byte shopTouchID;
	static boolean isFirst;
	static boolean isShopSecond_0;
	static boolean isBuyThirdPlane;
	static boolean isSecondPlane;
	static short waitDraw;
	
	
	static byte shopLen;
	static short[][] chooseClipXY;
	
	static int menuActIndex = 0;
	static int waitTime = 0;
   
    static short xLightThird;
    static byte touchWait;
    static int index= 0;
    public static byte infoTime;
    static int gameTime = 0;
    static int preesX;
    static int pressY;
    static int moveXtemp;
    static int moveYtemp;
    static int moveX;
    static int moveY;
	
	static Message msg; 
	byte menuOpenIndex;
	static boolean isBuyRank;
	static boolean isBuyRank_temp;
	static ButtonGame[] g_button;
	static int changeRank;
	String[] shopStr;
	String[] secondStr;

	void runChoose()
	{
		switch(curstatus)
		{
			case 6:
				// State 6 scrolls left 30 px per frame until shopStart reaches -shopDrawIndex *
				// 86, then clamps to that value exactly. Each slot is 86 px wide, so slot 3 rests
				// at -258.
				shopStart -= 30;
				if(shopStart < -shopDrawIndex* 86){
					shopStart =-shopDrawIndex* 86;
					index=0;
					curstatus = 0;
				}
				break;
			case 7:
				// State 7 is the mirror case: it scrolls right until the same resting offset and
				// clamps there.
				shopStart += 30;
				if(shopStart > -shopDrawIndex* 86){
					shopStart =-shopDrawIndex* 86;
					curstatus = 0;
				}
				break;
		}
	}
	void resetChoose(){
		shopStart += moveX;
		// At the first slot a right drag can only bounce back, so it goes straight to the
		// snap-back state without changing shopDrawIndex.
		if(moveX > 0 && shopDrawIndex==0){
			curstatus = (byte)(moveX >= 0 ? 7 : 6);
			moveX = 0;

			return;
		}
		if(moveX >0){
			// Dragging right moves the window back one slot per full 86 px of drag, clamped at 0;
			// 200 px of drag from slot 5 lands on slot 3, since 200 / 86 = 2.
			shopDrawIndex = shopDrawIndex - (Math.abs(moveX) / 86)>0?shopDrawIndex-(Math.abs(moveX) / 86):0;
		}
		for(int index = 0; index < shopLen; index++)
		{
			// Every slot is checked, not just the first match, so the last slot that passes wins
			// and the window moves as far as the drag reached.
			if(Math.abs(shopStart) > index * 86&&moveX < 0){
				// After a left drag the window lands one slot past the last slot whose left edge
				// was passed, capped at shopLen - 4 so four tiles always stay in view. With
				// shopLen 11 the cap is 7.
				shopDrawIndex = (index+1)>(shopLen-1-3)?shopLen-1-3:index+1;
			}
		}
		if(moveX != 0){
			curstatus = (byte)(moveX < 0 ? 6 : 7);
		}
		// A tap is taken only when the finger did not move. Only then is the press position tested
		// against the tile rectangles.
		if(moveX == 0){
			if(checkchooseRankPressxy(preesX,pressY))
			{
				if(shopTouchID<3)
				{
					System.out.println("shopDrawIndex=="+shopDrawIndex);
					// Tiles 0 to 2 are hit-tested by screen position, so the chosen rank is the
					// window start plus the tile's slot.
					newChooseIndex = shopDrawIndex+ shopTouchID;
					if(newChooseIndex!= chooseIndex){
						changeRank =1;
					}
					System.out.println("newChooseIndex=="+newChooseIndex);
				}
				// The fourth tile selects its rank and also moves the window one slot left. The
				// limit of 7 matches the cap used after a left drag.
				if(shopTouchID == 3){
					if(shopDrawIndex<7){
						newChooseIndex = shopDrawIndex+ shopTouchID;
						shopDrawIndex++;
						curstatus = 6;
						changeRank = 1;
					}
				}
			}
		}
		// The drag is used up here, so the next release does not apply it again.
		moveX = 0;
	}

	public static void checkUIclip(int x,int y,int x_move,int y_move){
		// On screen 22, drag deltas are taken only while the press is on a tile or a drag is
		// already under way, and only while no rank change is pending. Other screens always take
		// them.
		if(gameStatus != 22 || ((checkchooseRankPressxy(x,y) || moveX != 0) && changeRank == 0))
		{
			moveYtemp = y;
			moveXtemp = x;
			moveX = x_move-x;
			moveY = y_move-y;
		}
	}
	static boolean checkchooseRankPressxy(int touchX,int touchY){
		boolean isCheck = false;
		for(int i =0;i<chooseClipXY.length;i++)
		{
			// The tile's y plus its height is passed as the top, so each hit area sits one tile
			// height below its stored y. A 5x5 touch box is used.
			if(Tools.hit(chooseClipXY[i][0],chooseClipXY[i][1]+chooseClipXY[i][3], chooseClipXY[i][2], chooseClipXY[i][3], touchX,touchY, 5, 5))
			{
				isCheck = true;
				// If hit areas overlap, the last matching tile index is kept.
				shopTouchID = (byte)i;
			}
		}
		return isCheck;
	}
   public void drawChooseUI(int off_x,int off_y,int b,int i){
      Tools.addImage(16,0, off_x+160,off_y+ 313,(byte)4,(byte)0,b);
      // Only the first eight ranks have their own number, HP and attack art. Locked ranks and
      // ranks from 8 up show the placeholder art.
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
         
         for(int j =0;j<2;j++){
            for(int k =0;k<5;k++){
               Tools.addImage(2,41, off_x+248+k*14,off_y+ 308+j*39,k*15,0,15,12,(byte)2,(byte)0,2);
            }     
         }
         // HpandAttack holds two values per rank, HP at i*2 and attack at i*2+1. Each counts
         // filled pips over the five empty ones drawn above, so values above 5 draw past the bar.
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
   public static void menuChooseCtrl(int key){
      switch(key)
      {
      case -6:
      case -5:
      case 53:
         System.out.println("replease133333333333333333333333");
         Engine.isPrompt = false;
         Engine.promptIndex = 0;
         // When PPData[1] is zero, the sub-plane effect is turned on before the rank is entered.
         if(Message.PPData[1]==0)
         {
            RolePlane.isSonEffect = 1;
            RolePlane.isSonIndex = 17;
         }
         // While infoTime is 3, the confirm key only moves the info message on, to 4, and does not
         // select a rank.
         if(infoTime==3)
         {
            infoTime = 4;
            System.out.println("3234");
            return;
         }
         else
         {
            // A locked rank shows a notice and leaves menuIndex and all other state as they were.
            if(isChoose[chooseIndex]==0)
            {
               System.out.println("3333");
               String temp_str = "关卡未开启";
               GCanvas.setInfo(new String[]{temp_str});
               return;
            }
            menuIndex=(short)chooseIndex;
            // When PPData[6] is zero, ranks are entered directly. Otherwise confirm only opens
            // payment, and only when isBuyRank is set.
            if(Message.PPData[6]==0)
            {
               System.out.println("????");
               if(isFirst)
               {
               	if(Message.PPData[0]==0)
               	{
               		isFirst = false;
               		Engine.gameRank = (byte)menuIndex;
               		Engine.sourceManager( (byte)15,Engine.roleChooseId ==0?(byte)116:(byte)7);
               	}
               	else
               	{
               		System.out.println("ST_MENUSUPER33333333333======21");
               		Engine.sourceManager((byte)10,(byte)21);
               		startMenuDraw();
               	}
               }
               else
               {
               	isFirst = false;
               	Engine.gameRank = (byte)menuIndex;
               	Engine.sourceManager( (byte)15,Engine.roleChooseId ==0?(byte)116:(byte)7);
               }
            }
            else{
               if(isBuyRank)
               {
                  System.out.println("xxxx");
                  // Image group 16 is freed and group 4 is loaded before the payment screen is
                  // shown.
                  Tools.removeImageGroup(16);
                  Tools.loadImages(4);
                  toPayPoint(6);
               }
            }
            System.out.println("99999");
            // menuIndex is reset whatever path was taken above, so the next menu opens at its
            // first entry.
            menuIndex = 0;
         }
         break;
      case -7:
           // Back resets the role to 0 and clears all big-attack and vacuum state on the three
           // RolePlane specials, so nothing from a previous run carries into the main menu.
           menuIndex = 0;
           Engine.roleChooseId = (byte)menuIndex;
           Engine.sourceManager((byte)8,(byte)2);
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
		String[] m_strshop = shopStr;

		// This flag tells sendFail that the purchase came from the shop. It stays set until the
		// shop is left or sendFail clears it.
		if(!isShopSecond_0)isShopSecond_0=true;

		Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		/**
		 * 绘制道具图标及边框
		 */
		for (int i = 0; i < 6; i++) {
			Tools.addImage(17, i + 7, Map.setOffX + 57 + (i % 3) * 105, Map.setOffY + 126 + (i / 3) * 141, (byte) 4, (byte) 0, lev);
			Tools.addImage(17, 5, Map.setOffX + 57 + (i % 3) * 105 - 6, Map.setOffY + 126 + (i / 3) * 141 + 49, 0, i * 23, 68, 23, (byte) 4, (byte) 0, lev);		//绘制道具价格

		}


		// 绘制边框
		Tools.addImage(17, 1, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(17, 2, Map.setOffX, Map.setOffY + 336, (byte) 0, (byte) 0, lev);
		Tools.addImage(17, 3, Map.setOffX + 3, Map.setOffY + 364, (byte) 0, (byte) 0, lev);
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
		UI.drawString(m_strshop[menuIndex], Map.setOffX + 320 / 2, Map.setOffY + 373, 25, 0xFF9A09, lev, 10, (byte) 3);

	}
	/**
	 * 选卡画面按键消息（商店）
	 * @param key
	 */
	public static void menuShopCtrl(int key)
	{
		switch (key) {
			case -4:
			case -2:
				// Six shop items in a 3x2 grid. The index wraps from 5 to 0 and from 0 to 5.
				if (menuIndex < 5) {menuIndex += 1;
				} else {
					menuIndex = 0;
				}
				break;
			case -3:
			case -1:
				if (menuIndex > 0) {
					menuIndex -= 1;
				} else {
					menuIndex = 5;
				}
				break;
			case -6:
			case -5:
			case 53:
				// Item 3 cannot be bought once bombIndex is 99.
				if (menuIndex == 3 && RolePlane.bombIndex == 99) {
					setInfo(new String[]{"保险已满！"});
					break;
				}
				toPayPoint(menuIndex);
				break;
			case -7:// 返回
				isShopSecond_0 = false;
				Engine.sourceManager((byte)11, (byte) 7);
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
		menuMoveY += 30;
		if (menuMoveY >= 0) {
			menuMoveY = 0;
		}

		// 背景遮罩
		Tools.addMask(Map.setOffX, Map.setOffY, 320, 533, 100, 0x88000000, lev);

		// Each row holds the x offsets for its slide-in animation, indexed by frame count and held
		// at the last value. Lower rows have more leading -210 entries, so they start later.
		int[][] menuX =
			{
				{ -210, -140, -60, 0, 40, 50, 60 },
				{ -210, -200, -120, -60, -20, 10, 30, 40 },
				{ -210, -210, -210, -190, -110, -50, -10, 10, 20 },
				{ -210, -210, -210, -210, -210, -130, -70, -30, -10, 0 },
				{ -210, -210, -210, -210, -210, -210, -210, -50, -30, -20 } };

		// 菜单
		for (int i = 0; i < 5; i++) {
			if(i!=4)Tools.addImage(23, i == menuIndex ?  24 :
				25, Map.setOffX + menuX[i][Math.min(midMenuIndex[i], menuX[i].length - 1)], Map.setOffY + 140 + i * 60, 0, i * 55, 204, 55, (byte) 0, (byte) 0, lev);
			else Tools.addImage(23, 138, Map.setOffX + menuX[i][Math.min(midMenuIndex[i], menuX[i].length - 1)], Map.setOffY + 140 + i * 60, (byte) 0, (byte) 0, lev);

		}
		for (int i = 0; i < midMenuIndex.length; i++) {
			midMenuIndex[i]++;
		}

		// 音效
		if (Sound.isBGMOpen) {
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
		// Keys are ignored until the slide-in has finished.
		if (menuMoveY < 0) {
			return;
		}

		switch (key) {
			case -4:
			case -2:
				if (menuIndex < 3) {
					menuIndex += 1;
				} else {
					menuIndex = 0;
				}
				break;
			case -3:
			case -1:
				if (menuIndex > 0) {
					menuIndex -= 1;
				} else {
					menuIndex = 3;
				}
				break;
			case -6:
			case -5:
			case 53:
				// Setting menuMoveY to -200 makes the menu slide in again the next time it is
				// shown.
				menuMoveY = -200;
				switch (menuIndex) {
					case 0:
						if (Engine.gameRank == 0&&Message.PPData[6]!=0) {
							setInfo(new String[]{"商城功能未开启"});
							return;
						} else {
							Engine.sourceManager((byte)12, (byte) 23);
						}
						break;
					case 1:
						Tools.removeImageGroup(23);
						setST((byte) 7, 0);
						break;
					case 2:
						setST((byte) 5, 0);
						break;
					case 3:
						setST((byte) 28, 0);

						break;
				}
				menuIndex = 0;
				// The per-row frame counters are reset so the next menu replays its slide-in.
				midMenuIndex = new int[5];
				
				break;
			case -7:// 退回菜单
				setST((byte) 7, 0);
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
		Tools.addImage(8, 18, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);
		Tools.addImage(11, 32, Map.setOffX + 320 / 2, Map.setOffY + 383, (byte) 4, (byte) 0, lev);
		

		if (gameTime % 2 == 0) {
			menuOpenIndex += 1;
		}
		// Frames loop from 17 back to 10, and move on every second tick.
		if (menuOpenIndex > 17) {
			menuOpenIndex = 10;
		}
		Tools.addImage(11, 3, Map.setOffX + 320 / 2, Map.setOffY + 500, 0, (gameTime / 2 % 2) * 43, 199, 43, (byte) 4, (byte) 0, lev);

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
		// Input is ignored for the first 11 frames of the opening screen.
		if (waitDraw > 10) {
			// 进入主菜单
			waitDraw = 0;
			Tools.loadImages(10);
			setST((byte) 26, 1);
			toCG(0, 0);
		}
	}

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
		// A PPData entry of zero means the item is already owned or free. Only items 0, 1, 2, 4
		// and 5 show "bought".
		if (Message.PPData[id] != 0) {
			// Item 6 opens its own confirm screen, status 31, unless that screen is already up.
			// The previous isBuyRank is saved first, and isBuyRank is written to the record before
			// the screen opens.
			if ((id==6)&&gameStatus != 31){
				if (id == 6) {
					isBuyRank_temp = isBuyRank;
					isBuyRank = true;
					Record.writeDB(0);
				}
				Engine.sourceManager( (byte)13, (byte)31);

			} else {
				// isSending stops a second request while one is pending. sendFail clears it;
				// sendSucceed is not shown here.
				if(isSending) {return false;}
				isSending = true;
				// Scripts and sound are paused while the message is sent. menuSecondCtrl and
				// sendFail resume the sound.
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
		Sound.resume ();
	}
	public static void sendFail()
	{
		Engine.isStopAllScript = false;
		isSending = false;
		// secondId still holds the id passed to toPayPoint, so the cancel path returns to the
		// screen that started the purchase.
		switch (secondId)
		{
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
			case 6:
					// Even on failure, item 6 marks the rank as bought, sets gameRank to 1 and
					// saves both records before restarting the level.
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
			case 7:// 重生
				Engine.sourceManager((byte)3, (byte) 18);
				// The plane, bullet and item lists are replaced, not cleared, so the respawned run
				// starts with empty lists.
				Plane.vecPlane = new Vector();
				Bullet.vecRole = new Vector();
				Bullet.vecEnemy = new Vector();
				Item.vecItem = new Vector();
				for (int i = 0; i < Engine.gameRole.length; i++) {
					Engine.gameRole[i].resetPlane();
				}
				Plane.rolePlaneDead = false;
				break;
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
}
