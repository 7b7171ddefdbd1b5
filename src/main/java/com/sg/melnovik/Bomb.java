/*
 * Runs a timed bomb sequence. setStartBomb arms a frame counter, and each runBomb call advances
 * it, shakes the screen and spawns the bullets whose scheduled time equals the counter. Each spawn
 * comes from a BombAllData row and becomes a Bullet appended to Bullet.vecRole.
 */
package com.sg.melnovik;

public class Bomb {
    /**
     * Zero means idle; otherwise it equals the number of runBomb steps plus one.
     */
    short bombIndex=0;
    
    short bombEndIndex=0;
    
    public Bomb(){
    }
    
	public void addBomb(int bulletId,int x,int y){
			for(int i=0;i<Data.bulletAllData.length;i++){
				if(Data.bulletAllData[i].getBulletId()==bulletId){
					//如果该物组存在就增加该物组
					 Fly tmpFly=new Bullet(5, x,y,Data.bulletAllData[i].getW(),Data.bulletAllData[i].getH(),Data.bulletAllData[i].getSpeedX(),Data.bulletAllData[i].getSpeedY(),
                             10 ,10 ,50,10,Data.bulletAllData[i].getBulletImgId(),Data.bulletAllData[i].getBulletIsMirror(),Data.bulletAllData[i].getBulletDrawLevel(),Data.bulletAllData[i].getBulletId(),
                             1 ,0,0,0,Data.bulletAllData[i].getIsDis());
                              Bullet.vecRole.addElement(tmpFly);
					}
				}
			}
		
	public void setStartBomb(){
    	if(bombIndex==0){
    	  bombIndex=1;
    	  }
    	}
	
	public void setEndBomb(){
    	bombIndex=0;
    	bombEndIndex=0;
    	}
	public void runBomb(int bombId){
       if(bombIndex>=1)
      {	

       	Engine.shakeWave=6;
		Engine.shakeTime=4;


    	bombIndex++;
    	for(int i=0;i<Data.bombAllData.length;i++){
    	     if(bombId==Data.bombAllData[i].getBombId()){
    	    	
    	    	 // The sequence ends once spawns reach one less than the bullet list length, so
    	    	 // with three entries it stops after two spawns.
    	    	 if(bombEndIndex>=Data.bombAllData[i].getBulletId().length-1){
    	    		 setEndBomb();
    	    		 return;
    	    	 } else{
    	    		 for(int j=0;j<Data.bombAllData[i].getBombTime().length;j++){
    	    			// Example: with times {3, 5} and the counter armed at 1, the second
    	    			// runBomb raises the counter to 3 and spawns entry 0.
    	    			if(bombIndex==Data.bombAllData[i].getBombTime()[j]){
    	    		    addBomb(Data.bombAllData[i].getBulletId()[j], Data.bombAllData[i].getBombX()[j], Data.bombAllData[i].getBombY()[j]);
    	    		    bombEndIndex++; 
    	    		    if(bombEndIndex==2){
    						Sound.playSE(Sound.Music_保险第二轮炸弹中, 0);	

    				}
    					if(bombEndIndex==20){
       					   Sound.playSE(Sound.Music_保险第二轮炸弹中, 0);	

       				}
    	    			 }
    	    		 }
    	    	 }
    	     }
        }
      }	 
	}
}
