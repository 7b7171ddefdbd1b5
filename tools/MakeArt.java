/*
 * Builds the image packs, background PNGs and tone files the game loads from two tables: the rows
 * of Sheets.SHEETS and the TABLE text. main first fills a map of group to index to row from the
 * sheets, with each id's hue shifted. It then lays TABLE rows over that map, keeping a sheet's
 * size where both name an image. Each group becomes one Pak of PNG entries under images/. Every
 * row is a String array in TABLE's column order, so draw reads sheet-made and table-made rows
 * alike. Backgrounds and sox tones come last, and a failed sox run stops the tool with an
 * IOException.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder art and sound under src/main/assets: images/NAME.pak for each group the
 * game loads (TABLE below and the rows of Sheets.SHEETS), bg1.png ... bg12.png, and mid/0.ogg ...
 * mid/28.ogg through sox. From the project root:
 * javac -encoding UTF-8 -d target/tools tools/*.java && java -cp target/tools MakeArt
 */
public class MakeArt {
	/**
	 * A path relative to the working directory, so output only lands in the project when the tool
	 * runs from the project root.
	 */
	static final String OUT = "src/main/assets/";

	/** images/NAME.pak of group g, as Tools.dirNames has them. */
	static final String[] GROUPS = { "deck", "effect", "open", "sprite", "game", "bullet", "map1",
			"shandow", "public", "logo", "show", "openBefore", "map2", "map3", "map4", "map5",
			"choose", "menushop", "menuPay", "super", "skill1", "skill2", "fly", "midmenu", "over",
			"pingjia" };

	/** Colours of the data-driven sheets, sprite (3), effect (1) and bullet (5), shifted by id. */
	static final Map<Integer, Integer> SHEET_COLOUR = Map.of(3, 0x4fa3e0, 1, 0xffb020, 5, 0xff4d8a);

	/**
	 * One image a row: group, index, width, height, colour (RRGGBB), shape, cells, word. Group and
	 * index take lists and ranges (6,12-15 or 10-17). Shapes: rect, oval, frame (an outline), digit
	 * (each cell's character of "0123456789x:" is the shape). Cells: "-" for one, hN for N side by
	 * side, vN for N stacked; odd cells are darker, so a control's two states differ. Word: "-" for
	 * none, "_" for a space, "/" between the cells' words, "#" for the place in a range (1, 2 ...).
	 * A row that Sheets.SHEETS also has takes its size from there.
	 */
	static final String TABLE = """
			# effect, open (plane select)
			1   33     312 552 e6194b rect  v8 WARNING
			2   1      8   150 ffe119 rect  -  -
			2   18     8   150 bfef45 rect  -  -
			2   4      310 77  3cb44b rect  h2 START
			2   19     130 59  e6194b rect  h2 BACK
			2   23     150 36  f58231 rect  -  ATTACK
			2   24     150 36  911eb4 rect  -  DUAL
			2   31     264 49  42d4f4 rect  h4 LV0/LV1/LV2/LV3
			2   38     200 40  dcdcdc oval  -  -
			2   40     30  30  ffe119 oval  -  -
			2   41     75  12  808080 rect  h5 -
			2   42     60  12  ffe119 rect  h4 -
			2   43     69  27  3cb44b rect  -  -
			2   44     75  32  4363d8 rect  -  -
			2   45     98  36  e6194b rect  -  -
			2   46     390 131 4363d8 rect  h2 PLANE_1
			2   47     338 154 f032e6 rect  h2 PLANE_2
			# sprite: the fly-in exhaust
			3   45     228 53  ff8c00 rect  h3 -
			# game: the scene scripts' heads (s_text) and images (f_imgIn, as MakeData has them), HUD
			4   0-1    64  80  c0a080 oval  -  -
			4   61     200 60  e6194b rect  -  BOMB
			4   62     200 60  f032e6 rect  -  SUPER
			4   63     200 60  42d4f4 rect  -  WINGMAN
			4   64     200 60  ffc61a rect  -  GIFT
			4   2      120 10  ffffff digit h12 -
			4   3      182 34  ffc61a rect  h2 SHOP
			4   4      24  14  a0a0a0 rect  -  -
			4   5      16  115 404040 rect  -  -
			4   6      12  112 f58231 rect  -  -
			4   7      98  34  4363d8 rect  h2 MENU
			4   9      120 16  fffac8 rect  -  -
			4   11     33  347 e6194b rect  -  -
			4   14     24  28  ffe119 rect  h2 -
			4   15     28  28  ffd119 rect  h2 -
			4   16     32  28  ffb119 rect  h2 -
			4   17     36  28  ff9119 rect  h2 -
			4   18     40  28  ff7119 rect  h2 -
			4   19     39  141 911eb4 rect  v3 SUP/BOMB/WING
			4   20     234 51  f032e6 rect  h6 SUPER
			4   27     180 25  ffe119 digit h10 -
			4   31     130 18  ffffff digit h10 -
			4   32     116 54  ffc61a rect  h4 GIFT
			4   33     93  34  42d4f4 rect  h3 P1/P2/P3
			4   34     120 32  3cb44b rect  v2 -
			4   39     320 42  000075 rect  -  -
			4   40     144 420 aaffc3 rect  v10 STAGE_1/STAGE_2/STAGE_3/STAGE_4/STAGE_5/STAGE_6/STAGE_7/STAGE_8/STAGE_9/STAGE_10
			4   45     320 120 2f4f6f rect  -  -
			4   49     120 16  ffd8b1 digit h10 -
			4   84-86  200 40  f032e6 rect  -  SUPER
			4   87     199 86  3cb44b rect  v2 TAP_TO_START
			4   89-91  200 30  fabed4 rect  -  HINT#
			4   93     162 12  bfef45 rect  h9 -
			4   94     48  48  e6194b oval  -  -
			4   96     56  40  303030 rect  -  -
			4   98     315 16  3cb44b rect  h15 -
			4   99     60  60  a9a9a9 oval  -  -
			4   101-102 280 100 469990 rect -  PLANE_INFO_#
			4   107    120 24  000075 rect  -  WEAPON
			4   108-113 64 64  ffe119 oval  -  W#
			4   114    88  48  e6194b rect  v2 GET
			4   116-119 200 40 ffc61a rect  -  GIFT_#
			4   135    108 37  e6194b rect  h2 BOSS
			# public: beams, menus, dialogs
			8   2-7    74  258 00ffff rect  -  -
			8   8      354 182 aaffc3 oval  -  -
			8   9      282 141 42d4f4 oval  h2 -
			8   13     148 150 00ffff rect  h4 -
			8   14     212 150 40e0ff rect  h4 -
			8   15     240 150 80c0ff rect  h4 -
			8   16-17  272 150 80ffff rect  h4 -
			8   18     320 533 2a1c48 rect  -  -
			8   19     94  32  e6194b rect  -  BACK
			8   21     318 12  fffac8 rect  -  -
			8   22     57  80  3cb44b rect  v2 BGM_ON/BGM_OFF
			8   23     55  80  3cb44b rect  v2 SE_ON/SE_OFF
			8   25     320 533 42d4f4 frame -  -
			8   28     196 207 00ffff rect  h4 -
			8   29     400 150 00c0ff rect  h4 -
			8   30     153 231 ffe119 rect  h3 -
			8   31     320 533 ffe119 frame -  ABOUT
			8   32     320 533 ffe119 frame -  HELP
			8   33     254 380 404060 rect  -  HELP_TEXT
			8   37     30  40  ffd8b1 oval  -  -
			8   38     312 105 ffe119 frame h3 -
			8   41     73  29  f58231 rect  -  SKIP
			8   46     274 380 404060 rect  -  ABOUT_TEXT
			8   47     48  8   f032e6 rect  h6 -
			8   71     168 24  a9a9a9 rect  h7 -
			8   72     312 250 ff80ff rect  h4 -
			8   82     94  28  3cb44b rect  -  YES
			8   83     73  28  e6194b rect  -  NO
			8   122    240 80  000075 rect  -  -
			8   123    40  40  42d4f4 oval  -  -
			8   124    320 533 1c2a48 rect  -  -
			8   125    320 533 dcbeff frame -  -
			# logo and the sound prompt
			9   0      200 100 4363d8 rect  -  LOGO
			9   1      200 100 911eb4 rect  -  LOGO_2
			9   2      240 80  ffffff rect  -  SOUND?
			9   3      129 100 3cb44b rect  v2 ON
			9   4      129 100 e6194b rect  v2 OFF
			9   5      320 543 203040 rect  -  -
			# show: the intro
			10  0      320 533 102030 rect  -  -
			10  1      84  196 ffe119 rect  h3 -
			10  3      395 533 18283a rect  -  -
			10  4      100 300 2f4f4f rect  -  -
			10  5      80  60  42d4f4 oval  -  -
			10  6      90  70  4363d8 oval  -  -
			10  7      60  45  e6194b oval  -  -
			10  8      50  40  f58231 oval  -  -
			10  9      390 188 a9a9a9 rect  v4 -
			10  10     417 533 28283a rect  -  -
			# openBefore: title and main menu
			11  3      199 86  ffffff rect  v2 PRESS_A_KEY
			11  4      240 300 000075 rect  -  -
			11  5      199 86  42d4f4 rect  v2 NEW_GAME
			11  6      199 86  42d4f4 rect  v2 CONTINUE
			11  7      199 86  42d4f4 rect  v2 HELP
			11  8      199 86  42d4f4 rect  v2 ABOUT
			11  9      199 86  42d4f4 rect  v2 EXIT
			11  10     45  47  f58231 rect  -  MORE
			11  32     260 120 ffe119 oval  -  TITLE
			# maps: backgrounds at Data.initMapAllData's sizes, weather
			6,12-15 0  320 533 1e3a2a rect  -  -
			6,12-15 14 320 556 1e2a4a rect  -  -
			6,12-15 3  320 549 3a2e1e rect  -  -
			6,12-15 7  320 512 2a2a3a rect  -  -
			6,12-15 9  320 545 3a1e2a rect  -  -
			6,12-15 1-2 40 40  8fbc8f oval  -  -
			6,12-15 8  60  200 708090 rect  -  -
			6,12-15 10-11 60 60 d2691e oval -  -
			6,12-15 15 200 120 c8d0d8 oval  -  -
			6,12-15 20 160 100 b0b8c0 oval  -  -
			# choose: rank select
			16  0      300 280 000075 rect  -  -
			16  1      320 8   42d4f4 rect  -  -
			16  2      118 122 3cb44b rect  v2 OK
			16  3      80  40  808080 rect  -  LOCKED
			16  4      160 30  808080 rect  -  ???
			16  5      60  20  808080 rect  -  -
			16  6      84  84  ffe119 frame -  -
			16  9      76  76  808080 rect  -  LOCK
			16  10-17  80  40  ffe119 rect  -  RANK_#
			16  20-27  160 30  fabed4 rect  -  NAME_#
			16  30-39  76  76  3cb44b rect  -  #
			16  40-47  50  16  e6194b rect  -  HP#
			16  51-58  50  16  f58231 rect  -  ATK#
			# menushop
			17  1      320 56  806000 rect  -  SHOP
			17  2      320 28  806000 rect  -  -
			17  3      314 80  403000 rect  -  -
			17  5      68  138 ffe119 rect  v6 PRICE
			17  6      153 150 ffc61a rect  v2 BUY
			17  7-12   90  100 e0c080 oval  -  ITEM_#
			17  13     228 137 ffffff frame h2 -
			# menuPay
			18  0      193 194 ffc61a rect  v2 BUY
			18  1      320 533 3a1c2a rect  -  -
			18  2      200 133 fabed4 rect  -  -
			18  3      100 60  fabed4 rect  -  -
			18  4      150 50  f032e6 rect  -  -
			18  5      300 140 911eb4 rect  -  -
			18  6      150 50  f032e6 rect  -  -
			18  7      300 100 911eb4 rect  -  -
			18  8      203 29  e6194b rect  h2 _/NO
			# super: parts
			19  1      320 533 1c3a3a rect  -  -
			19  2      300 480 469990 frame -  -
			19  3      260 420 42d4f4 frame -  -
			19  4      220 360 469990 frame -  -
			19  5      180 300 42d4f4 frame -  -
			19  6      91  68  3cb44b rect  v2 START
			19  8-12   120 60  ffe119 rect  h2 ON/OFF
			19  13     30  30  ffe119 oval  -  -
			19  14-18  240 160 469990 rect  -  PARTS_#
			19  68     280 100 000075 rect  -  FIRST_TIME
			# skill1, skill2: the supers
			20  1      140 124 42d4f4 oval  -  -
			20  10     160 160 fffac8 frame -  -
			20  11     200 200 dcdcdc oval  -  -
			21  0-5    120 60  80ffff oval  -  -
			21  6      100 100 00ffff frame -  -
			21  7-8    120 120 4363d8 oval  -  -
			21  10-11  120 120 911eb4 oval  -  -
			# fly, midmenu, over, pingjia
			22  11     320 533 101c30 rect  -  -
			22  12     100 80  a9a9a9 oval  -  -
			22  13     120 60  808080 rect  -  -
			23  24     204 220 ffe119 rect  v4 SHOP/RESUME/HELP/MAIN_MENU
			23  25     204 220 4363d8 rect  v4 SHOP/RESUME/HELP/MAIN_MENU
			23  138    204 55  4363d8 rect  -  -
			24  0      280 200 000075 rect  -  THE_END
			25  14     30  30  ffe119 oval  -  -
			25  15     22  24  ffffff rect  -  %
			25  16     200 40  f58231 rect  -  RANK
			25  17     300 330 000075 rect  -  -
			25  18     60  13  3cb44b rect  -  -
			25  136-137 100 100 c0a080 oval -  -
			""";

	public static void main(String[] args) throws Exception {
		// Group, then index, then row; TreeMaps keep both levels sorted, so every pack lists its
		// entries in ascending numeric order.
		Map<Integer, Map<Integer, String[]>> packs = new TreeMap<>();
		for (int[] s : Sheets.SHEETS) { // effects square, sprites and bullets round
			// Only groups 3, 1 and 5 have a colour. A Sheets row of any other group gets null here
			// and fails on unboxing.
			Color c = new Color(SHEET_COLOUR.get(s[0]));
			float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
			// The hue moves by (id % 5 - 2) * 0.06, which is -0.12 to +0.12: id 7 keeps the base
			// hue, id 9 adds 0.12. HSBtoRGB wraps the hue, and the mask drops its alpha byte. The
			// hex text may have fewer than six digits, which parseInt in draw still reads.
			int rgb = Color.HSBtoRGB(hsb[0] + (s[1] % 5 - 2) * 0.06f, hsb[1], hsb[2]) & 0xffffff;
			// Fills the same eight columns as a TABLE row: blank group and index, size, colour,
			// shape, one cell and no word.
			pack(packs, s[0]).put(s[1], new String[] { "", "", "" + s[2], "" + s[3],
					Integer.toHexString(rgb), s[0] == 1 ? "rect" : "oval", "-", "-" });
		}
		for (String line : TABLE.split("\n")) {
			String[] r = line.trim().split("\\s+");
			// Blank lines trim to "" and split into a single empty field, so they are skipped
			// along with # headings.
			if (r[0].isEmpty() || r[0].startsWith("#")) {
				continue;
			}
			// A row whose group field is a list, such as 6,12-15, is stored in every one of those
			// groups.
			for (int g : ints(r[0])) {
				List<Integer> is = ints(r[1]);
				for (int i : is) {
					// Each index gets its own copy, so the # replacement and the size overwrite
					// below cannot leak into the other indices.
					String[] c = r.clone();
					// # becomes the index's position in the list, not the index itself. Under
					// 10-17 RANK_#, index 10 gets RANK_1 and index 17 gets RANK_8.
					c[7] = c[7].replace("#", "" + (is.indexOf(i) + 1));
					// Finds whatever row is already stored, usually the sheet's. A second TABLE
					// row for the same image would likewise keep the first row's size.
					String[] sheet = pack(packs, g).get(i);
					if (sheet != null) { // Sheets gives the size
						c[2] = sheet[2];
						c[3] = sheet[3];
					}
					// Replaces the sheet row, so TABLE's colour, shape, cells and word win and
					// only the size comes from Sheets.
					pack(packs, g).put(i, c);
				}
			}
		}
		for (Map.Entry<Integer, Map<Integer, String[]>> p : packs.entrySet()) {
			Pak pak = new Pak();
			for (Map.Entry<Integer, String[]> e : p.getValue().entrySet()) {
				pak.add("" + e.getKey(), png(draw(e.getValue())));
			}
			// The group number indexes GROUPS directly, so a group of 26 or more throws
			// ArrayIndexOutOfBoundsException.
			pak.write(new File(OUT + "images/" + GROUPS[p.getKey()] + ".pak"));
		}
		for (int n = 1; n <= 12; n++) {
			// A one-row table line built on the spot; draw ignores its group and index fields.
			ImageIO.write(draw(("0 0 320 533 304050 rect - BG" + n).split(" ")), "png",
					new File(OUT + "bg" + n + ".png"));
		}
		new File(OUT + "mid").mkdirs();
		for (int n = 0; n <= 28; n++) {
			boolean music = n <= 3 || n == 28; // 0-3 and 28 are music, the rest effects
			// 29 tones at 220 + 30n Hz, from 220 Hz for file 0 to 1060 Hz for file 28. Music lasts
			// 2 s and effects 0.25 s.
			sox(OUT + "mid/" + n + ".ogg", music ? "2" : "0.25", "" + (220 + 30 * n));
		}
	}

	static Map<Integer, String[]> pack(Map<Integer, Map<Integer, String[]>> packs, int g) {
		// Creates a group's sorted index map on its first use.
		return packs.computeIfAbsent(g, k -> new TreeMap<>());
	}

	/** "6,12-15" gives 6, 12, 13, 14, 15. */
	static List<Integer> ints(String s) {
		List<Integer> l = new ArrayList<>();
		for (String part : s.split(",")) {
			String[] ab = part.split("-");
			// "12-15" splits to 12 and 15 and adds 12 to 15; "6" splits to one part, which serves
			// as both ends. A reversed range such as 5-3 adds nothing, and a negative number
			// cannot be written because "-" splits it.
			for (int k = Integer.parseInt(ab[0]); k <= Integer.parseInt(ab[ab.length - 1]); k++) {
				l.add(k);
			}
		}
		return l;
	}

	/** One table row: each cell one shape in the colour, darker in odd cells, and its word. */
	static BufferedImage draw(String[] r) {
		// Width and height come as text; a zero size makes the BufferedImage constructor throw.
		int w = Integer.parseInt(r[2]), h = Integer.parseInt(r[3]);
		Color base = new Color(Integer.parseInt(r[4], 16));
		String shape = r[5];
		// "-" means one cell; otherwise the digits after the letter count the cells, so h12 gives
		// 12.
		int n = r[6].equals("-") ? 1 : Integer.parseInt(r[6].substring(1));
		// Any cell field not starting with h, including "-", stacks the cells vertically, which is
		// the same as one cell when n is 1.
		boolean across = r[6].startsWith("h");
		// "_/NO" gives a blank word for cell 0 and NO for cell 1.
		String[] words = r[7].equals("-") ? new String[0] : r[7].replace('_', ' ').split("/");
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// Integer division, so pixels left over at the far edge stay transparent. 552 / 8 gives
		// the 69-pixel rows of effect 33, and 228 / 3 gives the 76-pixel cells of sprite 45.
		int cw = across ? w / n : w, ch = across ? h : h / n;
		for (int k = 0; k < n; k++) {
			int x = across ? k * cw : 0, y = across ? 0 : k * ch;
			// Even cells use the base colour and odd cells two darker() steps, so the two states
			// of an h2 or v2 control differ.
			Color c = k % 2 == 0 ? base : base.darker().darker();
			g.setColor(c);
			if (shape.equals("rect")) {
				g.fillRect(x, y, cw, ch);
			} else if (shape.equals("oval")) {
				g.fillOval(x, y, cw, ch);
			} else if (shape.equals("frame")) {
				// Border thickness is a sixteenth of the cell's shorter side, at least 2: 20 px
				// for 320x533 and 5 px for 84x84.
				int t = Math.max(2, Math.min(cw, ch) / 16);
				g.fillRect(x, y, cw, t);
				g.fillRect(x, y + ch - t, cw, t);
				g.fillRect(x, y, t, ch);
				g.fillRect(x + cw - t, y, t, ch);
			} else if (shape.equals("digit")) {
				// Cell k shows character k of the twelve, so a digit row of more than 12 cells
				// would throw StringIndexOutOfBoundsException. The cell gets no fill, only the
				// glyph in the base colour.
				text(g, "0123456789x:".substring(k, k + 1), x, y, cw, ch, base);
			}
			if (words.length > 0) {
				// A weighted brightness out of 2550 with weights 3, 6 and 1. For ffe119 it is 765
				// + 1350 + 25 = 2140, which is over 1300, so the ink is black; for 000075 it is
				// 117, so the ink is white.
				boolean light = c.getRed() * 3 + c.getGreen() * 6 + c.getBlue() > 1300;
				// A frame's interior is transparent, so its word takes the frame's colour instead
				// of contrasting with a fill.
				Color ink = shape.equals("frame") ? c : light ? Color.BLACK : Color.WHITE;
				// Words cycle over the cells: h2 START writes START in both cells, while v4 with
				// four words gives one word per cell.
				text(g, words[k % words.length], x, y, cw, ch, ink);
			}
		}
		g.dispose();
		return img;
	}

	/** The text centred in the cell, in bold as large as fits. */
	static void text(Graphics2D g, String s, int x, int y, int w, int h, Color ink) {
		// Starts at four fifths of the cell height, capped at 28, and shrinks one point at a time
		// while the text is wider than the cell less 2 px. The loop leaves size 7 as the smallest
		// font set, and text still too wide at that size overflows the cell.
		int size = Math.min(h * 4 / 5, 28);
		FontMetrics m;
		do {
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
			m = g.getFontMetrics();
		} while (m.stringWidth(s) > w - 2 && --size > 6);
		g.setColor(ink);
		// Centres the string horizontally; the baseline sits where the font's full height is
		// centred in the cell plus its ascent.
		g.drawString(s, x + (w - m.stringWidth(s)) / 2, y + (h - m.getHeight()) / 2 + m.getAscent());
	}

	static byte[] png(BufferedImage img) throws IOException {
		// Encodes in memory, because the PNG bytes become a Pak entry rather than a file.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** A plain sine tone, faded out; -R keeps the file the same from run to run. */
	static void sox(String file, String seconds, String hertz) throws Exception {
		// -n gives sox no input file. It writes 22050 Hz mono: a sine at half volume with a 0.01 s
		// fade-in and a 0.05 s fade-out ending at the given length. inheritIO shows sox's messages
		// in this console.
		Process p = new ProcessBuilder("sox", "-R", "-n", "-r", "22050", "-c", "1", file, "synth",
				seconds, "sine", hertz, "vol", "0.5", "fade", "0.01", seconds, "0.05")
				.inheritIO().start();
		// A nonzero exit stops the whole run; if the sox program cannot be started at all, start()
		// already throws an IOException.
		if (p.waitFor() != 0) {
			throw new IOException("sox failed for " + file);
		}
	}
}
