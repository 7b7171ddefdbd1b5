package com.sg.melnovik;

public final class GCanvas  
{		
	static int index = 0;
	static int gameTime = 0;	
	static String[] overStrings;

	boolean isfly1, isfly2;
	int moveh, movex,movey;
	int overY;
	int sindex, lenNuM, mindex;
	
	/**
	 * Plays one fly-out animation, one step per call, driven by the shared static index. At step
	 * 60 it resets offsets, frees image group 22 and calls setST.
	 */
	public void drawFly(int spx, int spy, int depth)
	{
		if(index == 0)
		{
			isfly1 = isfly2 = true;
			Tools.loadImages(3, new String[]{"45"});
		}		
		Tools.addImage(22, 11, Map.setOffX, Map.setOffY, (byte)0, (byte)0, depth);
		// Scale shrinks one percent per step for the first 30 steps, then stays at 70.
		Tools.setScale(Map.setOffX+138 + movex, Map.setOffY+395 + movey, 100-(index<30?index:30), 100-(index<30?index:30));
		Tools.addImage(22, 13, Map.setOffX+118 + movex, Map.setOffY+375+movey, (byte)4, (byte)0, depth);
		Tools.addImage(3, 45, Map.setOffX+118+movex+62, Map.setOffY+349+movey+moveh-50, gameTime%6/2*76, 0, 76, 53,
					(byte)4, (byte)0, depth);
		Tools.addImage(22, 12, Map.setOffX+118 + movex, Map.setOffY+349+movey + moveh, (byte)4,
				(byte)0, depth);		
		// Computed after drawing, so it takes effect on the next call. It caps at -90 once index
		// reaches 30.
		moveh = (index<30?index:30)*-3;
		
		// The flags keep each sound to a single play even if index stays put.
		if(index == 1 && isfly1)
		{
			isfly1 = false;
			Sound.playSE(Sound.Music_关头场景名时候, 0);
		}		
		if(index == 40 && isfly2)
		{
			isfly2 = false;
			Sound.playSE(Sound.Music_飞出, 0);
		}				
		if(++index >=40)
		{
			// The step grows each frame: 6, then 12, then 18 pixels left, with half those amounts
			// downward.
			movex -= (index - 40)*6;
			movey += (index - 40)*3;
		}	
		if(index == 60)
		{
			movex = movey = moveh = 0;
			Tools.removeImageGroup(22);
			setST((byte)7, 1);		
		}
	}
	
	public void initOver()
	{
		Tools.removeImageGroup(6);
		Tools.removeImageGroup(13);
		Tools.removeImageGroup(14);
		Tools.removeImageGroup(15);
		
		Tools.loadImages(12);
		Tools.loadImages(24);
		Map.mapInId = 12;
		Rank.imageID = 1;
		Map.mapAddSpeedY = 4;
		Map.setWeather(1);
		overY = mindex = 0;
		Map.initWeather(true, 0);
	}
	
	public void drawOver()
	{
		Engine.map.drawWeatherCloud();
		Engine.map.drawAllMap((byte)1);
		Tools.addImage(24, 0, Map.setOffX+160, Map.setOffY+200+overY, (byte)4, (byte)0, 8000);
		for(int i=0;i<lenNuM;i++)
		{
			Tools.addString(i<lenNuM-1? overStrings[i] :overStrings[i].substring(0, sindex), 
					Map.setOffX+20, Map.setOffY+533-150+i*22, (byte)2, -1, 8000);
			// every fifth frame reveal one more character of the last line, then start the next line
			if(index%5 == 0 && i>= lenNuM-1 && (lenNuM<5 || (lenNuM == 5 && sindex < overStrings[i].length()-1)))
				if(sindex < overStrings[i].length()-1)
					sindex++;
				else
				{
					sindex =0;
					if(lenNuM < 5 )
					{
						lenNuM++;
						mindex = 0;
					}
				}				
		}	
		// After step 300 the image and text block scroll up 30 pixels per call.
		if(index > 300)
			overY -= 30;
	}

}
