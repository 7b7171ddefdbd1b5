/*
 * Runs one scripted event. init turns a table of command rows into a tree of Vector groups,
 * endInit reads the event's save slot, trigger condition and flag from prop, and run is then
 * called each frame. run fires the tree once its expression condition holds and steps it with
 * runOrder: step groups advance one line at a time, sync groups drive all their rows together, and
 * leaf rows go to parseOrder. Every row and group carries a state, and a row is marked ended only
 * through setEnd with its path index, either right after parseOrder or later through a waiting
 * helper such as the static move and hp watches. When the root ends or s_complete fires, the tree
 * is reset, except when sVar names a slot that now holds a nonzero value; run then skips the
 * event.
 */
package com.sg.melnovik;

import java.util.Vector;

public class Event {
	/**
     * 事件总管
     */
	//////////////////////////
	//次序部分
	public static final int OCCUR_ERROR = -1;		//异常发生类型
	/**
	 * OCCUR_EXPRESSION is the only type that checkEventCondition can turn into a live event;
	 * OCCUR_ERROR leaves the event dormant.
	 */
	public static final int OCCUR_EXPRESSION = 0;	//条件表达式		--per frame
	//次序部分
	/////////////////////////
	
	/////////////////////////
	//数据分类
	
	final static byte DT_LOCAL = 0;
	final static byte DT_GLOBAL = 1;

	/**
	 * These states are kept in order[0] of each row and, as strings, in element 1 of each group
	 * Vector.
	 */
	final static byte ORDER_READY = 0;		//等待run
	final static byte ORDER_GO = 1;			//正在run
	final static byte ORDER_END = 2;		//结束run
	
	/**
	 * Index into Variable.scriptVar, read from prop[1] in endInit; a negative value means the
	 * event has no slot and is reset every time it finishes.
	 */
	public int sVar;				//用于存储的变量编号scriptVar
	public String typeName;			//名称
	/**
	 * Raw parameter codes read by endInit at indices 1 to 3 and then dropped.
	 */
	short[] prop;					//属性数值们
	boolean isOver;
	byte dataType;					//存储于何处
	public boolean isKeyAlive;			//需要踢死
	//数据分类
	/////////////////////////
	
	boolean inEventArea;		//在事件区里？
	/**
	 * Set by checkEventCondition and cleared by run when the tree finishes; while it is true the
	 * condition is not checked again.
	 */
	boolean eventIsAlive;		//事件是否存在
	
	public Event(){
		isOver = false;
		inEventArea = true;
	}
	
	/**
	 * Returns the command code unchanged; getCommand applies it to index 2 of a stored row.
	 */
	int getOrder(short order){
		return order;
	}
	
	int getOrderLen(short order){
		return order&0xff;
	}
	
	/**
	 * dataType picks which Script tables are read. DT_LOCAL uses the local tables and DT_GLOBAL
	 * the g-prefixed ones. Any other value returns null.
	 */
	String[] getExp(){
		String[] temp = null;
		switch(dataType){
		case DT_LOCAL: temp = Script.exp; break;
		case DT_GLOBAL: temp = Script.gExp; break;
		}
		return temp;
	}
	
	int[] getBInt(){
		int[] temp = null;
		switch(dataType){
		case DT_LOCAL: temp = Script.bInt; break;
		case DT_GLOBAL: temp = Script.gBInt; break;
		}
		return temp;
	}
	
	short[][] getArray(){
		short[][] temp = null;
		switch(dataType){
		case DT_LOCAL: temp = Script.array; break;
		case DT_GLOBAL: temp = Script.gArray; break;
		}
		return temp;
	}
	
	/**
	 * These lookups resolve a code through Variable against the tables chosen by dataType, so
	 * dataType must be set before any of them run.
	 */
	int getInt(short param){
		return Variable.getInt(param, getExp(), getBInt());
	}
	
	boolean getBool(short param){
		return Variable.getBool(param, getExp());
	}
	
	String getString(short param){
		return Variable.getString(param, getExp());
	}
	
	short[] getArray(short param){
		return Variable.getArray(param, getArray());
	}
	
	////////////////////////////////变量变量///////////////////////////////////////////
	Vector path =  new Vector();
	/**
	 * Root group: element 0 is the block type, 1 the state, 2 the current line, and children start
	 * at index 3.
	 */
	private Vector vRoot = new Vector();
	/**
	 * One pending move watch shared by all events: sender stores it and finish, called from
	 * testMove, ends it.
	 */
	static Event moveEvent;
	static short movePathIndex;
	static short vecMoveIndex = 0;

	
	/**
	 * Command codes compared against order[2] of a stored row in parseOrder.
	 */
	final static short s_set = 35;	
	final static short s_wait = 36;	
	final static short s_complete = 32;	
	final static short s_text = 33;	
	final static short s_ctrl = 34;
	final static short s_reset = 42;
	final static short s_choose = 37;
	final static short s_over = 38;
	final static short s_random = 39;
	final static short s_aside = 40;
	final static short s_payPoint = 41;
	final static short s_textArea = 43;
	final static short s_info = 44;
	
	final static short e_camera = 1;
	final static short e_addEff = 2;
	final static short e_removeEff = 3;
	final static short e_addSEff = 4;
	final static short e_showLayer = 5;
	final static short e_mask = 6;
	final static short e_flash = 7;		//参数_09
	final static short e_shake = 8;
	final static short e_weather = 9;
	final static short e_setBGM = 10;
	
	final static short f_initTeam = 48;//参数_09
	final static short f_mapIndex = 49;
	final static short f_setRole = 50;
	final static short f_setWorn = 51;
	final static short f_setRank = 52;
	final static short f_setMapSpeed = 53;
	final static short f_bossDead = 54;
	final static short f_setPingjia = 55;
	final static short f_isPlane = 56;
	final static short f_isStop = 57;
	final static short f_imgIn = 64;	
	final static short f_isStart = 65;	
	final static short f_startLiWu = 66;	
	final static short f_startSon = 67;
	final static short f_keyShap = 68;
	final static short f_changeMusic = 69;
	final static short f_getFireLev = 70;
	final static short f_setTimeP = 71;
	final static short f_setVecWH = 72;
	final static short f_setVecMove = 73;
	final static short f_setVecState = 80;
	final static short f_testBlood = 81;
	final static short f_setBlood = 82;
	
	/**
	 * Block markers in the first column of the raw script; parseOrderGroup nests the rows between
	 * a begin marker and its matching end marker. L_ELSE is stored as a plain row and located by
	 * getElseIndex.
	 */
	final static short L_IF     = 0xFF;	//使用
	final static short L_ENDIF  = 0xFE;	//保留
	final static short L_LOOP 	= 0xFD;	//使用
	final static short L_ENDLOOP= 0xFC;	//保留
	final static short L_LEFT 	= 0xFB;	//使用
	final static short L_RIGHT 	= 0xFA;	//保留
	final static short L_SYNC 	= 0xF9;	//使用
	final static short L_ENDSYNC= 0xF8;	//保留
	final static short L_ELSE   = 0xF7;	//保留
	
	final static short p_0 =      0x03;
	final static short p_1 =      0x04;
	final static short p_2 =      0x05;
	final static short p_3 =      0x06;
	final static short p_4 =      0x07;
	final static short p_5 =      0x08;
	final static short p_6 =      0x09;
	final static short p_7 =      0x0A;
	final static short p_8 =      0x0B;
	
	final static byte up    = 0;
	final static byte right = 1;
	final static byte down  = 2;
	final static byte left  = 3;
	final static byte add  = 9;
	final static byte reduce  = 10;
	
	private int occurType;			//发生类型
	private String expression;
	
	/**
	 * Parses all rows as one step block with no opening marker, so the root's first child sits at
	 * index 3 and is named "|3". The hp and move watches are static, so this also clears watches
	 * left by any other event.
	 */
	public void init(short[][] script){
		vRoot = parseOrderGroup(script, 0, script.length, "", 1);
		isTestHp = false;
		testHpPlane = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
		testHpLimit = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
		testHpState = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
		testMovePlane = -1;
		testMoveTime = -1;
		testMoveX = -1;
		testMoveY = -1;
	}
	
	/**
	 * prop must hold at least four entries and dataType must be set before this call.
	 */
	public void endInit(){
		sVar = getInt(prop[1]);
		setCondition(getString(prop[2]));
		isKeyAlive = getBool(prop[3]);
		prop = null;
	}
	/**
	 * Everything is skipped, including the static hp and move watches, once sVar names a slot
	 * whose value is nonzero.
	 */
	public void run(){
		if( (sVar < 0) || (Variable.scriptVar[sVar] == 0) ){
			if( !eventIsAlive ) checkEventCondition();
			if( eventIsAlive ){
				runOrder(vRoot);//开始执行次序表
				// isOver is set by s_complete, which can finish the event while the root still has
				// lines left.
				if(isOver || (Variable.getIntValue((String)vRoot.elementAt(1)) == ORDER_END))
				{
					// Checked again because s_complete may have just written a nonzero result; the
					// tree is then left as it is and later run calls skip the event.
					if( (sVar < 0) || (Variable.scriptVar[sVar] == 0) ){
						initVector(vRoot);//初始化向量
					}
					eventIsAlive = false;
					isOver = false;
				}
			}
			//每帧执行测试血量脚本
			testBlood();
			//测试向量移动
			testMove();
		}
	}
	
///////////////////////////////////条件部分///////////////////////
	private void setCondition(String condition){
		// Keeps the text after the first space and splits it on commas; with no space, indexOf
		// gives -1 and the whole string is split. Example: "cond expression,X" gives
		// ["expression","X"].
		String[] param = Variable.splitString( condition.substring( condition.indexOf(' ')+1,condition.length() ),"," );
		if( param[0].equals("expression") )
		{//当前支持expression
			occurType = OCCUR_EXPRESSION;
			expression = param[1];
		}else {
			occurType = OCCUR_ERROR;
		}
	}
	
	private void checkEventCondition(){//在帧脚本里使用，每帧调用
		// Checked only while the event is not alive; once alive, the event runs until its tree
		// ends, whatever the expression now gives.
		switch( occurType ){
			case OCCUR_EXPRESSION://条件判定，在每帧开始时进行
				if( Variable.conditionIsTrue( expression ) ){
					eventIsAlive = true;
				}
				break;
			case OCCUR_ERROR:
				return;
		}
	}
///////////////////////////////////条件部分///////////////////////
///////////////////////////////////功能变量准备///////////////////////
	short setPath(String orderPath){
		path.addElement(orderPath);
		return (short)(path.size()-1);
	}
	
	//add to Vector, for sub level
	private void addElement(Vector v,short state,String path,short[] s){
		// The stored layout is [state, path index, raw row...], so the raw command moves to index
		// 2 and its first parameter to index 3. Example: raw {33, 7, 8} becomes {0, k, 33, 7, 8},
		// where k is the new path index.
		short[] temp = new short[s.length+2];
		temp[0] = state;
		temp[1] = setPath(path);
		System.arraycopy(s,0,temp,2,s.length);
		v.addElement(temp);
	}
	
	/**
	 * Builds a group with the header [type, "0", "3"] and children from index 3. count tracks each
	 * child's Vector index, so every name ends in the index it is stored at. For a nested block,
	 * the begin marker row s[start-1] is added first at index 3, and the range includes the
	 * matching end marker, which lands last.
	 */
	private Vector parseOrderGroup(short[][] s,int start,int end,String parentName,int type){
		int count = 3;
		Vector v = new Vector();
		v.addElement(type+"");//sort
		v.addElement("0");//state
		v.addElement("3");//line
		if(start > 0){//beginning condition?
			addElement(v,ORDER_READY,parentName+"|"+(count++),s[start-1]);
		}
		//-----------------------------------------------------//
		for(int i=start;i<end;i++){
			String name = parentName+"|"+(count++);
			// Example: raw rows IF, A, ELSE, B, ENDIF at 0 to 4 give root child 3, a step group
			// named "|3" that holds IF at 3, A at 4, ELSE at 5, B at 6 and ENDIF at 7.
			switch(getOrder(s[i][0])){
			case L_SYNC:
				int nextL_SYNC=getEndIndex(s,i,L_SYNC,L_ENDSYNC);
				v.addElement(parseOrderGroup(s,i+1,nextL_SYNC+1,name,BLOCK_SYNC));
				i=nextL_SYNC;
				break;
			case L_IF:
				int nextL_IF=getEndIndex(s,i,L_IF,L_ENDIF);
				v.addElement(parseOrderGroup(s,i+1,nextL_IF+1,name,BLOCK_STEP));
				i=nextL_IF;
				break;
			case L_LOOP:
				int nextL_LOOP=getEndIndex(s,i,L_LOOP,L_ENDLOOP);
				v.addElement(parseOrderGroup(s,i+1,nextL_LOOP+1,name,BLOCK_STEP));
				i=nextL_LOOP;
				break;
			case L_LEFT:
				int nextL_LEFT=getEndIndex(s,i,L_LEFT,L_RIGHT);
				v.addElement(parseOrderGroup(s,i+1,nextL_LEFT+1,name,BLOCK_STEP));
				i=nextL_LEFT;
				break;
			default:
				addElement(v,ORDER_READY,name,s[i]);
				break;
			}
		}
		//-----------------------------------------------------//
		return v;
	}
	///////////////////////////////////功能变量准备///////////////////////
	//////////////////////////////////////逻辑算法///////////////////////
	
	final static int BLOCK_SYNC = 0;
	/**
	 * Group type codes kept in element 0: sync groups drive all middle children each frame, and
	 * step groups run one line at a time.
	 */
	final static int BLOCK_STEP = 1;
	
	private int getCommand(short[] script) {
		return getOrder(script[2]);
	}
	
	/**
	 * Searches only the direct rows from index 3, so an L_ELSE inside a nested group is not
	 * matched; returns -1 when there is none.
	 */
	private int getElseIndex(Vector v){
		for(int i=3;i<v.size();i++){
			Object obj = v.elementAt(i);
			if(!(obj instanceof Vector)){
				if(getCommand((short[])obj)==L_ELSE){
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Starts at the begin marker itself, so level is 1 after the first row and drops to 0 only at
	 * the end marker that balances it; returns -1 when none balances.
	 */
	private int getEndIndex(short[][] orders,int cLine,short begin,short end){
		for(int i=cLine,level=0;i<orders.length;i++){
			int command=getOrder(orders[i][0]);
			if(command==begin) level++;
			else if(command==end){
				level--;
				if(level==0){
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Marks the row named by this path index as ended and lets each enclosing group advance or end
	 * in turn.
	 */
	public void setEnd(int pathIndex){
		String orderPath=(String)path.elementAt(pathIndex);
		getOrderEnd(vRoot,orderPath);
	}
	
	/**
	 * Reads the leading "|n" of orderPath as curLine and passes the rest on to a child group.
	 * Returns ORDER_END when this whole group has ended, otherwise ORDER_READY.
	 */
	private short getOrderEnd(Vector vector,String orderPath){
		int len = vector.size();
		if(len<= 0) return ORDER_END;
		int result=ORDER_END,end=orderPath.indexOf('|',1),type,curLine;
		if(end==-1) end=orderPath.length();
		type=Variable.getIntValue((String)vector.elementAt(0));
		curLine=Variable.getIntValue(orderPath.substring(1,end));
		switch(type){
		case BLOCK_SYNC:
			// Only indices 4 to size-2 are checked, which skips the opening and closing markers;
			// the group ends only when every one of them has ended.
			for(int i=4;i < vector.size()-1;i++){
				Object obj = vector.elementAt(i);
				if(obj instanceof Vector){
					Vector subclass = (Vector)obj;
					if(i==curLine){
						String subName=orderPath.substring(end,orderPath.length());
						if( getOrderEnd(subclass,subName)!=ORDER_END) result=ORDER_READY;
					}
					else if(Variable.getIntValue((String)subclass.elementAt(1))!=ORDER_END)
						result=ORDER_READY;
				}
				else{
					short[] tmp=(short[])obj;
					if (i==curLine) tmp[0] = ORDER_END;
					if (tmp[0]!=ORDER_END) result = ORDER_READY;
				}
			}
			vector.setElementAt(result+"",1);
			break;
		// The ended child is taken to be the current line: the line counter moves on by one, and
		// ending the last child ends the group. Example: ending index 7 of a group of size 8 sets
		// its state to ORDER_END.
		case BLOCK_STEP:
			Object obj = vector.elementAt(curLine);
			if(obj instanceof Vector){
				Vector subclass = (Vector)obj;
				String subName=orderPath.substring(end,orderPath.length());
				if(getOrderEnd(subclass,subName)==ORDER_END){
					// The stored counter is advanced, not curLine, so the two must agree for the
					// following line to be the one after the ended child.
					String sCurLine=(Variable.getIntValue((String)vector.elementAt(2))+1)+"";
					vector.setElementAt(sCurLine,2);
					if(curLine==vector.size()-1){
						result=ORDER_END;
						vector.setElementAt(result+"",1);
					}
					else result=ORDER_READY;
				}
				else
					result=ORDER_READY;
			}
			else{
				String sCurLine=(Variable.getIntValue((String)vector.elementAt(2))+1)+"";
				vector.setElementAt(sCurLine,2);
				((short[])vector.elementAt(curLine))[0]=ORDER_END;
				if(curLine==vector.size()-1){
					result=ORDER_END;
					vector.setElementAt(result+"",1);
				}
				else result=ORDER_READY;
			}
			break;
		}
		return (short)result;
	}
	
	/**
	 * Does nothing for an empty or ended group. Called from run and recursively for nested groups
	 * and for lines that can be passed through at once.
	 */
	private void runOrder(Vector vector){
		if(vector.size() > 0 && Variable.getIntValue((String)vector.elementAt(1)) != ORDER_END){
			int type=Variable.getIntValue((String)vector.elementAt(0)),
				curLine;
			
			switch(type){
			case BLOCK_STEP://同步内一行一行执行，可能是最小一行，也可能是多行，亦或是子分支结构
			{
				// Only the current line runs; a line that waits keeps the group on it until setEnd
				// moves the counter.
				curLine=Variable.getIntValue((String)vector.elementAt(2));//lastLine
				Object obj = vector.elementAt(curLine);
				if(obj instanceof Vector){//如果是分支结构
					Vector subclass = (Vector)obj;
					runOrder(subclass);//进入次序分支递归
					break;
				}
				
				short[] order = (short[])obj;
				//--------------------------------//
				switch(getCommand(order)){
					// An opening marker does no work: the counter moves past it and the next line
					// runs in the same call.
					case L_SYNC:
					case L_LEFT:
					{
						curLine=Variable.getIntValue((String)vector.elementAt(2))+1;
						vector.setElementAt(curLine+"",2);
						runOrder(vector);
						break;
					}
					case L_IF://step
					{
						// Example for IF, A, ELSE, B, ENDIF at 3 to 7: true runs A at 4, false
						// jumps to B at 6, and with no ELSE the counter goes to ENDIF, whose
						// ending ends the group.
						if(getBool(order[3])){
				    		curLine=curLine+1;
				    	}
				    	else{
				    		int elseIndex=getElseIndex(vector);
				    		if(elseIndex==-1){
				    			curLine=vector.size()-1;
					    		vector.setElementAt(""+curLine,2);
								setEnd(((short[])vector.elementAt(curLine))[1]);
								break;
				    		}
				    		curLine=elseIndex+1;
				    	}
						vector.setElementAt(""+curLine,2);
						runOrder(vector);
				    	break;
					}
					case L_LOOP://step
					{
						// A true condition resets every row and nested group in this block to
						// ready before entering the body again, so the body runs once more; false
						// ends the block at its end marker.
						boolean isTrue=getBool(order[3]);
						if(isTrue){
							initVector(vector);
							curLine=curLine+1;
							vector.setElementAt(""+curLine,2);
				    		runOrder(vector);//vector,返回分支段
				    	}
						else{
							curLine=vector.size()-1;
							vector.setElementAt(""+curLine,2);
							setEnd(((short[])vector.elementAt(curLine))[1]);
				    	}
						break;
					}
					// Reached after the true branch has run through, so the false branch is
					// skipped by ending the end marker directly.
					case L_ELSE://跳到分支末尾
					{
						curLine=vector.size()-1;
						vector.setElementAt(""+curLine,2);
						setEnd(((short[])vector.elementAt(curLine))[1]);
						break;
					}
					// End markers end themselves; since they are the last line, the group ends.
					case L_ENDSYNC:
					case L_ENDIF:
					case L_RIGHT://importent
					{
						String sCurLine=(Variable.getIntValue((String)vector.elementAt(2))+1)+"";
						vector.setElementAt(sCurLine,2);
						setEnd(((short[])obj)[1]);
						break;
					}
					// Goes back to the loop head at index 3 so its condition is checked again in
					// this call.
					case L_ENDLOOP:
					{
						curLine=3;
						vector.setElementAt(""+curLine,2);
						runOrder(vector);
						break;
					}
					default:
					{
						// parseOrder acts only on a ready row, so a row left in ORDER_GO is not
						// repeated on later frames.
						parseOrder(order);
						break;
					}
				}
				//--------------------------------//
				break;
			}
				
			case BLOCK_SYNC://按同步执行
				// All middle children are driven each frame; finished rows are skipped in
				// parseOrder and finished groups in runOrder.
				for(int i=4;i < vector.size()-1;i++){
					Object obj = vector.elementAt(i);
					if(obj instanceof Vector){
						Vector subclass = (Vector)obj;
						runOrder(subclass);
					}
					else{
						short[] order = (short[])obj;
						parseOrder(order);
					}
				}
				break;
			}//end switch
		}
	}
	
	/**
	 * Restores the header state "0" and line "3" and sets every row to ORDER_READY, recursing into
	 * nested groups; element 0, the type, is kept.
	 */
	private void initVector(Vector v){
		for(int i = 0;i < v.size();i ++){
			Object obj = v.elementAt(i);
			switch(i){
				case 0:break;
				case 1:v.setElementAt("0",1);break;
				case 2:v.setElementAt("3",2);break;
				default:{
					if(obj instanceof Vector) initVector((Vector)obj);							
					else{
						short[] order = (short[])obj;
						order[0] = ORDER_READY;
					}
				}break;
			}
		}
	}
	
	static int waitTime;
	/**
	 * Marks the row ORDER_GO, runs the command, then ends it through setEnd. Cases that return
	 * early leave it in ORDER_GO and pass the event and path index to a sender, so the block waits
	 * on that line until setEnd is called with that index.
	 */
	private void parseOrder(short[] order){				
		if(order[0]==ORDER_READY){
			order[0]=ORDER_GO;

			switch( getCommand(order) ){
			
			case f_initTeam:{//(addTeamID,tempID,x,y)
				int teamID = getInt(order[3]);
				short[] temp = getArray(order[4]);
				PlaneQueue.addQueuePlane(temp[0], temp[1], Data.getQueueData(teamID));
			}break;
			
			case s_set:{
					String strFlag = getString(order[3]);
					String strValue = getString(order[4]);
					Variable.set(strFlag, strValue);
				}
				break;
			case s_wait:{
					waitTime = getInt(order[3]);
					// With rank 0, role 1 and a wait of 60, teshuchuli is set, so the next
					// f_isStop skips its stop once.
					if(Engine.gameRank == 0 && waitTime == 60 && Engine.roleChooseId == 1){
						teshuchuli = true;
					}
				}break;
			case s_complete:
				{
					int result = getInt(order[3]);
					if( sVar >= 0 ){
						// The result is cast to byte; a nonzero value keeps run from starting this
						// event again.
						Variable.scriptVar[sVar] = (byte)result;
					}
					isOver = true;
				}
				break;
			case s_text:
				{
					int iconID = getInt(order[3]);
					int derection = getInt(order[4]);
					// Icon 0 forces direction 1.
					if(iconID == 0)
						derection = 1;
					int faceID = getInt(order[5]);
					String title = getString(order[6]);
					String text = getString(order[7]);
					GCanvas.initTalk((byte)iconID,(byte)derection,faceID,title,text);
					Sound.playSE(Sound.Music_对话框出现时, 0);
				}
				break;								
			case s_ctrl: {
					boolean userCtrl = getBool(order[3]);
					Script.isUserCtrl = userCtrl;
				}
				break;
			case s_choose:{
				boolean bol = getBool(order[3]);
				String title = getString(order[4]);
				String[] options = Variable.splitString(getString(order[5]), ",");
				GCanvas.initChoose(title, options, bol);
			}break;
			case s_random:{
				int value = Tools.nextInt(getInt(order[4]), getInt(order[5]));
				Variable.set(getString(order[3]), value+"");
			}break;
			case s_aside:{
				String[] info = Variable.splitString(getString(order[3]), "/");
				GCanvas.setInfo(info);
			}break;
			case s_payPoint:{
				getInt(order[3]);
			}break;
			case s_reset:{
				int id = getInt(order[3]);
				// Clears the target event's slot and resets its tree so it can fire again; its
				// eventIsAlive is left as it was. id indexes Script.gEvents directly.
				if(Script.gEvents[id].sVar >= 0){
					Variable.scriptVar[Script.gEvents[id].sVar] = 0;
				}
				Script.gEvents[id].initVector(Script.gEvents[id].vRoot);
			}break;
			case s_textArea:{
				getString(order[3]);
				getInt(order[4]);
			}break;
			case e_camera:
				{
					short[] cameraInfo = getArray(order[3]);
					Map.isMoveScreen = true;
					Engine.map.sender(this, order[1]);
				}
				return;
			case e_addEff: 
				{
					int type = getInt(order[3]);
					int x = getInt(order[4]);
					int y = getInt(order[5]);
					int isMirror = getInt(order[6])==0?0:1;
					int count = getInt(order[7]);
					int time = getInt(order[8]);
					int layer = getInt(order[9]);
					int flag = getInt(order[10]);
					// The layer picks the draw level: 0 gives y+1000, 1 gives 6000, 2 gives 0,
					// anything else y+1016. Example: y=40 gives 1040 on layer 0 and 1056 on layer
					// 5.
					int drawLevel = y + 1000 + 16;
					switch (layer) {
					case 0:
						drawLevel = y + 1000;
						break;
					case 1:
						drawLevel = 6000;
						break;
					case 2:
						drawLevel = 0;
						break;
					default:
						break;
					}
					Effect.addEffect(x, y, type,isMirror, drawLevel, count, flag, 0, time, 0);
				}
				break;
				
			case e_removeEff: 
				{
					int flag = getInt(order[3]);
					Effect.removeEff(flag);
				}
				break;
				
			case e_addSEff: 
				{
					int type = getInt(order[3]);
					// order[4] is not read; x and y come from order[5] and order[6].
					int x = getInt(order[5]);//off
					int y = getInt(order[6]);//off
					int isMirror = getInt(order[7])==0?0:1;
					int count = getInt(order[8]);
					int time = getInt(order[9]);
					int layer = getInt(order[10]);
					int flag = getInt(order[11]);
					// Unlike e_addEff, layer 0 has no case here and keeps y+1016.
					int drawLevel = y + 1000 + 16;
					switch (layer) {
					case 1:
						drawLevel = 6000;
						break;
					case 2:
						drawLevel = 0;
						break;
					default:
						break;
					}
					Effect.addEffect(x, y, type, isMirror, drawLevel, count, flag, 0, time, 0);
				}
				break;
				
			case e_showLayer:
				{
					short[] shownLayers = getArray(order[3]);
					int i,j;
					// Every layer is hidden first, so only the listed indices are shown; a null
					// list hides all, and indices outside Engine.layer are ignored.
					for(i = 0;i < Engine.layer.length;i ++){
						Engine.layer[i] = false;
					}
					if(shownLayers != null){
						for(i =0;i < shownLayers.length;i ++){
							for(j = 0;j < Engine.layer.length;j ++){
								if(shownLayers[i] == j){
									Engine.layer[j] = true;
									break;
								}
							}
						}
					}
				}
				break;
			case e_flash: 
				{
					int time = getInt(order[3]);
					int colorIndex = getInt(order[4]);
					Engine.setScreenFlash(time, colorIndex);
				}
				break;
				
			case e_shake:{
				Engine.shakeTime = getInt(order[3]);
			}break;
			
			case s_info:{
				String info = getString(order[3]);
				GCanvas.setInfo(GCanvas.changeString(info,8));
			}break;
			//////////////////////////////////////////////////////
			case f_mapIndex:
				{
					int mapID = getInt(order[3]);
					Rank.mapAimIndex = mapID;
					Engine.rank.sender(this, order[1]);
				}
				return;
				
			case f_setRole:{
				int x = getInt(order[3]);
				int y = getInt(order[4]);
				Engine.gameRole[Engine.gameRoleIndex].setX(x);
				Engine.gameRole[Engine.gameRoleIndex].setY(y);
				GCanvas.getFanPai(GCanvas.fanpaiType, true);
				GCanvas.fanpaiType = -1;
				if(Engine.roleChooseId == 0){
					RolePlane.UIHPMAX = 6;
					// Integer division comes first: with getHpMax() of 100, 100/15 is 6, so hp
					// becomes 36 for six units.
					Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndex].getHpMax()/15*6);
				}else if(Engine.roleChooseId == 1){
					RolePlane.UIHPMAX = 6;
					Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndex].getHpMax()/15*6);
				}else if(Engine.roleChooseId == 2){
					RolePlane.UIHPMAX = 10;
					Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndex].getHpMax()/15*10);
				}
				// When Message.PPData[2] is 0, the role gets full hp and a 15-unit bar, overriding
				// the values set above.
				if(Message.PPData[2] == 0){
					RolePlane.UIHPMAX = 15;
					Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndex].getHpMax());
				}
				if(Engine.roleChooseId == 1){
					Sound.playSE(Sound.Music_关头场景名时候, 0);
				}
			}break;
			
			case f_setWorn:{//警报并切换BOSS音乐
				RolePlane.isWorn = true;
				Effect.addEffect(Map.setOffX+160, Map.setOffY+120, 33,0, 100);
				Sound.playSE(Sound.Music_警报, 0);
				Sound.playBGM(Sound.Music_BOSS阶段背景音乐, -1);
			}break;
			case f_setRank:{
				int level = getInt(order[3]);
				if(Engine.gameRank == 0){
					// On rank 0, a role id changed from 0 to 1 is put back to 0, every role is
					// rebuilt from data set 0, and image group 21 is swapped for 20 before the
					// rank ends.
					if(Engine.roleChooseId_temp == 0 && Engine.roleChooseId == 1){
						Engine.roleChooseId = 0;
						for(int i = 0;i < Engine.gameRole.length;i ++){
							Engine.gameRole[i].initPlane(Data.getRoleAllData(i,0));
							((RolePlane) Engine.gameRole[i]).resetPlane1();
						}
						Tools.removeImageGroup(21);
						Tools.loadImages(20);
					}
				}
				Engine.RankEnd(level);
			}break;
			
			case f_setMapSpeed:
				{
					int speedX = getInt(order[3]);
					int speedY = getInt(order[4]);
					Map.mapAddSpeedX = (short)speedX;
					Map.mapAddSpeedY = (short)speedY;
				}
				break;
			case f_bossDead:				
				Plane.sender(this, order[1]);
				return;
				
			case f_setPingjia:{
				Item.vecItem = new Vector();
				RolePlane.isPingJiaIndex = 1;
				//加载评价时图片资源
				Tools.removeImage(
						4, 
						new String[]{
						"110",
						"112",
						"113",
						"118",
						"23",
						"111",
						"46",
						"108"
						}
					);
				
				Tools.loadImages(25);
				
				RolePlane.sender(this, order[1]);
				Engine.gameRole[Engine.gameRoleIndex].setState(0);
				Engine.isPrompt = false;
				Sound.playBGM(Sound.Music_胜利_评价阶段, 0);
				
			}return;
			
			case f_isPlane: Plane.sender(this, order[1]);return;
			
			case f_isStop:{
				// && binds tighter than ||, so this holds on any rank other than 0, and on rank 0
				// only when Message.PPData[6] is 1.
				if(Engine.gameRank == 0 && Message.PPData[6] == 1 || Engine.gameRank != 0){
					// Uses up the flag set by s_wait: the stop is skipped once and the row still
					// ends.
					if(Engine.gameRank == 0 && teshuchuli){
						teshuchuli = false;
						break;
					}else{
						Engine.isStopAllScript = true;
					}
				}
			}break;
			
			case f_imgIn:
				if(Engine.gameRank == 0 && Message.PPData[6] == 1 || Engine.gameRank != 0){
					// Image 3 is skipped for role 1; the break still lets setEnd run.
					if(getInt(order[3]) == 3 && Engine.roleChooseId == 1)
						break;
					GCanvas.initImgIn(getInt(order[3]),getInt(order[4]));
				}
				break;
				
			case f_isStart:
				Engine.isStopAllScript = false;
				break;
				
			case f_startSon:
				Engine.toPrompt(0);
				break;
				
			case f_keyShap:{
				Engine.gameRoleIndexBefore = Engine.gameRoleIndex;
				Engine.gameRoleIndex = (byte)getInt(order[3]);
				// Indices above 2 wrap to 0. The new role then takes fire ids one lower than the
				// previous role's, along with its position, hp and state.
				if(Engine.gameRoleIndex > 2){
					Engine.gameRoleIndex = 0;
				}
				Engine.gameRole[Engine.gameRoleIndex].setMacFireId(Engine.gameRole[Engine.gameRoleIndexBefore].getMacFireId()-1);
				Engine.gameRole[Engine.gameRoleIndex].setMacFireSonId(Engine.gameRole[Engine.gameRoleIndexBefore].getMacFireSonId()-1);
				Engine.gameRole[Engine.gameRoleIndex].setX(Engine.gameRole[Engine.gameRoleIndexBefore].getX());
				Engine.gameRole[Engine.gameRoleIndex].setY(Engine.gameRole[Engine.gameRoleIndexBefore].getY());
				Engine.gameRole[Engine.gameRoleIndex].setHp(Engine.gameRole[Engine.gameRoleIndexBefore].getHp());
				Engine.gameRole[Engine.gameRoleIndex].setState(Engine.gameRole[Engine.gameRoleIndexBefore].getState());
			}break;
			
			case f_getFireLev:
				Variable.temp = Engine.gameRole[Engine.gameRoleIndex].getMacFireId();
				break;
			case f_setTimeP:{
				EnemyPlane.timeP = (short)getInt(order[3]);
			}break;
			case f_setVecWH:{
				((Plane)Plane.vecPlane.elementAt(getInt(order[3]))).setW(getInt(order[4]));
				((Plane)Plane.vecPlane.elementAt(getInt(order[3]))).setH(getInt(order[5]));
				// A width of 0 turns off AI movement for that plane; any other width turns it on.
				if(getInt(order[4]) == 0){
					((Plane)Plane.vecPlane.elementAt(getInt(order[3]))).setIsAiMove(false);
				}else{
					((Plane)Plane.vecPlane.elementAt(getInt(order[3]))).setIsAiMove(true);
				}
			}break;
			//添加向量移动方法
			case f_setVecMove:
			{				
				// Arms the static testMove watch; this row ends when testMove counts out and calls
				// finish.
				testMovePlane	= getInt(order[3]);
				testMoveTime	= getInt(order[4]);
				testMoveX	= getInt(order[5]);
				testMoveY	= getInt(order[6]);
				//至移动结束
				sender(this, order[1]);
				return;
			}
			case f_setVecState:{
				((Plane)Plane.vecPlane.elementAt(getInt(order[3]))).setState(getInt(order[4]));
			}break;
			case f_testBlood:{
				// order[6] picks one of the 10 watch slots; the row ends when testBlood sees that
				// plane's hp at or below the limit.
				testHpPlane[getInt(order[6])] = getInt(order[3]);
				testHpLimit[getInt(order[6])] = getInt(order[4]);
				testHpState[getInt(order[6])] = getInt(order[5]);
				if(!isTestHp){
					isTestHp = true;
				}
				//至血量检测结束
				senderHp(this, order[1],getInt(order[6]));
			}return;
			case f_setBlood:{
				// On rank 0, planes are matched by their id field; on other ranks, order[3] is
				// used as a Vector index.
				if(Engine.gameRank == 0){
					for(int i = 0;i < Plane.vecPlane.size();i ++){
						if(((Plane)Plane.vecPlane.elementAt(i)).id == getInt(order[3])){
							((Plane)Plane.vecPlane.elementAt(i)).setHp(getInt(order[4]));
							((Plane)Plane.vecPlane.elementAt(i)).isDead((Plane)Plane.vecPlane.elementAt(i));
						}
					}
				}else{
					((Plane)Plane.vecPlane.elementAt(getInt(order[3]))).setHp(getInt(order[4]));
					((Plane)Plane.vecPlane.elementAt(getInt(order[3]))).isDead((Plane)Plane.vecPlane.elementAt(getInt(order[3])));
				}
			}break;
			}
			// Rows that returned above skip this and stay ORDER_GO.
			setEnd(order[1]);
		}
	}
	/**********************************INGAMESCRIPT*******************/
	static boolean isTestHp = false;
	/**
	 * Slot i watches plane index testHpPlane[i], and -1 marks an empty slot; these arrays are
	 * shared by all events.
	 */
	static int testHpPlane[] = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	static int testHpLimit[] = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	static int testHpState[] = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	public static void testBlood() {
		if(isTestHp){
			for(int i = 0;i < testHpPlane.length;i ++){
				// Planes whose getIsBlood is true are not checked this frame.
				if(testHpPlane[i] != -1 && !((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).getIsBlood()){
					// Example: with a limit of 200 and hp of 180, hp is clamped to 200, the slot's
					// state is applied, the plane shrinks to 0 by 0, its AI stops, and the waiting
					// row ends through finishHp.
					if(((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).getHp() <= testHpLimit[i]){
						((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).setHp(testHpLimit[i]);
						((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).setInjureTime(10);
						((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).setState(testHpState[i]);
						((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).setW(0);
						((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).setH(0);
						((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).setIsAiMove(false);
						((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).bombEffect(((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).getX(),((Plane)Plane.vecPlane.elementAt(testHpPlane[i])).getY());
						testHpPlane[i] = -1;
						testHpLimit[i] = -1;
						testHpState[i] = -1;
						finishHp(i);
					}
				}
				
			}
		}
	}
	
	/**
	 * One shared move watch; testMovePlane -1 means idle, and the value is only used as that flag.
	 */
	static int testMovePlane = -1;
	static int testMoveTime = -1;
	static int testMoveX = -1;
	static int testMoveY = -1;
	/**
	 * Shifts every plane by (testMoveX, testMoveY) once per frame for testMoveTime frames, then
	 * releases the waiting order. For example, testMoveTime=10 and testMoveX=3 move each plane 30 px
	 * in x.
	 */
	public static void testMove() {
		if(testMovePlane != -1){
			if(vecMoveIndex < testMoveTime){
					for(int i = 0;i < Plane.vecPlane.size();i ++){
						((Plane)Plane.vecPlane.elementAt(i)).setX(((Plane)Plane.vecPlane.elementAt(i)).getX()+testMoveX);
						((Plane)Plane.vecPlane.elementAt(i)).setY(((Plane)Plane.vecPlane.elementAt(i)).getY()+testMoveY);
					}
				// vecMoveIndex counts frames across calls and goes back to 0 when the move ends.
				vecMoveIndex ++;
			}else{
				testMovePlane = -1;
				testMoveTime = -1;
				testMoveX = -1;
				testMoveY = -1;
				vecMoveIndex = 0;
				finish();
			}
		}
	}
	
	/**
	 * Only one move can wait at a time; a second call replaces the stored event and path index.
	 */
	public static void sender(Event event, short pathIndex){
		moveEvent = event;
		movePathIndex = pathIndex;
	}
	
	/**
	 * Ends the stored row and clears moveEvent; nothing happens when no move is pending.
	 */
	public static void finish(){
		if(moveEvent != null){
			moveEvent.setEnd(movePathIndex);
			moveEvent = null;
		}
	}
	/////////////////////////////////////////////////////////////////////////////
	static boolean teshuchuli =false;
	static Event hpEvent;
	static short[] hpPathIndex = {-99,-99,-99,-99,-99,-99,-99,-99,-99,-99};
	/**
	 * hpEvent keeps only the latest caller, while each slot keeps its own path index; finishHp
	 * ends that path on hpEvent.
	 */
	public static void senderHp(Event event, short pathIndex,int id){
		hpEvent = event;
		hpPathIndex[id] = pathIndex;
	}
	
	/**
	 * -99 marks a free slot. hpEvent is cleared only after all 10 slots are free, so other pending
	 * hp watches still reach it.
	 */
	public static void finishHp(int id){
		if(hpEvent != null){
			hpEvent.setEnd(hpPathIndex[id]);
			hpPathIndex[id] = -99;
			for(int i = 0;i < hpPathIndex.length;i ++){
				if(hpPathIndex[i] != -99){
					break;
				}else{
					if(i == hpPathIndex.length-1){
						hpEvent = null;
					}
				}
			}
		}
	}
	/**********************************************************/
	//初始化事件是否成功执行
	public boolean runInitEvent(){
		// Advances the tree by one pass and reports whether the root ended in it; a row left
		// waiting on a sender makes it return false.
		runOrder(vRoot);
		return (Variable.getIntValue((String)vRoot.elementAt(1)) == ORDER_END);
	}
}
