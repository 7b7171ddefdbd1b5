/*
 * Represents one rectangular touch button, identified by a numeric id that decides what it does.
 * getButtonId and inArea hit-test a point against the rectangle. pressedEvent marks the button
 * pressed and, for some ids, moves GCanvas.menuIndex. releasedEvent resets it and dispatches on id
 * to GCanvas menu controllers, the current Engine role, Record checks and Sound toggles. The
 * static delay and releasedIndex are shared by every button, and all three event methods do
 * nothing while the button is invisible or held.
 */
package com.sg.melnovik;

public final class ButtonGame {
    /**
     * When false, getButtonId reports no hit and every event method returns at once.
     */
    boolean visible = true;
    /**
     * When true, pressedEvent, draggedEvent and releasedEvent return before touching status or any
     * shared state.
     */
    boolean isHold = false;
    short id;
    /**
     * Rectangle in the same coordinates as the touch point passed to getButtonId; edges themselves
     * do not count as inside.
     */
    short x, y, w, h;
    /**
     * Holds one of the BST_ constants: pressedEvent sets BST_PRESSED and releasedEvent sets it
     * back to BST_NORMAL.
     */
    byte status;
    public static final byte BST_NORMAL = 0x0;
    public static final byte BST_PRESSED = 0x1;
    public static final byte BST_FREEZE = 0x2;

    /**
     * Shared by all buttons: each drawButton call on any button lowers it by one until it reaches
     * 0, so four draws in total exhaust it.
     */
    static byte delay = 4;
    /**
     * Starts at -1 and takes the id of the last button whose release reached the end of
     * releasedEvent; releases that return early leave it unchanged.
     */
    static short releasedIndex = -1;

    /**
     * Each value is narrowed by a cast, so out-of-range input wraps, e.g. an id of 40000 becomes
     * -25536 as a short.
     */
    void init(int id, int x, int y, int w, int h, int status) {
        this.id = (short) id;
        this.x = (short) x;
        this.y = (short) y;
        this.w = (short) w;
        this.h = (short) h;
        this.status = (byte) status;

    }

    /**
     * Only the shared delay counter changes here; the lev argument is not read.
     */
    void drawButton(int lev) {
        if (delay > 0) {
            delay--;
        }
        if (visible) {
            switch (id) {
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;

                default:
                    break;
            }
        }
    }

    void runButton() {
        switch (id) {
            case 0:
            case 21:
                break;
        }
    }

    void pressedEvent() {
        if (!visible || isHold) {
            return;
        }
        // Maps ids to menu slots: 0–5 are used directly and also set isMenuIndex; 20–23 subtract
        // 20 (id 22 gives 2); 26–31 subtract 26 (id 29 gives 3). Any other id only changes status.
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                GCanvas.menuIndex = this.id;
                GCanvas.isMenuIndex=true;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
                GCanvas.menuIndex = (short) (id - 20);

                break;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                GCanvas.menuIndex = (short) (id - 26);

                break;

        }

        // Set for every id that passes the visible/hold check, including ids with no case above.
        this.status = BST_PRESSED;
    }

    void draggedEvent() {
        if (!visible || isHold) {
            return;
        }
        switch (id) {
        }
    }

    void releasedEvent() {
        if (!visible || isHold) {
            return;
        }
        // Reset before the dispatch so the cases that return early still leave the button in the
        // normal state.
        this.status = BST_NORMAL;
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                 // Id 1 needs save slot 0 to exist; without it an info message is shown and the
                 // method returns, so neither menuState nor releasedIndex change. Ids 0, 2, 3 and
                 // 4 always pass.
                 if(!Record.isExist(0)&&id==1){
                     GCanvas.setInfo(new String[]{"没有存档无法继续游戏"});
                     return;
                 }
                 GCanvas.isMenuIndex=false;
                 GCanvas.menuState=6;
                 Sound.playSE(Sound.Music_确定开始,0);
                break;
            case 5:
            GCanvas.msg.drawload();
                break;
            //---menu-------------------
            case 6:

                // Paired buttons throughout this switch send matching negative codes to one
                // controller, such as -3/-4 here and -6/-7 below, each with its own sound effect.
                GCanvas.menuCtrl(-3);
                Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
                break;
            case 7:

                GCanvas.menuCtrl(-4);
                Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
                break;
            case 8:
                GCanvas.menuCtrl(-6);
                Sound.playSE(Sound.Music_确定开始,0);
                break;

            case 9:

                GCanvas.menuCtrl(-7);
                Sound.playSE(Sound.Music_取消,0);
                break;

//____mid_____
            case 10:
                // isFirst is cleared before menuSuperCtrl runs, so the controller already sees the
                // cleared flag.
                GCanvas.isFirst=false;
                GCanvas.menuSuperCtrl(-6);
                Sound.playSE(Sound.Music_确定开始,0);
                break;
            case 11:
                GCanvas.menuSuperCtrl(-7);
                Sound.playSE(Sound.Music_取消,0);
                break;

            //_______re_______________  
            case 12:
                System.out.println("replease1222222222222222222");
                GCanvas.menuChooseCtrl(-6);
                Sound.playSE(Sound.Music_确定开始,0);
                break;
            case 13:
                GCanvas.menuChooseCtrl(-7);
                Sound.playSE(Sound.Music_取消,0);
                break;

            //_______game_______________
            case 14:
                // Does nothing when gameRank is 0 and PPData[6] is nonzero; this return also skips
                // the releasedIndex update. This case plays no sound.
                if(Engine.gameRank==0&&Message.PPData[6]!=0)return;
                 Engine.sourceManager((byte) 12, (byte) 23);//切换剪纸
                break;
            case 15:
                // Ids 15–19 and 50–52 forward a code to the currently selected role,
                // gameRole[gameRoleIndex]; 50, 51 and 52 repeat the actions of 19, 18 and 17.
                Engine.gameRole[Engine.gameRoleIndex].ctrl(-6);
                Sound.playSE(Sound.Music_取消,0);
                break;
            case 16:
                Engine.gameRole[Engine.gameRoleIndex].ctrl(49);
                Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
                break;
            case 17:
            case 52:
                Engine.gameRole[Engine.gameRoleIndex].ctrl(42);
                Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
                break;
            case 18:
            case 51:
                Engine.gameRole[Engine.gameRoleIndex].ctrl(48);
                Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
                break;
            case 19:
            case 50:
                Engine.gameRole[Engine.gameRoleIndex].ctrl(35);
                Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
                break;

            //--------mid_menu---------------
            case 20:
            case 21:
            case 23:
                GCanvas.menuMidCtrl(-5);
                Sound.playSE(Sound.Music_确定开始,0);
                break;
            case 22:
                // Sets the flag that case 41 reads to decide where the help screen returns.
                UI.isUiHelpInGame=true;
                GCanvas.menuMidCtrl(-5);
                Sound.playSE(Sound.Music_确定开始,0);
                break;

            case 25:
                GCanvas.menuMidCtrl(-5);
                Sound.playSE(Sound.Music_确定开始,0);
                break;

//_____关卡
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                // Repeats the mapping that pressedEvent applied for these ids, so the slot stays
                // id minus 26 after release.
                GCanvas.menuIndex = (short) (id - 26);
                Sound.playSE(Sound.Music_确定开始,0);
                break;

//___________商城___________
            case 32:
                GCanvas.menuShopCtrl(-6);
                Sound.playSE(Sound.Music_确定开始,0);
                break;
            case 33:
                GCanvas.menuShopCtrl(-7);
                Sound.playSE(Sound.Music_取消,0);
                break;

//_____返牌
            case 34:
                GCanvas.ctrlFanpai((byte)-3);
                Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
                break;
            case 35:
                GCanvas.ctrlFanpai((byte)-4);
                Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
                break;
            case 36:
                GCanvas.ctrlFanpai((byte)-5);
                break;

//___________结局和制作人员
             case 37:
                  GCanvas.menuSecondCtrl(-6);
                  Sound.playSE(Sound.Music_确定开始,0);
                  break;
             case 38:
                  GCanvas.menuSecondCtrl(-7);
                  Sound.playSE(Sound.Music_取消,0);
                  break;

//___________设置___________
             case 39:
                  GCanvas.isSoundCtrl(-6);
                  Sound.playSE(Sound.Music_确定开始,0);
                  break;
             case 40:
                  GCanvas.isSoundCtrl(-7);
                  Sound.playSE(Sound.Music_取消,0);
                  break;

            case 41:
                  // Back from help returns to the mid-game menu when it was opened in game, otherwise to
                  // the title, and clears the flag either way.
                  if(UI.isUiHelpInGame){
                       GCanvas.setST(GCanvas.ST_MIDMENU, 0);
                       UI.isUiHelpInGame=false;
                  }else
                  GCanvas.setST(GCanvas.ST_MENUBEFOR, 0);
                  Sound.playSE(Sound.Music_取消,0);
            break;


            case 42:
                  GCanvas.setST(GCanvas.ST_MENUBEFOR, 0);
                  Sound.playSE(Sound.Music_取消,0);
            break;

              case 44:
              case 46:
                   // Ids 44, 46 and 72 share this toggle: enabling sets the flag and starts the
                   // main-menu BGM, while disabling stops playback and then clears the flag.
                   if(!Sound.isBGMOpen){
                       Sound.isBGMOpen=true;
                       Sound.playBGM(Sound.Music_主菜单背景音乐,-1);
                   }else{
                       Sound.stop();
                       Sound.isBGMOpen=false;
                   }

              break;
              case 45:
              case 47:
                   // Ids 45, 47 and 73 share this toggle; the flag is set before a sound effect
                   // plays, and disabling plays nothing.
                   if(!Sound.isSEOpen){
                       Sound.isSEOpen=true;
                       Sound.playSE(Sound.Music_确定开始,0);
                   }else{
                       Sound.isSEOpen=false;
                   }

              break;

              case 48:
                        GCanvas.menuShopCtrl(-5);
                        Sound.playSE(Sound.Music_确定开始,0);
              break;
                case 49:
                        // The purchase flag is set before toPayPoint(0) runs, and resetBigPlane
                        // follows the payment call.
                        GCanvas.isBuyThirdPlane=true;
                        GCanvas.toPayPoint(0);
                        GCanvas.resetBigPlane();
                        Sound.playSE(Sound.Music_确定开始,0);
              break;
             case 53:
                  GCanvas.menuCgCtrl(-7);
                  Sound.playSE(Sound.Music_确定开始,0);
                  break;


            case 54:
                 GCanvas.menuQuitBeforeCtrl(-6);
                 Sound.playSE(Sound.Music_确定开始,0);
            break;
            case 55:
                 GCanvas.menuQuitBeforeCtrl(-7);
                 Sound.playSE(Sound.Music_取消,0);
            break;
  //______del save
            case 56:
                 GCanvas.menuDelSaveCtrl(-6);
                 Sound.playSE(Sound.Music_确定开始,0);
            break;
             case 57:
                 GCanvas.menuDelSaveCtrl(-7);
                 Sound.playSE(Sound.Music_取消,0);
            break;

           //难度选择
           case 58:
           case 59:
           case 60:
           case 61:
           case 62:
           case 63:
           case 64:
           case 65:
           case 66:
           case 67:
                 GCanvas.menuChooseCtrl(-6);
                 Sound.playSE(Sound.Music_确定开始,0);
                 break;
           //退出游戏
           case 68:
                 GCanvas.menuQuitGameCtrl(-6);
                 Sound.playSE(Sound.Music_确定开始,0);
                 break;
           case 69:
                 GCanvas.menuQuitGameCtrl(-7);
                 Sound.playSE(Sound.Music_取消,0);
                 break;
            case 70:
                 // Acts only when GCanvas.index is at least 20. Otherwise no call and no sound
                 // occur, but releasedIndex is still recorded.
                 if(GCanvas.index>=20){
                 GCanvas.menuPayRankCtrl(-6);
                 Sound.playSE(Sound.Music_确定开始,0);
                 }
                 break;
            case 71:
                 GCanvas.menuPayRankCtrl(-7);
                 Sound.playSE(Sound.Music_取消,0);
                 break;

            case 72:
                 if(!Sound.isBGMOpen){
                       Sound.isBGMOpen=true;
                       Sound.playBGM(Sound.Music_主菜单背景音乐,-1);
                      }else{
                       Sound.stop();
                       Sound.isBGMOpen=false;
                   }
                   break;
            case 73:
                 if(!Sound.isSEOpen){
                       Sound.isSEOpen=true;
                       Sound.playSE(Sound.Music_确定开始,0);
                   }else{
                       Sound.isSEOpen=false;
                   }
                   break;
            case 74:
                  GCanvas.msg.drawload();

                break;

        }

        // Ids with no case, such as 24 or 43, reach here after only the status reset.
        releasedIndex = this.id;
        this.status = BST_NORMAL;
    }

    /**
     * Returns the id cast to byte, or -1 when the button is hidden or missed. For example, with
     * x=10 and w=20 a touch at x 11 to 29 can hit, while 10 and 30 miss.
     */
    byte getButtonId(int x, int y) {
        if (visible == true) {
            if (inArea(new int[]{this.x, this.y, this.w, this.h}, new int[]{x, y})) {
                return (byte) id;
            }
        }
        return (byte) -1;
    }

    /**
     * src is {x, y, w, h} and pos is {px, py}; strict comparisons exclude the border, so a zero
     * width or height never matches.
     */
    public static boolean inArea(int[] src, int[] pos) {
        return (pos[0] > src[0] && pos[0] < src[0] + src[2] && pos[1] > src[1] && pos[1] < src[1] + src[3]);
    }
}
