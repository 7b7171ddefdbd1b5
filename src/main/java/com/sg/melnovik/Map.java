/*
 * Holds a tile map loaded from a packed resource, a list of decorations, a vertically wrapping
 * background image and several animated weather sprite sets, and draws all of them through Tools.
 * Nearly all state is static, so every Map instance shares the camera offset (setOffX/setOffY),
 * the screen size, the tile layers and the weather table. createMap loads the tiles and
 * decorations. Per-frame drawing runs through drawMapFG: weather first, then the scrolling
 * background. moveSrceen eases the camera toward a point, and once isMoveScreen is set and the
 * target is reached it signals the Event registered by sender. initWeather must run after
 * setWeather and before drawWeather, since the draw routines index weatherXYSI without checking
 * it.
 */
package com.sg.melnovik;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class Map {

	/**
	 * ITEM_* are column indexes into a decData row (type, x, y, transform); OBJ_* are column
	 * indexes into an objData row, which getObjIndex matches by its OBJ_ID column.
	 */
	public static final byte ITEM_TYPE = 0, ITEM_X = 1, ITEM_Y = 2, ITEM_TR = 3;
	public static final byte OBJ_ID = 0, OBJ_IMG = 1, OBJ_DL = 2, OBJ_ADDX = 3, OBJ_ADDY = 4, OBJ_W = 5, OBJ_H = 6;

	/**
	 * mData holds one byte per tile for each layer; mName and mProperties are parallel per-layer
	 * arrays filled by loadMap, one name and one short per entry.
	 */
	static byte[][] mData;
	static String mName[][];
	static short mProperties[][];
	/**
	 * mapW and mapH are pixel sizes computed in loadMap from the last layer read.
	 */
	static int layer, mapW, mapH;
	static short decData[][], objData[][];
	static byte tileWidth, tileHight;
	static int mapSize_width, mapSize_hight;
	/**
	 * Largest step in pixels that moveSrceen moves the camera on each call, per axis.
	 */
	public static int SCEEN_MOVE = 16;
	static int setOffX, setOffY;
	static boolean isMoveScreen;
	static int screenWidth, screenHeight;
	static short mapSpeedX, mapSpeedY, mapAddSpeedX, mapAddSpeedY;
	static boolean isWeather;
	/**
	 * The layout of a row depends on weatherId: for ids 0 and 1 the columns are image, x, y,
	 * speed, transform and distance travelled; for ids 3 and 4 column 0 is x, column 1 is y and
	 * column 2 is the fall speed.
	 */
	static short weatherXYSI[][];

	static byte sceneState;

	static final byte SS_STOP = 0, SS_MOVE = 1;

	/**
	 * Maps a code of 0, 1 or 2 to a Data layer constant; any other value gives Data.L_MAX.
	 */
	public static short getLayer(int dl) {
		switch (dl) {
		case 0:
			return Data.L_BG;
		case 1:
			return Data.L_ROLE;
		case 2:
			return Data.L_EFECT;
		default:
			break;
		}
		return Data.L_MAX;
	}

	static int weatherId = 0;
	static byte weatherImg;
	static int mapInId = 0;
	int bufferWidth, bufferHeight;
	boolean isBufferNull;
	/**
	 * Set to half the screen size in createMap, so a target point ends up at the centre of the
	 * screen.
	 */
	int adjustX, adjustY;
	int lastStartX, lastStartY, lastEndX, lastEndY;
	/**
	 * Filled by sender and consumed once by finish when the camera arrives.
	 */
	Event event;
	short pathIndex;

	/**
	 * Pixel shift added to decoration and tile positions; createMap resets it to zero.
	 */
	static int offsetX, offsetY;

	/**
	 * The screen size goes into static fields, so constructing a second Map changes it for the
	 * first one as well.
	 */
	public Map(int sw, int sh) {
		screenWidth = sw;
		screenHeight = sh;

		setOff(0, 0);
		mapAddSpeedX = 0;
		mapAddSpeedY = 0;
	}

	/**
	 * Drops the tile arrays and resets weatherId to 0; decData and objData are left as they are.
	 */
	public void free() {
		mData = null;
		mProperties = null;
		mName = null;
		weatherId = 0;
		System.gc();
	}

	/**
	 * If the target offset (x - adjustX) is more than SCEEN_MOVE away, the camera steps exactly
	 * SCEEN_MOVE toward it; otherwise it snaps to it. Example: adjustX 120, setOffX 0, x 400 gives
	 * a target of 280, so setOffX becomes 16, then 32, and so on until it is within 16 of 280.
	 */
	public void moveSrceen(int x, int y) {
		if (Math.abs(x - setOffX - adjustX) > SCEEN_MOVE) {
			if (x - setOffX >= adjustX)
				setOffX += SCEEN_MOVE;
			else
				setOffX -= SCEEN_MOVE;
		} else
			setOffX = (short) (x - adjustX);

		// The offset is clamped to at least 0 and to at most mapW - screenWidth. When the map is
		// narrower than the screen, the offset is forced to half the (negative) difference so the
		// map sits in the centre: mapW 200 and screenWidth 240 give -20.
		setOffX = (short) Math.max(setOffX, 0);
		if (mapW >= screenWidth)
			setOffX = (short) Math.min(setOffX, mapW - screenWidth);
		else
			setOffX = (mapW - screenWidth) / 2;

		if (Math.abs(y - setOffY - adjustY) > SCEEN_MOVE) {
			if (y - setOffY >= adjustY)
				setOffY += SCEEN_MOVE;
			else
				setOffY -= SCEEN_MOVE;
		} else
			setOffY = (short) (y - adjustY);
		setOffY = (short) Math.max(setOffY, 0);

		if (mapH >= screenHeight)
			setOffY = (short) Math.min(setOffY, mapH - screenHeight);
		else
			setOffY = (mapH - screenHeight) / 2;

		// Runs only while isMoveScreen is set. Clearing the flag before finish means the event is
		// signalled once.
		if (isMoveScreen && checkMoveScreen(x, y)) {
			isMoveScreen = false;
			finish();
		}
	}

	/**
	 * Recomputes the clamped target the same way moveSrceen does, but without stepping, and
	 * reports whether the camera already sits on it. When mapH equals screenHeight both branches
	 * give 0.
	 */
	public boolean checkMoveScreen(int x, int y) {
		int tempx = (short) (x - adjustX);
		tempx = (short) Math.max(tempx, 0);

		if (mapW >= screenWidth)
			tempx = (short) Math.min(tempx, mapW - screenWidth);
		else
			tempx = (short) (mapW - screenWidth) / 2;

		int tempy = (short) (y - adjustY);
		tempy = (short) Math.max(tempy, 0);
		if (mapH > screenHeight)
			tempy = (short) Math.min(tempy, mapH - screenHeight);
		else
			tempy = (mapH - screenHeight) / 2;

		// Compares the offset after moveSrceen's stepping and clamping with the target just
		// computed.
		return setOffX == tempx && setOffY == tempy;
	}

	/**
	 * Each call replaces the previously registered event and path index.
	 */
	public void sender(Event event, short pathIndex) {
		this.event = event;
		this.pathIndex = pathIndex;
	}

	/**
	 * Nulls the reference after setEnd, so a second call does nothing.
	 */
	public void finish() {
		if (event != null) {
			event.setEnd(pathIndex);
		}
		event = null;
	}

	/**
	 * free runs first so the arrays from the previous map are released before loading. adjustX and
	 * adjustY are set before any camera movement on the new map.
	 */
	public void createMap(String mapDat, String decDat) {
		free();
		createMapBuff();
		adjustX = screenWidth / 2;
		adjustY = screenHeight / 2;

		decData = null;
		loadMapDat(mapDat);
		loadDecorationDat(decDat);
		
		offsetY = 0;
		offsetX =0;
	}

	/**
	 * Loads decoration rows from deck.pak, then the images they use. loadDeckImg looks types up in
	 * objData, which this method does not set.
	 */
	void loadDecorationDat(String decDat) {
		decData = null;
		
		decData = Data.readArray("/data/deck.pak", decDat);
		loadDeckImg();
	}

	/**
	 * mName must be filled by loadMap before Tools.createImage can build the tile images from
	 * those names.
	 */
	void loadMapDat(String mapDat) {
		loadMap(mapDat);
		Tools.createImage(mName);
	}


	/**
	 * Format after the named entry: one unsigned byte for the layer count. Each layer then has
	 * unsigned width and height in tiles, signed tile width and height bytes, width*height tile
	 * bytes, a short entry count, and per entry a byte length, the name bytes and a short
	 * property. Example: 20x15 tiles of 16 px means reading 300 tile bytes, with mapW 320 and mapH
	 * 240.
	 */
	public void loadMap(String file) {
		DataInputStream dis = Tools.openFile("/data/map.pak");

		int searchFile = Data.searchFile(dis, file);

		try {
			if (searchFile != -1) {

				int i, j;
				int size;

				// bToi makes counts of 128..255 read as positive.
				layer = bToi(dis.readByte());
				mData = new byte[layer][];
				mProperties = new short[layer][];
				mName = new String[layer][];

				for (i = 0; i < layer; i++) {
					mapSize_width = bToi(dis.readByte());
					mapSize_hight = bToi(dis.readByte());
					tileWidth = dis.readByte();
					tileHight = dis.readByte();

					mapW = mapSize_width * tileWidth;
					mapH = mapSize_hight * tileHight;

					size = mapSize_width * mapSize_hight;
					mData[i] = new byte[size];
					dis.readFully(mData[i]);

					int len = dis.readShort();
					mName[i] = new String[len];
					mProperties[i] = new short[len];

					for (j = 0; j < len; j++) {
						int nameLen = dis.readByte();
						byte temp[] = new byte[nameLen];

						dis.readFully(temp);
						// Decodes the name with the platform default charset.
						mName[i][j] = new String(temp);
						mProperties[i][j] = dis.readShort();

					}
				}
				dis.close();

			} else {
				System.out.println("/data/map.pak" + "文件不在~~~~");
				dis.close();
			}

		} catch (IOException e) {
			System.out
					.println("************* Read Map Error !!! ******************");
		}
	}

	/**
	 * Draws only the foreground path: weather and background.
	 */
	public void panit() {
		drawMapFG();
	}

	/**
	 * Fills a rectangle of GCanvas screen size at the current camera offset.
	 */
	public void drawMapBG() {
		Tools.addRect(setOffX, setOffY, GCanvas.SCREEN_WIDTH, GCanvas.SCREEN_HEIGHT, true, (byte) 0, 0,
				0);
	}

	public void drawMapFG() {
		drawWeather();
		drawAllMap(Engine.gameRank);
	}
	
	// 地图信息
	public void drawAllMap(byte gameRank) {
		
		// The background scrolls down only during normal play with no scripts halted and no system
		// event, or whenever gameStatus is ST_PASS_GAME.
		if (((Data.mapAllData[Rank.imageID].getMapMoveType() == MapAllData.MAP_MOVEDOWN && !Engine.isStopAllScript && (GCanvas.gameStatus == GCanvas.ST_PLAY) && GCanvas.systemEvent == GCanvas.SYS_NULL) || (GCanvas.gameStatus == GCanvas.ST_PASS_GAME))) {
			// Advances mapY by the base speed plus the added speed and wraps it by one clip
			// height. Example: clip height 640, mapY 636, speed 6 gives 642, which wraps to 2.
			Data.mapAllData[Rank.imageID].setMapY(Data.mapAllData[Rank.imageID].getMapY()+mapSpeedY+mapAddSpeedY);
			if (Data.mapAllData[Rank.imageID].getMapY()  >= Data.mapAllData[Rank.imageID].getMapClipH())
				Data.mapAllData[Rank.imageID].setMapY(Data.mapAllData[Rank.imageID].getMapY()-Data.mapAllData[Rank.imageID].getMapClipH());
		}
		// Draws three copies at mapY, one clip height above and one below, so the wrapped image
		// still covers the view.
		Tools.addImage(mapInId, Data.mapAllData[Rank.imageID].getMapImgIndex(), Data.mapAllData[Rank.imageID].getMapX(), Data.mapAllData[Rank.imageID].getMapY(), (byte)0, (byte)0, 0);
		Tools.addImage(mapInId, Data.mapAllData[Rank.imageID].getMapImgIndex(), Data.mapAllData[Rank.imageID].getMapX(), Data.mapAllData[Rank.imageID].getMapY()-Data.mapAllData[Rank.imageID].getMapClipH(), (byte)0, (byte)0, 0);
		Tools.addImage(mapInId, Data.mapAllData[Rank.imageID].getMapImgIndex(), Data.mapAllData[Rank.imageID].getMapX(), Data.mapAllData[Rank.imageID].getMapY()+Data.mapAllData[Rank.imageID].getMapClipH(), (byte)0, (byte)0, 0);
	}

	// 计算黑边
	private void drawBlackSide() {
		// Each side gets half of the space the map leaves unused. Example: screenWidth 240 and
		// mapW 200 give two 20 px bars, left and right, at draw level 3000.
		int tempw = (screenWidth - mapW) / 2;
		int temph = (screenHeight - mapH) / 2;
		if (tempw > 0) {
			Tools.addRect(setOffX, setOffY, tempw, screenHeight, true, (byte) 0, 0,
					3000);
			Tools.addRect(setOffX + mapW + tempw, setOffY, tempw, screenHeight,
					true, (byte) 0, 0, 3000);
		}
		if (temph > 0) {
			Tools.addRect(setOffX, setOffY, screenWidth, temph, true, (byte) 0, 0,
					3000);
			Tools.addRect(setOffX, setOffY + mapH + temph, screenWidth, temph,
					true, (byte) 0, 0, 3000);
		}
	}

	/**
	 * Linear scan that returns the first row whose id matches, or -1; objData must already be set.
	 */
	int getObjIndex(int id) {
		for (int i = 0; i < objData.length; i++) {
			if (objData[i][OBJ_ID] == id)
				return i;
		}
		return -1;
	}

	// 绘制装饰物
	public void drawDecorations() {

		if (decData == null)
			return;
		// Rows whose type has no objData entry are skipped. By default the draw level is the row's
		// y, so lower items draw later; dl -1 and -2 force 0, dl 0 adds 1000, dl 2 forces 3000,
		// and any other dl keeps y.
		for (int i = 0; i < decData.length; i++) {
			short type, x, y;
			byte trans;
			type = decData[i][ITEM_TYPE];
			x = (short) (decData[i][ITEM_X] + offsetX);
			y = (short) (decData[i][ITEM_Y] + offsetY);
			trans = (byte) decData[i][ITEM_TR];
			int id = getObjIndex(type);
			if (id != -1) {
				short addx, addy, img, dl;
				addx = objData[id][OBJ_ADDX];
				addy = objData[id][OBJ_ADDY];
				img = objData[id][OBJ_IMG];
				dl = objData[id][OBJ_DL];

				short drawLevel = y;

				switch (dl) {
				case -2:
					drawLevel = 0;
					break;
				case -1:
					drawLevel = 0;
					break;
				case 0:
					drawLevel = (short) (y + 1000);
					break;
				case 2: // 绘制在最上层
					drawLevel = 3000;
					break;
				}
				// The object's addx/addy shift the row position before drawing.
				Tools.addImage(0, img, x + addx, y + addy, (byte) 2, trans,
						drawLevel);
			}
		}

	}

	// 导物件图 0
	void loadDeckImg() {
		if (decData == null)
			return;
		// Collects the distinct image ids in first-seen order. They are kept as strings, and
		// Vector.contains compares with equals, so repeated ids are listed once.
		Vector v = new Vector();
		for (int i = 0; i < decData.length; i++) {
			int index = getObjIndex(decData[i][ITEM_TYPE]);
			if (index >= 0) {
				String type = "" + objData[index][OBJ_IMG];
				if (!v.contains(type))
					v.addElement(type);
			}
		}
		String str[] = new String[v.size()];
		v.copyInto(str);
		Tools.loadImages(0, str);
	}

	/**
	 * Only records the id; initWeather builds the matching table.
	 */
	static void setWeather(int id) {
		weatherId = id;
	}

	/**
	 * Ids 0 and 1 use fixed tables. Id 0 always sets isWeather to true, ignoring _isWeather. Ids 3
	 * and 4 are randomised and the only ones that store _weatherImg. Any other id, 2 included,
	 * leaves weatherXYSI and isWeather unchanged.
	 */
	static void initWeather(boolean _isWeather, int _weatherImg) {
		switch (weatherId) {
		case 0:
			weatherXYSI = new short[4][];
			weatherXYSI[0] = new short[] { 1, 100, -565, 4, 0, 0 };
			weatherXYSI[1] = new short[] { 2, 234, -305, 4, 0, 0 };
			weatherXYSI[2] = new short[] { 1, 50, -1230, 4, 0, 0 };
			weatherXYSI[3] = new short[] { 2, 334, -970, 4, 0, 0 };
			isWeather = true;

			break;
		case 1:
			weatherXYSI = new short[6][];
			weatherXYSI[0] = new short[] { 15, -155, -822, 4, 0, 0 };
			weatherXYSI[1] = new short[] { 15, 34, -1538, 4, 1, 0 };
			weatherXYSI[2] = new short[] { 15, 46, -2270, 4, 1, 0 };
			weatherXYSI[3] = new short[] { 20, 48, -911, 5, 0, 0 };
			weatherXYSI[4] = new short[] { 20, -210, -1193, 6, 0, 0 };
			weatherXYSI[5] = new short[] { 20, 116, -1485, 7, 0, 0 };
			isWeather = _isWeather;

			break;
		case 3:
			// Each sprite starts at x 0 or at SCREEN_WIDTH, chosen by whether nextInt(0, 10) is
			// below 5, and above the screen at a random negative y.
			weatherXYSI = new short[Engine.result(4, 7)][4];
			for (int i = 0; i < weatherXYSI.length; i++) {
				weatherXYSI[i][0] = (short) (Tools.nextInt(0, 10) < 5 ? 0
						: GCanvas.SCREEN_WIDTH);
				weatherXYSI[i][1] = (short) -Engine.result(50, 1599);
				weatherXYSI[i][2] = 3;
				weatherXYSI[i][3] = (short) Engine.result(2);
			}

			isWeather = _isWeather;
			weatherImg = (byte) _weatherImg;
			break;
		case 4:
			weatherXYSI = new short[Engine.result(5, 8)][4];
			// Every row but the last gets a random x, y and speed. The last row is set after the
			// loop with x 0, a start further above the screen, and a speed from 3 to 4; its column
			// 3 stays 0.
			for (int i = 0; i < weatherXYSI.length - 1; i++) {
				weatherXYSI[i][0] = (short) Engine.result(20,
						300);
				weatherXYSI[i][1] = (short) -Engine.result(50, 1066);
				weatherXYSI[i][2] = (short) Engine.result(5, 7);
				weatherXYSI[i][3] = (short) Engine.result(6);
			}
			weatherXYSI[weatherXYSI.length - 1][0] = 0;
			weatherXYSI[weatherXYSI.length - 1][1] = (short) -Engine.result(
					1066, 2665);
			weatherXYSI[weatherXYSI.length - 1][2] = (short) Engine.result(3, 4);
			isWeather = _isWeather;
			weatherImg = (byte) _weatherImg;
			break;
		default:
			break;
		}
	}

	/**
	 * Ids 0, 1, 3 and 4 each have a routine; any other id draws nothing.
	 */
	void drawWeather() {
		if (!isWeather)
			return;
		switch (weatherId) {
		case 0:
			drawWeather0();
			break;
		case 1:
			drawWeatherCloud();
			break;
		case 3:
			drawWeatherTianKong();
			break;
		case 4:
			drawWeatherYunshi();
			break;
		default:
			break;
		}
	}

	/**
	 * A row falls by its speed only during active play, and is respawned above the screen with a
	 * new x once its y reaches SCREEN_HEIGHT.
	 */
	public void drawWeatherYunshi() {
		for (int i = 0; i < weatherXYSI.length - 1; i++) {
			if (!Engine.isStopAllScript  && (GCanvas.gameStatus == GCanvas.ST_PLAY) && GCanvas.systemEvent == GCanvas.SYS_NULL) {
				weatherXYSI[i][1] += weatherXYSI[i][2];
			}
			if (weatherXYSI[i][1] >= GCanvas.SCREEN_HEIGHT) {
				weatherXYSI[i][0] = (short) Engine.result(20,
						300);
				weatherXYSI[i][1] = (short) -Engine.result(50, 1066);
			}
			Tools.addImage(mapInId, 11, weatherXYSI[i][0], weatherXYSI[i][1],
					(byte) 0, (byte) 0, 1);
		}

		// the last entry is drawn as a pair of images
		weatherXYSI[weatherXYSI.length - 1][1] += weatherXYSI[weatherXYSI.length - 1][2];
		if (weatherXYSI[weatherXYSI.length - 1][1] >= GCanvas.SCREEN_HEIGHT) {
			weatherXYSI[weatherXYSI.length - 1][0] = (short) Engine
					.result(20, 300);
			weatherXYSI[weatherXYSI.length - 1][1] = (short) -Engine
					.result(1066, 2665);
		}
		Tools.addImage(mapInId, 11,
				weatherXYSI[weatherXYSI.length - 1][0] + 10,
				weatherXYSI[weatherXYSI.length - 1][1], (byte) 0, (byte) 0,
				1);
		// The second image goes to x 210 (30*7) when the last row's x is below 160, otherwise to x
		// 0. Its transform is 1 only when it is drawn at 0. Example: x 100 draws at 210 with
		// transform 0.
		Tools.addImage(mapInId,
				10,
				weatherXYSI[weatherXYSI.length - 1][0] < 160 ? 30 * 7 : 0,
				weatherXYSI[weatherXYSI.length - 1][1] + 100,
				(byte) 0,
				(weatherXYSI[weatherXYSI.length - 1][0] < 160 ? 30 * 7
						: 0) == 0 ? (byte) 1
						: (byte) 0, 1);
	}

	/**
	 * y and distance both grow by the speed plus mapAddSpeedY. Once distance reaches 1328 (rows 0
	 * and 1, 2*83*8) or 1992 (rows 2 and 3, 3*83*8), y is pulled back by the same amount, distance
	 * resets and x is re-rolled in nextInt(-100, 433).
	 */
	public void drawWeather0() {
		for (int i = 0; i < weatherXYSI.length; i++) {
			if (!Engine.isStopAllScript && (GCanvas.gameStatus == GCanvas.ST_PLAY) && GCanvas.systemEvent == GCanvas.SYS_NULL) {
				weatherXYSI[i][2] += weatherXYSI[i][3] + mapAddSpeedY;
				weatherXYSI[i][5] += weatherXYSI[i][3] + mapAddSpeedY;
			}
			if (weatherXYSI[i][5] >= (i < 2 ? 2 : 3) * 83 * 8) {
				weatherXYSI[i][2] -= (i < 2 ? 2 : 3) * 83 * 8;
				weatherXYSI[i][5] = 0;
				weatherXYSI[i][1] = (short) Tools.nextInt(-100, 433);
			}
			Tools.addImage(mapInId, weatherXYSI[i][0], weatherXYSI[i][1],
					weatherXYSI[i][2], (byte) 0, (byte) weatherXYSI[i][4],
					i <= 3 ? 1 : 2);
		}
	}

	/**
	 * Same loop with a period of 2760, and it also advances in ST_PASS_GAME. Only rows 0 to 2 get
	 * a new x on wrap; rows 3 to 5 keep theirs. Rows 4 and 5 draw at level 2.
	 */
	public void drawWeatherCloud() {
		for (int i = 0; i < weatherXYSI.length; i++) {
			if ((!Engine.isStopAllScript && (GCanvas.gameStatus == GCanvas.ST_PLAY) && GCanvas.systemEvent == GCanvas.SYS_NULL )|| (GCanvas.gameStatus == GCanvas.ST_PASS_GAME)) {
				weatherXYSI[i][2] += weatherXYSI[i][3] + mapAddSpeedY;
				weatherXYSI[i][5] += weatherXYSI[i][3] + mapAddSpeedY;
			}
			if (weatherXYSI[i][5] >= 2760) {
				weatherXYSI[i][2] -= 2760;
				weatherXYSI[i][5] = 0;
				switch (i) {
				case 0:
					weatherXYSI[i][1] = (short) -Tools.nextInt(0, 125);
					break;
				case 1:
				case 2:
					weatherXYSI[i][1] = (short) Tools.nextInt(-48, 77);
					break;
				}
			}
			Tools.addImage(mapInId, weatherXYSI[i][0], weatherXYSI[i][1],
					weatherXYSI[i][2], (byte) 0, (byte) weatherXYSI[i][4],
					i <= 3 ? 1 : 2);
		}
	}

	/**
	 * On respawn a sprite picks a new side, height and speed from 5 to 10. The image and the
	 * anchor argument follow the side: 9 with 0 at x 0, otherwise 8 with 6.
	 */
	public void drawWeatherTianKong() {
		byte trans[] = { 8, 9 };
		for (int i = 0; i < weatherXYSI.length; i++) {
			if (!Engine.isStopAllScript && (GCanvas.gameStatus == GCanvas.ST_PLAY) && GCanvas.systemEvent == GCanvas.SYS_NULL) {
				weatherXYSI[i][1] += weatherXYSI[i][2];
			}
			if (weatherXYSI[i][1] >= GCanvas.SCREEN_HEIGHT) {
				weatherXYSI[i][0] = (short) (Tools.nextInt(0, 10) < 5 ? 0
						: GCanvas.SCREEN_WIDTH);
				weatherXYSI[i][1] = (short) -Engine.result(50, 1599);
				weatherXYSI[i][2] = (short) Engine.result(5, 10);
				weatherXYSI[i][3] = (short) Engine.result(2);
			}
			Tools.addImage(mapInId, weatherXYSI[i][0] == 0 ? 9 : 8,
					weatherXYSI[i][0], weatherXYSI[i][1], weatherXYSI[i][0] == 0 ? (byte) 0
							: (byte) 6, (byte) 0, 1);
		}
	}

	/**
	 * On respawn only y is reset; x and speed are kept.
	 */
	public void drawWeatherTieWang() {
		for (int i = 0; i < weatherXYSI.length; i++) {
			if (!Engine.isStopAllScript && (GCanvas.gameStatus == GCanvas.ST_PLAY) && GCanvas.systemEvent == GCanvas.SYS_NULL) {
				weatherXYSI[i][1] += weatherXYSI[i][2] + mapAddSpeedY;
			}

			if (weatherXYSI[i][1] >= GCanvas.SCREEN_HEIGHT) {
				weatherXYSI[i][1] = (short) -Engine.result(50, 2665);
			}
			Tools.addImage(mapInId, 8, weatherXYSI[i][0], weatherXYSI[i][1],
					(byte) 0, (byte) 0, 45);
		}
	}

	/**
	 * y wraps into 0..326, and each row is drawn at four vertical copies (y+327, y, y-327, y-654).
	 * Each copy is paired with an image 160 px to the right using transform 1, so the strip stays
	 * filled during the wrap.
	 */
	public void drawWeatherTaiKongTieWang() {
		for (int i = 0; i < weatherXYSI.length; i++) {
			if (!Engine.isStopAllScript && (GCanvas.gameStatus == GCanvas.ST_PLAY) && GCanvas.systemEvent == GCanvas.SYS_NULL) {
				weatherXYSI[i][1] += weatherXYSI[i][2] + mapAddSpeedY;
			}
			if (weatherXYSI[i][1] >= 327) {
				weatherXYSI[i][1] -= 327;
			}
			Tools.addImage(mapInId, 15, weatherXYSI[i][0],
					weatherXYSI[i][1] + 327, (byte) 0, (byte) 0, 3);
			Tools.addImage(mapInId, 15, weatherXYSI[i][0] + 160,
					weatherXYSI[i][1] + 327, (byte) 0,
					(byte) 1, 3);
			Tools.addImage(mapInId, 15, weatherXYSI[i][0], weatherXYSI[i][1], (byte) 0,
					(byte) 0, 3);
			Tools.addImage(mapInId, 15, weatherXYSI[i][0] + 160, weatherXYSI[i][1],
					(byte) 0, (byte) 1, 3);
			Tools.addImage(mapInId, 15, weatherXYSI[i][0],
					weatherXYSI[i][1] - 327, (byte) 0, (byte) 0, 3);
			Tools.addImage(mapInId, 15, weatherXYSI[i][0] + 160,
					weatherXYSI[i][1] - 327, (byte) 0,
					(byte) 1, 3);
			Tools.addImage(mapInId, 15, weatherXYSI[i][0],
					weatherXYSI[i][1] - 654, (byte) 0, (byte) 0, 3);
			Tools.addImage(mapInId, 15, weatherXYSI[i][0] + 160,
					weatherXYSI[i][1] - 654, (byte) 0,
					(byte) 1, 3);
		}
	}

	/**
	 * Sets the camera directly, without the clamping moveSrceen applies.
	 */
	public static void setOff(int x, int y) {
		setOffX = x;
		setOffY = y;
	}

	public boolean canRun(int x, int y) {
		return true;
	}

	/**
	 * Tiles are stored column by column: index = column * mapSize_hight + row. With 16 px tiles
	 * and 15 rows, (40, 20) gives 2*15+1 = 31. An index outside the layer returns -1.
	 */
	public static byte inMapData(int x, int y, int index) {
		int n = x / tileWidth * mapSize_hight + y / tileHight;
		return n < 0 || n >= mData[index].length ? (byte) -1 : mData[index][n];
	}

	/**
	 * Writing -1 marks the tile so that repaint and drawTile skip it.
	 */
	public static void setMapData(int x, int y, int index) {
		int n = x / tileWidth * mapSize_hight + y / tileHight;

		mData[index][n] = -1;
	}

	/**
	 * Tile byte layout: bits 6-7 are the transform, get2nd reads bit 6 alone, and bits 0-5 are the
	 * image index. A byte of -59 (0xC5) gives transform 3 and index 5, because the sign extension
	 * only affects bits above 7.
	 */
	public static int getTrans(int v) {
		return (v >> 6) & 3;
	}

	public static int get2nd(int v) {
		return (v << 1 >> 7) & 1;
	}

	public static int getLow(int v) {
		return v & 0x3F;
	}

	/**
	 * Turns a signed byte into 0..255; for example, -1 becomes 255.
	 */
	static int bToi(byte b) {
		int i = b;
		if (b < 0) {
			i += 256;
		}
		return i;
	}

	public static int getIndex(int v) {
		return v & 0x3F;
	}

	public int getIndex(int x, int y, int index) {
		// An out-of-range position yields -1 from inMapData, which masks to 63.
		return getIndex(inMapData(x, y, index));
	}

	/**
	 * Returns -1 for tiles marked by setMapData, so drawTile skips them.
	 */
	private int repaint(int data, int layer) {
		if (data == -1)
			return -1;
		return 0;
	}

	/**
	 * Starts at the tile under the camera offset and visits nw columns of nh tiles each. The two
	 * extra tiles per axis cover partly visible edges: a 240 px screen with 16 px tiles gives 17
	 * columns. Every layer is drawn at the same position, in image group Tools.mapGroup + k.
	 */
	public void drawTile() {
		Engine.drawColorScreenBG(0, 0);
		int n = setOffX / tileWidth * mapSize_hight + setOffY / tileHight;
		int nw = screenWidth / tileWidth + 2;
		int nh = screenHeight / tileHight + 2;

		for (int j = 0; j < nw; j++) {
			int s = n + mapSize_hight * j;
			for (int i = s; i < s + nh; i++) {
				if (i < mData[0].length && i >= 0) {
					int x = offsetX + i / mapSize_hight * tileHight;
					int y = offsetY + i % mapSize_hight * tileWidth;
					for (int k = 0; k < layer; k++) {
						int dataTemp = getLow(mData[k][i]);
						switch (repaint(mData[k][i], k)) {
						case 0: {
							int lev = 0;
							Tools.addImage(Tools.mapGroup + k, dataTemp, x, y, 0,
									0, tileWidth, tileHight, (byte) 0,
									(byte) getTrans(mData[k][i]), lev);
							break;
						}
						default:
							break;
						}
					}
				}
			}
		}
	}

	void createMapBuff() {
		isBufferNull = true;
	}

	void drawMapBuffer(int setOffX, int setOffY) {
		int startX, endX, startY, endY;
		startX = setOffX / tileWidth;
		// Rounds up so a partial tile counts: (240+15)/16 = 15 and (250+15)/16 = 16.
		endX = startX + (screenWidth + tileWidth - 1) / tileWidth;
		startY = setOffY / tileHight;
		endY = startY + (screenHeight + tileHight - 1) / tileHight;

	}

	void updateBuffer(int startX, int startY, int endX, int endY) {
	}
}
