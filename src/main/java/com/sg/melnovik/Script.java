/*
 * Loads the event scripts of a level and of the whole game from binary data files, and runs the
 * level events once per game tick. loadScript and loadGlobalScript both read through
 * loadScriptDat, which fills the static tmp* holders. Each caller then copies those into its own
 * level or global fields and calls freeTemp, so the holders are valid only between those two
 * steps. runScript gates each tick on the canvas system event and Event.waitTime, and curEvent and
 * curGEvent let one script run only while the other has no current event.
 */
package com.sg.melnovik;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Vector;

public final class Script
{	
	
	//项目资源引用表
	static short[][] resData;
	//升级信息表(敌方信息,属性等)
	static short[] rankInfo;
	//敌方队伍初始信息表(名字,等级)
	static short[][] enemyInfo;
	//备用数据表
	static short[][] array;
	static int[] bInt;//大数据,基数默认为零
	static String[] exp;//表达式数据
	static byte[] eventIndex;//当前关卡的事件编号索引表
	static Event[] events;//当前关卡的事件
	//全局数据
	static short[][] gArray;
	static int[] gBInt;//大数据,基数默认为零
	static String[] gExp;//表达式数据
	static byte[] gEventIndex;//全局事件脚本编号索引
	static Event[] gEvents;//全局事件脚本

	static Event[] tmpEvent;//载入用临时器
	static byte[] tmpIndex;//载入用临时器
	static String[] tmpExp;//载入用临时器
	static int[] tmpBInt;//载入用临时器
	static short[][] tmpArray;//载入用临时器
	
	/******* 事件运行用 ********/
	//记录初始事件索引
	static int initEventIndex = -1;
	//记录用户控制权
	static boolean isUserCtrl = true;
	/**
	 * Set by runRankScript to the position in eventIndex of the live event, or -1 when none is
	 * alive. Only -1 lets the global script run.
	 */
	static int curEvent = -1;//索引.lower.current.event
	static int curGEvent = -1;//索引.global.current.event
	
	/**
	 * Clears level data only; global events and tables from loadGlobalScript are kept.
	 */
	public static void free()
	{
		freeTemp();
		eventIndex = null;
		events = null;
	}
	public static void initScriptVar()
	{
		for (int i = 0; i < Variable.scriptVar.length; i++)
		{
			Variable.scriptVar[i] = 0;
		}
	}
	/**
	 * Skips the whole tick in system events SYS_TALK and SYS_IMGIN. A pending Event.waitTime
	 * also uses up one tick per call before any script runs.
	 */
	public static void runScript()
	{
		if (GCanvas.systemEvent==GCanvas.SYS_TALK||GCanvas.systemEvent==GCanvas.SYS_IMGIN)
		{
			return;
		}
		if (Event.waitTime > 0)
		{
			Event.waitTime--;
			return;
		}
		/***********关卡事件脚本*********/
		if (Script.curGEvent == -1)
			runRankScript();
		/*******全局事件脚本*********/
		if (curEvent == -1)
			runGlobalScript();	
	}
	/**
	 * If some event in the index is still alive, only that event runs this tick. Otherwise every
	 * indexed event gets a chance to start. A level with no event of type 1 or 3, or no entry in
	 * the package, has no eventIndex and runs none.
	 */
	private static void runRankScript()
	{
		// Reset each tick so that an event that has finished stops blocking the global script.
		curEvent = -1;
		if (eventIndex == null)
			return;
		// The scan stops at the first live event, so when several are alive only the earliest in
		// the index runs.
		for (int i = 0; i < eventIndex.length; i++)
		{
			if(events[eventIndex[i]].eventIsAlive)
			{
				curEvent = i;
				break;
			}
		}
		if (curEvent == -1)
		{
			for (int i = 0; i < eventIndex.length; i++)
			{
				// Every indexed event runs, in index order, but only when none was alive at the
				// start of the tick.
				events[eventIndex[i]].run();
			}
		} else
		{
			events[eventIndex[curEvent]].run();
		}
	}
	private static void runGlobalScript()
	{
	}
	public static boolean runInitEvent()
	{
		// A level without an event of kind 0 reports itself done at once.
		if (initEventIndex == -1)
			return true;
		return events[initEventIndex].runInitEvent();
	}
	/**
	 * 资源加载
	 */
	public static void loadRes()
	{
		for (int i = 0; i < Script.resData.length; i++)
		{
			int len = Script.resData[i].length - 1;
			String[] temp = new String[len];
			for (int j = 0; j < len; j++)
			{
				temp[j] = "" + Script.resData[i][j + 1];
			}
			short resType = Script.resData[i][0];
		}
	}
	/**
	 * script载入
	 * @param gameRank
	 * @throws Exception 
	 */
	public static void loadScript(int gameRank) throws Exception
	{
		// Reset before the search so that a rank with no entry in the package leaves no old index
		// or init event behind.
		Script.isUserCtrl = true;
		Script.eventIndex = null;
		Script.initEventIndex = -1;
		Engine.rankNum = 0;

		DataInputStream dis;
		dis = Tools.openFile("/scene/sPackage.dat");
		// -1 means the package has no entry named by the decimal rank number. The level then has
		// no events, and the stream is closed here.
		int fileLen = Data.searchFile(dis, "" + gameRank);
		if (fileLen == -1)
		{
			dis.close();

			return;
		}
		// A count byte above 127 reads as negative and makes the array allocation throw.
		byte resLen = dis.readByte();
		Script.resData = new short[resLen][];
		for (int i = 0; i < resLen; i++)
		{
			byte tmpLen = dis.readByte();
			Script.resData[i] = new short[tmpLen];
			for (int j = 0; j < tmpLen; j++)
			{
				Script.resData[i][j] = dis.readShort();
			}
		}
		// A level section always holds rank info, enemy info and events.
		loadScriptDat(dis, true, true,true);
		Script.eventIndex = Script.tmpIndex;
		Script.exp = tmpExp;
		Script.bInt = tmpBInt;
		Script.array = tmpArray;
		// Must run before freeTemp, which nulls rankInfo and enemyInfo.
		Rank.initRank(Script.rankInfo);
		Rank.initEnemyTeam(Script.enemyInfo);
		Script.events = tmpEvent;
		for (int i = 0; i < Script.events.length; i++)
		{
			Script.events[i].dataType = Event.DT_LOCAL;
			Script.events[i].endInit();
		}
		dis.close();
		freeTemp();

	}
	/**
	 * 过滤相同元素,返回非重复元素数组
	 *
	 * @param str
	 * @return
	 */
	public static String[] filter(String[] str)
	{
		// Keeps the first of each value in input order, comparing with equals: {"a","b","a"} gives
		// {"a","b"}.
		Vector v = new Vector();
		for (int i = 0; i < str.length; i++)
		{
			if (!v.contains(str[i]))
				v.addElement(str[i]);
		}
		String[] temp = new String[v.size()];
		v.copyInto(temp);
		return temp;
	}

	/**
	 * 全局脚本载入
	 */
	public static void loadGlobalScript() throws Exception
	{

		boolean hasProp, hasEnemy, hasEvent;

		DataInputStream dis = Tools.openFile("/scene/global.dat");
		if (dis == null)
		{
			return;
		}
		// A flag counts as set only when its byte equals 1; any other value skips that section.
		hasProp = dis.readByte() == 1;
		hasEnemy = dis.readByte() == 1;
		hasEvent = dis.readByte() == 1;
		loadScriptDat(dis, hasProp, hasEnemy, hasEvent);

		Script.gExp = tmpExp;
		Script.gBInt = tmpBInt;
		Script.gArray = tmpArray;

		if (hasProp)
		{
			// Reads rankInfo before freeTemp clears it.
			Engine.initGame(Script.rankInfo);
		}
		if (hasEnemy)
		{
			int len = Script.enemyInfo.length;
			String[] names = new String[len];
			short[] levels = new short[len];
			for (int i = 0; i < len; i++)
			{
				names[i] = Variable.getString(Script.enemyInfo[i][0], Script.gExp);
				levels[i] = (short) Variable.getInt(Script.enemyInfo[i][1], Script.gExp, gBInt);
			}
		}
		if (hasEvent)
		{
			Script.gEvents = tmpEvent;
			for (int i = 0; i < Script.gEvents.length; i++)
			{
				Script.gEvents[i].dataType = Event.DT_GLOBAL;
				Script.gEvents[i].endInit();
			}
			// Stays null if no global event is of kind 1 or 3.
			Script.gEventIndex = Script.tmpIndex;
		}
		dis.close();
		freeTemp();
	}
	private static void freeTemp()
	{
		// These two are cleared along with the temp holders, so any code that needs them must read
		// them first.
		Script.rankInfo = null;
		Script.enemyInfo = null;
		Script.tmpEvent = null;
		Script.tmpIndex = null;
		Script.tmpExp = null;
		Script.tmpBInt = null;
		Script.tmpArray = null;
	}
	private static void loadScriptDat(DataInputStream dis,boolean hasRankInfo,boolean hasEnemyInfo,boolean hasEvent)throws Exception
	{
		int len, tLen, pLen, aLen, bLen;
	
		System.out.println("caaaacacacaacacacccccccccccccaaaaaaaaaaaaaaaaaaaaaaaa");
		if (hasRankInfo)
		{
			// Sections come in this order: rank info, enemy info and events, each only when its
			// flag is set. Expressions, big ints and arrays always follow.
			len = dis.readShort();
			Script.rankInfo = new short[len];
			System.out.println("bbbbbbbbbbbbbbbbbbb");
			for (int i = 0; i < len; i++)
			{
				Script.rankInfo[i] = dis.readShort();
				System.out.println("rankInfo[i]======"+Script.rankInfo[i]);
			}
		}
		if (hasEnemyInfo)
		{
			len = dis.readShort();
			Script.enemyInfo = new short[len][];
			for (int i = 0; i < Script.enemyInfo.length; i++)
			{
				len = dis.readShort();
				Script.enemyInfo[i] = new short[len];
				for (int j = 0; j < Script.enemyInfo[i].length; j++)
				{
					Script.enemyInfo[i][j] = dis.readShort();
				}
			}
		}
		if (hasEvent)
		{
			// Each event is a short property count and its shorts, then a short order count, then
			// for each order a short length and its shorts.
			len = dis.readShort();
			Vector v = new Vector();
			Script.tmpEvent = new Event[len];
			for (int i = 0; i < len; i++)
			{
				Script.tmpEvent[i] = new Event();
				tLen = dis.readShort();
				Script.tmpEvent[i].prop = new short[tLen];
				for (int j = 0; j < tLen; j++)
				{
					Script.tmpEvent[i].prop[j] = dis.readShort();
				}
				tLen = dis.readShort();
				short[][] orders = new short[tLen][];
				for (int j = 0; j < tLen; j++)
				{
					pLen = dis.readShort();
					orders[j] = new short[pLen];
					for (int k = 0; k < pLen; k++)
					{
						orders[j][k] = dis.readShort();
					}
				}
				Script.tmpEvent[i].init(orders);
				// The event's kind is its first property read through getInt. Kind 0 marks the
				// init event, kinds 1 and 3 go into the run index, and other kinds are only kept
				// in tmpEvent.
				switch (Script.tmpEvent[i].getInt(Script.tmpEvent[i].prop[0]))
				{
				case 0:
					//进入->初始化
					Script.initEventIndex = i;
					break;
				case 1:
				case 3:
					// Positions are kept as decimal strings and parsed back into bytes, so an
					// indexed event at position 128 or above makes Byte.parseByte throw.
					v.addElement("" + i);
					break;
				}
			}

			if (!v.isEmpty())
			{
				Script.tmpIndex = new byte[v.size()];
				for (int i = 0; i < Script.tmpIndex.length; i++)
				{
					Script.tmpIndex[i] = Byte.parseByte(v.elementAt(i).toString());
				}
			}
		}

		len = dis.readShort();
		Script.tmpExp = new String[len];
		for (int i = 0; i < len; i++)
		{
			// Each expression is a short byte length followed by that many UTF-8 bytes; readFully
			// throws if the stream ends first.
			bLen = dis.readShort();
			byte[] buff = new byte[bLen];
			dis.readFully(buff);
			Script.tmpExp[i] = new String(buff, "UTF-8");
		}

		len = dis.readShort();
		Script.tmpBInt = new int[len];
		for (int i = 0; i < len; i++)
		{
			Script.tmpBInt[i] = dis.readInt();
		}

		len = dis.readShort();
		Script.tmpArray = new short[len][];
		for (int i = 0; i < len; i++)
		{
			aLen = dis.readShort();
			Script.tmpArray[i] = new short[aLen];
			for (int j = 0; j < aLen; j++)
			{
				Script.tmpArray[i][j] = dis.readShort();
			}
		}
	}
	public static String loadTxt(String name)
	{
		InputStream is=Tools.open(name);
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos=new DataOutputStream(baos);
		String strReturn=null;
		
		byte[] buffer=new byte[2048];
		try
		{
			int len=0;
			// Copies 2048 bytes at a time until read returns no more, then decodes the whole
			// buffer as UTF-8.
			while((len=is.read(buffer))>0)
			{
				dos.write(buffer,0,len);
			}
			strReturn=new String(baos.toByteArray(),"UTF-8");
			is.close();
			dos.close();
			baos.close();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Null if any step threw, after the stack trace is printed.
		return strReturn;
	}
}
