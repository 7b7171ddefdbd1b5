/*
 * Serves as the game's shared static helper. Image and file calls are forwarded to the BTools
 * instance in tools, which must be assigned before those calls or addImage and addGridImage run.
 * The add methods queue draw commands into a ring of 1500 slots kept in parallel arrays: each
 * writes the slot at curIndex, appends that slot to drawObj and advances curIndex. setAlpha,
 * setColor, setRotate, setScale and setSkew tag the slot the next add fills, so they must come
 * first. sort orders the queue by drawLevel; the rest offers fixed-point trigonometry, angle
 * lookup, overlap tests, random ranges, colour codes and motion unpacking.
 */
package com.sg.melnovik;

import com.sg.melnovik.tools.BTools;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public final class Tools {

	/**
	 * Receives every forwarded call; nothing in this class assigns it, so it must be set before
	 * the first image or file method runs, or that call throws NullPointerException.
	 */
	public static BTools tools;

	public static DataInputStream openFile(final String url) {
		return tools.openFile(url);
	}

	public static InputStream open(final String url) {
		return tools.open(url);
	}

	public static void createImage(final String[][] mName) {
		tools.createImage(mName);
	}

	public static void loadImages(final int group) {
		tools.loadImages(group);
	}

	public static boolean loadImages(final int group, final String[] imgName) {
		return tools.loadImages(group, imgName);
	}

	/**
	 * Group and index are passed separately here, while the queueing methods below call the
	 * single-argument BTools overloads with a packed path * GROUP_MAX + imgIndex value.
	 */
	public static int getImageWidth(final int group, final int imgIndex) {
		return tools.getImageWidth(group, imgIndex);
	}

	public static int getImageHeight(final int group, final int imgIndex) {
		return tools.getImageHeight(group, imgIndex);
	}

	public static void removeImage(final int group, final int imgIndex) {
		tools.removeImage(group, imgIndex);
	}

	public static void removeImage(final int group, final String[] imgName) {
		tools.removeImage(group, imgName);
	}

	public static void removeImageGroup(final int group) {
		tools.removeImageGroup(group);
	}

	public static void removeAllImage() {
		tools.removeAllImage();
	}

	static int mapGroup;

	static int drawMax_image;
	static int drawMax_shape;
	static int drawMax_string;

	/**
	 * Serves both as the fill flag that getIsFill stores in trans and as the type code addClip
	 * stores, which equals TYPE_CLIP.
	 */
	public static final byte ISFILL = 99;

	public static final int MAX_MAP = 5;
	/**
	 * The D_ constants are positions in dirNames below, so the two lists must stay in step.
	 */
	public static final byte D_DECK = 0;

	public static final byte D_EFFECT = 1;

	public static final byte D_OPEN = 2;

	public static final byte D_SPRITE = 3;
	public static final byte D_GAME = 4;
	public static final byte D_BULLET = 5;
	public static final byte D_MAP1 = 6;

	public static final byte D_SHANDOW = 7;
	public static final byte D_PUBLIC = 8;
	public static final byte D_LOGO = 9;
	public static final byte D_SHOW = 10;
	public static final byte D_OPENBEFORE = 11;
	public static final byte D_MAP2 = 12;
	public static final byte D_MAP3 = 13;
	public static final byte D_MAP4 = 14;
	public static final byte D_MAP5 = 15;

	public static final byte D_CHOOSE = 16;
	public static final byte D_SHOP = 17;
	public static final byte D_PAYRANK = 18;
	public static final byte D_SUPER = 19;
	public static final byte D_SKILL1 = 20;
	public static final byte D_SKILL2 = 21;
	public static final byte D_FLY = 22;
	public static final byte D_MIDMENU = 23;
	public static final byte D_OVER = 24;
	public static final byte D_PINGJIA = 25;

	/**
	 * Each D_ constant picks its folder name here, for example D_SHOP 17 gives "menushop";
	 * inserting or reordering an entry means renumbering the constants too.
	 */
	public static final String[] dirNames = { "deck", "effect", "open",
			"sprite", "game", "bullet", "map1", "shandow", "public", "logo",
			"show", "openBefore", "map2", "map3", "map4", "map5", "choose",
			"menushop", "menuPay", "super", "skill1", "skill2", "fly",
			"midmenu", "over", "pingjia" };

	/**
	 * Index values accepted by getMotionValue: 0 to 2 come from the first two bytes, 3 to 6 from
	 * the packed 40-bit field.
	 */
	public static final byte MOTION_ID = 0;
	public static final byte MOTION_TRANS = 1;
	public static final byte MOTION_DELAY = 2;

	public static final byte MOTION_OFF_LEFT = 3;
	public static final byte MOTION_OFF_RIGHT = 4;
	public static final byte MOTION_OFF_TOP = 5;
	public static final byte MOTION_OFF_BOTTOM = 6;

	/**
	 * Anchor codes stored per slot; isDraw culls only LEFT_TOP, LEFT_BOTTOM and HCENTER_VCENTER
	 * items and lets every other anchor through.
	 */
	public static final byte LEFT_TOP = 0;
	public static final byte LEFT_VCENTER = 1;
	public static final byte LEFT_BOTTOM = 2;
	public static final byte HCENTER_TOP = 3;
	public static final byte HCENTER_VCENTER = 4;
	public static final byte HCENTER_BOTTOM = 5;
	public static final byte RIGHT_TOP = 6;
	public static final byte RIGHT_VCENTER = 7;
	public static final byte RIGHT_BOTTOM = 8;

	/**
	 * Transform codes passed through addImage into the trans array unchanged.
	 */
	public static final byte TRANS_NONE = 0;
	public static final byte TRANS_HORIZONTAL = 1;
	public static final byte TRANS_VERTICAL = 2;
	public static final byte TRANS_CENTER = 3;

	public static final byte TRANS_ROTATE = 4;

	public static final byte TRANS_ROTATE_H = 5;
	public static final byte TRANS_ROTATE_C = 6;
	public static final byte TRANS_ROTATE_V = 7;

	/**
	 * Slot the next add writes and the per-slot setters modify; it wraps from 1499 back to 0, so
	 * after 1500 adds earlier slots are overwritten.
	 */
	public static int curIndex = 0;

	/**
	 * Count of entries in drawObj; each add that passes culling increments it by one.
	 */
	public static short max_obj = 0;

	/**
	 * Result of the last cull check made during play; left unchanged while not playing.
	 */
	static boolean isDraw;

	/**
	 * Capacity of every per-slot array and the point where curIndex wraps.
	 */
	private static final int MAX = 1500;

	/**
	 * Slot numbers in queue order, rearranged by sort; only the first max_obj entries are
	 * meaningful.
	 */
	public static short[] drawObj = new short[MAX];

	/**
	 * Besides clip rectangles these four carry type-specific extras, such as radii for arcs,
	 * arrayV indices and the frame number for frames, or start, end and offsets for character
	 * grids.
	 */
	public static short[] clipX = new short[MAX];
	public static short[] clipY = new short[MAX];
	public static short[] clipW = new short[MAX];
	public static short[] clipH = new short[MAX];

	public static short[] x = new short[MAX];

	public static short[] y = new short[MAX];

	/**
	 * Sort key for sort; lower levels come first.
	 */
	public static short[] drawLevel = new short[MAX];

	/**
	 * Holds the packed image index for images, panes and frames, but the colour for shapes and
	 * strings, the number for TYPE_NUM and the arrayV index for TYPE_CHARS.
	 */
	public static int[] imgIndex = new int[MAX];

	public static byte[] anchor = new byte[MAX];

	/**
	 * Holds the image transform, the getIsFill flag for shapes, 1 or 0 for frame mirroring, or the
	 * max count for character grids.
	 */
	public static byte[] trans = new byte[MAX];

	public static String[] str = new String[MAX];
	public static byte[] type = new byte[MAX];

	/**
	 * Side storage for arrays that do not fit in a slot; slots keep only the element index,
	 * narrowed to short for rotate, scale and skew.
	 */
	public static Vector arrayV = new Vector();

	/**
	 * Multiplier that packs path and image index into one int, e.g. path 3 and image 12 give 3012;
	 * image indices must stay below 1000 for the packing to be unique.
	 */
	static final short GROUP_MAX = (short) 1000;

	/**
	 * Type codes written to the type array; each add method picks one and reuses the generic slot
	 * fields for its own parameters.
	 */
	public static final byte TYPE_ROUND_RECT = 0;
	public static final byte TYPE_RECT = 1;
	public static final byte TYPE_ARC = 2;
	public static final byte TYPE_LINE = 3;
	public static final byte TYPE_STRING = 4;
	public static final byte TYPE_IMG = 5;
	public static final byte TYPE_NUM = 6;
	public static final byte TYPE_PANE = 7;
	public static final byte TYPE_FRAME = 8;
	public static final byte TYPE_COL_STRING = 9;
	public static final byte TYPE_CHARS = 10;
	public static final byte TYPE_MASK = 11;
	public static final byte TYPE_CLIP = (byte) 99;

	/**
	 * Optional per-slot attributes; -1 means unset, which reset restores.
	 */
	public static short[] alpha = new short[MAX];

	public static short[] scale = new short[MAX];

	public static short[] rotate = new short[MAX];

	public static short[] skew = new short[MAX];

	public static int[] color = new int[MAX];

	static {
		// Starts every slot with no alpha, colour or transform set.
		for (int i = 0; i < MAX; ++i) {
			reset(i);
		}
	}

	/**
	 * Returns the new element's position, which is how the stored object is found again.
	 */
	private static int addArray(final Object obj) {
		arrayV.addElement(obj);
		return arrayV.size() - 1;
	}

	/**
	 * Publishes the slot just filled by appending curIndex to drawObj, then moves to the next
	 * slot.
	 */
	private static void setIndex() {
		drawObj[max_obj++] = (short) curIndex;
		++curIndex;
		if (curIndex == MAX) {
			curIndex = 0;
		}
	}

	/**
	 * Fills every base field of the current slot and then commits it; values are narrowed to short
	 * or byte, so arguments outside those ranges wrap. The alpha, colour and transform fields are
	 * left alone, so whatever a setter put on curIndex stays with this item.
	 */
	private static void setDrawData(final byte type1, final int x1,
			final int y1, final int clipX1, final int clipY1, final int clipW1,
			final int clipH1, final int drawLevel1, final int imgIndex1,
			final byte anchor1, final int trans1, final String str1) {
		Tools.type[curIndex] = type1;
		Tools.clipX[curIndex] = (short) clipX1;
		Tools.clipY[curIndex] = (short) clipY1;
		Tools.clipW[curIndex] = (short) clipW1;
		Tools.clipH[curIndex] = (short) clipH1;
		Tools.x[curIndex] = (short) x1;
		Tools.y[curIndex] = (short) y1;
		Tools.drawLevel[curIndex] = (short) drawLevel1;
		Tools.imgIndex[curIndex] = imgIndex1;
		Tools.anchor[curIndex] = anchor1;
		Tools.trans[curIndex] = (byte) trans1;
		Tools.str[curIndex] = str1;
		setIndex();
	}

	/**
	 * Insertion sort of drawObj by drawLevel; the strict comparisons keep equal levels in add
	 * order, e.g. levels 5, 3, 5 become 3, 5, 5 with the first 5 still ahead of the second.
	 */
	public static void sort() {
		for (int i = 1; i < max_obj; ++i) {
			if (drawLevel[drawObj[i]] < drawLevel[drawObj[i - 1]]) {
				final short temp = drawObj[i];
				int j = i - 1;
				// Shifts larger-level entries right until temp's place is found; the do-while can
				// run once unconditionally because the neighbour is already known to be larger.
				do {
					drawObj[j + 1] = drawObj[j];
				} while (--j >= 0 && drawLevel[temp] < drawLevel[drawObj[j]]);
				drawObj[j + 1] = temp;
			}
		}
	}

	/**
	 * Clears only the optional attributes of one slot; the base fields are left as they are.
	 */
	public static void reset(final int index) {
		Tools.alpha[index] = -1;
		Tools.rotate[index] = -1;
		Tools.scale[index] = -1;
		Tools.skew[index] = -1;
		Tools.color[index] = -1;
	}

	/**
	 * Applies to the slot the next add fills, so it must be called before that add; a culled add
	 * discards it through reset.
	 */
	public static void setAlpha(final int alpha) {
		Tools.alpha[curIndex] = (short) alpha;
	}

	public static void setColor(final int color) {
		Tools.color[curIndex] = color;
	}

	/**
	 * Stores pivot and angle as three shorts in arrayV and keeps the element index in rotate.
	 */
	public static void setRotate(final int px, final int py, final int angle) {
		Tools.rotate[curIndex] = (short) addArray(new short[] { (short) px,
				(short) py, (short) angle });
	}

	/**
	 * Pivot and two factors go into arrayV as four shorts; same ordering rule as setAlpha.
	 */
	public static void setScale(final int px, final int py, final int scaleX,
			final int scaleY) {
		Tools.scale[curIndex] = (short) addArray(new short[] { (short) px,
				(short) py, (short) scaleX, (short) scaleY });
	}

	public static void setSkew(final int px, final int py, final int skewX,
			final int skewY) {
		Tools.skew[curIndex] = (short) addArray(new short[] { (short) px,
				(short) py, (short) skewX, (short) skewY });
	}

	/**
	 * Queues a clip region without culling; width and height travel in clipW and clipH.
	 */
	public static void addClip(final int x, final int y, final int w,
			final int h, final int drawLevel) {
		setDrawData(ISFILL, x, y, 0, 0, w, h, drawLevel, 0, (byte) 0, 0, null);
	}

	/**
	 * Colour is stored in imgIndex; this overload leaves clipX and clipY at 0 where the next one
	 * carries drawX and drawY.
	 */
	public static void addString(final String str, final int x, final int y,
			final byte anchor, final int color, final int drawLevel) {
		setDrawData(TYPE_STRING, x, y, 0, 0, 0, 0, drawLevel, color, anchor, 0,
				str);
	}

	public static void addString(final String str, final int x, final int y,
			final byte anchor, final int drawX, final int drawY,
			final int color, final int drawLevel) {
		setDrawData(TYPE_STRING, x, y, drawX, drawY, 0, 0, drawLevel, color,
				anchor, 0, str);
	}

	/**
	 * Stores the grid in arrayV and spans column 0 to the length of the first row, so chars needs
	 * at least one row; max travels in trans and is narrowed to a byte.
	 */
	public static void addChars(final char[][] chars, final int x, final int y,
			final int offX, final int offY, final int max, final byte anchor,
			final int drawLevel) {
		final int cIndex = addArray(chars);
		setDrawData(TYPE_CHARS, x, y, 0, chars[0].length, offX, offY,
				drawLevel, cIndex, anchor, max, null);
	}

	/**
	 * Same as above but with an explicit start and end in clipX and clipY.
	 */
	public static void addChars(final char[][] chars, final int x, final int y,
			final int offX, final int offY, final int start, final int end,
			final int max, final byte anchor, final int drawLevel) {
		final int cIndex = addArray(chars);
		setDrawData(TYPE_CHARS, x, y, start, end, offX, offY, drawLevel,
				cIndex, anchor, max, null);
	}

	/**
	 * Radii go into clipX and clipY, size into clipW and clipH, and the item is queued only if
	 * isDraw accepts it.
	 */
	public static void addARC(final int x, final int y, final int w,
			final int h, final int rw, final int rh, final boolean isFill,
			final byte anchor, final int color, final int drawLevel) {

		if (isDraw(x, y, w, h, anchor)) {
			setDrawData(TYPE_ARC, x, y, rw, rh, w, h, drawLevel, color, anchor,
					getIsFill(isFill), null);
		}
	}

	public static void addRoundRect(final int x, final int y, final int w,
			final int h, final int rw, final int rh, final boolean isFill,
			final byte anchor, final int color, final int drawLevel) {
		if (isDraw(x, y, w, h, anchor)) {
			setDrawData(TYPE_ROUND_RECT, x, y, rw, rh, w, h, drawLevel, color,
					anchor, getIsFill(isFill), null);
		}
	}

	/**
	 * Not culled; the packed image index goes into clipX as a short, spacing and length into clipW
	 * and clipH, and the number itself into imgIndex.
	 */
	public static void addNum(final int num, final int path, final int imgIndex,
			final int x, final int y, final int length, final int space,
			final byte anchor, final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		setDrawData(TYPE_NUM, x, y, index, 0, space, length, drawLevel, num,
				anchor, 0, null);
	}

	/**
	 * Not culled; size in clipW and clipH, fill flag in trans.
	 */
	public static void addPane(final int path, final int imgIndex, final int x,
			final int y, final int w, final int h, final boolean isFill,
			final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		setDrawData(TYPE_PANE, x, y, 0, 0, w, h, drawLevel, index, (byte) 0,
				getIsFill(isFill), null);
	}

	/**
	 * Both arrays go into arrayV, their indices into clipX and clipY and the frame number into
	 * clipW; the next overload differs only in the element type of the stored clip array.
	 */
	public static void addFrame(final int path, final int imgIndex,
			final byte[][] frameData, final short[][] effectClipData,
			final int x, final int y, final int frameindex,
			final boolean isMirror, final byte anchor, final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		final int frame = addArray(frameData);
		final int clip = addArray(effectClipData);
		setDrawData(TYPE_FRAME, x, y, frame, clip, frameindex, 0, drawLevel,
				index, anchor, isMirror ? 1 : 0, null);
	}

	public static void addFrame(final int path, final int imgIndex,
			final byte[][] frameData, final byte[][] effectClipData,
			final int x, final int y, final int frameindex,
			final boolean isMirror, final byte anchor, final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		final int frame = addArray(frameData);
		final int clip = addArray(effectClipData);
		setDrawData(TYPE_FRAME, x, y, frame, clip, frameindex, 0, drawLevel,
				index, anchor, isMirror ? 1 : 0, null);
	}

	/**
	 * Lines are never culled; w and h go into clipW and clipH unchanged.
	 */
	public static void addLine(final int x, final int y, final int w,
			final int h, final byte anchor, final int color, final int drawLevel) {
		setDrawData(TYPE_LINE, x, y, 0, 0, w, h, drawLevel, color, anchor, 0,
				null);
	}

	public static void addRect(final int x, final int y, final int w,
			final int h, final boolean isFill, final byte anchor,
			final int color, final int drawLevel) {
		if (isDraw(x, y, w, h, anchor)) {
			setDrawData(TYPE_RECT, x, y, 0, 0, w, h, drawLevel, color, anchor,
					getIsFill(isFill), null);
		}
	}

	/**
	 * Splits rgbRound into its high and low 16 bits, e.g. 0x00FF8000 gives 0x00FF (255) in clipX
	 * and 0x8000, which reads as -32768 once narrowed to short, in clipY.
	 */
	public static void addColorString(final String str, final int x,
			final int y, final byte anchor, int rgbRound, final int rgb,
			final int drawLevel) {
		short rgbRound1, rgbRound2;
		rgbRound1 = (short) (rgbRound >> 16 & 0xFFFF);
		rgbRound2 = (short) (rgbRound & 0xFFFF);
		setDrawData(TYPE_COL_STRING, x, y, rgbRound1, rgbRound2, 0, 0,
				drawLevel, rgb, anchor, 0, str);
	}

	/**
	 * Culls with the whole image's width and height from tools and records them as the clip size
	 * with clip origin 0,0.
	 */
	public static void addImage(final int path, final int imgIndex, final int x,
			final int y, final byte anchor, final byte trans,
			final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		final int cw = tools.getImageWidth(index);
		final int ch = tools.getImageHeight(index);
		if (isDraw(x, y, cw, ch, anchor)) {
			setDrawData(TYPE_IMG, x, y, 0, 0, cw, ch, drawLevel, index, anchor,
					trans, null);
		}
	}

	/**
	 * Culls using only the clip width and height, not the full image size.
	 */
	public static void addImage(final int path, final int imgIndex, final int x,
			final int y, final int clipX, final int clipY, final int clipW,
			final int clipH, final byte anchor, final byte trans,
			final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		if (isDraw(x, y, clipW, clipH, anchor)) {
			setDrawData(TYPE_IMG, x, y, clipX, clipY, clipW, clipH, drawLevel, index,
					anchor, trans, null);
		}
	}

	/**
	 * Reads the four clip bytes through GMath.bToi before use.
	 */
	public static void addImage(final int path, final int imgIndex, final int x,
			final int y, final byte[] clipRect, final byte anchor,
			final byte trans, final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		final int cx = GMath.bToi(clipRect[0]);
		final int cy = GMath.bToi(clipRect[1]);
		final int cw = GMath.bToi(clipRect[2]);
		final int ch = GMath.bToi(clipRect[3]);
		if (isDraw(x, y, cw, ch, anchor)) {
			setDrawData(TYPE_IMG, x, y, cx, cy, cw, ch, drawLevel, index,
					anchor, trans, null);
		}
	}

	public static void addImage(final int path, final int imgIndex, final int x,
			final int y, final short[] clipRect, final byte anchor,
			final byte trans, final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		final int cx = clipRect[0];
		final int cy = clipRect[1];
		final int cw = clipRect[2];
		final int ch = clipRect[3];
		if (isDraw(x, y, cw, ch, anchor)) {
			setDrawData(TYPE_IMG, x, y, cx, cy, cw, ch, drawLevel, index,
					anchor, trans, null);
		}
	}

	/**
	 * Clip values are used as given and narrowed to short when stored.
	 */
	public static void addImage(final int path, final int imgIndex, final int x,
			final int y, final int[] clipRect, final byte anchor,
			final byte trans, final int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		final int cx = clipRect[0];
		final int cy = clipRect[1];
		final int cw = clipRect[2];
		final int ch = clipRect[3];
		if (isDraw(x, y, cw, ch, anchor)) {
			setDrawData(TYPE_IMG, x, y, cx, cy, cw, ch, drawLevel, index,
					anchor, trans, null);
		}
	}

	/**
	 * Splits the image into an allCol by allRow grid and picks cell col,row: a 120 by 80 image
	 * with 4 columns and 2 rows gives 30 by 40 cells, so cell 2,1 starts at 60,40. An allCol or
	 * allRow of zero throws ArithmeticException.
	 */
	public static void addGridImage(int path, int imgIndex, int x, int y,
			int allCol, int allRow, int col, int row, byte anchor, byte trans,
			int drawLevel) {
		final int index = path * GROUP_MAX + imgIndex;
		final int tempW = tools.getImageWidth(index);
		final int tempH = tools.getImageHeight(index);
		final int cw = tempW / allCol;
		final int ch = tempH / allRow;
		final int cx = cw * col;
		final int cy = ch * row;
		if (isDraw(x, y, cw, ch, anchor)) {
			setDrawData(TYPE_IMG, x, y, cx, cy, cw, ch, drawLevel, index,
					anchor, trans, null);
		}
	}

	/**
	 * Culled as LEFT_TOP; colour goes into imgIndex and trans always holds the fill flag.
	 */
	public static void addMask(final int x, final int y, final int w,
			final int h, final int alpha, final int col, final int drawLevel) {
		if (isDraw(x, y, w, h, (byte) 0)) {
			setDrawData(TYPE_MASK, x, y, 0, 0, w, h, drawLevel, col, (byte) 0,
					getIsFill(true), null);
		}
	}

	/**
	 * Turns a boolean into ISFILL or -1 for storage in the byte trans field.
	 */
	static byte getIsFill(final boolean isFill) {
		return isFill ? ISFILL : (byte) -1;
	}

	// While in game status 7, skips anything lying outside the 320x533 view
	static boolean isDraw(final int dx, final int dy, final int dw,
			final int dh, final byte anchor) {
		// Defaults to drawing, so outside play every item is queued.
		boolean flag = true;
		if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
			isDraw = true;
			// Works in screen space by subtracting the map offset; anchor 2 shifts only the
			// vertical bounds by dh, anchor 4 uses half sizes, any other anchor keeps flag true.
			// With anchor 0, dx 500, Map.setOffX 100 and dw 50, screen x is 400, failing the
			// horizontal test, so the vertical terms decide.
			switch (anchor) {
			case 0: {
				flag = ((dx - Map.setOffX > -dw && dx - Map.setOffX < 320)
						|| dy - Map.setOffY <= -dh
						|| dy - Map.setOffY >= 533);
				break;
			}
			case 2: {
				flag = ((dx - Map.setOffX > -dw && dx - Map.setOffX < 320)
						|| dy - Map.setOffY <= 0 || dy - Map.setOffY >= dh
						+ 533);
				break;
			}
			case 4: {
				flag = ((dx - Map.setOffX > -dw / 2 && dx - dw / 2
						- Map.setOffX < 320) || dy - Map.setOffY <= -dh / 2 || dy
						- Map.setOffY >= dh / 2 + 533);
				break;
			}
			}
			// A culled item never gets a slot, so the attributes a setter put on curIndex are
			// cleared here, keeping them off the next item.
			if (!(isDraw = flag)) {
				reset(curIndex);
			}
		}
		return flag;
	}

	// Offsets 3..6 are packed as four signed 10-bit values in bytes 2..6
	static int getMotionValue(final byte[] motion, final int index) {
		// MAX_VALUE is what an index outside 0..6 returns after the error message.
		int result = Integer.MAX_VALUE;
		switch (index) {
		case 0: {
			// Byte 0 read unsigned, 0..255.
			result = bToi(motion[0]);
			break;
		}
		case 1: {
			result = (motion[1] & 0x3);
			break;
		}
		case 2: {
			// Bits 2..7 of byte 1 in sign and magnitude: the top bit of the six is the sign, the
			// low five the size. Byte 0x9D gives 100111, so -7, and its low two bits give 1 for
			// index 1.
			int temp = motion[1] >> 2 & 0x3F;
			result = (temp & 0x1F);
			if ((temp >> 5 & 0x1) != 0x0) {
				result = -result;
			}
			break;
		}
		case 3:
		case 4:
		case 5:
		case 6: {
			// Joins bytes 2..6 into a 40-bit big-endian value; longs are needed because a shift by
			// 32 on an int would not move the bits at all.
			long i1 = bToi(motion[2]);
			long i2 = bToi(motion[3]);
			long i3 = bToi(motion[4]);
			long i4 = bToi(motion[5]);
			long i5 = bToi(motion[6]);
			long i6 = i1 << 32 | i2 << 24 | i3 << 16 | i4 << 8 | i5;

			// Index 3 takes bits 30..39, 4 bits 20..29, 5 bits 10..19 and 6 bits 0..9; precedence
			// makes the shift happen before the mask.
			i1 = (i6 >> 30 - (index - 3) * 10 & 0x3FF);
			// Bit 9 is the sign and bits 0..8 the magnitude, so 0x3FF gives -511, 0x1FF gives 511
			// and 0x200 gives 0.
			result = (int) (i1 & 0x200);
			if (result == 0) {
				result = (int) (i1 & 0x1FF);
				break;
			}
			result = (int) -(i1 & 0x1FF);
			break;
		}
		default: {
			System.out.println("getMotionValue error!");
			break;
		}
		}
		return result;
	}

	/**
	 * Maps a signed byte value to 0..255: -1 gives 255, -128 gives 128, non-negative values pass
	 * through.
	 */
	public static int bToi(final int byte0) {
		return (byte0 >= 0) ? byte0 : (byte0 + 256);
	}

	/**
	 * Treats y and y0 as bottom edges, top being y - h, and needs strict overlap, so rectangles
	 * that only touch do not hit; any zero size returns false. Example: 0,10 size 10 spans 0..10,
	 * 5,25 size 10 spans 15..25, and 15 < 10 fails, so no hit.
	 */
	public static boolean hit(final int x, final int y, final int w,
			final int h, final int x0, final int y0, final int w0, final int h0) {
		boolean result = false;
		if ((w == 0) || (h == 0) || (w0 == 0) || (h0 == 0)) {
			return false;
		}
		final int top = y - h;
		final int top2 = y0 - h0;
		if (x < x0 + w0 && x0 < x + w && top < top2 + h0 && top2 < top + h) {
			result = true;
		}
		return result;
	}

	/**
	 * Treats y as the top edge and compares with <= and >=, so shared edges count as a hit, unlike
	 * hit; a zero size still returns false.
	 */
	public static boolean hit2(final int x, final int y, final int w,
			final int h, final int x0, final int y0, final int w0, final int h0) {
		return (w == 0) ? false : ((h == 0) ? false : ((w0 == 0) ? false
				: ((h0 == 0) ? false : (x + w >= x0 && x <= x0 + w0
						&& y <= y0 + h0 && y + h >= y0))));
	}

	/**
	 * Sine for 0..90 degrees in fixed point where 65536 stands for 1, as SIN[90] shows; SIN[30] is
	 * 32767, about half.
	 */
	private static final int[] SIN = { 0, 1143, 2287, 3429, 4571, 5711, 6850,
			7986, 9120, 10252, 11380, 12504, 13625, 14742, 15854, 16961, 18064,
			19160, 20251, 21336, 22414, 23486, 24550, 25606, 26655, 27696,
			28729, 29752, 30767, 31772, 32767, 33753, 34728, 35693, 36647,
			37589, 38521, 39440, 40347, 41243, 42125, 42995, 43852, 44695,
			45525, 46340, 47142, 47929, 48702, 49460, 50203, 50931, 51643,
			52339, 53019, 53683, 54331, 54963, 55577, 56175, 56755, 57319,
			57864, 58393, 58903, 59395, 59870, 60326, 60763, 61183, 61583,
			61965, 62328, 62672, 62997, 63302, 63589, 63856, 64103, 64331,
			64540, 64729, 64898, 65047, 65176, 65286, 65376, 65446, 65496,
			65526, 65536 };

	/**
	 * Folds the angle into one quadrant of the table: -30 gives 3570 % 360 = 330, so the result is
	 * -SIN[30] = -32767. Angles below -3600 leave a negative remainder and index out of bounds.
	 */
	public static int sin(final int i) {
		final int val = (i + 3600) % 360;
		if (val <= 90) {
			return SIN[val];
		}
		if (val <= 180) {
			return SIN[180 - val];
		}
		if (val <= 270) {
			return -SIN[val - 180];
		}
		return -SIN[360 - val];
	}

	/**
	 * Uses sin of the complementary angle per quadrant: 120 gives -sin(30) = -32767, and 0 gives
	 * sin(90) = 65536.
	 */
	public static int cos(final int angle) {
		final int val = (angle + 3600) % 360;
		if (val <= 90) {
			return sin(90 - val);
		}
		if (val <= 180) {
			return -sin(val - 90);
		}
		if (val <= 270) {
			return -sin(270 - val);
		}
		return sin(val - 270);
	}

	/**
	 * Slope times 100 for each whole degree 0..89, matching the k computed in tan; TAN gives the
	 * degree at the same position, so both tables must keep the same length.
	 */
	private static final int[] TANKK = { 0, 1, 3, 5, 6, 8, 10, 12, 14, 15, 17,
			19, 21, 23, 24, 26, 28, 30, 32, 34, 36, 38, 40, 42, 44, 46, 48, 50,
			53, 55, 57, 60, 62, 64, 67, 70, 72, 75, 78, 80, 83, 86, 90, 93, 96,
			99, 103, 107, 111, 115, 119, 123, 127, 132, 137, 142, 148, 153,
			160, 166, 173, 180, 188, 196, 205, 214, 224, 235, 247, 260, 274,
			290, 307, 327, 348, 373, 401, 433, 470, 514, 567, 631, 711, 814,
			951, 1143, 1430, 1908, 2863, 5728 };
	private static final int[] TAN = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28,
			29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45,
			46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62,
			63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
			80, 81, 82, 83, 84, 85, 86, 87, 88, 89 };

	/**
	 * Finds the degree whose stored slope is nearest tank: 100 first falls below TANKK[46] = 103
	 * and lies 1 from 99 against 3 from 103, so 45 is returned; ties go to the higher degree.
	 * Values of 2863 and up give 90, and a negative value reaches index -1, lands in the catch and
	 * returns 0.
	 */
	public static int getTan(final int tank) {
		try {
			if (tank >= Tools.TANKK[Tools.TANKK.length - 1]) {
				return 90;
			}
			for (int i = 0; i < Tools.TANKK.length; ++i) {
				if (i == Tools.TANKK.length - 1) {
					return 90;
				}
				if (tank < Tools.TANKK[i]) {
					// tank lies between TANKK[i - 1] and TANKK[i]; the nearer entry is returned.
					if (tank - Tools.TANKK[i - 1] < Tools.TANKK[i] - tank) {
						return Tools.TAN[i - 1];
					}
					return Tools.TAN[i];
				}
			}
		} catch (Exception e) {
			System.out.println("aaaaaaaaaa:" + tank + " ");
		}
		return 0;
	}

	/**
	 * Returns the angle of x,y seen from x2,y2, with 0 toward smaller y, 90 toward larger x, 180
	 * toward larger y and 270 toward smaller x; equal points give 180.
	 */
	public static int tan(final int x, final int y, final int x2, final int y2) {
		int angle = 180;
		if (Math.abs(x - x2) == 0) {
			if (y < y2) {
				angle = 0;
			} else {
				angle = 180;
			}
		} else {
			// Slope scaled by 100 to match TANKK: 0,10 seen from 10,0 gives k = 100 and getTan 45,
			// and since x < x2 and y >= y2 the result is 270 - 45 = 225.
			final int k = Math.abs(y - y2) * 100 / Math.abs(x - x2);
			if (x > x2 && y <= y2) {
				angle = 90 - getTan(k);
			} else if (x >= x2 && y > y2) {
				angle = getTan(k) + 90;
			} else if (x < x2 && y >= y2) {
				angle = 270 - getTan(k);
			} else if (x <= x2 && y < y2) {
				angle = getTan(k) + 270;
			}
		}
		return angle;
	}

	/**
	 * Accepts the bounds in either order and includes both: nextInt(5, 2) swaps to 2..5 and
	 * returns 2 + |r| % 4, r being Engine.rnd.nextInt().
	 */
	public static int nextInt(int n, int m) {
		if (n == m) {
			return n;
		}
		if (n > m) {
			final int temp = n;
			n = m;
			m = temp;
		}
		return n + (Math.abs(Engine.rnd.nextInt()) % (m - n + 1));
	}

	/**
	 * Maps a one-letter code to an opaque ARGB colour; letters without a case take the default,
	 * whose place inside the switch does not affect which case matches.
	 */
	public static int getColor(final char c) {
		int color = 0xFFFFFFFF;
		switch (c) {
		case 'Y': {
			color = 0xFFF6E09D;
			break;
		}
		case 'B': {
			color = 0xFFFF0000;
			break;
		}
		case 'W': {
			color = 0xFFE6E8FA;
			break;
		}
		case 'C': {
			color = 0xFFFF6F18;
			break;
		}
		case 'G': {
			color = 0xFF00FF00;
			break;
		}
		default: {
			color = 0xFF6DFFFC;
			break;
		}
		case 'A':
		case 'T': {
			color = 0xFFFFFFFF;
			break;
		}
		case 'D': {
			color = 0xFF000000;
			break;
		}
		}
		return color;
	}

}
