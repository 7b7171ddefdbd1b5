/*
 * Holds an object's position, size and speed in private fields with plain accessors. All other
 * accessors keep no state: setters discard their argument and getters return 0 or null. Values
 * passed to those setters are therefore never read back unless a subclass overrides the methods.
 */
package com.sg.melnovik;

public class DataInterface {




    private int x;
    private int y;
    private int w;
    private int h;
    private short speedX;
    private short speedY;


    public DataInterface() {
         this.x=0;
         this.y = 0;
         this.w=0;
         this.h=0;
         this.speedX = 0;
         this.speedY=0;



    }

    /**
     * The speeds arrive as bytes and are widened, so this constructor limits them to -128..127,
     * while setSpeedX and setSpeedY accept any short.
     */
    public DataInterface(int _x,int _y,int _w,int _h,byte _speedX,byte _speedY) {
         this.x=_x;
         this.y = _y;
         this.w= _w;
         this.h=_h;
         this.speedX = _speedX;
         this.speedY=_speedY;
    }
    public void setX(int _x) {
        this.x=_x;
    }

    public int getX() {
        return this.x;
    }
    public void setY(int _y) {
        this.y=_y;
    }

    public int getY() {
        return this.y;
    }
     public void setW(int _w) {
        this.w=_w;
    }

    public int getW() {
        return this.w;
    }

    public void setH(int _h) {
        this.h=_h;
    }

    public int getH() {
        return this.h;
    }
     public void setSpeedX(short _speedX) {
        this.speedX = _speedX;
    }

    public short getSpeedX() {
        return this.speedX;
    }
    public void setSpeedY(short _speedY) {
        this.speedY=_speedY;
    }

    public short getSpeedY() {
        return speedY;
    }

    /**
     * From here on nothing is stored; for example, setHp(50) followed by getHp() still yields 0.
     */
    public void setId(short _id) {

    }

    public short getId() {
        return 0;
    }
    public void setMode(byte _mode) {

    }

    public byte getMode() {
        return 0;
    }
  public MachineAllData[] getMachineShotData() {
      return null;
    }
    public void setMachineShotData(MachineAllData[] _machineShotData) {
           }




     public MachineAllData[] getMachineFire() {
        return null;
    }
    public void setMachineFire(MachineAllData[] _machineFire) {


    }

    public void setMapX(short _mapX) {



    }

    public short getMapX() {
        return 0;
    }
    public void setMapY(short _mapY) {



    }

    public short getMapY() {
        return 0;
    }
    public void setMapW(short _mapW) {



    }

    public short getMapW() {
        return 0;
    }
     public void setMapH(short _mapH) {



    }

    public short getMapH() {
        return 0;
    }
      public void setAttack(short _attack) {

}

    public short getAttack() {
        return 0;
    }
    public void setDefine(short _define) {

}

    public short getDefine() {
        return 0;
    }

    public void setHp(int _hp) {
         
}

    public int getHp() {
        return 0;
    }

    /**
     * Takes an AIAllData, yet the paired getter returns a short[] and is always null, so callers
     * of any array getter here must handle null.
     */
    public void setGameAIData(AIAllData _gameAIData) {

 }

    public short[] getGameAIData() {
        
        return null;
    }

    public void setGameAIDataSecond(short[] _aiDataSecond) {

    }

    public short[] getGameAIDataSecond() {
       
        return null;
    }
    public void setFire(short[] _fire) {

 }

    public short[] getFire() {
        
        return null;
    }
     public void setBombXY(short[] _bombXY) {

 }

    public short[] getBombXY() {

        return null;
    }
     public void setIsDis(byte _isDis) {

 }

    public byte getIsDis() {

        return 0;
    }


     public void setScore(short _d) {

   }
     public short getScore( ) {

        return 0;
    }





}
