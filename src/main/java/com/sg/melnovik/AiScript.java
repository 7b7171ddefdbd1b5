/*
 * Loads the AI script tables from /data/ai.dat into static arrays and lets scripts resolve their
 * parameters against them. initAiScript reads four sections in a fixed order: scripts, expression
 * strings, precomputed integers and short arrays, each preceded by a short count. getInt, getBool,
 * getString and getArray hand a parameter plus these tables to Variable, so initAiScript must have
 * run first.
 */
package com.sg.melnovik;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * script
 */
public final class AiScript
{
	/**条件分支是否回结束*/
	public static final short SS_STOP = 0x0000;
	/**条件分支开始*/
	public static final short SS_IF = 0x00ff;
	/**条件分支else*/
	public static final short SS_ELSE = 0x00fe;
	/**条件分支结束*/
	public static final short SS_ENDIF = 0x00fd;
	/**break循环*/
	public static final short SS_BREAK = 0x00fc;

    public static final short SS_RANDOM=0x00fb;
	
	// AiScript

	// [编码][无效][属性][指令]
	static short[][][] aiScript;

	static short[] prop;

	// [编码][表达式]
	static String[] exp;

	// [编码][计算结果]
	static int[] bInt;
	
	static short[][] array;
	
	// ====================================================

	static int getInt(short param)
	{
		return Variable.getInt(param, exp, bInt);
	}

	static boolean getBool(short param)
	{
		return Variable.getBool(param, exp);
	}

	static String getString(short param)
	{
		return Variable.getString(param, exp);
	}

	static short[] getArray(short param)
	{
		return Variable.getArray(param, array);
	}

	// ====================================================

	// --------------------------------------------------------------------------------------------
	// ★载入AiScript
	// --------------------------------------------------------------------------------------------
	static void initAiScript()
	{
		int tLen;
		byte[] buff;

		int i, j;
		int order, param;
		
		// If the file cannot be opened, the method returns early and leaves the tables unchanged.
		DataInputStream dis = Tools.openFile("/data/ai.dat");

		try
		{
			if (dis != null)
			{
				// ===============================================================
				// ★AiScript
				// ===============================================================
				
				// AiList数
				int len = dis.readShort();
				
				aiScript = new short[len][][];
				
				// Layout per script: a property count, the properties, a command count, then each
				// command as a length followed by that many shorts.
				for (i = 0; i < len; i++)
				{
					// 属性数
					tLen = dis.readShort();
					
					// prop is replaced for each script, so after loading it holds only the
					// property list of the last script.
					prop = new short[tLen];
					
					for (j = 0; j < tLen; j++)
					{
						prop[j] = dis.readShort();
					}					

					// 脚本..
					order = dis.readShort();
					
					aiScript[i] = new short[order][];
					
					for (j = 0; j < order; j++)
					{
						// 该条脚本..
						param = dis.readShort();
						
						// Element 0 is read before the loop, so a length of zero would fail at
						// that index.
						aiScript[i][j] = new short[param];
						
						aiScript[i][j][0] = dis.readShort();
						
						for (int k = 1; k < param; k++)
						{
							aiScript[i][j][k] = dis.readShort();
						}
					}
				}
				
				// ===============================================================
				// ★Exp
				// ===============================================================

				len = dis.readShort();

				exp = new String[len];

				for (i = 0; i < len; i++)
				{
					// 字符串长度
					tLen = dis.readShort();
					// Each string is a two-byte length followed by that many UTF-8 bytes;
					// readFully waits for all of them or throws at end of file.
					buff = new byte[tLen];
					dis.readFully(buff);
					// 编码转换
					exp[i] = new String(buff, "UTF-8");
				}
				
				// ===============================================================
				// ★Integer
				// ===============================================================

				len = dis.readShort();

				bInt = new int[len];

				for (i = 0; i < len; i++)
				{
					// 计算结果
					bInt[i] = dis.readInt();
				}				

				// ===============================================================
				// ★Array
				// ===============================================================

				len = dis.readShort();

				array = new short[len][];

				for (i = 0; i < len; i++)
				{
					// 元素数
					tLen = dis.readShort();
					
					array[i] = new short[tLen];
					
					for (j = 0; j < tLen; j++)
					{
						array[i][j] = dis.readShort();
					}
				}

				dis.close();
			}
			else
			{
				return;
			}
		}
		catch (IOException ex)
		{
			// An I/O error leaves the tables partly filled and the stream open.
			ex.printStackTrace();
		}
	}
}
