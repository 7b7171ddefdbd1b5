package com.sg.melnovik;

public final class GCanvas {
    /** 上一状态. */
    static byte lastStatus = -4;

    /** 游戏时间 */
    static int gameTime = 0;

    static ButtonGame[] g_button;

    static short menuIndex;
    static int[] tmpMenu;
    static int[][] tmp;

    static Sprite[] uiS;

    static boolean isFirst;
    static boolean isMenuBig;

    static int menuActIndex;

    /** 是否进入menu */
    static boolean isMenuIn;

    static int lineIndex;

    /** 是否选择了 */
    static int choose;

    static int tempChooseID;

    static int flyActIndex;
    static byte isChangeFly;

    /** 动作帧的id */
    static int moveIndex;

    static int choosetemp;

    static boolean isSave;

    static int angle;

    static boolean isSecondPlane;

    private void menuDraw(int lev) {
        isMenuIn = true;
        int[] baseMotion = { -340, -300, -260, -220, -180, -140, -100, -60, -20, 0 };
        int[] LeftMotion = { -340, -300, -260, -220, -180, -140, -100, -60, -20, 0 };
        int[] RightMotion = { 340, 300, 260, 220, 180, 140, 100, 60, 20, 0 };

        // 背景
        Tools.addImage(8, 124, Map.setOffX, Map.setOffY, (byte) 0, (byte) 0, lev);

        // 标题背景
        Tools.addImage(2, 24, Map.setOffX, Map.setOffY + baseMotion[menuActIndex] * 2, (byte) 0, (byte) 0, lev);
        // 标题
        if (g_button[9].status == 1) {
            Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY + baseMotion[menuActIndex] * 2, 65,
                    0, 65, 59, (byte) 6, (byte) 0, lev);
        } else {
            Tools.addImage(2, 19, Map.setOffX + 320, Map.setOffY + baseMotion[menuActIndex] * 2, 0,
                    0, 65, 59, (byte) 6, (byte) 0, lev);
        }
        // 下面的云
        Tools.addImage(2, 38, Map.setOffX + 5, Map.setOffY + baseMotion[menuActIndex] * 2 + 58, (byte) 0, (byte) 0, lev);

        // DK3767的背景
        Tools.addImage(2, 46, Map.setOffX + 220 + RightMotion[menuActIndex], Map.setOffY + 397,
                menuIndex == 0 ? 195 : 0, 0, 195, 131, (byte) 4,
                (byte) 0, lev);
        // 红龙的背景
        Tools.addImage(2, 47, Map.setOffX + 85 + LeftMotion[menuActIndex], Map.setOffY + 372,
                menuIndex == 1 ? 169 : 0, 0,
                169, 154, (byte) 4, (byte) 0, lev);
        // 戳菜单
        if (g_button[8].status == 1) {
            Tools.addImage(2, 4, Map.setOffX + 157, Map.setOffY + 494, 155, 0, 155,
                    77, (byte) 4, (byte) 0, lev);
        } else {
            Tools.addImage(2, 4, Map.setOffX + 157, Map.setOffY + 494, 0, 0, 155, 77,
                    (byte) 4, (byte) 0, lev);
        }

        /** 选择飞机 */
        int vTopLim = Map.setOffY + 67 + baseMotion[menuActIndex] * 2;
        // Rows of the plane clip to show; it starts at -680 (-340 * 2) and reaches 0 once
        // menuActIndex hits its last slot, which is 9.
        final int planeViewY = baseMotion[menuActIndex] * 2;   // 飞机剪贴当前需要显示的行
        // The top plane is drawn only after the slide-in is done, when menuActIndex sits at the
        // last index of baseMotion.
        final boolean addTopPlane = menuActIndex == baseMotion.length - 1;

        // The clip narrows to the plane window while drawMenuSprite runs; the next line must put
        // back the full 320x533 clip, or later images stay cut off.
        Tools.addClip(Map.setOffX + 12, vTopLim, 96, 200, 15);
        Engine.drawMenuSprite(0, planeViewY, 0, addTopPlane);
        Tools.addClip(Map.setOffX, Map.setOffY, 320, 533, 15);

        /** 这是设定飞机形象的抬起高度的参数，第一个是最大值 */
        int[] flyTmp = { 300, 300, 200, 200, 100, 100, 50, 50, 0, 0 };
        /** 这个是y轴上的补益 */
        int[] tmpTmp = { 0, 0, -50, -50, -100, -100, -200, -200, -300, -300 };

        /** 文字平移参数 */
        int[] tmpTmp1 = { -340, -300, -260, -220, -180, -140, -100, -60, -20, 0 };
        if (choose == 0) {
            // 攻击模式的选择文字
            int lx = Map.setOffX + 219;
            int ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
            Tools.addImage(2, menuIndex == 0 ? 23 : 24, lx, ly, (byte) 4, (byte) 0, lev);
            // side line
            lx = Map.setOffX + 213;
            ly = Map.setOffY + 193 + baseMotion[menuActIndex];
            if (menuIndex == 0) {
                Tools.addImage(2, 1, lx, ly, (byte) 4, (byte) 0, lev + 2);
            } else {
                Tools.addImage(2, 18, lx, ly, (byte) 4, (byte) 0, lev + 2);
            }
        } else {
            System.out.println("choosetemp====================" + choosetemp);
            if (choosetemp == 2) {
                // 绘制攻击模式
                int lx = Map.setOffX + 219 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                int ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 23, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 1, lx, ly, (byte) 4, (byte) 0, lev + 2);
                // 绘制双配
                lx = Map.setOffX + 219 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 24, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 18, lx, ly, (byte) 4, (byte) 0, lev + 2);
            } else {
                // 绘制双配
                int lx = Map.setOffX + 219 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                int ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 24, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 - tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 18, lx, ly, (byte) 4, (byte) 0, lev + 2);
                // 绘制攻击模式

                lx = Map.setOffX + 219 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + baseMotion[menuActIndex] * 2 + 81;
                Tools.addImage(2, 23, lx, ly, (byte) 4, (byte) 0, lev);
                // side line
                lx = Map.setOffX + 213 + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                ly = Map.setOffY + 193 + baseMotion[menuActIndex];
                Tools.addImage(2, 1, lx, ly, (byte) 4, (byte) 0, lev + 2);
            }
            // One step of the switch animation per frame; after 10 frames (tmpTmp1.length) the
            // switch ends and the menu state is reset.
            moveIndex++;
            if (moveIndex >= tmpTmp1.length) {
                initMenudraw();
                // These three are cleared after initMenudraw and before startMenuDraw, so the
                // redrawn menu starts with no switch and empty stat bars.
                moveIndex = choosetemp = lineIndex = 0;
                startMenuDraw();
                resetBigPlane();
                // choose is still 1 or 2 here because it is only cleared at the end of this block;
                // 1 brings back the first plane and its fire, 2 takes the other fly path.
                if (choose == 1) {
                    resetBigPlane();
                    ((Plane) Engine.menuS[menuIndex][0]).visible = true;
                    for (int i = 0; i < ((Plane) Engine.menuS[menuIndex][0]).fire.length; i++) {
                        ((Plane) Engine.menuS[menuIndex][0]).fire[i].fire.visible = true;
                    }
                    System.out.println("whyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy");
                    isChangeFly = 1;
                    flyActIndex = 0;
                } else {
                    isChangeFly = 2;
                    flyActIndex = 9;
                }
                choose = 0;
            }

        }

        /** 飞行动画 */
        if (uiS != null) {
            // The inner else is never reached because the outer test already needs choose == 0.
            if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
                if (choose == 0) {
                    for (int i = 0; i < uiS.length; i++) {
                        if (!(menuIndex == 1 && i == 3)) {
                            if (i == 3) {
                                // uiS[3] is drawn only when no switch is running and flyActIndex
                                // is at one of its ends, 0 or 9.
                                if (moveIndex == 0 && (flyActIndex == 0 || flyActIndex == 9) && menuIndex != 2) {
                                    uiS[i].x = menuIndex == 0 ? 267 : 267;
                                    uiS[i].y = menuIndex == 0 ? baseMotion[menuActIndex] + 159
                                            : baseMotion[menuActIndex] + 159;
                                    uiS[i].run();
                                    uiS[i].paint(lev + 3);
                                }
                            } else {
                                uiS[i].y = uiS[i].y + baseMotion[menuActIndex];
                                uiS[i].run();
                                // moveIndex is 0 in this branch, so the term is -tmpTmp1[9] = 0
                                // and sx does not change.
                                uiS[i].sx += -tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                                uiS[i].paint(lev + 3);
                            }
                        }
                    }
                } else {
                    /** 切飞机的过度动作 */
                    for (int i = 0; i < uiS.length; i++) {
                        if (!(menuIndex == 1 && i == 3)&&i!=3) {
                            uiS[i].y = uiS[i].y + baseMotion[menuActIndex];
                            uiS[i].run();
                            if (i < 3) {
                                uiS[i].sx += -tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                            } else if (i == 4) {
                                uiS[i].sx += tmpTmp1[tmpTmp1.length - 1 - moveIndex];
                            }
                            uiS[i].paint(lev + 3);
                        }
                    }
                }

            }

        }
        if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
            /** 数值变化 */
            int tmpPoint = Map.setOffX + 234 + (menuIndex == 0 ? 0 : 10);
            int tmpPoint1 = Map.setOffY + 130 + (menuIndex == 0 ? 0 : -10);
            // Bar widths grow by one fifth each frame until lineIndex hits 5: e.g. 69 * 3 / 5 = 41
            // px at lineIndex 3, then full 69 at 5.
            Tools.addImage(2, 43, tmpPoint, tmpPoint1, 0, 0, lineIndex * 69 / 5, 27,
                    (byte) 0,
                    (byte) 0, lev + 3);
            tmpPoint = Map.setOffX + 175 + (menuIndex == 0 ? 0 : 20);
            tmpPoint1 = Map.setOffY + 233;
            Tools.addImage(2, 45, tmpPoint, tmpPoint1, 0, 0, lineIndex * 98 / 5, 36,
                    (byte) 0,
                    (byte) 0, lev + 3);
            tmpPoint = Map.setOffX + 115 + (menuIndex == 0 ? 0 : 20);
            tmpPoint1 = Map.setOffY + 133 + (menuIndex == 0 ? 0 : -10);
            Tools.addImage(2, 44, tmpPoint, tmpPoint1, 0, 0, lineIndex * 75 / 5, 32,
                    (byte) 0,
                    (byte) 0, lev + 3);
            if (lineIndex < 5) {
                lineIndex++;
            }
        }

        if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
            if (choose == 0) {
                for (int i = 0; i < 3; i++) {
                    // Each stat counts up by 3 a frame and is clamped to its target; menuCtrl
                    // ignores keys until all three reach their targets.
                    if (tmpMenu[i] >= tmp[Engine.roleChooseId][i]) {
                        tmpMenu[i] = tmp[Engine.roleChooseId][i];
                    } else {
                        tmpMenu[i] += 3;
                    }
                    menuDrawNeng(Map.setOffX, Map.setOffY, i, Engine.roleChooseId);
                }
            }
            // This branch cannot run because the outer test already needs choose == 0.
            if (choose == 1 || choose == 2) {
                for (int j = 0; j < 3; j++) {
                    menuDrawNeng(Map.setOffX - tmpTmp1[tmpTmp1.length - 1 - moveIndex], Map.setOffY, j,
                            Engine.roleChooseId);
                    menuDrawNeng(Map.setOffX + 340 + tmpTmp1[tmpTmp1.length - 1 - moveIndex], Map.setOffY, j,
                            tempChooseID);
                }
                System.out.println("tempChooseID===" + tempChooseID);
            }
        }

        // menuActIndex moves one step per frame and stays at 9, so the slide-in tables are read
        // only in range.
        menuActIndex++;
        if (menuActIndex >= tmpTmp1.length) {
            menuActIndex = tmpTmp1.length - 1;
        }
        /** 文字移动参数 */
        Tools.addImage(2, 31, Map.setOffX + 80 + LeftMotion[menuActIndex], Map.setOffY + 62,
                isMenuBig ? 198 : (Engine.menuS[menuIndex][0].getMacFireId() - 4) * 66 + 0, 0, 66, 49, (byte) 0, (byte) 0,
                4000);

        // The spinning images are drawn only after the slide-in, when no plane switch is running.
        if (menuActIndex == tmpTmp1.length - 1&&choose == 0) {
            /** 图片旋转 */
            if (menuIndex == 0) {
                Tools.setRotate(Map.setOffX + 190, Map.setOffY + 164, angle);
                Tools.addImage(2, 40, Map.setOffX + 190, Map.setOffY + 164, (byte) 4, (byte) 0,
                        lev + 3);

                Tools.setRotate(Map.setOffX + 235, Map.setOffY + 157, angle);
                Tools.addImage(2, 40, Map.setOffX + 235, Map.setOffY + 157, (byte) 4, (byte) 0,
                        lev + 3);

                Tools.setRotate(Map.setOffX + 170, Map.setOffY + 234, angle);
                Tools.addImage(2, 40, Map.setOffX + 170, Map.setOffY + 234, (byte) 4, (byte) 0,
                        lev + 3);

            } else {
                Tools.setRotate(Map.setOffX + 190 + 20, Map.setOffY + 164 - 10, angle);
                Tools.addImage(2, 40, Map.setOffX + 190 + 20, Map.setOffY + 164 - 10,
                        (byte) 4, (byte) 0, lev + 3);

                Tools.setRotate(Map.setOffX + 235 + 10, Map.setOffY + 157 - 10, angle);
                Tools.addImage(2, 40, Map.setOffX + 235 + 10, Map.setOffY + 157 - 10,
                        (byte) 4, (byte) 0, lev + 3);

                Tools.setRotate(Map.setOffX + 170 + 20, Map.setOffY + 234, angle);
                Tools.addImage(2, 40, Map.setOffX + 170 + 20, Map.setOffY + 234, (byte) 4, (byte) 0,
                        lev + 3);

                // angle only goes up for menuIndex 1; for menuIndex 0 the three images keep the
                // last angle.
                angle += 3;
            }

        }
        // Every 40 ticks of gameTime after the slide-in, the fire id is checked; once it is 6 or
        // more the menu plane turns big.
        if (gameTime % 40 == 0 && !isMenuBig && menuActIndex == tmpTmp1.length - 1) {
            if (Engine.menuS[menuIndex][0].getMacFireId() < 6) {
                // -1 + 1 adds nothing, so the id is set back to its own value.
                Engine.menuS[menuIndex][0].setMacFireId(Engine.menuS[menuIndex][0].getMacFireId() - 1 + 1);
            } else {
                isMenuBig = true;
            }
        }
        if (isMenuBig) {
            // While big, nuqiIndex2 stays at 15000, and each plane's flag goes from 0 to 1 only
            // once; resetBigPlane puts all of them back to 0.
            RolePlane.nuqiIndex2 = 15000;
            if (menuIndex == 0) {
                if (RolePlane.isBigggg == 0) {
                    RolePlane.isBigggg = 1;
                }
            } else if (menuIndex == 1) {
                if (RolePlane.isBiggggSecond == 0) {
                    RolePlane.isBiggggSecond = 1;
                }
            }
        }
    }

    public static void menuCtrl(int key) {
        // Keys are taken only when no plane switch is running; choosetemp is set to 1 or 2 by the
        // left/right keys and back to 0 when the animation ends.
        if (choosetemp == 0) {
            // 数值动画未完成时不响应按键
            for (int i = 0; i < 3; i++) {
                // Keys are ignored until the stat count-up in menuDraw has reached every target.
                if (tmpMenu[i] < tmp[Engine.roleChooseId][i]) {
                    return;
                }
            }
            switch (key) {
            case -7:
                Engine.sourceManager((byte) 4, (byte) 18);
                startMenuDraw();
                resetBigPlane();
                ((Plane) Engine.menuS[menuIndex][0]).visible = true;
                menuIndex = 0;
                Engine.roleChooseId = 0;
                break;
            case -6:
            case -5:
            case 53:
                // Menu images are freed first; then only the image group for the chosen plane is
                // loaded (20 for menuIndex 0, 21 otherwise) and the other one is removed.
                Tools.removeImage(8, 18);
                Tools.removeImage(8, 46);
                Tools.removeImageGroup(2);
                if (menuIndex == 0) {
                    Tools.removeImageGroup(21);
                    Tools.loadImages(20);
                } else {
                    Tools.removeImageGroup(20);
                    Tools.loadImages(21);
                }
                // isSecondPlane is tested first and cleared here, and isFirst is set, so the next
                // confirm takes a different branch.
                if (isSecondPlane) {
                    lastStatus = 2;
                    System.out.println("ST_MENUSUPER00000======21");
                    Tools.loadImages(19);
                    Engine.sourceManager((byte) 1, (byte) 21);
                    startMenuDraw();
                    isSecondPlane = false;
                    isFirst = true;
                    System.out.println("1111111111");
                } else if (!isFirst) {
                    if (isSave) {
                        Engine.sourceManager((byte) 1, (byte) 22);
                        System.out.println("22222222222");
                    } else {
                        Tools.loadImages(2, new String[] { "19", "41", "42" });
                        Engine.sourceManager((byte) -1, (byte) 22);
                        System.out.println("333333333");
                    }
                    menuChooseInit();
                    startMenuDraw();

                } else {
                    // A non-zero PPData[0] leads to state 21, as in the isSecondPlane branch;
                    // otherwise the choose screen is set up and the state goes to 22.
                    if (Message.PPData[0] != 0) {
                        lastStatus = 2;
                        System.out.println("ST_MENUSUPER11111111111======21");
                        Tools.loadImages(19);
                        Engine.sourceManager((byte) 1, (byte) 21);
                        startMenuDraw();
                        System.out.println("44444");
                    } else {
                        menuChooseInit();
                        Engine.sourceManager((byte) 1, (byte) 22);
                        System.out.println("5555555555");
                    }

                }
                // This runs on every confirm path so no big-plane state carries into the next
                // screen.
                resetBigPlane();
                break;
            case -3:
            case -1:

                // The inner test repeats the outer one, so its else branch never runs; the left
                // key only acts when the second plane is selected.
                if (menuIndex != 0) {
                    if (menuIndex != 0) {
                        choose = 1;
                        resetBigPlane();
                        menuIndex = 0;
                        ((Plane) Engine.menuS[menuIndex][0]).visible = true;
                        for (int i = 0; i < ((Plane) Engine.menuS[menuIndex][0]).fire.length; i++) {
                            ((Plane) Engine.menuS[menuIndex][0]).fire[i].fire.visible = true;
                        }

                        Engine.roleChooseId = (byte) menuIndex;
                        // choosetemp 1 draws the double-slot label going out and the attack label
                        // coming in; tempChooseID names the plane whose stats slide out.
                        choosetemp = 1;
                        tempChooseID = 0;
                    } else {
                        menuIndex = 0;
                        Engine.roleChooseId = (byte) menuIndex;
                        initMenudraw();
                        startMenuDraw();
                        resetBigPlane();
                        isChangeFly = 1;
                        flyActIndex = 0;
                    }
                }
                break;
            case -4:
            case -2:
                // The right key switches planes only while PPData[0] is 0; otherwise it shows a
                // message and nothing changes.
                if (Message.PPData[0] == 0) {
                    if (menuIndex != 1) {
                        if (menuIndex != 1) {
                            choose = 2;

                            System.out.println("remove1111111111111111111111111111111111111");
                            // choosetemp 2 runs the reverse animation: the attack label goes out
                            // and the double-slot label comes in.
                            choosetemp = 2;
                            menuIndex = 1;
                            Engine.roleChooseId = (byte) menuIndex;
                            resetBigPlane();
                            tempChooseID = 1;
                        } else {
                            menuIndex = 1;
                            Engine.roleChooseId = (byte) menuIndex;
                            initMenudraw();
                            startMenuDraw();
                            resetBigPlane();
                            isChangeFly = 2;
                            flyActIndex = 9;
                        }
                    }
                } else {
                    setInfo(new String[] { "购买“赛罗”后开启！" });
                }
                break;
            default:
                break;
            }
        }
    }

    public static void resetBigPlane() {
        // Fire id 4 is the starting frame that the header strip offset in menuDraw subtracts, so
        // each plane starts at frame offset 0.
        Engine.menuS[0][0].setMacFireId(4);
        Engine.menuS[1][0].setMacFireId(4);
        Engine.menuS[2][0].setMacFireId(4);
        isMenuBig = false;
        RolePlane.isBigggg = 0;
        RolePlane.isBiggggSecond = 0;
        RolePlane.isBiggggThird = 0;
        RolePlane.bigS.index = 0;
        RolePlane.bigS.setStatus((byte) 0);
        RolePlane.bigSSecond.index = 0;
        RolePlane.bigSSecond.setStatus((byte) 0);
        RolePlane.bigSThird.index = 0;
        RolePlane.bigSThird.setStatus((byte) 0);
        RolePlane.bigIndex = 0;
        RolePlane.nuqiIndex2 = 0;

    }


}
