package com.sg.melnovik;

public final class GCanvas 
{
	static boolean canUseRS;
	static int choice;
	static String title;
    public static int strHeight = 20;
    static byte gameStatus = -4;
    static int iconID;
    static int iconPos; //speaker position
    static int faceID;
    static int startIndex;
    static int endIndex;
    static String speaker;
    static boolean talkkeyPressed;
    static int posX;
    static int posY;
    static char[][][] infoStr;
    public static byte infoTime;
    public static boolean confirmKey;
    static int index = 0;
    static byte openIndex;
    static byte systemEvent;
    static byte side;
    public static byte sysImgIn;  //图片进屏 效果类型
    public static byte sysImgId;  //图片进屏 图片编号
    static short sysImgX;
    static byte isSysImg;           // 图片进屏 状态
    static boolean isSuperPlane;    // 是否选择超级飞机
    static boolean isSonDrawHand;   // 显示 出现子弹 动画
	static boolean isBombDrawHand;  // 显示 出现 炸弹 动画
	static boolean isSuperDrawHand; // 显示 出现 超必杀 动画
	static boolean isChangeMeibiyousi; // 显示 更换碧玉丝 动画
	static int gameTime = 0;
	static byte COL_MAX;
	static byte ROW_MAX;
	static String[] option;
	int[] addX;
	byte pauseSt;
	
	/**
	 * 菜单前置按键事件处理
	 */
	private void menuBeforeCtrl(int key)
	{
	}
	private void drawPassGame() 
	{
		drawOver();
		// Holds the pass screen for 340 frames before freeing image groups 24 and 12 and switching
		// resources; index is not reset here.
		if (++index < 340)
			return;
		Tools.removeImageGroup(24);
		Tools.removeImageGroup(12);
		Engine.sourceManager((byte) 3, (byte) 18);
	}
	private void drawOver(int x, int y) 
	{
	}
	private void drawQuit(int x, int y) 
	{
		drawMenuBG();
	    Tools.addString("正在退出游戏", 160, 266, (byte) 4, 0, 2);
	    // Lets about ten frames show the quit text before the process exits.
	    if (++index > 10) {
	      System.exit(0);
	    }
	}
	static boolean drawOpenEft()
	{
		  boolean end = false;
		    // Vertical strips of width side cover the 320-wide screen; n counts strips plus one
		    // for a partial one, e.g. side 20 gives n = 17. A side of zero throws here.
		    byte n = (byte)(320 / side + 1);
		    byte m = 3;
		    // Runs side/3 + n frames; each strip starts shrinking i frames after strip i, giving a
		    // staggered wipe. Returns true once and resets openIndex so the next call restarts the
		    // effect.
		    if (openIndex <= side / m + n) {
		      for (int i = 0; i < n; i++) {
		        if (openIndex >= i) {
		          // Strip width falls by 3 per frame from 12 and is clamped at 0 so no negative
		          // width is drawn.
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
	private void drawPassEffect() 
	{
		setST((byte) 1, 0);
	}
    public void drawCleanScreen(int c)
    {
        Tools.addRect(Map.setOffX, Map.setOffY, 320, 533, true,(byte) 0,c,0);
    }
    public void drawMenuBG() {
        Engine.drawColorScreenBG(0,0);
      }
    public void drawYesNo(String left,String right,int lev)
    {
    	if(left != null)
    		Tools.addString(left, Map.setOffX+2, Map.setOffY+533-2, (byte) 2, 16775337, lev);
    	if(right != null)
    		Tools.addString(right, Map.setOffX + 320-2, Map.setOffY+533-2, (byte)8, 16775337, lev);
    }
    public static String[] changeString(String str,int maxChar)
	{
		// Ceiling division: a 25-char string with maxChar 10 gives 3 rows of 10, 10 and 5. The
		// count is cast to byte, so more than 127 rows wraps. An empty string gives an empty
		// array; maxChar of zero throws.
		byte len=(byte)((str.length()+maxChar-1)/maxChar);
		String[] data=new String[len];
		for(int i=0;i<len;i++)
		{
			data[i]=str.substring(i*maxChar,Math.min(i*maxChar+maxChar, str.length()));
		}
		return data;
	}
    private void systemEventDraw() 
    {
    	switch (systemEvent) 
    	{
    	case 0: // ST_NO_EVENT
    		break ;
    	case 1: // ST_INFO
    		drawInfo(Map.setOffX,Map.setOffY,7000);
    		break ;
    	case 2: //ST_TALK
    		drawTalk(Map.setOffX,Map.setOffY,7000);
    		break ;
    	case 3: //ST_TEXT_AREA
    		drawTextArea(Map.setOffX,Map.setOffY,6000);
    		break ;
    	case 4:  //ST_CHOOSE:
    		chooseDraw(Map.setOffX,Map.setOffY,6000);
    		break ;
    	case 7: //ST_IMG_IN
    		drawImgIn(Map.setOffX, Map.setOffY + 266,  7000);
			break ;
    	default:
    		break;	
    	}
    	
    }
    /**
     * Returns false only when no system event is active, so the caller can pass the key on; any
     * other event consumes the key.
     */
    private boolean systemEventCtrl(int key) 
    {
    	switch (systemEvent) 
    	{
    	case 0: // ST_NO_EVENT
    		return false;
    	case 1: // ST_INFO
    		// A key only speeds up an info message that has reached its hold frame 3; earlier
    		// frames still animate.
    		if(infoTime==3)
    			infoTime=4;
    		break ;
    	case 2: //ST_TALK
    		talkCtrl(key);
    		break ;
    	case 3: //ST_TEXT_AREA
    		textAreaCtrl(key);
    		break ;
    	case 4:  //ST_CHOOSE:
    		chooseCtrl(key);
    		break ;
    	case 7: //ST_IMG_IN
    		imgInCtrl(key);
			break ;
    	default:
    			break;	
    	}
    	return true;
    }
    
    /**
     * Starts the image fly-in event. The image begins at x = 480, off the right edge, and moves
     * toward the centre at 160.
     */
    public static void initImgIn(int _sysImgIn,int _sysImgId) 
    {
		systemEvent = 7;
		sysImgIn = (byte) _sysImgIn;
		sysImgId = (byte) _sysImgId;
		sysImgX = 160 * 3;
		isSysImg = 1;
		if (sysImgIn == 0) // 出现子弹 动画
		{
			isSonDrawHand = true;
		}
		if (sysImgIn == 1) // 出现炸弹 动画
		{
			// Bomb count is capped at 99; reaching the cap also shows an info message, which
			// replaces systemEvent with 1 and so ends this fly-in before it is drawn.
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
		// isSysImg steps: 1 flying in, 2 parked at centre waiting for a tap, 3 flying out, 4
		// finished. Only imgInCtrl moves it from 2 to 3.
		if (isSysImg == 1) 
		{
			// 30 pixels per frame, so 480 to 160 takes 11 frames and 160 to -160 takes another 11.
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
		if (isSysImg == 4) 
		{
			systemEvent=0;
			if (sysImgIn == 0) // 出现子弹
			{
				// Switches to role slot 2 and copies fire ids, position, hp and state from the
				// previous role. The fire ids are copied minus one, and the son id is then
				// overwritten with 4.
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
			if (sysImgIn == 1) // 出现炸弹
			{
				Engine.gameRole[Engine.gameRoleIndex].ctrl(48);
			} 
			else if (sysImgIn == 2) // 出现超必杀
			{
				Engine.gameRole[Engine.gameRoleIndex].ctrl(42);
			}
			else if(sysImgIn == 3)//更换碧玉丝   	
			{
				// Image group 20 is freed before the role swap and group 21 loaded after it.
				Tools.removeImageGroup(20);
				((RolePlane) Engine.gameRole[Engine.gameRoleIndex]).changeMeibiyousi();
				Tools.loadImages(21);
			}
			isSysImg = 0;
		}
		
		// Ids 108 and above are weapon portraits drawn with a frame and an animated banner; the
		// banner frame alternates every two game ticks.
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
		
		if (isSonDrawHand) // 帮助的动画 指向 出现子弹
		{
			if (RolePlane.isScreenBig) 
			{
				int i = 303;
				int tempInt;
				// The hand bobs 3 pixels up on one frame in ten and 3 down otherwise.
				if (gameTime % 10 == 0) {
					tempInt = -3;
				} else {
					tempInt = 3;
				}
				i += tempInt;
				Tools.addImage(8, 37, 298, i, (byte) 0, (byte) 0, 8009);
				// The hint sprite cycles three 104-pixel-wide frames, one step every three ticks.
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
		// The super and bomb hints are drawn only on the small screen, yet their tap areas in
		// imgInCtrl work on both sizes.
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
	  void imgInCtrl(int key) 
	{
		switch (key) 
		{
		case -5:
			// Taps count only while the image is parked at state 2, and only inside the hit box
			// for the current image type.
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
			// Weapon portraits 108 to 113 map to pay points 0 to 5; any tap while parked triggers
			// it without a hit test.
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
	  public static void setInfo(String[] str)
		{
			// Each message is split into two char rows. Resetting infoTime restarts the slide
			// animation indexed through addX.
			infoTime = 0;
			int len=str.length;
			infoStr=new char[len][2][];
			for(int i=0;i<len;i++)
			{
				UI.changeString(str[i], infoStr[i]);
			}
			systemEvent = 1;
		}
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
				 // A single message uses 10-char rows; row count is the ceiling of its length over
				 // 10.
				 row=(txtLen+10-1)/10;
			 }
				
			  int x0=x;
			  int y0=y + 266;

			 Tools.addImage(8,122,addX[infoTime] + x0 + 160 - 120, y0 + 12 + 25,(byte)	2,(byte) 0,layer);
			int infoX = x0 + 160 + addX[infoTime];
			int infoY = y0 - 12;
			for (int i = 0; i < len; i++)
			{
				Tools.addChars(infoStr[i],infoX, infoY+strHeight * i-3, strHeight, strHeight,  len == 1 ? 10 : 99, (byte) 3, layer);
			}
			// infoTime stops at 3 until a key moves it to 4, then counts up until it equals
			// addX.length, which closes the event.
			if (infoTime != 3)			
	              infoTime++;
			if(infoTime == addX.length)
			{
				systemEvent=0;
				System.out.println("Engine.isStopAllScript=="+Engine.isStopAllScript);
				// When all scripts are stopped, messageover runs once the info box is gone.
				if(Engine.isStopAllScript)
				{
					messageover();	
					return;
				}	
			}
		}
		static char[][] talkInfo;
		static void drawTextArea(int x, int y, int layer) 
		{
		}
		void textAreaCtrl(int key) {
	        }
		
		public static void initTalk(int _iconID, int _iconPos, int _faceID, String _speaker, String txt)
		{
			iconID = _iconID;
			iconPos = _iconPos;
			faceID = _faceID;
			startIndex = 0;
			endIndex = 0;
			speaker = _speaker;
			// The literal text "null" means no speaker; drawSpeaker skips drawing in that case.
			if (!speaker.equals("null")) 
			{
				speaker = speaker;
			}
			UI.changeString(txt,talkInfo);
			systemEvent = 2;
		}
		public static void drawTalk(int x, int y, int lev)
		{
			// Length of the first row of talk text. Each press either shows the rest of the
			// current page or moves to the next page, and a press after the end closes the talk.
			int max=talkInfo[0].length;
			if (talkkeyPressed)
			{
				talkkeyPressed = false;
				if (endIndex >= max ) 
				{
					systemEvent = 0;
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
			drawTalkBox(x, y + 533-67, lev);
			drawHeadIcon(x, y + 533 - 67 -97 + 4, lev);
			drawSpeaker(x, y + 533 - 73 - 67 - 19, lev);
			int i = (310 - COL_MAX * strHeight) / 2;
			int tx = 20;
			int ty = y + 533;
			Tools.addChars(talkInfo, tx, ty - 49-67, strHeight,20,
					startIndex, endIndex, COL_MAX, (byte)0, lev);
			// Reveals one more character per frame up to the page end, which is the lesser of a
			// full COL_MAX by ROW_MAX page and the text end.
			if (!(endIndex >= Math.min(startIndex + COL_MAX * ROW_MAX, max))) 
			{
				endIndex++;
			}
		}
		void talkCtrl(int key) 
		{
			switch (key) {
			case -5:
				talkkeyPressed=true;
				break;
			}
		}
		private static void drawSpeaker(int x, int y,int lev) 
		{
			if(!speaker.equals("null"))
			{
				Tools.addColorString(speaker,iconPos + x == 1 ? 10 : 230,y, (byte) 0, 0x2f2b00, 0xffffff, lev);
	        }
	     }
		private static void drawHeadIcon(int x, int y,int lev)
		{
			Tools.addImage(4, iconID, x+iconPos == 0 ? 0 : 320, y, 
							iconPos == 0 ? (byte) 2 : (byte) 8, iconPos == 1?(byte) 0 : (byte) 1, lev);
		}
		/*头像底框显示*/
		static void drawTalkBox(int x, int y, int lev) 
		{
			Tools.addImage(4, 45, x,y,(byte) 2, iconPos == 1 ? (byte) 0 : (byte) 1, lev);
		}
		static void initChoose(String chooseTitle,String[] options,boolean rs)
		{
			title=chooseTitle;
			option=options;
			choice=0;
			canUseRS=rs;
			systemEvent=4;
		}
		public void chooseDraw(int x, int y, int lev) 
		{
			  int w, h, sx, sy;
		    
		      w = strHeight * 7 + 4;
		      h = option.length * strHeight + 4;
		      
		      
		      sx = x + (320 - w) / 2;
		      sy = y + (533 - h) / 2;
		      // Highlight colour cycles through four values with gameTime.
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
		private void chooseCtrl(int key)
		{
			 switch (key) {
		        case -2:
		          // Selection is clamped to the option range, with no wrap-around.
		          choice = Math.min(choice + 1, option.length - 1);
		          break;
		        case -1:
		          choice = Math.max(choice - 1, 0);
		          break;
		        case -6:
		        case -5:
		          systemEvent = 0;
		          break;
		        case -7:
		          if (canUseRS) {
		        	  systemEvent = 0;
		            // Choice -1 marks a cancel; it is only allowed when the chooser was opened
		            // with rs set.
		            choice = -1;
		          } 
		          break;
		      }
		}
	public void pointerPressed(int x, int y) {
	}
	public void showNotify()
	{
		// Pauses only from a positive status that is not already paused (9) or 99, and saves the
		// status so pauseCtrl can restore it.
		if (this.gameStatus > 0 && this.gameStatus !=9
				&& this.gameStatus !=99
				&& !Engine.isStopAllScript) 
		{
			this.pauseSt = this.gameStatus;
			this.gameStatus = 9;
			System.out.println("showwwwwwwwwwwwwwwwww");
			Sound.pause();
		}
	}
	public void hideNotify()
	{
		
		System.out.println("gameStatus===========" + this.gameStatus);
		if (this.gameStatus > 0 && this.gameStatus !=9
				&& this.gameStatus !=99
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

	void pauseDraw()
	{
		drawCleanScreen(0x000000);
		UI.drawString("暂 停", 160, 266, 25 , 0xffffff , 100 , 10,(byte)4);
		UI.drawString("点击屏幕返回", 160, 266+20, 25 , 0xffffff , 100 , 10,(byte)4);
	}
	void pauseCtrl(int key) 
	{
		if(key == -7 || key == -11)
		{
			// Restores the status saved on pause; -19 then marks that nothing is saved.
			this.gameStatus = this.pauseSt;
			Sound.resume();
			System.out.println("pause=============="+Sound.isBGMOpen);
			this.confirmKey = false;
			this.pauseSt = -19;
			return;
		}
	}


}
