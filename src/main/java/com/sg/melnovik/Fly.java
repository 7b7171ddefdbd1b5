/*
 * Holds a flying object's state: a type code, position and size, per-axis speed, current and
 * maximum hp, and power, attack and define values, each read and written through a getter and
 * setter pair. The twelve-argument constructor narrows most of its int inputs to smaller field
 * types. The methods after the accessors, plus setSX, getSX, setSY and getSY, have empty bodies or
 * return a constant 0, false or null, so calling them on a plain Fly changes no field and reports
 * nothing.
 */
package com.sg.melnovik;

public class Fly {
	
	/**
	 * Stored as a byte, so only -128 to 127 survive; the int constructor wraps larger codes, e.g.
	 * 200 becomes -56.
	 */
	private byte type;  //类型
	private int x, y, w, h;  //坐标、宽、高
	/**
	 * Kept as shorts; setSX and setSY do not touch these, only setSpeedX, setSpeedY and the
	 * constructor do.
	 */
	private short SpeedX, SpeedY;  //移动速度
	private int hp, hpMax;  //生命值，上限值
	private short power, attack, define;  //力量、攻击、防御
	
	/**
	 * Starts every listed field at zero except hp, which is 10; hpMax is not assigned and keeps
	 * its default 0.
	 */
	public Fly(){
		type = 0;
		x = 0;
		y = 0;
		w = 0;
		h = 0;
		SpeedX = 0;
		SpeedY = 0;
		hp = 10;
		power = 0;
		attack = 0;
		define = 0;
	}
	
	/**
	 * Copies arguments in order; type, speeds, power, attack and define are narrowed with casts
	 * that keep only the low bits, so 40000 passed as _SpeedX is stored as -25536.
	 */
	public Fly(int _type, int _x, int _y, int _w, int _h, int _SpeedX, int _SpeedY, int _hp, int _hpMax, int _power, int _attack, int _define){
		type = (byte)_type;
		x = _x;
		y = _y;
		w = _w;
		h = _h;
		SpeedX = (short)_SpeedX;
		SpeedY = (short)_SpeedY;
		hp = _hp;
		hpMax = _hpMax;
		power = (short)_power;
		attack = (short)_attack;
		define = (short)_define;
	}
	
	public void setType(byte _type){
		type = _type;
	}
	
	public byte getType(){
		return type;
	}
	
	public void setX(int _x){
		x = _x;
	}
	
	public int getX(){
		return x;
	}
	
	public void setY(int _y){
		y = _y;
	}
	
	public int getY(){
		return y;
	}
	
	/**
	 * Ignores its argument; the speed stored by setSpeedX stays unchanged and getSX keeps
	 * reporting 0.
	 */
	public void setSX(int _sx){
		
	}
	
    public int getSX(){
	return 0;	
	}
	
	public void setSY(int _sy){
		
	}
	
	public int getSY(){
		return 0;
	}
	
	public void setW(int _w){
		w = _w;
	}
	
	public int getW(){
		return w;
	}
	
	public void setH(int _h){
		h = _h;
	}
	
	public int getH(){
		return h;
	}
	
	public void setSpeedX(short _SpeedX){
		SpeedX = _SpeedX;
	}
	
	public short getSpeedX(){
		return SpeedX;
	}
	
	public void setSpeedY(short _SpeedY){
		SpeedY = _SpeedY;
	}
	
	public short getSpeedY(){
		return SpeedY;
	}
	
	public void setHp(int _hp){
		hp = _hp;
	}
	
	public int getHp(){
		return hp;
	}
	
	public void setHpMax(int _hpMax){
		hpMax = _hpMax;
	}
	
	public int getHpMax(){
		return hpMax;
	}
	
	public void setPower(short _power){
		power = _power;
	}
	
	public short getPower(){
		return power;
	}
	
	public void setAttack(short _attack){
		attack = _attack;
	}
	
	public short getAttack(){
		return attack;
	}
	
	public void setDefine(short _define){
		define = _define;
	}
	
	public short getDefine(){
		return define;
	}
	
	/**
	 * paint and run have empty bodies, so calling them leaves every field as it was.
	 */
	public void paint(){
		
	}
	
	public void run(){
		
	}
	
	/**
	 * Both check overloads and checkHitPlane answer false whatever they are given, including null,
	 * because they never read their arguments.
	 */
	public boolean check(int type, int x, int y, int w, int h){
		return false;
	}
	
	public boolean checkHitPlane(Fly plane0){
		return false;
	}
	
	public boolean check(Fly plane0){
		return false;
	}
	
	public void ctrl(int key){
		
	}
	
	public void realse(int key){
		
	}
	
	/**
	 * Does not read _gamePlaneData, so a null argument is accepted without error.
	 */
	public void initPlane(DataInterface _gamePlaneData){
		
	}
	
	public void roleAddBulletShort(){
		
	}
	
	public void roleAddBullet(){
		
	}
	
	public void roleAddBulletShort(int id){
		
	}
	
	public boolean isAiEnd(){
		return false;
	}
	
	public void setMachineAngle(int id, int angel){
		
	}
	
	public short getMachineAngel(int id){
		return 0;
	}
	
	public void setMachineAngleRand(int id){
		
	}
	
	public void setAIDataMoveX(short _aIDataMoveX){
		
	}
	
	public short getAIDataMoveX(){
		return 0;
	}
	
	public void setAIDataMoveY(short _aIDataMoveY){
		
	}
	
	public short getAIDataMoveY(){
		return 0;
	}
	
	public void setPlaneDefine(int time){
		
	}
	
	public void setState(int state){
		
	}
	
	public int getState(){
		return 0;
	}
	
	public boolean startSecondAi(int _ai){
		return false;
	}
	
	/**
	 * Both injure overloads leave hp unchanged; in this class hp changes only through setHp or the
	 * constructor.
	 */
	public void injure(Fly plane){
		
	}
	
	public void injure(Fly plane, int attackOther){
		
	}
	
	public void setMachineDelayTime(int id, short time, boolean isFire){
		
	}
	
	public void setMachinePlaneFire(int id){
		
	}
	
	public boolean getMachineFire(int id){
		return false;
	}
	
	public void setDeadID(short _deadID){
		
	}
	
	public short getDeadID(){
		return 0;
	}
	
	public void setAIDataWaitTime(short _waitTime){
		
	}
	
	public short getAIDataWaitTime(){
		return 0;
	}
	
	public void setMacFireId(int _macFireId){
		
	}
	
	public int getMacFireId(){
		return 0;
	}
	
	public int getMacFireSonId(){
		return 0;
	}
	
	public void setMacFireSonId(int _macFireIdSon){
		
	}
	
	public void addMacFire(){
		
	}
	
	public void addBomb(){
		
	}
	
	public void subMacFire(){
		
	}
	
	public int getInjureTime(){
		return 0;
	}
	
	public int getInjureRed(){
		return 0;
	}
	
	public void setInjureRed(int red){
		
	}
	
	public boolean getIsRed(){
		return false;
	}
	
	public void setIsRed(boolean tmp){
		
	}
	
	public void allHp(){
		
	}
	
	public void allHp(int hp){
		
	}
	
	public void bombEffect(int x, int y){
		
	}
	
	/**
	 * Returns null, as do getMachine and getGameRoleMachine, so dereferencing any of their results
	 * throws NullPointerException.
	 */
	public SuperAI getAiOne(){
		return null;
	}
	
	public void setMachineFireAllClose(){
		
	}
	
	public void resetPlane(){
		
	}
	
	
	public void isBossDead(Fly plane){
		
	}
	
	public void bombAll(Fly plane){
		
	}
	
	public Machine getMachine(int id){
		return null;
	}
	
	public Machine[] getGameRoleMachine(){
		return null;
	}
	
	public void setDesXY(int x, int y){
		
	}
	
	public void setAllId(int _planeId, int _machineId){
		
	}
	
	public int getPlaneId(){
		return 0;
	}
	
	public void setPlaneId(int _planeId){
		
	}
	
	public int getMachineId(){
		return 0;
	}
	
	public void setMachineId(int _machineId){
		
	}
	
	public void getPlaneVector(){
		
	}
	
	public int getDesX(){
		return 0;
	}
	
	public void setDesX(int _desX){
		
	}
	
	public int getDesY(){
		return 0;
	}
	
	public void setDesY(int _desY){
		
	}
	
	public void setIsDis(int _isDis){
		
	}
	
	public byte getIsDis(){
		return 0;
	}
	
	public void setBulletImg(int _img){
		
	}

	public short getBulletImg() {
		return 0;
	}
	
	public void checkGuang(boolean is){
		
	}
	
	public void checkBulletBetweenGuang(){
		
	}
	
	public void checkBulletBetweenGuang2(){
		
	}
	
	/**
	 * Reports false for any plane; hp is not consulted, even at zero or below.
	 */
	public boolean isDead(Fly plane){
		return false;
	}
	
	public void checkRoleGuang(){
		
	}
	
	public void uiEffect(int id){
		
	}
	
	public void setScore(short _score){
		
	}
	
	public short getScore(){
		return 0;
	}
	
	public void initHp(){
		
	}
	
	public boolean getIsBlood(){
		return false;
	}
	
	public void setIsAiMove(boolean isAi){
		
	}
	
	public boolean getIsAiMove(){
		return false;
	}
	
	public void touchXY(int x, int y){
		
	}
	
	public void setInjureTime(int time){
		
	}
	
	public void setIsAngle(boolean isAngle, int angle){
		
	}
	
	public void setIsBlood(boolean is){
		
	}
	
	public void setCtrlMachine(boolean is){
		
	}
	
	public void setMachineAllXY(int x, int y){
		
	}
	
	public void setDir(int _dir){
		
	}
	
	public void drawFire(){
		
	}
	
	public void runFire(){
		
	}
	
	public void setPXY(int x, int y){
		
	}
	
	/**
	 * Discards the array; getShadow returns null rather than anything passed here.
	 */
	public void setshadow(short _shadowArray[][]){
		
	}

	public short[][] getShadow() {
		return null;
	}

}
