import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the game data the loaders read (src/main/assets/data, scene, gameInfo.txt) from the
 * tables below: db.pak (stats), the sprite/effect/bullet animation packs (one clip covering the
 * whole image of Sheets.SHEETS and motion 0 of one frame), the shot and AI scripts and the rank
 * scripts in scene/sPackage.dat. Big-endian throughout, as DataInputStream reads it.
 * Run from the project root:
 * javac -encoding UTF-8 -d target/tools tools/*.java && java -cp target/tools MakeData
 */
public class MakeData {
	static final String OUT = "src/main/assets/";

	// ---- db.pak tables, in the reader's order (2_wuli and 4_machine before roles and enemies).
	// Field types: b = s8, s = s16, i = s32, t = text list ("1,2,3").

	/** id (= position), image (bullet.pak), hit w, h, shotEnd (-1), endDistance, mirror, isDis. */
	static final Object[][] BULLETS = {
		{0, 0, 8, 16, -1, 0, 0, 0},       // player shot
		{1, 1, 8, 8, -1, 0, 0, 0},        // enemy shot
		{2, 2, 320, 533, -1, 0, 0, 0},    // the bomb's blast: covers the screen
	};
	/** id, hpMax, attack, define, speedX, speedY. */
	static final Object[][] STATS = {
		{0, 15, 10, 0, 2, 2},     // player: hpMax 15 gives 6 HP segments
		{1, 40, 10, 0, 2, 2},     // enemy: two hits
		{2, 400, 10, 0, 2, 2},    // boss
	};
	/** Fire sprite: id, sprite, plane status it shows in, x, y. */
	static final Object[][] FIRES = {{0, 1, 0, 0, 20}};
	/** Bomb 3, the one the code runs: bullet, x, y, frame of each slot (the last slot never fires). */
	static final Object[][] BOMBS = {{3, "2,2", "160,160", "266,266", "2,3"}};
	/** Waves: id, enemies, types (1 enemy, 4 boss), x, y, wait, item dropped on removal (-1 none). */
	static final Object[][] QUEUES = {
		{0, "0,0,0", "1,1,1", "160,160,160", "-20,-80,-140", "0,0,0", "0,1,2"},
		{1, "1,1,1", "1,1,1", "80,160,240", "-20,-20,-20", "0,20,40", "-1,-1,-1"},
		{2, "2", "4", "160", "-40", "0", "-1"},
	};
	/** Enemies: id, sprite, hit w, h, stats, machines, AI, fire, AI 2, drop offsets, score. */
	static final Object[][] ENEMIES = {
		{0, 2, 30, 30, 1, "-1", "0", "-1", "-1", "-1", 100},   // plain: flies down
		{1, 3, 30, 30, 1, "6", "1", "-1", "-1", "0,0", 200},   // fires aimed shots, drops a gem
		{2, 4, 76, 60, 2, "6", "2", "-1", "-1", "-1", 1000},   // boss
	};
	/** Items: id, sprite, pickup effect, type (0 fire up, 1 bomb, 2 HP, 3 gem), w, h, speeds. */
	static final Object[][] ITEMS = {
		{0, 5, 34, 0, 24, 24, 0, 0},
		{1, 6, 34, 1, 24, 24, 0, 0},
		{2, 7, 34, 2, 24, 24, 0, 0},
		{3, 8, 34, 3, 24, 24, 0, 0},
		{4, 8, 34, 3, 24, 24, 0, 0},
	};

	/** Machines: 148 records (RolePlane reads record 147 by position); id = position. */
	static Object[][] machines() {
		// There are 148 records so that record 147 exists; ids match positions because the reader
		// takes them by position.
		Object[][] m = new Object[148][];
		for (int id = 0; id < m.length; id++) {
			// 0-5 the player's gun at fire levels 0-5, 6 the enemies' aimed gun, the rest unused.
			boolean enemy = id == 6;
			m[id] = new Object[] {id, 0, enemy ? 10 : -16, 0, 0, 0, enemy ? 1 : 0, enemy ? 30 : 4, -1, "-1"};
		}
		return m;
	}

	/**
	 * Roles: id, sprite, hit w, h, screen margins x, y, w, h, stats, guns (slots 4, 5 the
	 * wingman's), fire, gun at each fire level.
	 */
	static final String ROLE_FMT = "sbiissssbttt";

	/** Three roles (ids 0-2) drawn with the given sprite: all six fire levels, no wingman guns. */
	static Object[][] roles(int sprite) {
		Object[][] r = new Object[3][];
		for (int id = 0; id < 3; id++) {
			r[id] = new Object[] {id, sprite, 30, 30, 15, 15, 30, 30, 0, "-1,-1,-1,-1,-1,-1", "0",
					"0,1,2,3,4,5"};
		}
		return r;
	}

	// ---- shot.dat: one script a shot id, one step a bullet:
	// bullet, x, y, angle (0 up, 361 aimed at the player), speed (tenths of a pixel a frame, as
	// Bullet.run reads it), delay, maxTime, addSpeed, addSpeedMax, isRoleX.
	static final int[][][] SHOTS = {
		{{0, 0, 0, 0, 120, 0, 0, 0, 0, 0}},    // 0 player shot, straight up
		{{1, 0, 0, 361, 40, 0, 0, 0, 0, 0}},   // 1 enemy shot, aimed
	};
	// ---- ai.dat: one script an AI id, one step {op, params}: 1 move to x,y; 2 fire machine slot
	// every n frames; 4 wait n frames; 16 fly on heading (180 down) until n px from the start;
	// 18 start the script again.
	static final int[][][] AIS = {
		{{16, 180, 0, 600}},                                   // 0 plain enemy
		{{2, 0, 40}, {16, 180, 0, 600}},                       // 1 firing enemy
		{{1, 160, 120}, {2, 0, 20}, {4, 600}, {18}},           // 2 boss: in, fire, wait, again
	};

	// ---- scene/sPackage.dat orders.
	static final int S_TEXT = 33, F_INITTEAM = 48, F_SETWORN = 51, F_SETRANK = 52, F_BOSSDEAD = 54,
			F_SETPINGJIA = 55, F_ISPLANE = 56, F_ISSTOP = 57, F_IMGIN = 64, F_ISSTART = 65, SYNC = 0xF9,
			ENDSYNC = 0xF8;
	/** Group-4 images the scripts show: the talk head and the four tutorial fly-ins. */
	static final int HEAD = 1, IMG_BOMB = 61, IMG_SUPER = 62, IMG_WINGMAN = 63, IMG_GIFT = 64;

	public static void main(String[] args) throws IOException {
		// Each format must match the reader's field sizes. table checks only the field count, not
		// types or ranges.
		Pak db = new Pak()
				.add("1_bullet", table("sbssssbb", BULLETS))
				.add("2_wuli", table("bissbb", STATS))
				.add("4_machine", table("sssbbssbbt", machines()))
				.add("5_fire", table("bbsss", FIRES))
				.add("6_role", table(ROLE_FMT, roles(0)))
				.add("7_enemy", table("sbiiittttts", ENEMIES))
				.add("8_bomb", table("btttt", BOMBS))
				.add("9_queue", table("stttttt", QUEUES))
				.add("91_item", table("bbbbiibb", ITEMS))
				.add("92_role2", table(ROLE_FMT, roles(9)))
				.add("93_role3", table(ROLE_FMT, roles(10)));
		write("data/db.pak", db.bytes());
		Pak sprite = new Pak(), effect = new Pak(), bullet = new Pak();
		for (int[] s : Sheets.SHEETS) {
			// Any group that is neither sprite nor effect goes to the bullet pack.
			Pak p = s[0] == Sheets.SPRITE ? sprite : s[0] == Sheets.EFFECT ? effect : bullet;
			// 3/45 and 1/33 are also cut by the code, in 76x53 and 312x69 cells: one cell each here.
			// The bomb's blast lasts 20 frames; all else 4.
			int w = s[0] == Sheets.SPRITE && s[1] == 45 ? 76 : s[2];
			int h = s[0] == Sheets.EFFECT && s[1] == 33 ? 69 : s[3];
			p.add("" + s[1], anim(w, h, s[0] == Sheets.BULLET && s[1] == 2 ? 20 : 4));
		}
		write("data/sprite.pak", sprite.bytes());
		write("data/effect.pak", effect.bytes());
		write("data/bullet.pak", bullet.bytes());
		write("data/shot.dat", scripts(SHOTS, true));
		write("data/ai.dat", scripts(AIS, false));
		Pak scenes = new Pak();
		// Ranks 0 to 9, with entries named "0" to "9".
		for (int rank = 0; rank <= 9; rank++) {
			scenes.add("" + rank, rank(rank));
		}
		write("scene/sPackage.dat", scenes.bytes());
		// No global properties, enemies or events, and empty string, integer and array tables.
		write("scene/global.dat", new byte[9]);
		write("gameInfo.txt", new byte[0]);
	}

	/** s16 count, then each row written field by field as fmt says. */
	static byte[] table(String fmt, Object[][] rows) throws IOException {
		// A String in a number field throws ClassCastException; a count over 32767 wraps in
		// writeShort.
		Bin o = new Bin().s(rows.length);
		for (Object[] row : rows) {
			if (row.length != fmt.length()) {
				throw new IllegalArgumentException(fmt + " does not fit a row of " + row.length);
			}
			for (int k = 0; k < row.length; k++) {
				switch (fmt.charAt(k)) {
				case 'b': o.b((Integer) row[k]); break;
				case 's': o.s((Integer) row[k]); break;
				case 'i': o.i((Integer) row[k]); break;
				default: o.str((String) row[k]);
				}
			}
		}
		return o.bytes();
	}

	/**
	 * An animation entry: clip section ('c', 16-bit records) with the one clip {0,0,w,h}, and
	 * motion 0 of one frame showing clip 0 for the given ticks, offset to centre the image (the
	 * code draws it by its bottom-left corner at x - adjustX, y - adjustY).
	 */
	static byte[] anim(int w, int h, int ticks) throws IOException {
		// Four 10-bit fields in 40 bits: w/2 in the top two, -h/2 in the lower two. For 30x30,
		// ten(15) is 15 and ten(-15) is 0x20F; the byte (adj >> 32) is 15 >> 2 = 3 and the int
		// takes the low 32 bits. Half sizes over 511 spill into the sign bit.
		long adj = ten(w / 2) << 30 | ten(w / 2) << 20 | ten(-h / 2) << 10 | ten(-h / 2);
		// ticks << 2 must fit a byte, so at most 63 ticks.
		return new Bin().b(2)
				.s('c').b(1).s(1).s(0).s(0).s(w).s(h)
				.s('m').b(1).b(0).b(1).b(0).b(ticks << 2).b((int) (adj >> 32)).i((int) adj)
				.bytes();
	}

	/** A 10-bit motion offset: bit 9 the sign, bits 0-8 the size. */
	static long ten(int v) {
		// -15 gives 0x20F.
		return v < 0 ? 0x200 | -v : v;
	}

	/** A script parameter holding an integer literal (T_INT, or T_INT_M when negative). */
	static int lit(int v) {
		// lit(600) is 0xA258 and lit(-1) is 0xC001. Sizes of 0x2000 and up mix with the top three
		// bits.
		return v < 0 ? 0xC000 | -v : 0xA000 | v;
	}

	/**
	 * shot.dat / ai.dat: the scripts (no properties; each step its length, its first word, then
	 * literal parameters), then empty expression, integer and array tables. A shot step's first
	 * word is not read, so all its fields are parameters; an AI step's first word is the opcode.
	 */
	static byte[] scripts(int[][][] scripts, boolean shot) throws IOException {
		Bin o = new Bin().s(scripts.length);
		for (int[][] steps : scripts) {
			// Each script: no properties, then its step count.
			o.s(0).s(steps.length);
			for (int[] step : steps) {
				// A step's length counts its first word. AI {2, 0, 40} writes 3, 2, lit 0, lit 40;
				// a shot step of ten fields writes 11, a 0, then ten literals.
				o.s(step.length + (shot ? 1 : 0)).s(shot ? 0 : step[0]);
				for (int k = shot ? 0 : 1; k < step.length; k++) {
					o.s(lit(step[k]));
				}
			}
		}
		return o.s(0).s(0).s(0).bytes();
	}

	/**
	 * The entry of one rank: no resources; rank info (rank, map image 0, weather 2 = none, size);
	 * no enemy table; one event run every frame (type 1, no result variable, condition always
	 * true) whose orders run one a frame; then the strings and arrays the orders name.
	 */
	static byte[] rank(int rank) throws IOException {
		List<String> exp = new ArrayList<>();
		// Added first so it is expression 0, the condition the event below names.
		exp.add("expression,true");
		List<int[]> o = new ArrayList<>();
		// Texts go in as raw expression indices from ref, here 1 and 2; numbers go in as lit.
		o.add(new int[] {S_TEXT, lit(HEAD), lit(0), lit(0), ref(exp, "队长"), ref(exp, "前方发现敌机！")});
		o.add(new int[] {F_INITTEAM, lit(0), 0});
		o.add(new int[] {F_ISPLANE});
		if (rank == 0) {
			// Rank 0 only: the bomb image after wave 0, then super, wingman and gift after wave 1.
			tutorial(o, 1, IMG_BOMB);
		}
		o.add(new int[] {F_INITTEAM, lit(1), 0});
		o.add(new int[] {F_ISPLANE});
		if (rank == 0) {
			tutorial(o, 2, IMG_SUPER);
			tutorial(o, 0, IMG_WINGMAN);
			tutorial(o, 3, IMG_GIFT);
		}
		o.add(new int[] {F_SETWORN});
		o.add(new int[] {F_INITTEAM, lit(2), 0});
		o.add(new int[] {F_BOSSDEAD});
		o.add(new int[] {F_SETPINGJIA});
		// Rank 9 sets 99 instead of a next rank.
		o.add(new int[] {F_SETRANK, lit(rank < 9 ? rank + 1 : 99)});

		Bin b = new Bin().b(0);                                       // no resources
		b.s(4).s(lit(rank)).s(lit(0)).s(lit(2)).s(lit(0));            // rank info
		b.s(0);                                                       // no enemy table
		b.s(1).s(4).s(lit(1)).s(lit(-1)).s(0).s(lit(0));              // 1 event: type, var, exp 0, unused
		// The order count, then each order's word count and words.
		b.s(o.size());
		for (int[] order : o) {
			b.s(order.length);
			for (int w : order) {
				b.s(w);
			}
		}
		b.s(exp.size());
		for (String e : exp) {
			b.str(e);
		}
		return b.s(0).s(1).s(2).s(0).s(0).bytes();                    // no integers; array 0: wave offset 0,0
	}

	/** A tutorial image: stop, fly-in and start run in one frame (a sync block). */
	static void tutorial(List<int[]> o, int type, int image) {
		o.add(new int[] {SYNC});
		o.add(new int[] {F_ISSTOP});
		o.add(new int[] {F_IMGIN, lit(type), lit(image)});
		o.add(new int[] {F_ISSTART});
		o.add(new int[] {ENDSYNC});
	}

	/** Adds a string to the expression table; returns its index, as text parameters name it. */
	static int ref(List<String> exp, String s) {
		exp.add(s);
		// This is the index before any later add; the first call after expression 0 gives 1.
		return exp.size() - 1;
	}

	static void write(String path, byte[] data) throws IOException {
		File f = new File(OUT + path);
		// Parent folders are made first, and an existing file is overwritten.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		}
	}

	/** Big-endian writer. */
	static class Bin {
		final ByteArrayOutputStream bo = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bo);

		/**
		 * writeByte and writeShort keep only the low 8 and 16 bits, so -1 in a b field is 0xFF.
		 */
		Bin b(int v) throws IOException { out.writeByte(v); return this; }
		Bin s(int v) throws IOException { out.writeShort(v); return this; }
		Bin i(int v) throws IOException { out.writeInt(v); return this; }
		Bin str(String v) throws IOException {
			// The length is in bytes, not chars: 队长 is written as 6, then its six UTF-8 bytes.
			byte[] u = v.getBytes(StandardCharsets.UTF_8);
			return s(u.length).bytes(u);
		}
		Bin bytes(byte[] u) throws IOException { out.write(u); return this; }
		byte[] bytes() { return bo.toByteArray(); }
	}
}
