package com.sg.melnovik;

public final class GCanvas {

	static byte systemEvent;
	static boolean keyPressed;
	static short menuIndex;
	static int posX;
	static int posY;
	static int preesX;
	static int pressY;
	// 最近一次触摸的动作类型
	static int keyMoution;


	static byte gameStatus = -4;

	static boolean isFirst;
	// 滑动画面中的下标
	static int shopDrawIndex;
	static int shopStart;
	static int chooseIndex;

	static boolean isTouchScreen;
	static byte touchWait;

	static ButtonGame[] g_button;
	static byte fanPaiNum;
	static byte fanPaiIndex;

	static int cgIndex;
	static int cgStartIndex;
	static int cgEndIndex;
	static byte CG_COL_MAX;
	static byte CG_ROW_MAX;
	static char[][] cgInfoChar;
	
	// motion: 0 按下, 1 拖动, 2 抬起
	public void touch(int x, int y, int motion) {
		// State 22 swipe handling runs before the loadCompleted/touchWait gate, so a release,
		// press or drag here is seen even while other input is held back.
		if(motion==2 && gameStatus ==22){
			resetChoose();
		}
		// The press point is kept so a later drag can be measured against where the finger first
		// went down.
		if (motion == 0 && gameStatus == 22) {
			preesX = x;
			pressY =y;
		}
		if (motion == 1 && gameStatus == 22) {
			checkUIclip(preesX, pressY,x, y);
		}
		// All other touch handling waits until loading is done and touchWait has counted down to
		// zero or below.
		if ( Engine.loadCompleted && touchWait <=0) {
			// The motion is stored before any state filter, so it holds the latest action even
			// when no handler below acts on it.
			keyMoution = motion;
			if(!isTouchScreen && (gameStatus==7)){
				posX =x;posY=y;
			}
			// When no in-game touch is active, a pending system event can take the touch as key -5
			// and end processing here.
			if (!isTouchScreen && systemEventCtrl(-5)) {
				return;
			}
			// While a system event is active, buttons are ignored. Only a release still clears the
			// role's touch input, so movement does not stick.
			if (systemEvent != 0) {
				if (motion == 2) {
					Engine.gameRole[Engine.gameRoleIndex].realse(-5);
					isTouchScreen = false;
				}
			} else {
				// The label lets a button hit leave the whole switch, not just the loop, so the
				// lower-area check below is skipped.
				statusSwitch:
				switch (gameStatus) {
				case 2:

				{
					byte[] tmpData={6,7,8,9};
					for(int t=0;t<tmpData.length;t++){
						if (g_button[tmpData[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								posX = x;
								posY = y;
								g_button[tmpData[t]].pressedEvent();

								
							}
							if (motion == 1) {
								g_button[tmpData[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[tmpData[t]].status == 1) {
									g_button[tmpData[t]].releasedEvent();	
								}
							}
							// 命中按钮时不再处理下方区域
							break statusSwitch;
						}
						if (g_button[tmpData[t]].status == 1
								&& motion == 2) {
							g_button[tmpData[t]].status = 0;
						}
						
					}
					if (motion == 0) {
						posX = x;
						posY = y;
					}
					// Only a release below y 257 that hit none of the buttons above opens the menu
					// with -6.
					if (motion == 2 && y > 257) {
						menuCtrl(-6);
						Sound.playSE( Sound.Music_确定开始,0);
					}
					
				}
					break;

				case 7:
				{

					byte[] tmpData = new byte[] {14,15,16,17,18,19};
					// Big screens swap the last three buttons for a different set. The first three
					// stay the same.
					if (RolePlane.isScreenBig) {
						tmpData =  new byte[] {14,15,16,50,51,52};
					}
					for(int t=0;t<tmpData.length;t++){

						if (g_button[tmpData[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								isTouchScreen = true;
								g_button[tmpData[t]].pressedEvent();

								
							}
							if (motion == 1) {
								isTouchScreen = true;
								g_button[tmpData[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[tmpData[t]].status == 1) {
									isTouchScreen = false;
									g_button[tmpData[t]].releasedEvent();
									

								}
							}
							// Here a button hit does not stop the movement code after the loop. A
							// press or drag on a button still updates posX/posY and may move the
							// role.
							continue;
						}
						if (g_button[tmpData[t]].status == 1
								&& motion == 2) {
							g_button[tmpData[t]].status = 0;
						}

					}
					
					if (motion == 0) {
						posX = x;
						posY = y;
						isTouchScreen = true;

					}
					// A drag moves the role by the change since the last event, then moves the
					// reference point. For example, posX 100 and x 110 give dx 10, and posX
					// becomes 110.
					if (motion == 1) {
						isTouchScreen = true;
						Engine.gameRole[Engine.gameRoleIndex].touchXY(
								x - posX, y - posY);
						posX = x;
						posY = y;
					}
					// A release always clears role input in this state, even if it landed on a
					// button.
					if (motion == 2) {
						Engine.gameRole[Engine.gameRoleIndex].realse(-5);
						isTouchScreen = false;
					}
				}
					break;


				case 0:
					if (motion == 0) {
						keyPressed(-5);
					}
					break;
				case 21:
					byte[] tmpData ={10, 11};
					for(int t=0;t<tmpData.length;t++){
					// While isFirst is set, every button in the list gets the event whatever the
					// touch point.
					if (g_button[tmpData[t]].getButtonId(x, y) != -1	|| isFirst) {
						if (motion == 0) {
							g_button[tmpData[t]].pressedEvent();
						}
						if (motion == 1) {
							g_button[tmpData[t]].draggedEvent();
						}
						if (motion == 2) {
							if (g_button[tmpData[t]].status == 1) {

								g_button[tmpData[t]].releasedEvent();
								

							}
						}
						continue;

					}
					// This pattern repeats for each button. A button that was pressed but released
					// outside its area goes back to status 0 without firing. releasedEvent fires
					// only for a button still at status 1, that is one pressed first.
					if (g_button[tmpData[t]].status == 1
							&& motion == 2) {
						g_button[tmpData[t]].status = 0;
					}
					}
					break;
				

				case 18:
					{
						int[] buttons = new int[] { 0, 1, 2, 3, 4, 5 };
						for (int t = 0; t < buttons.length; t++) {
							if (g_button[buttons[t]].getButtonId(x, y) != -1) {
								if (motion == 0) {
									g_button[buttons[t]].pressedEvent();
									
									
								}
								if (motion == 1) {
									g_button[buttons[t]].draggedEvent();
								}
								if (motion == 2) {
									if (g_button[buttons[t]].status == 1) {
										g_button[buttons[t]].releasedEvent();
										
									}
								}
								continue;
							}
							if (g_button[buttons[t]].status == 1
									&& motion == 2) {
								g_button[buttons[t]].status = 0;
							}
						}

						// The second group is checked even after a hit in the first, because each
						// hit only continues the loop.
						buttons = new int[] { 44, 45 };
						for (int t = 0; t < buttons.length; t++) {
							if (g_button[buttons[t]].getButtonId(x, y) != -1) {
								if (motion == 0) {
									g_button[buttons[t]].pressedEvent();
									
								}
								if (motion == 1) {
									g_button[buttons[t]].draggedEvent();
								}
								if (motion == 2) {
									if (g_button[buttons[t]].status == 1) {
										g_button[buttons[t]].releasedEvent();
									}
								}
								continue;

							}
							if (g_button[buttons[t]].status == 1
									&& motion == 2) {
								g_button[buttons[t]].status = 0;
							}
						}
					}
					break;
				case 22:
					{

						byte[] tmpData22={12, 13};

						for(int t=0;t<tmpData22.length;t++){
							if (g_button[tmpData22[t]].getButtonId(x, y) != -1) {
								if (t > 1) {
									
									if (t - 2 != menuIndex) {
										
										break;
									}
								}
								if (motion == 0) {
									g_button[tmpData22[t]].pressedEvent();
									
									
								}
								if (motion == 1) {
									g_button[tmpData22[t]].draggedEvent();
								}
								if (motion == 2) {
									if (g_button[tmpData22[t]].status == 1) {
										g_button[tmpData22[t]].releasedEvent();
										
									}
								}
								continue;
							}
							if (g_button[tmpData22[t]].status == 1
									&& motion == 2) {
								g_button[tmpData22[t]].status = 0;
							}
						}
					}
					break;
				case 9:// 暂停
					if (motion == 2) {
						// A release anywhere inside this rectangle resumes through pauseCtrl(-7).
						int[] a = {  0, 0, 320, 533 };
						int[] b = { x, y };
						if (ButtonGame.inArea(a, b))
							pauseCtrl(-7);
					}
					break;
				case 20:// 翻牌
					if (motion == 2) {
						// Each card rectangle is 50 by 74. The first two serve the two-card layout
						// and the last three the three-card layout.
						final	int[][] areas = new int[][] { { 85, 203,  50,74 },
								{ 185,  203,  50,74 }, { 55,  203,  50,74 },
								{135,  203,  50,74 }, { 215, 203,  50,74 } };
						int[] a = null;
						int[] b = null;
						// fanPaiIndex is the 0-based card position within the current layout, not
						// the index into areas. In the three-card layout, areas[2] maps to index
						// 0.
						if (fanPaiNum == 2) {
							a = areas[0];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 1
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);
								fanPaiIndex = 0;

								ctrlFanpai(-5);
								break;
							}
							a = areas[1];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 2
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 1;
								ctrlFanpai(-5);
							}
							break;
						} else if (fanPaiNum == 3) {
							a = areas[2];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 1
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 0;
								ctrlFanpai(-5);
								break;
							}
							a = areas[3];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 2
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 1;
								ctrlFanpai(-5);
								break;
							}
							a = areas[4];
							b = new int[] { x, y };
							if (ButtonGame.inArea(a, b)) {// 3
								Sound.playSE( Sound.Music_评价打星时_翻牌确定时,0);

								fanPaiIndex = 2;
								ctrlFanpai(-5);
								break;
							}
						}
					}
					break;
				case 3:
				{

					int[] buttons = new int[] { 20, 21, 22, 23, 24, 25 };

					// The bound is fixed at 6 and must match the length of the first buttons
					// array.
					for (int t = 0; t < 6; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									

								}
							}
							continue;

						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}

					buttons = new int[] { 72, 73 };

					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							// Each hit on these two buttons is printed to standard output.
							System.out.println("id==" + buttons[t]);
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;

						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
				}
					break;
				case -2:
					for (int b = 39; b < 41; b++) {
						if (g_button[b].getButtonId(x, y) != -1) {

							if (motion == 0) {

								g_button[b].pressedEvent();

							}
							if (motion == 1) {

								g_button[b].draggedEvent();
							}
							if (motion == 2) {

								if (g_button[b].status == 1) {

									g_button[b].releasedEvent();

								}
								continue;
							}
						} else {
							if (g_button[b].status == 1
									&& motion == 2) {

								g_button[b].status = 0;
							}
						}

					}
					break;

				case 30:
					int[] buttons = new int[] { 68, 69 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;
				case 6:

				{
					if (g_button[42].getButtonId(x, y) != -1) {
						if (motion == 0) {
							g_button[42].pressedEvent();
						}
						if (motion == 1) {
							g_button[42].draggedEvent();
						}
						if (motion == 2) {
							if (g_button[42].status == 1) {
								g_button[42].releasedEvent();
							}
						}
						break;
					}
					if (g_button[42].status == 1
							&& motion == 2) {
						g_button[42].status = 0;
					}
				}
					break;

				case 23:
				{
					// This reuses the buttons variable declared in case 30. Its scope is the whole
					// switch block, so a plain assignment works here.
					buttons = new int[] { 26, 27, 28, 29, 30, 31,32,33,48 };

					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;

						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
				}
					break;
				case 31:
					buttons = new int[] { 70, 71 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;
				case 29:
					buttons = new int[] { 56, 57 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;
				case 28:
					buttons = new int[] { 54, 55 };
					for (int t = 0; t < buttons.length; t++) {
						if (g_button[buttons[t]].getButtonId(x, y) != -1) {
							if (motion == 0) {
								g_button[buttons[t]].pressedEvent();
								
							}
							if (motion == 1) {
								g_button[buttons[t]].draggedEvent();
							}
							if (motion == 2) {
								if (g_button[buttons[t]].status == 1) {
									g_button[buttons[t]].releasedEvent();
									
								}
							}
							continue;
						}
						if (g_button[buttons[t]].status == 1
								&& motion == 2) {
							g_button[buttons[t]].status = 0;
						}
					}
					break;

				case 26:
				{
					if (g_button[53].getButtonId(x, y) != -1) {
						if (motion == 0) {
							g_button[53].pressedEvent();
						}
						if (motion == 1) {
							g_button[53].draggedEvent();
						}
						if (motion == 2) {
							if (g_button[53].status == 1) {
								
								g_button[53].releasedEvent();
							}
						}
						break;
					} else {
						// A release off the button, once cgIndex has reached 5, sets the end of
						// the visible page and sets cgIndex to 140. For example, start 10 with 4
						// columns and 3 rows gives min(22, length).
						if (motion == 2 && cgIndex >= 5) {
							
							cgEndIndex = Math.min(cgStartIndex+ CG_COL_MAX * CG_ROW_MAX, 
									cgInfoChar[0].length);
							cgIndex = 140;
						}
					}
					if (g_button[53].status == 1 && motion == 2) {
						g_button[53].status = 0;
					}
				}
					break;
				case 25:
					if (g_button[43].getButtonId(x, y) != -1) {
						if (motion == 0) {
							g_button[43].pressedEvent();
						}
						if (motion == 1) {
							g_button[43].draggedEvent();
						}
						if (motion == 2) {
							if (g_button[43].status == 1) {
								g_button[43].releasedEvent();
								
							}
						}
						break;
					}
					if (g_button[43].status == 1
							&& motion == 2) {
						g_button[43].status = 0;
					}
					break;
				}
			}
		}
	}


	/**
	 * Menus 0 to 2 leave shopStart and shopDrawIndex unchanged. Each step beyond 2 scrolls by 86
	 * pixels, so menu 4 gives shopStart -172 and shopDrawIndex 2.
	 */
	public void initMenuchoose(int menu) {

	
		if (menu > 2) {
			shopStart = -86 * (menu - 2);
		}
		 chooseIndex = menu;
		if (menu > 2) {
			shopDrawIndex = menu - 2;
		}
	}
}
