/*
 * Runs an enemy plane each frame on top of Plane: a wait timer first, then two SuperAI movers
 * driven by the AI arrays in the plane's data, plus firing and bullet output. initPlane has to run
 * before run and paint, because it sets up the AIs and the fire data. A boss first refills its
 * health bar in paint and neither moves nor fires until the bar is full. While active, it drops an
 * item every timeP calls when the player role's getMacFireId() is below 4.
 */
package com.sg.melnovik;

// 基本的敌人
public class EnemyPlane extends Plane {
	//出宝箱时间
	static short timeP = 350;
	// X轴移动距离
	private short aIDataMoveX;
	// Y轴移动距离
	private short aIDataMoveY;
	// 等待时间
	private short waitTime;
	// 控制移动轨迹
	private SuperAI sAi = new SuperAI();
	// 控制移动轨迹
	private SuperAI sAiSecond = new SuperAI();
	//死亡后的动画
	private short deadID = -1;
	//血条X
	private byte bloodX = -30;
	//时间
	private short bossTime = 0;
	public EnemyPlane(int _type) {
		super(_type);
	}

	@Override
	public SuperAI getAiOne() {
		return sAi;
	}

	// 设置等待时间
	@Override
	public void setAIDataWaitTime(short _waitTime) {
		this.waitTime = _waitTime;
	}

	// 返回等待时间
	@Override
	public short getAIDataWaitTime() {
		return this.waitTime;
	}

	// 设置X轴
	@Override
	public void setAIDataMoveX(short _aIDataMoveX) {
		this.aIDataMoveX = _aIDataMoveX;
	}

	// 返回X轴
	@Override
	public short getAIDataMoveX() {
		return this.aIDataMoveX;
	}
	@Override
	public void setDeadID(short _deadID){
		this.deadID = _deadID;
	}
	@Override
	public short getDeadID(){
		return this.deadID;
	}

	// 设置Y轴
	@Override
	public void setAIDataMoveY(short _aIDataMoveY) {
		this.aIDataMoveY = _aIDataMoveY;
	}

	// 返回Y轴
	@Override
	public short getAIDataMoveY() {
		return this.aIDataMoveY;
	}

	@Override
	public void initPlane(DataInterface _gamePlaneData) {
		// 初始化基本属性
		super.initPlane(_gamePlaneData);
		// 敌人AI
		this.sAi.initAI(_gamePlaneData.getGameAIData());
		// 敌人第二个AI
		this.sAiSecond.initAI(_gamePlaneData.getGameAIDataSecond());
		this.initFire(_gamePlaneData.getFire());
		// BOSS
		if(getType() == PLANE_BOSS){
			// A boss starts at 1000 HP with the refill flag on; paint then raises its HP to the
			// maximum.
			setHp(1000);
			this.isBlood = true;
		}
		else this.isBlood = false;
		this.deadID = -1;
		this.bloodX = -30;
		this.bossTime = 0;
	}

	// 判断ai行为是否终止
	@Override
	public boolean isAiEnd() {
		return this.sAi.isAiEnd();
	}

	// 移动敌人
	public void moveAI() {
		// While waitTime is positive the plane stays in place; both AIs move only once it reaches
		// 0.
		if (this.waitTime > 0) {
			this.waitTime--;
		} else {
			// 敌人移动
			this.sAi.moveAI(this);
			// 第二个AI
			this.sAiSecond.moveAIBool(this);
		}

	}

	@Override
	public void paint() {
		super.paint();
		if(getType() == PLANE_BOSS){
			// The bar slides from -30 to 0 in 10 paints. Only after that does each paint add 1000
			// HP, clamped to getHpMax, and the flag clears once the maximum is reached.
			this.bloodX +=3;
			if(this.bloodX >= 0){
				this.bloodX = 0;
				if(isBlood){
					setHp(getHp()+1000);
					if(getHp()>=getHpMax()){
						setHp(getHpMax());
						isBlood = false;
					}
				}
			}
			Tools.addImage(4, 11, Map.setOffX + 7 + this.bloodX, Map.setOffY + 106,13, 0, 20, 347,(byte)0, (byte) 0,100 );
			// The fill is getHp()*321/getHpMax() pixels of a 321-pixel bar, drawn up from the
			// bottom; half health gives 160 after integer division.
			Tools.addImage(4, 11, Map.setOffX + 7 +4+ this.bloodX, Map.setOffY + 106+18 + 321-(getHp()*321/getHpMax()), 0, 339-(getHp()*321/getHpMax()), 11, getHp()*321/getHpMax(),(byte)0, (byte) 0,100 );
			if(!isBlood) Tools.addImage(4, 135, Map.setOffX + 7+9 + this.bloodX, Map.setOffY + 106+18 + 321 - (getHp()*321/getHpMax()),GCanvas.gameTime/2%2*54, 0, 54, 37, (byte) 4, (byte)0, 120);
		}
		drawMachine(drawLevel);
	}

	@Override
	public void run() {
		super.run();

		// Nothing moves or fires while the boss bar refills or while isAiMove is false.
		if (!(isBlood)&&isAiMove) {
			if(getType()==PLANE_BOSS&&++this.bossTime>=timeP){
				this.bossTime = 0;
				if(Engine.gameRole[Engine.gameRoleIndex].getMacFireId()<4) Item.addItem(getX(), getY(), 0);
			}
			// 敌人移动
			if (curStatus != ST_BOSSDEAD)
				moveAI();
			// 开火并画子弹
			runFire();
			drawFire();
			// 执行子弹开火
			for (int i = 0; i < gameRoleMachine.length; i++) {
				// 执行Run，否则不画子弹
				if (gameRoleMachine[i] != null) {
					gameRoleMachine[i].run();
				}
			}
			// 输出子弹到容器中
			if (curStatus != ST_BOSSDEAD)
				roleAddBullet();
		}
	}

}
