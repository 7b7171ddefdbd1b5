/*
 * Keeps the game's static tables (roles, enemies, shots, bullets, maps, items, queues and more) in
 * public static arrays. They are filled either from literal values by the init...AllData methods
 * or by loadDB, which parses db.pak and hands each named entry to a reader that consumes it from
 * one shared stream. Every .pak archive starts with a header that openPack parses into the shared
 * files and offsetArray fields. The load methods then decode per-id clip, frame and motion
 * sections through getSpecialData and clear both fields. openPack must run before anything reads
 * those fields, and each reader must consume its entry's bytes in the exact order they were
 * written.
 */
package com.sg.melnovik;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class Data {

	public static final byte TILESIZE = 24;

	public static final byte PERFRAME = 24;

	/**
	 * Each table is replaced as a whole by its init method and stays null until that method has
	 * run. The lookup helpers and callers index or scan the current array, so a later init
	 * discards the earlier entries.
	 */
	public static MapAllData[] mapAllData;
	/**
	 * The three role tables share one record layout and are chosen by the step argument of
	 * getRoleAllData: gameRoleData for step 0, gameRoleData2 for step 1, gameRoleData3 otherwise.
	 */
	public static RoleAllData[] gameRoleData;
	public static RoleAllData[] gameRoleData2;
	public static RoleAllData[] gameRoleData3;
	public static ShotAllData[] shotAllData;
	public static EnemyAllData[] gameEnemyData;
	public static QueueData[] planeQueueAllData;
	public static ItemAllData[] itemAllData;
	public static MachineAllData[] machineAllData;
	public static FireAllData[] fireAllData;
	public static PlaneData[] planeData;
	public static AIAllData[] aiAllData;
	public static BombAllData[] bombAllData;
	public static BulletAllData[] bulletAllData;
	public static RankAllData[] rankAllData;

	/**
	 * Builds a one-entry role table from literal values. If db.pak is loaded afterwards and
	 * contains a "6_role" entry, initRole replaces this table.
	 */
	public static void initRoleAllData() {
		gameRoleData = new RoleAllData[1];

		gameRoleData[0] = new RoleAllData(0, 0, 30, 18, 25, 15, (short) 55,
				(short) 50, (byte) 0, new short[] { 0 }, new short[] { 0, 1 },
				new short[] { 0 });
	}

	/**
	 * Picks a table by step, where any step other than 0 or 1 falls through to gameRoleData3. It
	 * then returns the first entry whose getId equals id, or null when none matches. The chosen
	 * table must already be built, or the length read throws NullPointerException.
	 */
	public static RoleAllData getRoleAllData(int id, int step) {
		RoleAllData[] tmpData;
		if (step == 0) {
			tmpData = gameRoleData;
		} else if (step == 1) {
			tmpData = gameRoleData2;
		} else {
			tmpData = gameRoleData3;
		}
		for (int i = 0; i < tmpData.length; i++) {
			if (tmpData[i].getId() == id) {
				return tmpData[i];
			}
		}
		return null;
	}

	/**
	 * Literal one-entry enemy table; initEnemy overwrites it when db.pak supplies a "7_enemy"
	 * entry.
	 */
	public static void initEnemyAllData() {
		gameEnemyData = new EnemyAllData[1];
		gameEnemyData[0] = new EnemyAllData(0, 3, 25, 20, 1,
				new short[] { 3 }, new short[1], new short[1],
				new short[1], new short[1]);
	}
	
	/**
	 * Literal fire table whose two slots hold entries built from identical arguments; initFire
	 * replaces it from db.pak.
	 */
	public static void initFireAllData(){
		fireAllData = new FireAllData[2];
		fireAllData[0] = new FireAllData((byte)0,(byte)16,(short)0,(short)-15,(short)15);
		fireAllData[1] = new FireAllData((byte)0,(byte)16,(short)0,(short)-15,(short)15);
	}

	/**
	 * Linear scan returning the first enemy whose getId equals id, or null when nothing matches.
	 * With duplicate ids, later entries are never returned.
	 */
	public static EnemyAllData getEnemyAllData(int id) {
		for (int i = 0; i < gameEnemyData.length; i++) {
			if (gameEnemyData[i].getId() == id) {
				return gameEnemyData[i];
			}
		}
		return null;
	}

	/**
	 * This no-argument overload fills planeData from literals. The overload taking a
	 * DataInputStream rebuilds the same field from the "2_wuli" archive entry.
	 */
	public static void initPlaneData() {
		planeData = new PlaneData[2];
		planeData[0] = new PlaneData(0, 120, 280, 100, 10, 10, 5, 5);
		planeData[1] = new PlaneData(1, 120, 50, 100, 10, 10, 5, 5);
	}
	
	/**
	 * Literal one-entry machine table, replaced by initMachine when db.pak has a "4_machine"
	 * entry.
	 */
	public static void initMachineAllData(){
		machineAllData = new MachineAllData[1];
		machineAllData[0] = new MachineAllData((short)0, (short)0, (short)-5, (short)0, (short)0, (short)0, (short)0, (short)10, (byte)-1, (byte)10, new short[]{-1});
	}

	/**
	 * Converts ShotScript.shotScript from row form into column arrays. Script i is a list of rows,
	 * and column c (1 to 10) of row j becomes element j of the c-th array, while column 0 is never
	 * read. For example, a script with three rows yields a ShotAllData with id i and ten arrays of
	 * length 3.
	 */
	public static void initShotAllData() {
		shotAllData = new ShotAllData[ShotScript.shotScript.length];
		for (int i = 0; i < ShotScript.shotScript.length; i++) {
			short[] id = new short[ShotScript.shotScript[i].length];
			short[] x = new short[ShotScript.shotScript[i].length];
			short[] y = new short[ShotScript.shotScript[i].length];
			short[] angle = new short[ShotScript.shotScript[i].length];
			short[] speed = new short[ShotScript.shotScript[i].length];
			byte[] delayTime = new byte[ShotScript.shotScript[i].length];
			byte[] maxTime = new byte[ShotScript.shotScript[i].length];
			short[] addSpeed = new short[ShotScript.shotScript[i].length];
			short[] addSpeedMax = new short[ShotScript.shotScript[i].length];
			byte[] isRoleX = new byte[ShotScript.shotScript[i].length];
			for (int j = 0; j < ShotScript.shotScript[i].length; j++) {
				id[j] = ShotScript.shotScript[i][j][1];
				x[j] = ShotScript.shotScript[i][j][2];
				y[j] = ShotScript.shotScript[i][j][3];
				angle[j] = ShotScript.shotScript[i][j][4];
				speed[j] = ShotScript.shotScript[i][j][5];
				// Columns 6, 7 and 10 are narrowed to byte, so a script value of 200 in those
				// columns is stored as -56.
				delayTime[j] = (byte) ShotScript.shotScript[i][j][6];
				maxTime[j] = (byte) ShotScript.shotScript[i][j][7];
				addSpeed[j] = ShotScript.shotScript[i][j][8];
				addSpeedMax[j] = ShotScript.shotScript[i][j][9];
				isRoleX[j] = (byte) ShotScript.shotScript[i][j][10];
			}
			shotAllData[i] = new ShotAllData(i, id, x, y, angle, speed,
					delayTime, maxTime, addSpeed, addSpeedMax, isRoleX);
		}
	}

	/**
	 * Builds nine literal bullet entries indexed 0 to 8. Entry 8 reuses image value 4 and goes
	 * through a constructor that takes more arguments than the others.
	 */
	public static void initBulletAllData() {
		bulletAllData = new BulletAllData[9];
		bulletAllData[0] = new BulletAllData((short) 0, 0, (byte) 0, (short) 0,
				(short) 0, (short) 15, (short) 19, (byte) 0, (short) -10,
				(byte) 0, (byte) 10, (short) 0);
		bulletAllData[1] = new BulletAllData((short) 1, 1, (byte) 1, (short) 0,
				(short) 0, (short) 10, (short) 20, (byte) 0, (short) -10,
				(byte) 0, (byte) 10, (short) 0);
		bulletAllData[2] = new BulletAllData((short) 2, 2, (byte) 1, (short) 0,
				(short) 0, (short) 15, (short) 14, (byte) 0, (short) -10,
				(byte) 0, (byte) 10, (short) 0);
		bulletAllData[3] = new BulletAllData((short) 3, 3, (byte) 1, (short) 0,
				(short) 0, (short) 10, (short) 10, (byte) 0, (short) -10,
				(byte) 0, (byte) 10, (short) 0);
		bulletAllData[4] = new BulletAllData((short) 4, 4, (byte) 1, (short) 0,
				(short) 0, (short) 31, (short) 32, (byte) 0, (short) -10,
				(byte) 0, (byte) 10, (short) 0);
		bulletAllData[5] = new BulletAllData((short) 5, 5, (byte) 1, (short) 0,
				(short) 0, (short) 9, (short) 9, (byte) 0, (short) -10,
				(byte) 0, (byte) 10, (short) 0);
		bulletAllData[6] = new BulletAllData((short) 6, 6, (byte) 1, (short) 0,
				(short) 0, (short) 24, (short) 240, (byte) 0, (short) 0,
				(byte) 0, (byte) 10, (short) 0);
		bulletAllData[7] = new BulletAllData((short) 7, 7, (byte) 0, (short) 0,
				(short) 0, (short) 126, (short) 106, (byte) 0, (short) 0,
				(byte) 0, (byte) 9, (short) 0);
		bulletAllData[8] = new BulletAllData((short) 8, 4, (byte) 1, (short) 0,
				(short) 0, (short) 31, (short) 32, (byte) 0, (short) -10,
				(byte) 0, (byte) 10, (byte) 10, (short) 120, (short) 0);
	}


	/**
	 * The map table has six slots, but only indices 0 to 4 are assigned here, so slot 5 reads as
	 * null.
	 */
	public static void initMapAllData() {
		mapAllData = new MapAllData[6];
		mapAllData[0] = new MapAllData((short) 0, (byte) 0, (byte) 0, (byte) 0,
				(short) 320, (short) 533, (byte) 0, (byte) 3,
				MapAllData.MAP_MOVEDOWN, (byte) 0, (byte) 0, (short) 0,
				(byte) 10);
		mapAllData[1] = new MapAllData((short) 0, (byte) 0, (byte) 0, (byte) 0,
				(short) 320, (short) 556, (byte) 0, (byte) 3,
				MapAllData.MAP_MOVEDOWN, (byte) 14, (byte) 0, (short) 0,
				(byte) 10);
		mapAllData[2] = new MapAllData((short) 0, (byte) 0, (byte) 0, (byte) 0,
				(short) 320, (short) 549, (byte) 0, (byte) 3,
				MapAllData.MAP_MOVEDOWN, (byte) 3, (byte) 0, (short) 0,
				(byte) 10);
		mapAllData[3] = new MapAllData((short) 0, (byte) 0, (byte) 0, (byte) 0,
				(short) 320, (short) 512, (byte) 0, (byte) 3,
				MapAllData.MAP_MOVEDOWN, (byte) 7, (byte) 0, (short) 0,
				(byte) 10);
		mapAllData[4] = new MapAllData((short) 0, (byte) 0, (byte) 0, (byte) 0,
				(short) 320, (short) 545, (byte) 0, (byte) 1,
				MapAllData.MAP_MOVEDOWN, (byte) 9, (byte) 0, (short) 0,
				(byte) 10);
	}

	/**
	 * Creates one AIAllData per row of AiScript.aiScript, using the row index as its id, so
	 * aiAllData[i] always corresponds to script row i.
	 */
	public static void initAIAllData() {
		System.out.println("aaaaaaaaaaa:" + AiScript.aiScript.length);
		aiAllData = new AIAllData[AiScript.aiScript.length];
		for (int i = 0; i < AiScript.aiScript.length; i++) {
			aiAllData[i] = new AIAllData(i, AiScript.aiScript[i]);
		}
	}

	/**
	 * One literal bomb whose four parallel arrays describe six sub-bombs. Element k pairs bullet 7
	 * with position (x[k], y[k]) and time value t[k]; for example, k = 2 gives (80, 180) with 7.
	 */
	public static void initBombAllData() {
		bombAllData = new BombAllData[1];
		bombAllData[0] = new BombAllData((short) 0, new short[] { 7, 7, 7, 7,
				7, 7 }, new short[] { 80, 160, 80, 160, 80, 160 }, new short[] {
				280, 280, 180, 180, 80, 80 }, new short[] { 3, 3, 7, 7, 12, 12 });
	}

	/**
	 * One literal queue of five members, all of plane id 0 and type 1. Member k sits at (-30k,
	 * -30k), so member 4 is at (-120, -120), and the last two arrays are empty.
	 */
	public static void initPlaneQueueAllData() {
		planeQueueAllData = new QueueData[1];
		planeQueueAllData[0] = new QueueData((short) 0, new short[] { 0, 0, 0,
				0, 0 }, new byte[] { 1, 1, 1, 1, 1 }, new short[] { 0, -30,
				-60, -90, -120 }, new short[] { 0, -30, -60, -90, -120 },
				new short[] {}, new short[] {});
	}

	/**
	 * Returns the first queue whose getQueueId equals id, or null. The table must be built first
	 * by initPlaneQueueAllData or initQueue.
	 */
	public static QueueData getQueueData(int id) {
		for (int i = 0; i < planeQueueAllData.length; i++) {
			if (planeQueueAllData[i].getQueueId() == id) {
				return planeQueueAllData[i];
			}
		}
		return null;
	}

	public static void initRankAllData() {
		rankAllData = new RankAllData[1];
		rankAllData[0] = new RankAllData(0, 120, 30, 0);
	}

	public static void initItemAllData() {
		itemAllData = new ItemAllData[2];
		itemAllData[0] = new ItemAllData((byte) 0, (byte) 6, (byte) 1,
				(byte) 0, (byte) 25, (byte) 36, (byte) 0, (byte) 2);
		itemAllData[1] = new ItemAllData((byte) 1, (byte) 7, (byte) 1,
				(byte) 0, (byte) 14, (byte) 17, (byte) 0, (byte) 2);
	}

	/**
	 * Nulls each element in place but keeps the outer array. A later load therefore sees a
	 * non-null array, skips reallocation and refills the same slots at the same length.
	 */
	private static void freeData(Object[] obj) {
		if (obj != null) {
			for (int i = 0; i < obj.length; i++) {
				obj[i] = null;
			}
		}
	}

	/**
	 * Releases the decoded sprite sections. The arrays keep their size, so loadSpriteData can
	 * refill them without recounting ids.
	 */
	static void freeSpriteData() {
		freeData(spriteClipData);
		freeData(spriteFrameData);
		freeData(spriteMotionData);
	}

	static void freeEffectData() {
		freeData(effectClipData);
		freeData(effectFrameData);
		freeData(effectMotionData);
	}

	/**
	 * Loads every sprite entry of sprite.pak into the slot named by the entry's numeric name. On
	 * the first call the arrays are sized by getPackLen, and later calls reuse them even if the
	 * archive has changed. Exceptions are printed and not rethrown, so slots filled before a
	 * failure keep their data.
	 */
	static void loadSpriteData() {
		DataInputStream stream = Tools.openFile("/data/sprite.pak");

		try {

			openPack(stream);

			if (spriteClipData == null) {
				int len = getPackLen(files);
				spriteClipData = new short[len][][];
				spriteFrameData = new byte[len][][];
				spriteMotionData = new byte[len][][][];
			}

			// Lists every id from 0 to the array length minus one, so strOrder returns each
			// archive entry whose name falls in that range.
			String[] sprite = new String[spriteClipData.length];
			for (int i = 0; i < sprite.length; i++) {
				sprite[i] = i + "";
			}

			// skip holds the end offset of the last entry read. Each skipBytes call moves from
			// there to the next wanted entry's start. For example, with offsets {100, 250, 400}
			// and wanted indices {0, 2}, index 0 skips 0 bytes and sets skip to 100, then index 2
			// skips 250 - 100 = 150. This works only if getSpecialData consumes each entry exactly
			// to its end offset.
			int[] oIndex = Data.strOrder(files, sprite);
			int skip = 0;
			for (int i = 0; i < oIndex.length; i++) {
				int index = oIndex[i];
				int pos = Integer.parseInt(files[index]);
				stream.skipBytes((index == 0 ? 0 : offsetArray[index - 1]) - skip);
				Object[] obj = getSpecialData(stream);
				spriteClipData[pos] = (short[][]) obj[0];
				spriteFrameData[pos] = (byte[][]) obj[1];
				spriteMotionData[pos] = (byte[][][]) obj[2];

				skip = offsetArray[index];
			}

			stream.close();
		} catch (Exception ex) {
			System.out.println("read sprite.pak error!");
			ex.printStackTrace();
		}

		// Both header fields are shared by all pack readers, so they are cleared after every load,
		// whether or not it succeeded.
		files = null;
		offsetArray = null;
	}

	/**
	 * Decodes effect.pak entries one after another without seeking, so the entries must be
	 * contiguous and fully consumed in header order. Each entry lands in the slot given by its
	 * numeric name.
	 */
	static void loadEffData() {
		DataInputStream stream = Tools.openFile("/data/effect.pak");

		try {

			openPack(stream);
			if (effectClipData == null) {
				int len = getPackLen(files);
				effectClipData = new short[len][][];
				effectFrameData = new byte[len][][];
				effectMotionData = new byte[len][][][];
			}
			for (int i = 0; i < files.length; i++) {
				Object[] obj = getSpecialData(stream);

				int index = Integer.parseInt(files[i]);
				effectClipData[index] = (short[][]) obj[0];
				effectFrameData[index] = (byte[][]) obj[1];
				effectMotionData[index] = (byte[][][]) obj[2];
			}
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		files = null;
		offsetArray = null;
	}

	/**
	 * Same sequential decoding as loadEffData, but into the bullet sprite arrays. They are
	 * allocated only on the first call, sized by the largest entry name plus one.
	 */
	static void loadBulletData() {
		DataInputStream stream = Tools.openFile("/data/bullet.pak");

		try {
			openPack(stream);
			if (bulletClipData == null) {
				int len = getPackLen(files);
				bulletClipData = new short[len][][];
				bulletFrameData = new byte[len][][];
				bulletMotionData = new byte[len][][][];
			}
			for (int i = 0; i < files.length; i++) {
				Object[] obj = getSpecialData(stream);

				int index = Integer.parseInt(files[i]);
				bulletClipData[index] = (short[][]) obj[0];
				bulletFrameData[index] = (byte[][]) obj[1];
				bulletMotionData[index] = (byte[][][]) obj[2];
			}
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		files = null;
		offsetArray = null;
	}

	/**
	 * Loads only the head entries whose numeric names appear in sprite. It uses the same sorted,
	 * forward-only skipping as loadSpriteData, so ids missing from the archive are silently left
	 * unfilled.
	 */
	static void loadHeadData(String[] sprite) {
		DataInputStream stream = Tools.openFile("/data/head.pak");

		try {

			openPack(stream);

			if (headClipData == null) {
				int len = getPackLen(files);
				headClipData = new byte[len][][];
				headFrameData = new byte[len][][];
				headMotionData = new byte[len][][][];
			}

			int[] oIndex = Data.strOrder(files, sprite);
			int skip = 0;
			for (int i = 0; i < oIndex.length; i++) {
				int index = oIndex[i];
				int pos = Integer.parseInt(files[index]);
				stream.skipBytes((index == 0 ? 0 : offsetArray[index - 1]) - skip);
				Object[] obj = getSpecialData(stream);

				headClipData[pos] = (byte[][]) obj[0];
				headFrameData[pos] = (byte[][]) obj[1];
				headMotionData[pos] = (byte[][][]) obj[2];

				skip = offsetArray[index];
			}

			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		files = null;
		offsetArray = null;
	}

	/**
	 * Walks db.pak entries in header order and dispatches on the exact entry name. Matched readers
	 * run back to back on the stream without repositioning, so each must read exactly its entry's
	 * bytes, or every later entry is misread. Names without a branch are skipped by their length.
	 */
	static void loadDB() {
		DataInputStream stream = Tools.openFile("/data/db.pak");

		try {
			openPack(stream);

			for (int i = 0; i < files.length; i++) {
				if (files[i].equals("1_bullet")) {
					initBullet(stream);
				} else if (files[i].equals("2_wuli")) {
					initPlaneData(stream);
				} else if (files[i].equals("4_machine")) {
					initMachine(stream);
				} else if (files[i].equals("5_fire")) {
					initFire(stream);
				} else if (files[i].equals("6_role")) {
					initRole(stream);
				} else if (files[i].equals("7_enemy")) {
					initEnemy(stream);
				} else if (files[i].equals("8_bomb")) {
					initBomb(stream);
				} else if (files[i].equals("9_queue")) {
					initQueue(stream);
				} else if (files[i].equals("91_item")) {
					initItem(stream);
				} else if (files[i].equals("92_role2")) {
					initRole2(stream);
				} else if (files[i].equals("93_role3")) {
					initRole3(stream);
				} else {
					// The length of entry i is its end offset minus the previous end offset. For
					// example, offsets {40, 90} skip 90 - 40 = 50 bytes for entry 1.
					int start = i == 0 ? 0 : offsetArray[i - 1];
					stream.skipBytes(offsetArray[i] - start);
				}
			}

			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		files = null;
		offsetArray = null;
	}

	/**
	 * Record layout: a short count, then per record a short id, byte image, short width and
	 * height, short end id (narrowed to byte), short end distance, byte mirror flag and byte
	 * isDis. The draw level is fixed at 10 rather than read. On an exception the rest of the
	 * records are abandoned and their slots stay null.
	 */
	static void initBullet(DataInputStream dis) {
		try {
			bulletAllData = new BulletAllData[dis.readShort()];
			for (int i = 0; i < bulletAllData.length; i++) {
				bulletAllData[i] = new BulletAllData();

				bulletAllData[i].setBulletId(dis.readShort());
				bulletAllData[i].setBulletImgId(dis.readByte());
				bulletAllData[i].setW(dis.readShort());
				bulletAllData[i].setH(dis.readShort());
				bulletAllData[i].setShotEndId((byte) dis.readShort());
				bulletAllData[i].setShotEndDistance(dis.readShort());
				bulletAllData[i].setBulletIsMirror(dis.readByte());

				bulletAllData[i].setIsDis(dis.readByte());
				bulletAllData[i].setBulletDrawLevel((byte) 10);
			}
		} catch (Exception e) {
			System.out.println("bullet data error!");
		}
	}

	/**
	 * Record layout: a byte id followed by six length-prefixed UTF-8 comma lists, for bullet ids,
	 * x, y, angle, speed and maximum time. The counter i is declared outside the loop so the error
	 * message can report which record failed.
	 */
	static void initShot(DataInputStream dis) {
		int i = 0;
		try {

			short len = dis.readShort();
			shotAllData = new ShotAllData[len];
			System.out.println("bbbbbbbbbbbbbb:" + len);
			for (i = 0; i < shotAllData.length; i++) {
				shotAllData[i] = new ShotAllData();

				shotAllData[i].setShotId(dis.readByte());
				// Each list is a short byte count, then exactly that many UTF-8 bytes split on
				// commas by Variable.splitString. A part that is not an integer makes
				// Integer.parseInt throw, which aborts every remaining record.
				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					// Bullet ids pass through a byte cast before being stored as short, so 200 in
					// the text becomes -56.
					temp3[j] = (byte) Integer.parseInt(params[j]);
				}
				shotAllData[i].setBulletId(temp3);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				shotAllData[i].setBulletX(temp3);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				shotAllData[i].setBulletY(temp3);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				shotAllData[i].setShotAngle(temp3);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				shotAllData[i].setShotSpeed(temp3);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				byte[] temp2 = new byte[params.length];
				for (int j = 0; j < params.length; j++) {
					temp2[j] = (byte) Integer.parseInt(params[j]);
				}
				shotAllData[i].setShotMaxTime(temp2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("shot data error!" + i);
		}
	}

	/**
	 * Each AI record holds a single byte id after the short count; no script data is read here.
	 */
	static void initAi(DataInputStream dis) {
		try {
			aiAllData = new AIAllData[dis.readShort()];
			for (int i = 0; i < aiAllData.length; i++) {
				aiAllData[i] = new AIAllData();

				aiAllData[i].setAIId(dis.readByte());
			}
		} catch (Exception e) {
			System.out.println("ai data error!");
		}
	}

	/**
	 * Record layout: a byte id then four comma lists (bullet ids, x, y, time), read in that order.
	 * The lists are parallel, as in the literal table in initBombAllData.
	 */
	static void initBomb(DataInputStream dis) {
		try {
			bombAllData = new BombAllData[dis.readShort()];
			for (int i = 0; i < bombAllData.length; i++) {
				bombAllData[i] = new BombAllData();

				bombAllData[i].setBombId(dis.readByte());
				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp2 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp2[j] = (short) Integer.parseInt(params[j]);
				}
				bombAllData[i].setBulletId(temp2);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp2 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp2[j] = (short) Integer.parseInt(params[j]);
				}
				bombAllData[i].setBombX(temp2);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp2 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp2[j] = (short) Integer.parseInt(params[j]);
				}
				bombAllData[i].setBombY(temp2);

				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp2 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp2[j] = (short) Integer.parseInt(params[j]);
				}
				bombAllData[i].setBombTime(temp2);
			}
		} catch (Exception e) {
			System.out.println("Box data error!");
		}
	}

	/**
	 * Record layout: a byte id, byte mode, and three shorts for state, x and y.
	 */
	static void initFire(DataInputStream dis) {
		try {
			fireAllData = new FireAllData[dis.readShort()];
			for (int i = 0; i < fireAllData.length; i++) {
				fireAllData[i] = new FireAllData();

				fireAllData[i].setFireId(dis.readByte());
				fireAllData[i].setFireMode(dis.readByte());
				fireAllData[i].setFireState(dis.readShort());
				fireAllData[i].setFireX(dis.readShort());
				fireAllData[i].setFireY(dis.readShort());
			}
		} catch (Exception e) {
			System.out.println("fire data error!");
		}
	}

	/**
	 * Width and height are read as 4-byte ints, while every other item field is a single byte. The
	 * stream must match these widths exactly.
	 */
	static void initItem(DataInputStream dis) {
		try {
			itemAllData = new ItemAllData[dis.readShort()];
			for (int i = 0; i < itemAllData.length; i++) {
				itemAllData[i] = new ItemAllData();

				itemAllData[i].setItemId(dis.readByte());
				itemAllData[i].setItemMode(dis.readByte());
				itemAllData[i].setItemModeEnd(dis.readByte());
				itemAllData[i].setItemType(dis.readByte());
				itemAllData[i].setW(dis.readInt());
				itemAllData[i].setH(dis.readInt());
				itemAllData[i].setSpeedX(dis.readByte());
				itemAllData[i].setSpeedY(dis.readByte());
			}
		} catch (Exception e) {
			System.out.println("Item data error!");
		}
	}

	/**
	 * Record layout: a short id then six comma lists in order: plane ids, plane types (narrowed to
	 * byte), x, y, wait times and dead ids.
	 */
	static void initQueue(DataInputStream dis) {
		try {
			planeQueueAllData = new QueueData[dis.readShort()];
			for (int i = 0; i < planeQueueAllData.length; i++) {
				planeQueueAllData[i] = new QueueData();

				planeQueueAllData[i].setQueueId(dis.readShort());
				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				planeQueueAllData[i].setQueuePlaneId(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				byte[] temp2 = new byte[params.length];
				for (int j = 0; j < params.length; j++) {
					temp2[j] = (byte) Integer.parseInt(params[j]);
				}
				planeQueueAllData[i].setQueuePlaneType(temp2);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				planeQueueAllData[i].setQueueX(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				planeQueueAllData[i].setQueueY(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				planeQueueAllData[i].setQueueWaitTime(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				planeQueueAllData[i].setQueueDeadID(temp3);
			}
		} catch (Exception e) {
			System.out.println("queue data error!");
		}
	}

	/**
	 * Record layout: a short id, byte mode, int width, int height, int plane-data value, then five
	 * comma lists, and finally a short score. The score follows the lists, so a misread list
	 * length shifts it too.
	 */
	static void initEnemy(DataInputStream dis) {
		try {
			gameEnemyData = new EnemyAllData[dis.readShort()];
			for (int i = 0; i < gameEnemyData.length; i++) {
				gameEnemyData[i] = new EnemyAllData();

				gameEnemyData[i].setId(dis.readShort());
				gameEnemyData[i].setMode(dis.readByte());
				gameEnemyData[i].setW(dis.readInt());
				gameEnemyData[i].setH(dis.readInt());
				gameEnemyData[i].setPlaneData(dis.readInt());

				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameEnemyData[i].setPlaneMachine(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameEnemyData[i].setGameAIData(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameEnemyData[i].setFire(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameEnemyData[i].setGameAIDataSecond(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameEnemyData[i].setBombXY(temp3);
				gameEnemyData[i].setScore(dis.readShort());
			}
		} catch (Exception e) {
			System.out.println("Enemy data error!");
		}
	}

	/**
	 * Record layout: three shorts (id, x, y), two byte speeds, shorts for angle and shot id, a
	 * byte wait time, a byte mode, then one comma list of AI data.
	 */
	static void initMachine(DataInputStream dis) {
		try {
			machineAllData = new MachineAllData[dis.readShort()];
			for (int i = 0; i < machineAllData.length; i++) {
				machineAllData[i] = new MachineAllData();

				machineAllData[i].setMachineID(dis.readShort());
				machineAllData[i].setMachineX(dis.readShort());
				machineAllData[i].setMachineY(dis.readShort());
				machineAllData[i].setMachineSpeedX(dis.readByte());
				machineAllData[i].setMachineSpeedY(dis.readByte());
				machineAllData[i].setMachineAngle(dis.readShort());
				machineAllData[i].setMachineShotID(dis.readShort());
				machineAllData[i].setMachineWaitTime(dis.readByte());
				machineAllData[i].setMachineMode(dis.readByte());
				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp2 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp2[j] = (short) Integer.parseInt(params[j]);
				}
				machineAllData[i].setAIData(temp2);
			}
		} catch (Exception e) {
			System.out.println("Machine data error!");
		}
	}

	/**
	 * Record layout: a byte id, int maximum hp, short attack and defence, and byte x and y speeds.
	 * This overload reads the "2_wuli" entry.
	 */
	static void initPlaneData(DataInputStream dis) {
		try {
			planeData = new PlaneData[dis.readShort()];
			for (int i = 0; i < planeData.length; i++) {
				planeData[i] = new PlaneData();

				planeData[i].setPlaneDataId(dis.readByte());
				planeData[i].setPlaneDataHpMax(dis.readInt());
				planeData[i].setPlaneDataAttack(dis.readShort());
				planeData[i].setPlaneDataDefine(dis.readShort());
				planeData[i].setPlaneDataSpeedX(dis.readByte());
				planeData[i].setPlaneDataSpeedY(dis.readByte());
			}
		} catch (Exception e) {
			System.out.println("PlaneData data error!");
		}
	}

	/**
	 * Record layout shared by all three role tables: a short id, byte mode, int width and height,
	 * four shorts for the map rectangle, a byte plane-data value, then three comma lists
	 * (machines, fire, machine fire).
	 */
	static void initRole(DataInputStream dis) {
		try {
			gameRoleData = new RoleAllData[dis.readShort()];
			for (int i = 0; i < gameRoleData.length; i++) {
				gameRoleData[i] = new RoleAllData();

				gameRoleData[i].setId(dis.readShort());
				gameRoleData[i].setMode(dis.readByte());
				gameRoleData[i].setW(dis.readInt());
				gameRoleData[i].setH(dis.readInt());
				gameRoleData[i].setMapX(dis.readShort());
				gameRoleData[i].setMapY(dis.readShort());
				gameRoleData[i].setMapW(dis.readShort());
				gameRoleData[i].setMapH(dis.readShort());
				gameRoleData[i].setPlaneData(dis.readByte());
				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData[i].setPlaneMachine(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData[i].setFire(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData[i].setPlaneMachineFire(temp3);
			}
		} catch (Exception e) {
			System.out.println("Role data error!");
		}
	}

	/**
	 * Same layout as initRole, stored in gameRoleData2, which getRoleAllData returns for step 1.
	 */
	static void initRole2(DataInputStream dis) {
		try {
			gameRoleData2 = new RoleAllData[dis.readShort()];
			for (int i = 0; i < gameRoleData2.length; i++) {
				gameRoleData2[i] = new RoleAllData();

				gameRoleData2[i].setId(dis.readShort());
				gameRoleData2[i].setMode(dis.readByte());
				gameRoleData2[i].setW(dis.readInt());
				gameRoleData2[i].setH(dis.readInt());
				gameRoleData2[i].setMapX(dis.readShort());
				gameRoleData2[i].setMapY(dis.readShort());
				gameRoleData2[i].setMapW(dis.readShort());
				gameRoleData2[i].setMapH(dis.readShort());
				gameRoleData2[i].setPlaneData(dis.readByte());
				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData2[i].setPlaneMachine(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData2[i].setFire(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData2[i].setPlaneMachineFire(temp3);
			}
		} catch (Exception e) {
			System.out.println("Role data error!");
		}
	}

	/**
	 * Same layout as initRole, stored in gameRoleData3, which getRoleAllData returns for any step
	 * other than 0 or 1.
	 */
	static void initRole3(DataInputStream dis) {
		try {
			gameRoleData3 = new RoleAllData[dis.readShort()];
			for (int i = 0; i < gameRoleData3.length; i++) {
				gameRoleData3[i] = new RoleAllData();

				gameRoleData3[i].setId(dis.readShort());
				gameRoleData3[i].setMode(dis.readByte());
				gameRoleData3[i].setW(dis.readInt());
				gameRoleData3[i].setH(dis.readInt());
				gameRoleData3[i].setMapX(dis.readShort());
				gameRoleData3[i].setMapY(dis.readShort());
				gameRoleData3[i].setMapW(dis.readShort());
				gameRoleData3[i].setMapH(dis.readShort());
				gameRoleData3[i].setPlaneData(dis.readByte());
				byte[] strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				String[] params = Variable.splitString(new String(strBuff,
						"UTF-8"), ",");
				short[] temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData3[i].setPlaneMachine(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData3[i].setFire(temp3);
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				params = Variable.splitString(new String(strBuff, "UTF-8"), ",");
				temp3 = new short[params.length];
				for (int j = 0; j < params.length; j++) {
					temp3[j] = (short) Integer.parseInt(params[j]);
				}
				gameRoleData3[i].setPlaneMachineFire(temp3);
			}
		} catch (Exception e) {
			System.out.println("Role data error!");
		}
	}
	
	// ==============================file pak=============
	public static int openPack(DataInputStream stream) throws Exception {
		// 读取文件头+大小
		char c2 = (char) stream.readShort();
		// The header starts with a 2-byte marker compared as the char 'A'. Next come a short entry
		// count, then each name as one unsigned length byte plus UTF-8 bytes, then one int per
		// entry. On a wrong marker it returns -1 and leaves files and offsetArray as they were,
		// possibly null.
		if (c2 == 'A') {
			int len = stream.readShort();
			files = new String[len];
			offsetArray = new int[len];
			for (int i = 0; i < len; i++) {
				// read() gives 0 to 255, so names may be up to 255 bytes; at end of stream it
				// gives -1, and allocating the buffer then throws.
				int nameLen = stream.read();
				byte[] contentBuff = new byte[nameLen];
				stream.readFully(contentBuff);

				files[i] = new String(contentBuff, "UTF-8");
			}
			// Offsets are cumulative end positions counted from the end of the header. Entry i
			// therefore starts at offsetArray[i - 1] (0 for the first) and spans the difference.
			// For example, {120, 300} gives entry 1 a start of 120 and a length of 180.
			for (int i = 0; i < len; i++) {
				offsetArray[i] = stream.readInt();
			}
			return len;
		} else {
			System.out.println("file format error");
			return -1;
		}
	}

	/**
	 * Returns the largest numeric entry name plus one, so names {"0", "3", "5"} give 6 and an
	 * empty list gives 1. Every name must parse as an int, and negative names never raise the
	 * result.
	 */
	static int getPackLen(String[] file) {
		int len = 0;
		int max = 0;
		for (int i = 0; i < file.length; i++) {
			max = Integer.parseInt(file[i]);
			if (max > len) {
				len = max;
			}
		}
		return len + 1;
	}

	/**
	 * For each wanted id in str, collects every index j whose name in modle has the same numeric
	 * value. It then sorts the indices ascending so the loaders can read forward through the
	 * stream. For example, modle {"5", "2", "9"} and str {"9", "5"} collect {2, 0} and return {0,
	 * 2}. Duplicate names give several indices, and unmatched ids give none.
	 */
	static int[] strOrder(String[] modle, String[] str) {
		Vector v = new Vector();
		int i;
		for (i = 0; i < str.length; i++) {
			for (int j = 0; j < modle.length; j++) {
				if (Integer.parseInt(modle[j]) == Integer.parseInt(str[i])) {
					v.addElement(j + "");
				}
			}
		}

		int[] index = new int[v.size()];
		for (i = 0; i < index.length; i++) {
			// Indices are kept in the Vector as strings and parsed back here.
			index[i] = Integer.parseInt(v.elementAt(i).toString());
		}
		for (i = 0; i < index.length; i++) {
			for (int j = i + 1; j < index.length; j++) {
				if (index[i] > index[j]) {
					// The XOR swap needs two distinct slots; j always starts at i + 1, so i and j
					// never coincide.
					index[i] ^= index[j];
					index[j] ^= index[i];
					index[i] ^= index[j];
				}
			}
		}

		return index;
	}

	/**
	 * Shared header state: set by openPack, read by the loaders and searchFile, and cleared by
	 * each load method. Two pack reads cannot overlap, because the second would overwrite the
	 * first's names and offsets.
	 */
	static String[] files;
	static int[] offsetArray;

	/**
	 * 在pak中查找指定文件
	 * 
	 * @param stream
	 *            :pak数据流
	 * @param name
	 *            :要查找的文件名
	 * @return 文件大小
	 */
	public static int searchFile(DataInputStream stream, String name) {
		// After the header is read, the stream sits at the start of entry 0. Skipping start bytes
		// therefore lands on the first entry whose name matches exactly, and its length is
		// returned. The method returns -1 when no name matches or an exception occurs, and files
		// and offsetArray are left set for the caller.
		int index = -1;
		try {
			openPack(stream);

			for (int i = 0; i < files.length; i++) {

				if (files[i].equals(name)) {
					index = i;
					break;
				}
			}
			if (index == -1) {
				return -1;
			}
			int start = 0; // 文件开始位置
			int len = 0; // 文件大小

			if (index == 0) {
				start = 0;
			} else {
				start = offsetArray[index - 1];
			}

			len = offsetArray[index] - start;
			stream.skipBytes(start);

			return len;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	// ----------------------sprite data---------------
	static byte[][][] headClipData;
	/**
	 * The head arrays are indexed by numeric entry name like the sprite arrays. Unlike those,
	 * their clip slot is typed byte[][].
	 */
	static byte[][][] headFrameData;
	static byte[][][][] headMotionData;

	static short[][][] spriteClipData;// 精灵图片裁剪信息
	static byte[][][] spriteFrameData;
	static byte[][][][] spriteMotionData;

	static short[][][] effectClipData;
	static byte[][][] effectFrameData;
	static byte[][][][] effectMotionData;

	static short[][][] bulletClipData;
	static byte[][][] bulletFrameData;
	static byte[][][][] bulletMotionData;

	/**
	 * Slot positions in the Object array returned by getSpecialData: clip at 0, frame at 1, motion
	 * at 2 and raw offset data at 3.
	 */
	static final byte DATA_CLIP = 0;

	static final byte DATA_FRAME = 1;

	static final byte DATA_MOTION = 2;

	static final byte DATA_OFFSET = 3;

	/**
	 * Turns each clip row into four shorts. A 4-byte row maps each byte through GMath.bToi. An
	 * 8-byte row joins byte pairs as (first << 8) + second, so if bToi yields 1 and 44 the value
	 * is 256 + 44 = 300. Rows of any other length stay all zeros, and a null input gives null.
	 */
	static short[][] changeClipData(byte[][] clip) {
		short[][] newCilp = null;
		if (clip == null) {
			newCilp = null;
		} else {
			int len = clip.length;
			newCilp = new short[len][4];
			for (int i = 0; i < len; i++) {
				if (clip[i].length == 4) {
					for (int j = 0; j < newCilp[i].length; j++) {
						newCilp[i][j] = (short) GMath.bToi(clip[i][j]);
					}
				} else if (clip[i].length == 8) {
					for (int j = 0; j < newCilp[i].length; j++) {
						newCilp[i][j] = (short) ((GMath.bToi(clip[i][j * 2]) << 8) + GMath
								.bToi(clip[i][j * 2 + 1]));
					}
				}
			}
		}
		return newCilp;
	}

	/**
	 * The first byte is the section count. Each section is tagged by a 2-byte char: 'c' clip
	 * (converted), 'f' frame, 'm' motion, 'o' offset (left as raw bytes). Slots for absent
	 * sections stay null, a repeated tag overwrites its slot, and any other tag reads no payload.
	 */
	public static Object[] getSpecialData(DataInputStream stream)
			throws Exception {
		byte len = stream.readByte();
		Object[] obj = new Object[4];
		for (int i = 0; i < len; i++) {
			char flag = stream.readChar();
			switch (flag) {
			case 'c':
				// 读clip数据
				obj[DATA_CLIP] = changeClipData(readClipData(stream));
				break;
			case 'f':
				// 读frame数据
				obj[DATA_FRAME] = readFrameData(stream);
				break;
			case 'm':
				// 读动作数据
				obj[DATA_MOTION] = readMotionData(stream);
				break;
			case 'o':
				// 读偏移数据
				obj[DATA_OFFSET] = readClipData(stream);
				break;
			}
		}
		return obj;
	}

	static byte[][] readClipData(DataInputStream stream) {
		byte[][] clip = null;
		try {
			// 类型
			int perlen = 0; // 每块的字节长度
			// A mark of 0 means 4 bytes per block; any other mark means 8, matching the two row
			// lengths changeClipData accepts.
			byte mark = stream.readByte();
			if (mark == 0) {
				perlen = 4;
			} else {
				perlen = 8;
			}

			// 读块信息
			int clipLen = stream.readShort();
			// The count is a signed short, so an archive value above 32767 reads as negative and
			// allocation fails. The failure is caught below and the method returns null.
			clip = new byte[clipLen][perlen];
			for (int i = 0; i < clipLen; i++) {
				for (int j = 0; j < perlen; j++) {
					clip[i][j] = stream.readByte();
				}
			}
		} catch (Exception ex) {
			System.out.println("read ClipData error!");
			ex.printStackTrace();
		}
		return clip;
	}

	/**
	 * The frame count is a signed byte, so it must be 0 to 127. On failure, the message is printed
	 * and the array is returned with any frames read so far.
	 */
	static byte[][] readFrameData(DataInputStream stream) {
		byte[][] frame = null;
		try {
			int len = stream.readByte();
			frame = new byte[len][];
			for (int i = 0; i < len; i++) {
				// A stored byte n yields (n - 4) * 5 + 4 bytes, which is 4 bytes plus 5 for each
				// unit above 4. For example, n = 6 reads 14 bytes and n = 4 reads 4, while n below
				// 4 gives a negative size that throws.
				int gLen = (stream.readByte() - 4) * 5 + 4;
				frame[i] = new byte[gLen];
				for (int j = 0; j < gLen; j++) {
					frame[i][j] = stream.readByte();
				}
			}
		} catch (Exception ex) {
			System.out.println("read frameData error!");
			ex.printStackTrace();
		}
		return frame;
	}

	static byte[][][] readMotionData(DataInputStream stream) {
		byte[][][] motion = null;
		try {
			int motionLen = stream.readByte(); // 动作数
			// The outer array has a fixed 20 slots indexed by motion id, so ids must be 0 to 19.
			// Ids not present stay null, and an id out of range throws; the throw is caught and
			// the partly filled array is returned.
			motion = new byte[20][][];

			for (int i = 0; i < motionLen; i++) {
				byte motionId = stream.readByte(); // 动作id
				byte frameCount = stream
						.readByte(); // 帧数
				// Each frame of a motion is exactly 7 bytes.
				motion[motionId] = new byte[frameCount][7];

				for (int j = 0; j < frameCount; j++) {
					for (int m = 0; m < 7; m++) {
						motion[motionId][j][m] = stream.readByte();
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("read motionData error!");
			ex.printStackTrace();
		}
		return motion;
	}

	/**
	 * Opens an archive, positions it at the named entry through searchFile, then reads a short row
	 * count followed by rows of a byte length plus that many shorts. Returns null when the file
	 * cannot be opened or the name is absent, and leaves files and offsetArray set by searchFile.
	 */
	static short[][] readArray(String fileName, String name) {
		short[][] dat = null;
		DataInputStream stream = Tools.openFile(fileName);
		if (stream == null) {
			return dat;
		}
		if (searchFile(stream, name) != -1) {
			dat = null;
			try {
				int len = stream.readShort();
				dat = new short[len][];
				for (int i = 0; i < len; i++) {
					int gLen = stream.readByte();
					dat[i] = new short[gLen];
					for (int j = 0; j < gLen; j++) {
						dat[i][j] = stream.readShort();
					}
				}
				stream.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return dat;
	}

	/**
	 * Reads a rectangular table: a byte row count, a byte column count, then rows times columns
	 * shorts in row-major order. For example, 2 by 3 reads 6 shorts, 14 bytes in all. Returns null
	 * when no stream is opened or an IOException occurs.
	 */
	static short[][] readArray(String filePath) {
		short[][] temp = null;
		DataInputStream dis = Tools.openFile(filePath);

		try {
			if (dis != null) {
				byte rows = dis.readByte();
				byte cols = dis.readByte();
				temp = new short[rows][cols];
				for (int i = 0; i < rows; i++) {
					for (int j = 0; j < cols; j++) {
						temp[i][j] = dis.readShort();
					}
				}
				dis.close();
			} else {
				temp = null;
			}
		} catch (IOException ex) {
			temp = null;

		}
		return temp;
	}

	
	/**
	 * tileIndices.dat holds a short count and count pairs of (short map name, short cumulative end
	 * offset), followed by all index data as shorts. The pair matching curMapFileName gives the
	 * end offset, and the last non-matching pair before it gives the start. For example, pairs
	 * (10, 50) and (11, 120) with curMapFileName 11 give a length of 70, skip 50 * 2 = 100 bytes
	 * and read 70 shorts.
	 */
	public static short[] getMIndex(){
		short[] tileIndices = null;
		DataInputStream dis = Tools.openFile("/data/tileIndices.dat");
		try {
			short len = dis.readShort();
			int curOffset = 0;
			short offset = 0;
			int arrayLen = 0;
			for(int i = 0; i < len; i++){
				short mapName = dis.readShort();
				if(curMapFileName == mapName){
					curOffset = dis.readShort();
					arrayLen = curOffset-offset;
				}else{
					offset = dis.readShort();
				}
			}
			
			// curOffset - arrayLen is the start index in shorts, doubled to get bytes. If no pair
			// matches, both are 0 and an empty array is returned.
			dis.skipBytes((curOffset-arrayLen)*2);
			tileIndices = new short[arrayLen];
			for(int i = 0; i < arrayLen; i++){
				tileIndices[i] = dis.readShort();
			}
			dis.close();
		} catch (Exception e) {
			System.out.println("tileIndices error!!!!!");
			e.printStackTrace();
		}
		return tileIndices;
	}
	
	/**
	 * Map key that getMIndex compares with each name in tileIndices.dat; it must be set before
	 * getMIndex is called.
	 */
	static short curMapFileName;

	/**
	 * The L_ constants step by 1000 from 0 to 8000, with L_MAX as the top value.
	 */
	static final short L_BG = 0;

	// ----------------------------level of interface------------------------

	static final short L_ROLE = 1000;

	static final short L_EFECT = 2000;

	static final short L_FG = 3000;

	static final short L_MASK = 4000;

	static final short L_INTERFACE = 5000;

	static final short L_TALK = 6000;
	
	static final short L_INFO = 7000;

	static final short L_MAX = 8000;

	/**
	 * By value, the LEV_ order is MAP 0, MAPON 3, FIRE 5, ENEMY 10, ROLEBULLET 15, BULLETGUANG 20,
	 * SUPERBULLET 23, ENEMYBULLET 25, SON 30, ROLE 35, EFFECT 40, ITEM 45, UI 100 and TALK 120.
	 * This differs from the declaration order. The fixed draw level 10 set by initBullet equals
	 * LEV_ENEMY.
	 */
	public final static byte LEV_MAP = 0;

	public final static byte LEV_FIRE = 5;

	public final static byte LEV_MAPON = 3;

	public final static byte LEV_ENEMY = 10;

	public final static byte LEV_BULLETGUANG = 20;

	public final static byte LEV_ROLEBULLET = 15;

	public final static byte LEV_SUPERBULLET = 23;
	
	public final static byte LEV_ENEMYBULLET = 25;

	public final static byte LEV_ROLE = 35;

	public final static byte LEV_SON = 30;

	public final static byte LEV_EFFECT = 40;

	public final static byte LEV_ITEM = 45;

	public final static byte LEV_UI = 100;

	public final static byte LEV_TALK = 120;

	/**
	 * POS_X and POS_Y are indices 0 and 1 into a two-element coordinate pair.
	 */
	public final static byte POS_X = 0;

	public final static byte POS_Y = 1;

}
