/*
 * A static front over one BSound instance. It keeps the music and effect switches and the current
 * background track, so music can restart when switched back on. Three effects are rate-limited by
 * countdown counters, which playSE sets and runSound lowers. sound must be assigned before any
 * method that calls into it.
 */
package com.sg.melnovik;

import com.sg.melnovik.tools.BSound;

public class Sound
{

	//音乐id
	public static byte Music_主菜单背景音乐  = 0;
	public static byte Music_关卡中  = 1;
	public static  byte Music_BOSS阶段背景音乐  = 2;
	public static  byte Music_胜利_评价阶段  = 3;
	public static  byte Music_吃宝石  = 4;
	public static  byte Music_吃到道具  = 5;
	public static  byte Music_对话框出现时  = 6;
	public static  byte Music_飞机起飞  = 7;
	public static  byte Music_激光儿子  = 8;
	public static  byte Music_警报  = 9;
	public static  byte Music_取消  = 10;
	public static  byte Music_确定开始  = 11;
	public static  byte Music_铁板_关  = 12;
	public static  byte Music_铁板_开  = 13;
	public static  byte Music_小爆炸  = 14;
	public static  byte Music_中飞机爆炸  = 15;
	public static  byte Music_导弹儿子每8帧播放一次  = 16;
	public static  byte Music_点击箭头时_点击大招_点击保险_点击切换儿子  = 17;
	public static  byte Music_评价打星时_翻牌确定时  = 18;
	public static  byte Music_跟踪弹儿子每轮出来的时候播放一次  = 19;
	public static  byte Music_1号机_3号机大招中循环播放  = 20;
	public static  byte Music_2号机大招中循环播放  = 21;
	public static  byte Music_保险第二轮炸弹中  = 22;
	public static  byte Music_关头场景名时候  = 23;
	public static  byte Music_大招变形中  = 24;
	public static  byte Music_关卡中2  = 25;
	public static  byte Music_飞出  = 26;
	public static  byte Music_抽到零件  = 27;
	public static  byte Music_场景音乐2  = 28;
	public static  int volume_BGM = 40;
	public static  int volume_SE = 60;

	public static BSound sound;
	public static int lastmusic;//最后一次播放的背景音乐
	public static int lastLoop;//最后一次播放的背景音乐的循环
	public static boolean isProtected = false;
	public static int curLoop = 0;
	public static boolean isBGMOpen = false;//背景音乐开关
	public static boolean isSEOpen = false;//音效开关
	public static int curMusic = -1;//当前播放的背景音乐中类中播放的bGM的id
	public static void loadSE()
	{		
		sound.loadSE();
	 }
	public static void playBGM(int id, int loop)
	{
		System.out.println("playBGM======="+id);
		// The id and loop are recorded even while music is off, so setBGMState(true) can later
		// start this track.
		lastmusic = id;
		lastLoop = loop;
			
		curMusic = id;
		curLoop = loop;
		if(isBGMOpen)
		{
			sound.playBGM(id, loop);
		}
	}
	
	
	static byte Music_吃宝石_index = 0;
	static byte Music_小爆炸_index = 0;
	static  byte Music_中飞机爆炸_index = 0;

	public static void playSE(int id, int loop)
	{

		// While an effect's counter is nonzero, repeats of that effect are dropped; playing it
		// sets the counter to 20, or to 40 for Music_中飞机爆炸. For example, after Music_小爆炸 plays, 20
		// runSound calls must pass before it can play again. The counter is set even when effects
		// are off.
		if(id==Music_吃宝石)
		{
			if(Music_吃宝石_index != 0)
			{
				return ;
			}
			Music_吃宝石_index=20;
			
		}
		if(id==Music_小爆炸)
		{
			if(Music_小爆炸_index != 0)
			{
				return ;
			}
			Music_小爆炸_index = 20;
		}
		if(id == Music_中飞机爆炸)
		{
			if(Music_中飞机爆炸_index != 0)
			{
				return ;
			}		
			Music_中飞机爆炸_index = 40;
			
			
		}
		if(isSEOpen)
		{
			sound.playSE( id, loop);
		}
	}
	
	public static void runSound()
	{
		// Each call lowers every nonzero counter by one, stopping at 0.
		if(Music_吃宝石_index>0)
		{
			Music_吃宝石_index--;
		}
		if(Music_小爆炸_index>0)
		{
			Music_小爆炸_index--;
		}
		if(Music_中飞机爆炸_index>0)
		{
			Music_中飞机爆炸_index--;
		}
	}
	
	public static void pause()
	{
		System.out.println("sound888888888888888888888888888888");
		sound.pause();
	}
	public static void stop()
	{
		System.out.println("sound7777777777777777777777777");
		sound.stop();
	}
	public static void stopSE(int id)
	{
		System.out.println("sound666666666666666666");
		// Stop requests for effects are passed on only while effects are enabled.
		if(isSEOpen)
		{
			sound.stopSE(id);
		}
	}
	public static void resume()
	{
		sound.resume();

	}
	public static void setBGMVolume(int v)
	{
		System.out.println("sound4444555555555555555");
		sound.setBGMVolume(v);
	}
	public static void setSEVolume(int v)
	{
		System.out.println("sound44444444444444");
		sound.setSEVolume(v);
	}
	public static boolean isBGopen()
	{
		return isBGMOpen;
	}
	public static boolean isSeOpen()
	{
		return isSEOpen;
	}
	public static void setBGMState(boolean value)
	{
		System.out.println("sound222222222222222222");
		// Acts only on a real change; while curMusic is still -1, just the flag is set. Turning
		// music on replays curMusic with curLoop, and turning it off calls stop.
		if(isBGMOpen !=  value)
		{
			isBGMOpen = value;
			if(curMusic != -1)
			{
				if(isBGMOpen)
				{
					playBGM(curMusic, curLoop);
				}
				else
				{
					stop();
				}	
			}
		}
			
	}
	public static void setSEState(boolean value)
	{
		System.out.println("sound11111111111111");
		if(isSEOpen !=  value)
		{
			isSEOpen = value;
		}
	}
}
