/*
 * Builds the stats record for one role. Size and map placement come from the caller; position,
 * speed, attack, defence and max HP are copied from the Data.planeData entry whose id matches, and
 * two machine id arrays are resolved to objects in Data.machineAllData. setPlaneData,
 * setPlaneMachine and setPlaneMachineFire repeat those lookups on an existing object, so a role
 * can be moved to other plane or machine data after it is built.
 */
package com.sg.melnovik;

public class RoleAllData extends DataInterface{
	private short id;//id
	private byte mode;//模式
	private short mapX;//地图中位置
	private short mapY;
	private short mapW;
	private short mapH;
	
	private short attack;//攻击
	private short define;//防御
	private int hp;//生命最大
	/**
	 * Lines up with the id array given to the constructor or setPlaneMachine. A slot is null where
	 * its id was -1 or matched no machine.
	 */
	private MachineAllData machineShotData[];//子抛帧实体
	private MachineAllData machineFire[];//喷火帧实体
	/**
	 * Stored by reference, so later changes to the caller's array show up here.
	 */
	private short[] fire;//喷火帧实体
	public RoleAllData(
			int _id,
			int _mode, 
			int _roleW, 
			int _roleH,	
			int _mapX, 
			int _mapY,
			int _mapW, 
			int _mapH,
			int pdId, 
			short[] _machineShotData, 
			short[] _fire,
			short[] machineFire)
	{	
		// x and y start at -99 and keep that value when no plane entry matches pdId; attack,
		// define and hp then stay 0.
		super(-99,-99,_roleW,_roleH,(byte)-99,(byte)-99);
		
		// The scan does not stop at a match, so if several entries share pdId the last one's
		// values win.
		for (int i = 0; i < Data.planeData.length; i++)
		{
			if (pdId == Data.planeData[i].getPlaneDataId())
			{
				setX(Data.planeData[i].getPlaneDataX());
				setY(Data.planeData[i].getPlaneDataY());
				setSpeedX(Data.planeData[i].getPlaneDataSpeedX());
				setSpeedY(Data.planeData[i].getPlaneDataSpeedY());
				attack = Data.planeData[i].getPlaneDataAttack();
				define = Data.planeData[i].getPlaneDataDefine();		
				hp = Data.planeData[i].getPlaneDataHpMax();
			}
		}
		// Narrowing casts wrap rather than clamp: a _mode of 200 is stored as -56, and map values
		// above 32767 turn negative.
		this.id = (short) _id;
		this.mode = (byte) _mode;
		this.mapX = (short) _mapX;
		this.mapY = (short) _mapY;
		this.mapW = (short) _mapW;
		this.mapH = (short) _mapH;
		// The array keeps the caller's length, so slot i holds the machine for id i. Each slot is
		// found by a linear scan over all machines.
		machineShotData = new MachineAllData[_machineShotData.length];
		for (int i = 0; i < machineShotData.length; i++)
		{
			if(_machineShotData[i]!=-1)
			{
				for(int j = 0;j < Data.machineAllData.length;j++)
				{
					if(Data.machineAllData[j].getMachineID() == _machineShotData[i])
						machineShotData[i] = Data.machineAllData[j];
				}
				
			}else
			{
				// Marks -1 as an empty slot; ids that match no machine are null too, from the
				// array default.
				machineShotData[i] = null;
			}
		}
		this.machineFire = new MachineAllData[machineFire.length];
		for (int i = 0; i < this.machineFire.length; i++)
		{
			if(machineFire[i]!=-1)
			{
				for(int j = 0;j < Data.machineAllData.length;j++)
				{
					if(Data.machineAllData[j].getMachineID() == machineFire[i])
						this.machineFire[i] = Data.machineAllData[j];
				}
				
			}else
			{
				this.machineFire[i] = null;
			}
		}
		this.fire = _fire;
	}
	public void setFire(short[] _fire)
	{
		fire = _fire;
	}
	public short[] getFire()
	{
		return fire;
	}
	
	public void setId(short _id)
	{
		id = _id;
	}
	public short getId()
	{
		return id;
	}
	public void setMode(byte _mode)
	{
		mode = _mode;
	}
	public byte getMode()
	{
		return mode;
	}
	
	public MachineAllData[] getMachineShotData()
	{
		return machineShotData;
	}
	public void setMachineShotData(MachineAllData[] _machineShotData)
	{
		machineShotData = _machineShotData;
	}
	
	public MachineAllData[] getMachineFire()
	{
		return machineFire;
	}
	public void setMachineFire(MachineAllData[] _machineFire)
	{
		machineFire = _machineFire;
	}
	
	 
	public void setMapX(short _mapX)
	{
		mapX = _mapX;
	}
	public short getMapX()
	{
		return mapX;
	}
	public void setMapY(short _mapY)
	{
		mapY = _mapY;
	}
	public short getMapY()
	{
		return mapY;
	}
	
	public void setMapW(short _mapW)
	{
		mapW = _mapW;
	}
	public short getMapW()
	{
		return mapW;
	}
	public void setMapH(short _mapH)
	{
		mapH = _mapH;
	}
	public short getMapH()
	{
		return mapH;
	}
	
	
	public void setAttack(short _attack)
	{
		attack = _attack;
	}
	public short getAttack()
	{
		return attack;
	}
	public void setDefine(short _define)
	{
		define = _define;
	}
	public short getDefine()
	{
		return define;
	}
	public void setHp(int _hp)
	{
		hp = _hp;
	}
	public int getHp()
	{
		return hp;
	}

	/**
	 * Same lookup as the constructor; with no matching id nothing changes.
	 */
	public void setPlaneData(int pdId)
	{
		for (int i = 0; i < Data.planeData.length; i++)
		{
			if (pdId == Data.planeData[i].getPlaneDataId())
			{
				setX(Data.planeData[i].getPlaneDataX());
				setY(Data.planeData[i].getPlaneDataY());
				setSpeedX(Data.planeData[i].getPlaneDataSpeedX());
				setSpeedY(Data.planeData[i].getPlaneDataSpeedY());
				attack = Data.planeData[i].getPlaneDataAttack();
				define = Data.planeData[i].getPlaneDataDefine();		
				hp = Data.planeData[i].getPlaneDataHpMax();
			}
		}
	}
	/**
	 * Replaces the whole array, so an array returned earlier by getMachineShotData still holds the
	 * old machines.
	 */
	public void setPlaneMachine(short[] _machineShotData)
	{
		machineShotData = new MachineAllData[_machineShotData.length];
		for (int i = 0; i < machineShotData.length; i++)
		{
			if(_machineShotData[i]!=-1)
			{
				for(int j = 0;j < Data.machineAllData.length;j++)
				{
					if(Data.machineAllData[j].getMachineID() == _machineShotData[i])
						machineShotData[i] = Data.machineAllData[j];
				}
				
			}else
			{
				machineShotData[i] = null;
			}
		}
	}
	public void setPlaneMachineFire(short[] machineFire)
	{
		this.machineFire = new MachineAllData[machineFire.length];
		for (int i = 0; i < this.machineFire.length; i++)
		{
			if(machineFire[i]!=-1)
			{
				for(int j = 0;j < Data.machineAllData.length;j++)
				{
					if(Data.machineAllData[j].getMachineID() == machineFire[i])
						this.machineFire[i] = Data.machineAllData[j];
				}
				
			}else
			{
				this.machineFire[i] = null;
			}
		}
	}
	/**
	 * Does no table lookups: attack, define and hp stay 0, x and y stay -99, and fire and both
	 * machine arrays stay null until their setters are called.
	 */
	public RoleAllData(int _id, int _mode, int _roleW, int _roleH, int _mapX, int _mapY, int _mapW, int _mapH)
	{	
		super(-99,-99,_roleW,_roleH,(byte)-99,(byte)-99);
		this.id = (short) _id;
		this.mode = (byte) _mode;
		this.mapX = (short) _mapX;
		this.mapY = (short) _mapY;
		this.mapW = (short) _mapW;
		this.mapH = (short) _mapH;
	}	
	/**
	 * Inherited fields come from the superclass's no-argument constructor.
	 */
	public RoleAllData()
	{	
		id = 0;//id
		mode = 0;//模式
		mapX = 0;//地图中位置
		mapY = 0;
		mapW = 0;
		mapH = 0;
		attack = 0;//攻击
		define = 0;//防御
		hp = 0;//生命最大
		fire = null;//喷火帧实体
		machineShotData = null;//子抛帧实体
		machineFire = null;//喷火帧实体
	}
}
