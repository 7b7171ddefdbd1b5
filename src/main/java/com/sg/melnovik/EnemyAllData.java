/*
 * Holds the setup of one enemy plane: id, mode, attack, defence, hit points and score, plus its
 * two AI keyframe arrays, fire and explosion arrays, and the weapons it shoots with. The full
 * constructor, or setPlaneData followed by setPlaneMachine, copies the stats from the matching
 * Data.planeData entry and turns weapon ids into Data.machineAllData entries. The arrays passed in
 * are kept by reference, not copied. The getters and setters override DataInterface.
 */
package com.sg.melnovik;

public class EnemyAllData extends DataInterface {
	//得分
	private short score;
	// 飞机id
	private short id;
	// 飞机状态
	private byte mode;
	// 飞机攻击力
	private short attack;
	// 飞机防御力
	private short define;
	// 飞机生命力
	private int hp;

	// 敌人AI行为
	private short[] aiData;
	//第二关键帧数据
	private short[] aiDataSecond;
	// 敌人的子弹存放ID
	private MachineAllData[] machineShotData;
	//是否开火
	private short[] fire;
	//爆炸位置
	private short[] bombXY;
	
	/**
	 * Empty record: numbers start at 0 and arrays at null, and the inherited fields come from
	 * DataInterface's no-argument constructor.
	 */
	public EnemyAllData() {

		this.id = 0;
		this.mode = 0;
		this.attack = 0;
		this.define = 0;
		this.hp = 0;
		this.aiData = null;
		this.aiDataSecond = null;
		this.machineShotData = null;
		this.fire = null;
		this.bombXY = null;
	}

	// 敌人的飞机
	public EnemyAllData(int _id, int _mode, int _cW, int _cH,
			int planeData, short[] machineId, short[] _aiData, short[] _aiDataSecond,
			short[] _fire, short[] _bombXY) {
		super(-99, -99, _cW, _cH, (byte) -99, (byte) -99);

		// 初始化飞机
		for (int i = 0; i < Data.planeData.length; i++) {
			if (planeData == Data.planeData[i].getPlaneDataId()) {
				setX(Data.planeData[i].getPlaneDataX());
				setY(Data.planeData[i].getPlaneDataY());
				setSpeedX(Data.planeData[i].getPlaneDataSpeedX());
				setSpeedY(Data.planeData[i].getPlaneDataSpeedY());
				this.attack = Data.planeData[i].getPlaneDataAttack();
				this.define = Data.planeData[i].getPlaneDataDefine();
				this.hp = Data.planeData[i].getPlaneDataHpMax();
			}
		}
		this.id = (short) _id;
		this.mode = (byte) _mode;

		// 初始化发炮，因为传进来的是ID，需要对其进行转换
		machineShotData = new MachineAllData[machineId.length];
		for (int i = 0; i < machineId.length; i++) {
			if (machineId[i] != -1) {
				for (int j = 0; j < Data.machineAllData.length; j++) {
					if (Data.machineAllData[j].getMachineID() == machineId[i])
						machineShotData[i] = Data.machineAllData[j];
				}
			} else {
				machineShotData[i] = null;
			}
		}
		this.fire = _fire;
		this.aiData = _aiData;
		this.aiDataSecond = _aiDataSecond;
		this.bombXY = _bombXY;
	}

	// 敌人的飞机
	public EnemyAllData(int _id, int _mode, int _cW, int _cH) {
		super(-99, -99, _cW, _cH, (byte) -99, (byte) -99);
		this.id = (short) _id;
		this.mode = (byte) _mode;
	}

	@Override
	public void setId(short _id) {
		this.id = _id;
	}

	@Override
	public short getId() {
		return this.id;
	}

	@Override
	public void setMode(byte _mode) {
		this.mode = _mode;
	}

	@Override
	public byte getMode() {
		return this.mode;
	}

	@Override
	public MachineAllData[] getMachineShotData() {
		return this.machineShotData;
	}

	@Override
	public void setMachineShotData(MachineAllData[] _machineShotData) {
		this.machineShotData = _machineShotData;
	}

	@Override
	public void setAttack(short _attack) {
		this.attack = _attack;
	}

	@Override
	public short getAttack() {
		return this.attack;
	}

	@Override
	public void setDefine(short _define) {
		this.define = _define;
	}

	@Override
	public short getDefine() {
		return this.define;
	}

	@Override
	public void setHp(int _hp) {
		this.hp = _hp;
	}

	@Override
	public int getHp() {
		return this.hp;
	}

	public void setGameAIData(short[] _aiData) {
		this.aiData = _aiData;
	}

	@Override
	public short[] getGameAIData() {
		return this.aiData;
	}

	@Override
	public void setGameAIDataSecond(short[] _aiDataSecond) {
		this.aiDataSecond = _aiDataSecond;
	}

	@Override
	public short[] getGameAIDataSecond() {
		return this.aiDataSecond;
	}
	@Override
	public void setFire(short[] _fire) {
		this.fire = _fire;
	}
	@Override
	public short[] getFire() {
		return this.fire;
	}
	@Override
	public void setBombXY(short[] _bombXY) {
		this.bombXY = _bombXY;
	}
	@Override
	public short[] getBombXY() {
		return this.bombXY;
	}

	// 初始化飞机
	public void setPlaneData(int planeData) {
		for (int i = 0; i < Data.planeData.length; i++) {
			if (planeData == Data.planeData[i].getPlaneDataId()) {
				setX(Data.planeData[i].getPlaneDataX());
				setY(Data.planeData[i].getPlaneDataY());
				setSpeedX(Data.planeData[i].getPlaneDataSpeedX());
				setSpeedY(Data.planeData[i].getPlaneDataSpeedY());
				this.attack = Data.planeData[i].getPlaneDataAttack();
				this.define = Data.planeData[i].getPlaneDataDefine();
				this.hp = Data.planeData[i].getPlaneDataHpMax();
			}
		}
		
	}
	// 初始化发炮，因为传进来的是ID，需要对其进行转换
	public void setPlaneMachine(short[] machineId) {
		machineShotData = new MachineAllData[machineId.length];
		for (int i = 0; i < machineId.length; i++) {
			if (machineId[i] != -1) {
				for (int j = 0; j < Data.machineAllData.length; j++) {
					if (Data.machineAllData[j].getMachineID() == machineId[i])
						machineShotData[i] = Data.machineAllData[j];
				}
			} else {
				machineShotData[i] = null;
			}
		}
	}
	// 设置得分
	@Override
	public void setScore(short _score){
		this.score = _score;
	}
	@Override
	public short getScore(){
		return this.score;
	}
}
