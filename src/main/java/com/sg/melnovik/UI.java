/*
 * Lays out the help and about screens and loads their text. loadGameInfo fills helpInfo, aboutInfo
 * and GCanvas.loadInfo from /gameInfo.txt, so it must run before helpDraw() or aboutDraw(), which
 * pass those arrays to drawStrList. drawStrList wraps each string into rows with drawString, clips
 * the rows to the text box and draws a scroll bar. It also moves the shared offset strListOff by
 * moveDir*step on every call, so scrolling advances once per drawn frame. changeString separately
 * turns a '#'-coded string into parallel character and colour arrays.
 */
package com.sg.melnovik;

import java.util.Vector;

public class UI {
	static final int H=208,W=176;
	static final int strWidth=20;
	static final int COL_CHAR_NORMAL=0x000000;
	static final int COL_CHAR_SELECT=0xbbd282;
	public static final int STR_SIZE=18;
	static final  int rowH =20;
	static final   byte ROW_NUMBER=8;
	static  String[] AboutText ={"游戏名称:","雷霆战机2013-高清HD",
		"游戏类型:","飞行射击","示例工作室",
		"客服电话:000-00000000","version:1.0"};
	static final  int ahiRow = 4;
	static final  int equipRow = 4;
	static final  int itemRow = 5;
	static final  int taskRow = 4;
	static final  int itemW = 168;
	static final  int equipW = 160;
	static final  byte itemLeft=6,equipLeft=2,
	itemTop=3,equipTop=2,itemRowOff=2,equipRowOff=1;
	static final  int disH = 44;
	static  int itemH =  98+20-4;
	static  int equipH =  87;
	static  int disX = 4;
	static  int disY = 147;
	static final   byte STR_NULL = 0x00; 
	static final   byte STR_HELP = 0x01; 
	static final   byte STR_ABOUT = 0x02; 
	static final   byte STR_GAME = 0x03; 
	static final   byte STR_DIS = 0x04; 
	static final   byte STR_LOAD = 0x05; 
	static  char [][]UIinfo =new char[2][];
	
	static String[] infocheck = {"【游戏背景】",
		"新历213年，新地",
		"球联邦政府统治逐",
		"渐腐败，各殖民星",
		"球爆发大规模叛乱，","联邦政府无力镇压，",
		"各地陷入混乱的战","火之中……",
		"【操作说明】　","上下左右键","或者数字2468键","控制飞机移动",
		"0号键：保险","#号键：切换僚机","*号键：释放超级火力"};
	static final byte step=5;
	/**
	 * Scroll direction, multiplied by step in each drawStrList call; 0 holds the list still.
	 */
	static byte moveDir=0;
	/**
	 * Panel corner relative to Map.setOffX/Y; posy centres the H-high panel in the 533-pixel
	 * screen height: (533-208)/2 = 162.
	 */
	private static int posx=72,posy=(533-H)/2;
	static String[] helpInfo; 
	static String[] aboutInfo;
	/**
	 * Pixel scroll offset subtracted from the first row's y; drawStrList keeps it within
	 * 0..allLen-h.
	 */
	static int strListOff;
	static int g_pages;
	static int g_start; 
	static int tempTime; 
	static byte LoadInfo;
	public static void ctrl_About_Help_Released(int key)
	{
	} 
	public static void ctrl_About_Help(int key,int type)
	{
	}
	public static  void helpDraw(String[] str)
	{
			Tools.addImage(8,124,Map.setOffX,Map.setOffY,(byte)0,(byte)0,0);
			Tools.addImage(8,21,Map.setOffX+1,Map.setOffY+xLightTwo+9,(byte)0,(byte)0,0);
			// The strip drawn just above slides down 4 pixels per call and restarts at the top
			// once it reaches 470.
			xLightTwo+=4;
			if(xLightTwo>=470)
			{
				xLightTwo=0;
			}
			Tools.addImage(8,125,Map.setOffX,Map.setOffY,(byte)0,(byte)0,0);
			Tools.addImage(8,GCanvas.gameStatus==GCanvas.ST_HELP?32:31,Map.setOffX,Map.setOffY,(byte)0,(byte)0,0);
			if(GCanvas.gameStatus==GCanvas.ST_HELP)
			{
				Tools.addImage(8,33,Map.setOffX+33,Map.setOffY+65,(byte)0,(byte)0,0);
			}
			else
			{
				Tools.addImage(8,46,Map.setOffX+23,Map.setOffY+65,(byte)0,(byte)0,0);
			}
	
		
		Tools.addImage(8,83,Map.setOffX+320-73,Map.setOffY+533-28,(byte)0,(byte)0,3);
	}
	static short xLightTwo=0;
	static boolean isUiHelpInGame=false;
 
	static void helpDraw()
	{
		Tools.addImage(8,18,Map.setOffX,Map.setOffY,(byte)0,(byte)0,3);
		int x=Map.setOffX+posx,y=Map.setOffY+posy;		 
		int tw=138;
		int th=H-38;
		// With posx 72 and posy 162 the text box starts at setOffX+91, setOffY+183; th = 208-38 =
		// 170 pixels.
		int tx=x+88-69;
		int ty=y+21;
		drawStrList(helpInfo, tx,ty, tw, th,rowH, 100);
	}
	static void aboutDraw()
	{
		Tools.addImage(8,19,Map.setOffX,Map.setOffY,(byte)0,(byte)0,3);
		int x=Map.setOffX+posx,y=Map.setOffY+posy;
		int tw=138;
		int th=H-38;
		int tx=x+88-69;
		int ty=y+21;
		drawStrList(aboutInfo, tx,ty, tw, th,rowH, 100);
		Tools.addImage(8,19,Map.setOffX+320-94,Map.setOffY+533-32,(byte)0,(byte)0,3);
	}

	private static void drawStrList(String[] str,int x,int y,int w ,
			int h,int off,int layer)
	{ 
		Tools.addImage(8,18,Map.setOffX,Map.setOffY,(byte)0,(byte)0,3);
		// Characters per row: the box width less 4 pixels of padding, divided by the character
		// width; w=138 leaves 134 pixels.
		int max=(w-4)/GCanvas.strWidth;
		Tools.addClip(x,y,w,h,layer);
		// row counts wrapped rows so far, so each string starts below every row the earlier
		// strings used.
		int ty=y-strListOff,row=0;
		for(int i=0;i<str.length;i++)
		{
			row+=drawString(str[i],x,ty+row*off, off, 0, layer, max,(byte)0,STR_SIZE);
		}//for
		// Resets the clip to the full 320x533 screen so later images are not cut to the text box.
		Tools.addClip(Map.setOffX,Map.setOffY,320,533,layer);
		int allLen=row*off;
		// With lines=1 and allLines=allLen-h+1 the bar appears only when content is taller than
		// the box: 10 rows of 20 pixels give 200 > 170.
		drawScrollBar(x+w,y, h, 1, allLen-h+1, strListOff, layer);
		// Clamped to 0..allLen-h, e.g. 0..30 for 200 pixels in a 170 box; when content is shorter,
		// min goes negative and max pulls it back to 0.
		strListOff+=moveDir*step;
		strListOff=Math.min(allLen-h, strListOff);
		strListOff=Math.max(0, strListOff);
		Tools.addImage(8,19,Map.setOffX+320-94,Map.setOffY+533-32,(byte)0,(byte)0,3);
	}
	
	/**
	 * Fills out[0] with visible characters and out[1] with each one's colour code; a '#' and the
	 * character after it set the code for what follows and are not copied, hence rr-=2 per '#'.
	 * Example: "ab#Bc" gives out[0]="abc" and out[1]={0x41,0x41,'B'}.
	 */
	public static void changeString(String msg,char out[][])
	{
		int length=msg.length();
		int rr=length;
		for(int i=0;i<length;i++)
		{
			char ch=msg.charAt(i);
			if(ch=='#')
			{
				rr-=2;
			}
		}
		out[0]=new char[rr];
		out[1]=new char[rr];
		rr=0;
		char color=0x41;
		for(int i=0;i<length;i++)
		{
			char ch=msg.charAt(i);
			if(ch=='#')
			{
				i++;
				color=msg.charAt(i);
			    continue;
			}
			out[0][rr]=ch;
			out[1][rr]=color;
			rr++;
		}
	}


	/**
	 * A line containing "<help", "<about", "<game", "<dis" or "<load" opens a section; later lines
	 * are collected until one containing "/>". Tag lines themselves are not kept, lines outside a
	 * section are ignored, and game and dis sections have no case in the switch, so their lines
	 * are dropped when they close.
	 */
	static void loadGameInfo()
	{
		byte strType=0;
		Vector v=new Vector();
		String[] str=Variable.splitString(Script.loadTxt("/gameInfo.txt"),"\n");		 
		for(int i=0;i<str.length;i++)
		{ 
			if(strType==0)
			{	
				if( str[i].indexOf("<help")!=-1 )
					strType=STR_HELP;
				else if(str[i].indexOf("<about")!=-1 )
					strType=STR_ABOUT;
				else if( str[i].indexOf("<game")!=-1)
					strType=STR_GAME;
				else if( str[i].indexOf("<dis")!=-1)
					strType=STR_DIS;
				else if( str[i].indexOf("<load")!=-1)
					strType=STR_LOAD;
			}
			else
			{
				if( str[i].indexOf("/>")!=-1 )
				{
					switch( strType )
					{
					case STR_HELP:
						helpInfo=new String[v.size()];
						v.copyInto(helpInfo);
						break;
					case STR_ABOUT:
						aboutInfo=new String[v.size()];
						v.copyInto(aboutInfo);
						break;
					case STR_LOAD:
						GCanvas.loadInfo=new String[v.size()];
						v.copyInto(GCanvas.loadInfo);
						break;
					}
					// Clears the collected lines after copying, so the next section starts empty.
					v.removeAllElements();
					strType=0;
				}
				else
					v.addElement(str[i]);
			}
		}
	}
	
	/**
	 * Cuts str into chunks of at most maxNum characters and queues each off pixels below the last;
	 * returns rows used. A 25-character string with maxNum 10 gives chunks 0-10, 10-20, 20-25 and
	 * returns 3. The do-while makes an empty string still take one row.
	 */
	public static int drawString(String str,int x,int y,int off,int col,int lev,int maxNum,byte anchor)
	{
		int start=0,count=0,len=str.length(),end=0;
		do
		{
			end=Math.min(start+maxNum, len);
			String content=str.substring(start, end);
			Tools.addString(content,x,y+count*off, anchor, 16, 1, col,lev);
			start=end;
			count++;
		}while( end<len );
		return count;
	}
	
	static byte scrollW=4,scrollH=9;
	/**
	 * Draws only the track: a scrollW-wide bar at the right edge, inset scrollH at top and bottom,
	 * so h=170 gives a 152-pixel bar.
	 */
	private static void drawScrollBar( int x, int y, int h, int lines, int allLines, int curLine, int layer )
	{
		if( lines<allLines )
		{
			int col=0xFF684629;
			Tools.addRect(x-scrollW,y+scrollH, scrollW, h-scrollH*2, true, (byte)0, col, layer);
		}
	}

	int start,pages;
 
	/**
	 * Same wrapping as the overload above but uses the six-argument Tools.addString; drawStrList
	 * calls this one.
	 */
	public static int drawString(String str,int x,int y,int off,int col,int lev,int maxNum,byte anchor,int size)
	{
		int start=0,count=0,len=str.length(),end=0;
		do
		{
			end=Math.min(start+maxNum, len);
			String content=str.substring(start, end);
			Tools.addString(content,x,y+count*off, anchor, col,lev);
			start=end;
			count++;
		}while( end<len );
		return count;
	}
	 
	
}
