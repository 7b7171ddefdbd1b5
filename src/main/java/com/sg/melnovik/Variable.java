/*
 * Evaluates the script language's values: integers, booleans, array-style variables and strings
 * with placeholders. A compiled parameter is a short whose top three bits give a type and low
 * thirteen bits an index or literal; getInt, getBool, getString and getArray decode it and either
 * return the literal or evaluate an expression string from exp. arithValue and conditionIsTrue
 * parse those strings recursively, splitting at the first operator outside parentheses. Names
 * resolve through getIntValue and getBoolValue to temp, the event byte array scriptVar, and fields
 * of GCanvas and Engine.
 */
package com.sg.melnovik;

import java.util.Vector;

public final class Variable {
	/** int运算*/
	private static final short T_IEXP = 0x0000;
	/** bool运算*/
	private static final short T_BEXP = 0x0001;
	/** string定义*/		
	private static final short T_STR = 0x0002;
	/** 数组定义*/
	private static final short T_ARRAY = 0x0003;
	/** 定义区*/
	private static final short T_INT_B = 0x0004;
	/** 取整型的值：数字／变量*/
	private static final short T_INT = 0x0005;
	/** 一元运算*/
	private static final short T_INT_M = 0x0006;
	/** 一元bool运算*/
	private static final short T_BOOL = 0x0007;
	
	
	/**
	 * Recognises only "true", "false" and "KEY_OK" (the current GCanvas.confirmKey); any other
	 * name yields false.
	 */
	static boolean getBoolValue(String paramName)
	{
		boolean value = false;
		String param = paramName.trim();
		if(param.equals("true"))
		{
			value = true;
		}
		else if(param.equals("false"))
			value = false;
		else if(param.equals("KEY_OK"))
		{
			value = GCanvas.confirmKey;
		}
		return value;
	}
	static String getStrValue(String paramName)
	{
		paramName.trim();
		return "!!!error string!!!";
	}
	/**
	 * Tries a decimal literal first; otherwise name[index], "temp", "choice" (matched in any
	 * case), then "money". Unknown names are printed and return Integer.MAX_VALUE.
	 */
	static int getIntValue(String paramName)
	{
		String param = paramName.trim();
		int value;
		try{
			value = Integer.parseInt(param);
		}catch(NumberFormatException e)
		{	
			String[] array = checkArray(param);
			if(array != null)
			{
				value = getArrayValue(array);
			}
			else if(param.equals("temp"))
			{
				value = temp;
			}
			else if(param.toLowerCase().equals("choice"))
			{
				value = GCanvas.choice;
			}
			else if(param.equals("money"))
			{
				value = Engine.money;
			}
			else{
				System.out.println("get int value error !!!     "+paramName);
				value = Integer.MAX_VALUE;
			}	
		}
		return value;
	}
	
	final static int SCRIPTVARMAX=100;
	static int temp;
	/**
	 * Backing store for event[i]; values are cut to a byte, so 200 is stored as -56, and indices
	 * must be 0..99.
	 */
	static byte[] scriptVar=new byte[SCRIPTVARMAX];
	
	/**
	 * Bracketed names write into the event array; "temp" writes temp; any other name changes
	 * nothing.
	 */
	static void set(String varName, String expression)
	{		
		String []array=checkArray(varName);
		int val=arithValue(expression);
		if(array != null)
		{
			setArrayValue(array,val);
		}
		else if(varName.equals("temp"))
		{
			temp=arithValue(expression);
		}
	}	
	

	
	/**
	 * The index is itself resolved with getIntValue, so "event[temp]" reads the slot numbered by
	 * temp; only the name "event" is known.
	 */
	private static int getArrayValue(String[] param)
	{
		String name = param[0];
		int index = getIntValue(param[1]);
		int value;
		if(name.equals("event"))
		{
			value = scriptVar[index];
		}
		else
		{
			System.out.println("get array value error !!!   "+name);
			value = Integer.MAX_VALUE;
		}
		return value;
	}
	private static void setArrayValue(String[] param,int val)
	{
		String name = param[0];
		int index = getIntValue(param[1]);
		if(name.equals("event"))
		{
			scriptVar[index] = (byte)val;
		}
		else
		{
			System.out.println("set array value error !!!    "+name);
		}
	}
	/**
	 * Pieces are trimmed and empty ones dropped; w moves to one past the key's start, so key is
	 * taken as one character. Example with "\n": "a\r\n\nb" yields {"a","b"}, the middle empty
	 * piece being dropped.
	 */
	public static String[] splitString(String src,String key)
	{
		Vector vt=new Vector();
		int pos=0,w=0,idx=0;
		boolean end=false;
		while(!end)
		{			
			idx=src.indexOf(key,w);
			if(idx==-1)
			{
				idx=src.length();
				end=true;
			}
			// drop a '\r' directly before the key (CRLF line endings)
			if(idx>0 && src.charAt(idx-1)=='\r')
			{
				pos=idx-1;
			}
			else
				pos=idx;
			String s=src.substring(w,pos).trim();
			if(!s.equals(""))
				vt.addElement(s);
			w=idx+1;			
		}
		String[] s=new String[vt.size()];
		vt.copyInto(s);
		return s;
	}
	private static String[] checkArray(String paramName)
	{
		int index = paramName.indexOf("[");
		// "event[3]" becomes {"event","3"}; a name with '[' must also contain ']' after it.
		return index == -1?null:new String[]{paramName.substring(0, index),paramName.substring(index+1, paramName.indexOf("]"))};
	}
	/**
	 * Copies text outside braces and replaces "{int name}" or "{str name}" with the named value,
	 * so "Gold:{int money}" with money 50 gives "Gold:50"; a brace group with any other prefix is
	 * dropped.
	 */
	private static String parseStr(String str)
	{	
		StringBuffer buff = new StringBuffer();
		boolean isTxt=true;
		StringBuffer varName=new StringBuffer();
		for(int i=0;i<str.length();i++)
		{
			char c=str.charAt(i);
			if(c=='{')
			{
				isTxt=false;
			}
			else if(c=='}')
			{
				isTxt=true;
				String[] s=splitString(varName.toString(), " ");
				if(s[0].equals("int"))
				{
					buff.append(getIntValue(s[1]));
				}
				else if(s[0].equals("str"))
				{
					buff.append(getStrValue(s[1]));
				}
				varName=new StringBuffer();
			}
			else
			{
				if(isTxt)
				{
					buff.append(c);
				}
				else
				{
					varName.append(c);
				}
			}
		}
		return buff.toString();
	}
	
	/**
	 * Returns the first '&' (and) or '@' (or) at depth 0. Because the split is at the first one,
	 * "a&b@c" evaluates as a & (b@c): neither operator binds tighter.
	 */
	private static int getFlagIndex(String string)
	{
		int index = -1;
		int level = 0;
		int tempChar;
		for(int i=0;i<string.length();i++)
		{
			tempChar = string.charAt(i);
			if(tempChar == '(')
			{
				level ++;
			}
			else if(tempChar == ')')
			{
				level--;
			}
			if(i>0 && level == 0)
			{
				if(tempChar == '&' || tempChar == '@')
				{
					index = i;
					break;
				}
			}
			
		}
		return index;
	}
	/**
	 * Uses the last of '>', '<', '=' or '~' (not equal) and compares both sides with arithValue,
	 * e.g. "money>10". Without one, the string is a boolean name, and a '!' anywhere negates the
	 * name after its first character.
	 */
	private static boolean getCompValue(String string)
	{
		int index = -1;
		boolean result = false,notIsExist = false;
		int tempChar;
		for(int i=0;i<string.length();i++)
		{
			tempChar = string.charAt(i);
			if(tempChar == '>' || tempChar == '<' || tempChar == '=' || tempChar == '~')
			{
				index = i;
			}
		}
		if(index == -1)
		{
			notIsExist = string.indexOf('!') != -1;
			if(notIsExist)
			{
				result = !getBoolValue(string.substring(1, string.length()));
			}
			else{
				result = getBoolValue(string);
			}			
		}else{
			String first = string.substring(0, index);
			String second = string.substring(index+1, string.length());
			result = false;
			switch(string.charAt(index))
			{
			case '>':
				if(arithValue(first)>arithValue(second))
				{
					result = true;
				}
				break;
			case '<':
				if(arithValue(first)<arithValue(second))
				{
					result = true;
				}
				else
				{
					result = false;
				}
				break;
			case '=':
				if(arithValue(first) == arithValue(second))
				{
					result = true;
				}
				else
				{
					result = false;
				}
				break;
			case '~':
				if(arithValue(first) != arithValue(second))
				{
					result = true;
				}
				else
				{
					result = false;
				}
				break;
			}
		}
		return result;
	}
	/**
	 * Side outputs of getSubString and getSubString_Var; callers copy them at once because the
	 * recursive calls that follow overwrite them.
	 */
	private static boolean isNot=false,minus=false;
	/**
	 * Counts leading '!'. If a parenthesised group closes before the end, as in "(a)&(b)", the
	 * string comes back unchanged. If it spans to the end, an odd '!' count sets isNot and returns
	 * the group with its parentheses, so "!(a&b)" gives "(a&b)"; an even count strips both, so
	 * "!!(a)" gives "a".
	 */
	private static String getSubString(String string,int start,int end)
	{
		int level,tempChar;
		String tempString = string.substring(start,end);
		level = 0;
		isNot = false;
		start = 0;
		for(int i=0;i<tempString.length() && tempString.charAt(i) == '!' && i==start;i++)
		{
			start = start + 1;
		}
		if(tempString.charAt(start) == '(')
		{
			level ++;
			for(int i=start+1;i<tempString.length();i++)
			{
				tempChar = tempString.charAt(i);
				if(tempChar == '(')
				{
					level ++;
				}
				else if(tempChar == ')')
				{
					level--;
				}
				if(level == 0)
				{
					if(i<tempString.length()-1)
					{
						return tempString;
					}
				}
			}
			isNot = start%2!=0?true:false;
			if(isNot)
			{
				tempString = tempString.substring(start,tempString.length());
				return tempString;
			}

			tempString = tempString.substring(start+1,tempString.length()-1);
			return tempString;			
		}
		else
		{
			return tempString;
		}
	}

	/**
	 * Strips outer parentheses and negation, splits at the first top-level '&' or '@' and recurses
	 * on both sides, evaluating both with no short-circuit. For "!(a&b)" no top-level operator is
	 * found, the '(' sends it to a negated recursion, and the next call strips the parentheses to
	 * evaluate "a&b".
	 */
	static boolean conditionIsTrue(String condition)
	{
		int flag,operator;
		boolean first,second,isExpression,result,isTmpNot;
		String allSub = condition;
		allSub = getSubString(allSub,0,allSub.length());
		isTmpNot = isNot;
		operator = getFlagIndex(allSub);
		if(operator == -1)
		{
			isExpression = false;
			int tempChar;
			for(int i = 0; i<allSub.length(); i++)
			{
				tempChar = allSub.charAt(i);
				// No top-level operator but an inner '&', '@' or '(' means a group kept by
				// getSubString, such as "(a&b)", which must be reparsed.
				if(tempChar == '&'||tempChar == '@'||tempChar=='(')
				{
					isExpression = true;
					break;
				}
			}
			result = false;
			if(isExpression)
			{
				if(isTmpNot)
				{
					result = !conditionIsTrue(allSub);
				}
				else
				{
					result = conditionIsTrue(allSub);
				}
			}
			else
			{
				if(isTmpNot)
				{
					result = !getCompValue(allSub);
				}
				else
				{
					result = getCompValue(allSub);
				}
			}
		}
		else
		{
			first = conditionIsTrue(allSub.substring(0,operator));
			flag = allSub.charAt(operator);
			second = conditionIsTrue(allSub.substring(operator + 1,allSub.length()));
			result = false;			
			switch(flag)
			{
			case '@':				
				if(first || second)
				{
					result = true;
				}
				else
				{
					result = false;
				}
				break;
			case '&':				
				if(first && second)
				{
					result = true;
				}
				else
				{
					result = false;
				}
				break;
			}
		}
		return result;
	}
	/**
	 * Counterpart of getSubString for arithmetic, with '^' as unary minus: any number of '^' sets
	 * minus, without parity. On a plain term "^5" becomes "5" with minus set; with a top-level
	 * binary operator, as in "^3+2", the '^' is kept so the left operand carries it.
	 */
	private static String getSubString_Var(String string,int start,int end)
	{
		String tempString = string.substring(start,end);
		int level = 0;
		int tempChar;
		minus = false;
		start = 0;
		for(int i=0;i<tempString.length() && tempString.charAt(i) == '^' && i==start;i++)
		{
			start ++;
			minus = true;
		}
		if(tempString.charAt(start) == '(')
		{
			level ++;
			for(int i=start+1;i<tempString.length();i++)
			{
				tempChar = tempString.charAt(i);
				if(tempChar == '(')
				{
					level ++;
				}
				else if(tempChar == ')')
				{
					level--;
				}
				if(level == 0)
				{
					if(i<tempString.length()-1)
					{
						return tempString;
					}
				}
			}
			if(minus)
			{
				tempString = tempString.substring(start,tempString.length());
				return tempString;
			}
			tempString = tempString.substring(start+1,tempString.length()-1);
			return tempString;
		}else{
			if(minus && getFlag4Index(tempString) == -1)
			{
				tempString = tempString.substring(start,tempString.length());				
			}
			return tempString;		
		}		
	}
	/**
	 * Returns the first + - * / % at depth 0. Splitting there groups from the right with no
	 * precedence: "10-3-2" is 10-(3-2) = 9 and "2*3+4" is 2*(3+4) = 14.
	 */
	private static int getFlag4Index(String string)
	{
		int index = -1;
		int level = 0;
		int tempChar;
		
		for(int i=0;i<string.length();i++)
		{
			tempChar = string.charAt(i); 
			if(tempChar == '(')
			{
				level ++;
			}
			else if(tempChar == ')')
			{
				level--;
			}
			if(level!=0)
			{
				continue;
			}
			if(tempChar == '+' || tempChar == '-' || tempChar == '*' || tempChar == '/'||tempChar=='%')
			{
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Recursive evaluator built on the two helpers above; a '-' is only binary, so negatives are
	 * written with '^', e.g. "^3+2" is -3+2 = -1. A zero divisor for '/' or '%' throws
	 * ArithmeticException.
	 */
	private static int arithValue(String expression)
	{
		int flag,operator,second,first,result;
		boolean isTmpminus,isExpression;
		String allSub = expression;
		allSub = getSubString_Var(allSub,0,allSub.length());
		isTmpminus = minus;
		operator = getFlag4Index(allSub);
		int tempChar;
		if(operator == -1)
		{
			isExpression = false;
			for(int i = 0; i<allSub.length(); i++)
			{
				tempChar = allSub.charAt(i);
				if(tempChar == '+' || tempChar == '-' || tempChar == '*' || tempChar == '/' || tempChar == '%'|| tempChar == '^' || tempChar == '('){
					isExpression = true;
					break;
				}
			}
			result = 0;
			if(isExpression)
			{
				if(isTmpminus)
				{
					result = -arithValue(allSub);
				}
				else
				{
					result = arithValue(allSub);
				}
			}
			else
			{	
				if(isTmpminus)
				{
					result = -getIntValue(allSub);
				}
				else
				{
					result = getIntValue(allSub);
				}
			}
		}
		else
		{
			first = arithValue(allSub.substring(0,operator));
			flag = allSub.charAt(operator);
			second = arithValue(allSub.substring(operator + 1,allSub.length()));
			result = 0;
			switch(flag)
			{
			
			case '+':
					result = first + second;
				break;
			case '-':
					result = first - second;
				break;
			case '*':
					result = first * second;
				break;
			case '/':
					result = first / second;
				break;
			case '%':
				result = first % second;
				break;
			}
		}
		return result;
	}



	
	private static int getParamType(short param)
	{
		// The short is sign-extended before the shift, so the mask keeps only the type bits:
		// 0xA005 gives type 5 (T_INT) and value 5.
		return (param>>>13)&0x7;
	}
	private static int getParamValue(short param)
	{
		return (param)&0x1fff;
	}	
	
	/**
	 * Type T_IEXP evaluates exp[index], T_INT_B reads bInt[index], T_INT returns the 13-bit
	 * literal (0..8191) and T_INT_M its negative; other types give Integer.MAX_VALUE.
	 */
	static int getInt(short param,String[] exp,int[] bInt)
	{
		int value;
		int type = getParamType(param);
		int index = getParamValue(param);
		switch(type)
		{
		case T_IEXP:
			System.out.println("exp[value]:: " + exp[index]);
			value=arithValue(exp[index]);
			break;
		case T_INT_B:
			value=bInt[index];
			break;
		case T_INT:
			value=index;
			break;
		case T_INT_M:
			value=-index;
			break;
		default:
			value=Integer.MAX_VALUE;
			break;				
		}
		return value;
	}
	static boolean getBool(short param,String[] exp)
	{
		boolean value=false;
		int type = getParamType(param);
		int index = getParamValue(param);
		switch(type)
		{
		case T_BEXP:
			value=conditionIsTrue(exp[index]);
			break;
		case T_BOOL:
			// A T_BOOL literal of 0 means true and any other value false.
			value=index==0?true:false;
			break;				
		}
		return value;
	}
	static String getString(short param,String[] exp)
	{
		int index = getParamValue(param);
		// 0x1fff, the largest 13-bit index, marks an absent string; getArray uses the same value
		// to return null.
		if(index == 0x1fff)
			return "null";
		return parseStr(exp[index]);
	}
	static short[] getArray(short param,short[][] array)
	{
		int index = getParamValue(param);
		if(index == 0x1fff)
			return null;
		return array[index];
	}
	
}
