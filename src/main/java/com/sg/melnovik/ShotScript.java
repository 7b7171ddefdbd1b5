/*
 * Loads shot scripts from /data/shot.dat into static tables, along with the expression strings,
 * integer values and short arrays they share, and resolves values through Variable using those
 * tables. The file is read in one pass in this order: scripts, strings, ints, arrays.
 */
package com.sg.melnovik;

import java.io.DataInputStream;
import java.io.IOException;

public final class ShotScript
{
	public final static short SS_IF = 0xff;
	public final static short SS_ELSE = 0xfe;
	public final static short SS_ENDIF = 0xfd;
	public final static short	SS_BREAK = 0xfC;
	public final static short SS_RANDOM = 0xfb;

	public final static short SS_STOP = 0;
	
	
	
	// 脚本控制数据
	// 第一维表示ACTOR_ID，第二维表示动作（索引和脚本），第三维表示动作脚本数据
	// 第一个short表示脚本标识符
	// 其它表示操作参数，如果操作参数为变量，则(short) 如果为数组，(-short-1)
	static short[][][] shotScript;
	
	// 临时脚本数据
	static short[] prop;
	
	// 表达式字符串
	static String[] exp;

	// 整型变量
	static int[] bInt;

	// 数组变量
	static short[][] array;
	static int getInt(short id) {
		return Variable.getInt(id, exp, bInt);
	}
	static boolean getBool(short id) {
		return Variable.getBool(id, exp);
	}
	static String getString(short id) {
		return Variable.getString(id, exp);
	}
	static short[] getArray(short id) {
		return Variable.getArray(id, array);
	}
	
	static void initShotScript() // 初始化射击脚本数据的方法
	{
		// 打开指定的数据脚本文件，并读取相应的脚本信息
		DataInputStream dis = Tools.openFile("/data/shot.dat");
		try
		{
			if (dis != null)
			{
				
				int i, j, k;
				// Every count and length is read as a signed short. A stored value above 32767
				// therefore arrives negative, and the allocation throws
				// NegativeArraySizeException, which the IOException handler does not catch.
				int len = dis.readShort();
				shotScript = new short[len][][];
				for (i = 0; i < len; i++)
				{
					int tLen = dis.readShort();
					// prop is reallocated for each script entry, so once loading ends it holds
					// only the last entry's values.
					prop = new short[tLen];
					for (j = 0; j < tLen; j++)
						prop[j] = dis.readShort();
					
					int orderLen = dis.readShort();
					shotScript[i] = new short[orderLen][];
					for (j = 0; j < orderLen; j++)
					{
						int pLen = dis.readShort();
						shotScript[i][j] = new short[pLen];
						
						// Word 0 of each order is stored raw as the script identifier; each later
						// word goes through getInt and is narrowed to short.
						shotScript[i][j][0] = dis.readShort();
						for (k = 1; k < pLen; k++)
							shotScript[i][j][k] = (short) getInt(dis.readShort());
					}
				}
				
				len = dis.readShort();
				exp = new String[len];
				for (i = 0; i < len; i++) {
					int bLen = dis.readShort();
					byte[] buff = new byte[bLen];
					dis.readFully(buff);
					exp[i] = new String(buff,"UTF-8");
				}
				
				len = dis.readShort();
				bInt = new int[len];
				for (i = 0; i < len; i++) {
					bInt[i] = dis.readInt();
				}
				
				len = dis.readShort();
				array = new short[len][];
				for (i = 0; i < len; i++) {
					int aLen = dis.readShort();
					array[i] = new short[aLen];
					
					for (j = 0; j < aLen; j++) {
						array[i][j] = dis.readShort();
					}
				}
				
				dis.close();
			}
		}
		catch (IOException ex)
		{
			// On a read failure the trace is printed, and any tables already built stay as they
			// are, so later reads may see partial data.
			ex.printStackTrace();
		}
	}
}
