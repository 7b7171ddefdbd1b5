/*
 * Loads bitmaps from asset pack files into a cache of groups, each an array indexed by slot, and
 * draws queued draw commands onto an Android Canvas. Each command lives in one slot of the
 * parallel arrays in Tools, and arrayV holds its extra data. drawAll sorts the queue, runs drawMe
 * for each entry, then empties the queue and arrayV. drawMe turns world coordinates into screen
 * coordinates by subtracting the Map offsets and then dispatches on the command type. The static
 * scratch objects are reused by every call on every instance, so drawing must run on one thread at
 * a time.
 */
package com.sg.melnovik;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import com.sg.melnovik.tools.BTools;
import com.sg.melnovik.tools.Pack;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ATools implements BTools {
	/**
	 * Bit flags tested by checkAnthor; the drawing methods themselves take anchors numbered 0 to
	 * 8.
	 */
	public static final int GHCENTER = 1;	//水平居中
	public static final int GVCENTER = 2;	//垂直居中
	public static final int GBASELINE = 1 << 6;	//设置基线
	public static final int GLEFT = 1 << 2;	//左对齐
	public static final int GRIGHT  = 1 << 3;	//右对齐
	public static final int GTOP = 1 << 4;	//上对齐
	public static final int GBOTTOM = 1 << 5;	//下对齐
	/**
	 * Scratch objects reused on every draw so that no rectangle is allocated per frame.
	 */
	static Matrix matrix ;
	static Rect src = new Rect ();
    static Rect dst = new Rect();
    static RectF rectf = new RectF();
	/**
	 * Maps a 0 to 8 anchor to G* bit flags for TYPE_CHARS; every entry except anchor 1's value 2
	 * has bit 0 (GHCENTER) set.
	 */
	private static int anthors[] = new int[]{1,2,3,3,3,3,5,5,7};
	private  Resources res ;
	/**
	 * The first mapGroup rows hold pack groups indexed like Tools.dirNames; the five rows after
	 * them hold the tile rows built by createImage.
	 */
	private Bitmap imgGroup[][];
	private int mapGroup;
	
	/**
	 * A combined index packs group and slot as group*1000+slot, so 2015 means group 2, slot 15.
	 */
	private Bitmap getImage(int index){
		int dir = index/1000;
		index = index%1000;
		return getImage(dir,index);
	}
	/**
	 * Returns null when the group was never loaded; a slot past the array's end throws instead.
	 */
	private Bitmap getImage(int dir,int index){
		if(imgGroup[dir] != null){
			if(imgGroup[dir][index] != null){
				return imgGroup[dir][index];
			}
		}
		return null;
	}
	

	
	public ATools(View v){
		res = v.getResources();
		mapGroup = Tools.dirNames.length;
		// The five extra rows give room for at most five tile rows in createImage.
		imgGroup = new Bitmap[mapGroup+5][];
	}
	/**
	 * Anchors 3 to 5 center horizontally and 6 to 8 right-align; for example, anchor 4 with w=20
	 * moves x left by 10.
	 */
	private static int getX(int x, int w, int anthor) {
		switch (anthor) {
		case 3:
		case 4:
		case 5:
			x -= w / 2;
			break;
		case 6:
		case 7:
		case 8:
			x -= w;
			break;
		}
		return x;
	}

	/**
	 * Rows repeat every three anchors: 1, 4 and 7 center vertically, and 2, 5 and 8 align the
	 * bottom; for example, anchor 8 with h=30 moves y up by 30.
	 */
	private static int getY(int y, int h, int anthor) {
		switch (anthor) {
		case 1:
		case 4:
		case 7:
			y -= h / 2;
			break;
		case 2:
		case 5:
		case 8:
			y -= h;
			break;
		}
		return y;
	}


	/*
	 * 装载以group作为分组标志的总图片.
	 */
	@Override
	public void loadImages(int group) {
		// Reads every entry of the group's pack in stream order and fills the slot named by each
		// entry's numeric file name.
		DataInputStream dis = openFile("/images/" + Tools.dirNames[group] + ".pak");

		try {
			Pack pack = Pack.openPack(dis);
			if(imgGroup[group] == null){
				int max = Pack.getPackLen(pack.files);
				imgGroup[group] = new Bitmap[max];//动作图片的最大组数
			}
			for (int i = 0; i < pack.length; i++) {
				// offsetArray holds cumulative end offsets; with {100,250}, entry 1 starts at 100
				// and is 150 bytes long.
				int offset = i == 0 ? 0 : pack.offsetArray[i - 1];
				int len = pack.offsetArray[i] - offset;
				int imgIndex = Integer.parseInt(pack.files[i]);
				// A slot that is already loaded is skipped byte for byte so that the stream stays
				// aligned with the next entry.
				if (imgGroup[group][imgIndex] != null) {
					dis.skipBytes(len);
				} else {
					byte[] imgData = new byte[len];
					dis.readFully(imgData);
					Bitmap img = BitmapFactory.decodeByteArray(imgData, 0, len);
					imgGroup[group][imgIndex] = img;
				}
			}
			dis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean loadImages(int group, String[] names) {
		boolean isOk = true;
		DataInputStream dis =openFile("/images/" + Tools.dirNames[group] + ".pak");
		if(dis == null){
			isOk = false;
			return isOk;
		}
		try {
			Pack pack = Pack.openPack(dis);
			if(imgGroup[group] == null){
				int max = Pack.getPackLen(pack.files);
				imgGroup[group] = new Bitmap[max];
			}
			int[] oIndex = Pack.strOrder(pack.files, names);
			if(oIndex.length == 0){
				isOk = false;
				return isOk;
			}
			// skip is the pack offset the stream has reached, so every skipBytes call must be
			// non-negative, and oIndex has to be in ascending pack order.
			int skip = 0;
			for (int i = 0; i < oIndex.length; i++) {
				int index = oIndex[i];
				int offset = index == 0 ? 0 : pack.offsetArray[index - 1];
				int len = pack.offsetArray[index] - offset;
				int imgIndex = Integer.parseInt(pack.files[index]);
				if (imgGroup[group][imgIndex] != null) {
					// Jumps over the gap and the unwanted entry together; with ends {100,250,400},
					// skip=100 and index 2 loaded, it skips 150+150 bytes.
					dis.skipBytes(offset - skip + len);
					skip = pack.offsetArray[index];
				} else {
					byte[] imgData = new byte[len];
					// With ends {100,250,400}, after reading entry 0 (skip=100), entry 2 skips 150
					// bytes and then reads 150.
					dis.skipBytes(offset - skip);
					dis.readFully(imgData);
					Bitmap img = BitmapFactory.decodeByteArray(imgData, 0, len);
					imgGroup[group][imgIndex] = img;
					skip = pack.offsetArray[index];
				}
			}
			dis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isOk;
	}

	private Bitmap createImage(String imgName) {
		Bitmap img = null;
        try {
        	img = BitmapFactory.decodeFile(imgName);
        } catch (Exception ex) {
           
        }
        return img;
	}

	@Override
	public void createImage(String[][] mName) {
		// Builds one bitmap row per row of mName, reading each distinct tile name from tile.pak
		// only once.
		Vector<String> names = new Vector<String>();
		int i;
		for (i = 0; i < mName.length; i++) {
			int len = mName[i].length;
			// The rows go at mapGroup+i, so mName may have at most five rows.
			imgGroup[mapGroup + i] = new Bitmap[len];
			for (int j = 0; j < len; j++) {
				String name = mName[i][j];
				if (!names.contains(name)) {
					names.addElement(name);
				}
			}
		}
		String[] s = new String[names.size()];
		names.copyInto(s);
		DataInputStream dis = openFile("/images/tile.pak");
		try {
			Pack pack = Pack.openPack(dis);
			int oIndex[] = Pack.strOrder(pack.files, s);
			int skip = 0;
			for (i = 0; i < oIndex.length; i++) {
				int index = oIndex[i];
				int offset = index == 0 ? 0 : pack.offsetArray[index - 1];
				int len = pack.offsetArray[index] - offset;
				byte[] imgData = new byte[len];
				dis.skipBytes(offset - skip);
				dis.readFully(imgData);
				Bitmap img = BitmapFactory.decodeByteArray(imgData, 0, len);
				// The decoded bitmap is shared by every row that names this tile.
				setMapImage(mName, pack.files[oIndex[i]], img);
				skip = pack.offsetArray[index];
			}
			dis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * In each row only the first column matching curName gets the bitmap, because of the break.
	 */
	private void setMapImage(String[][] mName, String curName, Bitmap img) {
		for (int i = 0; i < mName.length; i++) {
			for (int j = 0; j < mName[i].length; j++) {
				if (curName.equals(mName[i][j])) {
					imgGroup[mapGroup + i][j] = img;
					break;
				}
			}
		}
	}

	/*
	 * 
	 * 清除动作组中的某一帧图片
	 */

	@Override
	public void removeImage(int group, int index) {
		if (imgGroup[group] != null) {
			// An index past the group's length prints a message rather than throwing.
			if (group >= imgGroup.length || index >= imgGroup[group].length) {
				System.out.println("removeImage error!");
			} else {
				if (imgGroup[group][index] != null) {
					// Recycling frees the pixel memory at once; the slot becomes null, so a later
					// load decodes it again.
					imgGroup[group][index].recycle();
					imgGroup[group][index] = null;
				}
			}

		}

	}

	/*
	 * 清除动作组中多张图片
	 */
	@Override
	public void removeImage(int group, String names[]) {
		if (imgGroup[group] != null) {
			for (int i = 0; i < names.length; i++) {
				// Names are parsed as slot numbers, matching the numeric entry names used by
				// loadImages.
				removeImage(group, Integer.parseInt(names[i]));
			}
			System.gc();
		}

	}

	/*
	 * 清除整个动作组
	 */

	@Override
	public void removeImageGroup(int group) {
		if (imgGroup[group] != null) {
			for (int i = 0; i < imgGroup[group].length; i++) {
				removeImage(group, i);
			}
			// Dropping the array makes the next loadImages for this group allocate it again.
			imgGroup[group] = null;
			System.gc();
		}
	}

	/*
	 * 清除所有图片
	 */
	@Override
	public void removeAllImage() {
		for (int i = 0; i < imgGroup.length; i++) {

			// Clears the tile rows as well, and releases bitmaps by reference only, without
			// recycle.
			imgGroup[i] = null;
		}

	}

	/*
	 * 设置裁剪
	 */
	public void setClip(Canvas g, int x, int y, int w, int h) {
		g.clipRect(x, y, x+w, y+h);
	}
	public void setAlpha(Paint paint,int alpha){
		// Alpha is given in percent; for example, 50 gives 50*255/100 = 127.
		paint.setAlpha(alpha*255/100);
	}

	private ColorMatrix cm = new ColorMatrix();
	private ColorMatrixColorFilter ccf = new ColorMatrixColorFilter(cm);
	public void changeColor(Paint p, int col) {
		// Scales each channel by its component of col over 255; for example, 0x80FF0000 keeps red,
		// removes green and blue, and scales alpha by about 0.5.
		int alf = col >> 24 & 0xff;
		int rgb_r = col >> 16 & 0xff;
		int rgb_g = col >> 8 & 0xff;
		int rgb_b = col & 0xff;
		cm.reset();
		cm.setScale(rgb_r / 255.0f, rgb_g / 255.0f, rgb_b / 255.0f,
				alf / 255.0f);
		ccf = new ColorMatrixColorFilter(cm); // the filter copies the matrix when built
		p.setColorFilter(ccf);
	}


	/*
	 * 以坐标(x，y)为旋转中心点,旋转一角度
	 */
	public void setRotate(Canvas g, int x, int y, int angle) {
		// Translating to the pivot, rotating and translating back keeps (x,y) fixed on the screen.
		g.translate(x, y);
		g.rotate(angle);
		g.translate(-x, -y);
	}

	/*
	 * 以坐标(x,y)为缩放中心点，在x和y方向上按百分比缩放
	 */

	public void setScale(Canvas g, int x, int y, int sx, int sy) {
		g.translate(x, y);
		// The factors are percentages: 200 doubles the size and 50 halves it.
		g.scale(sx / 100f, sy / 100f);
		g.translate(-x, -y);
	}

	/*
	 * 
	 * 图像按坐标(x,y)为轴心在x和y方向上按百分比倾斜。
	 */
	public void setSkew(Canvas g, int x, int y, int shx, int shy) {
		g.translate(x, y);
		// The shear is given in percent, so 50 shifts by half a pixel per pixel of distance.
		g.skew(shx / 100f, shy / 100f);
		g.translate(-x, -y);
	}
	/*
	 * 裁剪图片
	 */

	public void drawClipImage(Canvas g, Paint paint,int index, int x, int y, int clipX, int clipY,
			int clipW, int clipH, byte anchor, int trans) {
		Bitmap img = getImage(index);
		// Missing images, empty clips and negative clip origins are dropped silently.
		if(img == null || clipW <= 0 || clipH <= 0 || clipX < 0 || clipY <0){
			return;
		}
		// Clamps the clip to the bitmap; with width 64, clipX 48 and clipW 32, clipW becomes 16.
		if(clipX+clipW>img.getWidth()){
			clipW = img.getWidth()-clipX;
		}
		if(clipY+clipH>img.getHeight()){
			clipH = img.getHeight()-clipY;
		}
		// Transforms 3 and up are anchored with width and height swapped; 4 to 7 actually rotate
		// by a quarter turn, while 3, a half turn, is symmetric.
		int x1 = getX(x,(trans<3?clipW:clipH),anchor);
		int y1 = getY(y,(trans<3?clipH:clipW),anchor);
		src.set(clipX, clipY, clipX+clipW, clipY+clipH);
		dst.set(x1, y1, x1+clipW, y1+clipH);
		if(trans == 0){
			g.drawBitmap(img, src, dst, paint);
		}else{
			g.save();
			matrix = g.getMatrix();
			// Together with the closing preTranslate(-x1,-y1), this applies each case in a local
			// frame whose origin is the dst corner, so flips happen in place.
			matrix.preTranslate(x1, y1);
			switch (trans) {
			case 1:
				// A local x becomes clipW-x: a horizontal mirror inside the same rectangle.
				matrix.preScale(-1, 1);
				matrix.preTranslate(-clipW, 0);
				break;

			case 2:
				matrix.preScale(1, -1);
				matrix.preTranslate(0, -clipH);
				break;
			case 3:
				matrix.preScale(-1, -1);
				matrix.preTranslate(-clipW, -clipH);
				break;
			case 4:
				// A point (u,v) maps to (clipH-v,u), a quarter turn filling clipH wide by clipW
				// tall.
				matrix.preRotate(90);
				matrix.preTranslate(0, -clipH);
				break;
			case 5:
				// A point (u,v) maps to (v,u), transposing the clip.
				matrix.preRotate(90);
				matrix.preScale(1, -1);
				break;
			case 6:
				// A point (u,v) maps to (v,clipW-u), a quarter turn the other way.
				matrix.preRotate(270);
				matrix.preTranslate(-clipW, 0);

				break;

			case 7:
				// A point (u,v) maps to (clipH-v,clipW-u).
				matrix.preRotate(90);
				matrix.preScale(-1, 1);
				matrix.preTranslate(-clipW, -clipH);
				break;

			default:
				break;
			}
			// Any other trans value leaves only these two translations, which cancel, so the clip
			// draws untransformed.
			matrix.preTranslate(-x1,-y1);
			g.setMatrix(matrix);
			
			g.drawBitmap(img, src, dst, paint);
			g.restore();			
		}
	
	}


	/*
	 * 通过type的值调用不同的绘制函数.
	 */

	public void drawMe(Canvas g, Paint paint,int index) {
		paint.reset();
		// Positions are stored in world coordinates; subtracting the Map offsets gives screen
		// coordinates.
		int endx = Tools.x[index] - Map.setOffX;
		int endy = Tools.y[index] - Map.setOffY;
		// The canvas is saved only when a transform is set, and only then does the slot get
		// Tools.reset.
		boolean isSave = (Tools.scale[index] == -1 && Tools.rotate[index] == -1 && Tools.skew[index] == -1) ? false
				: true;
		if (isSave) {
			g.save();
		}
		short temp[];
		if (Tools.color[index] != -1) {
			changeColor(paint, Tools.color[index]);
			// Color and alpha are cleared after use, so they affect just this draw.
			Tools.color[index] = -1;
		}
		if (Tools.alpha[index] != -1) {
		    setAlpha(paint, Tools.alpha[index]);
			Tools.alpha[index] = -1;
		}
		
		if (Tools.scale[index] != -1) {
			// Each parameter array is {pivotX, pivotY, a, b}, with the pivot in world coordinates;
			// scale, rotate and skew are applied in that order.
			temp = (short[]) Tools.arrayV.elementAt(Tools.scale[index]);
			setScale(g, temp[0] - Map.setOffX, temp[1] - Map.setOffY, temp[2],
					temp[3]);
		}
		if (Tools.rotate[index] != -1) {
			temp = (short[]) Tools.arrayV.elementAt(Tools.rotate[index]);
			setRotate(g, temp[0] - Map.setOffX, temp[1] - Map.setOffY, temp[2]);
		}
		if (Tools.skew[index] != -1) {
			temp = (short[]) Tools.arrayV.elementAt(Tools.skew[index]);
			setSkew(g, temp[0] - Map.setOffX, temp[1] - Map.setOffY, temp[2],
					temp[3]);
		}
		
		int x, y, w, h, rw, rh;
		boolean isFill;
		switch (Tools.type[index]) {
	
		case Tools.TYPE_FRAME:	// 帧
			// clipX and clipY index the frame data and the clip table in arrayV, and clipW picks
			// the frame; a frame out of range falls back to frame 0.
			byte[][] frameDat = (byte[][]) Tools.arrayV.elementAt(Tools.clipX[index]);
			int frameindex = 0;
			short[][] clipDat;

			try {
				clipDat = (short[][]) Tools.arrayV.elementAt(Tools.clipY[index]);
				frameindex = Tools.clipW[index];
				frameindex = (frameindex >= frameDat.length ? 0 : frameindex);
				boolean mirror = Tools.trans[index] == 1;
				// The frame size is used only to place the anchor.
				short[] size = getFrameSize(frameDat[frameindex]);
				x = getX(endx, size[0], Tools.anchor[index]);
				y = getY(endy, size[1], Tools.anchor[index]);
				drawFrame(g, paint,Tools.imgIndex[index], frameDat, clipDat, x, y, frameindex, mirror);
			} catch (Exception e) {
				System.out.println("type_frame error================="+e+"  Tools.imgIndex[index]=="+Tools.imgIndex[index]+" frameindex=="+frameindex
						+"  frameDatlem=="+frameDat.length);
			}
		
			break;
		case Tools.TYPE_ROUND_RECT:	// 圆角矩形
			x = endx;
			y = endy;
			// clipX and clipY are the corner radii, clipW and clipH the size, and imgIndex an RGB
			// color made opaque by setColor.
			rw = Tools.clipX[index];
			rh = Tools.clipY[index];
			w = Tools.clipW[index];
			h = Tools.clipH[index];
			x = getX(x, w, Tools.anchor[index]);
			y = getY(y, h, Tools.anchor[index]);
			rectf.set(x, y, x+w, y+h);
			setColor(paint, Tools.imgIndex[index]);
			paint
					.setStyle(Tools.trans[index] == Tools.ISFILL ? Paint.Style.FILL
							: Paint.Style.STROKE);
			g.drawRoundRect(rectf, rw, rh, paint);
			Tools.drawMax_shape++;
			break;
		case Tools.TYPE_ARC:	// 扇形
			setColor(paint, Tools.imgIndex[index]);
			rw = Tools.clipX[index];
			rh = Tools.clipY[index];
			w = Tools.clipW[index];
			h = Tools.clipH[index];
			x = getX(endx, w, Tools.anchor[index]);
			y = getY(endy, h, Tools.anchor[index]);
			rectf.set(x, y, x+w, y+h);
			paint
					.setStyle(Tools.trans[index] == Tools.ISFILL ? Paint.Style.FILL
							: Paint.Style.STROKE);
			// clipX is the start angle and clipY the sweep; useCenter makes it a filled wedge to
			// the center.
			g.drawArc(rectf, rw, rh, true, paint);
			Tools.drawMax_shape++;
			break;
		case Tools.TYPE_LINE:	// 直线
			setColor(paint, Tools.imgIndex[index]);
			// clipW and clipH hold the line's end point in world coordinates.
			g.drawLine(endx, endy, Tools.clipW[index]-Map.setOffX, Tools.clipH[index]-Map.setOffY, paint);
			Tools.drawMax_shape++;
			break;
		case Tools.TYPE_RECT:	// 矩形
			x = endx;
			y = endy;
			w = Tools.clipW[index];
			h = Tools.clipH[index];
			x = getX(x, w, Tools.anchor[index]);
			y = getY(y, h, Tools.anchor[index]);
			setColor(paint, Tools.imgIndex[index]);
			paint
					.setStyle(Tools.trans[index] == Tools.ISFILL ? Paint.Style.FILL
							: Paint.Style.STROKE);
			g.drawRect(x, y, x+w, y+h, paint);
			Tools.drawMax_shape++;
			break;
		case Tools.TYPE_STRING:	// 字符串
			// Text size is 18 unless clipX gives a non-zero size.
			paint.setTextSize(18f);
			if(Tools.clipX[index]!=0){
				paint.setTextSize(Tools.clipX[index]);
			}
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			drawColorString(g, paint,Tools.str[index], endx, endy, Tools.anchor[index],
					Tools.imgIndex[index]);
			// The string slot is cleared after drawing.
			Tools.str[index] = null;
			Tools.drawMax_string++;
			break;
		case Tools.TYPE_IMG:	// 图片
			drawClipImage(g, paint, Tools.imgIndex[index], endx, endy, Tools.clipX[index],
					Tools.clipY[index], Tools.clipW[index], Tools.clipH[index],
					Tools.anchor[index], Tools.trans[index]);
			Tools.drawMax_image++;
			break;
		case Tools.TYPE_NUM:	// 数字
			// imgIndex holds the value, clipX the digit strip image, clipW the spacing and clipH
			// the number of glyphs in the strip.
			int number = Tools.imgIndex[index];
			int img = Tools.clipX[index];
			int spacing = Tools.clipW[index];
			int count = Tools.clipH[index];
			drawNum(g, paint,number, img, endx, endy, spacing, count,
					Tools.anchor[index]);
			break;
		case Tools.TYPE_PANE:	// 面板
			isFill = Tools.trans[index] == Tools.ISFILL;
			drawPane(g, paint,Tools.imgIndex[index], endx, endy, Tools.clipW[index],
					Tools.clipH[index], isFill);
		
			break;
		case Tools.TYPE_MASK:	// 填充矩形
			// Unlike setColor, the full ARGB value is used, so this fill can be translucent.
			paint.setColor(Tools.imgIndex[index]);
			paint.setStyle(Paint.Style.FILL);
			rectf.set(endx, endy, Tools.clipW[index]+endx, Tools.clipH[index]+endy);
			g.drawRect(rectf, paint);
			Tools.drawMax_shape++;
			break;
			
		case Tools.TYPE_COL_STRING:	// 描边字符串
			x = endx;
			// Anchor 4 moves the text down by half of GCanvas.strHeight.
			y = endy+(Tools.anchor[index]==4?GCanvas.strHeight/2:0);
			rw = Tools.clipX[index];
			rh = Tools.clipY[index];
			// The outline color is packed as clipX<<16|clipY; for example, 0xFF and 0 give
			// 0xFF0000, which setColor then makes opaque.
			int stroke = rw  <<16 |rh;
			// Four copies shifted by one pixel in the outline color, drawn under the final text,
			// form its outline.
			drawColorString(g, paint,Tools.str[index], x-1, y, Tools.anchor[index],
					stroke);
			drawColorString(g, paint,Tools.str[index], x+1, y, Tools.anchor[index],
					stroke);
			drawColorString(g, paint,Tools.str[index], x, y-1, Tools.anchor[index],
					stroke);
			drawColorString(g, paint,Tools.str[index], x, y+1, Tools.anchor[index],
					stroke);
			drawColorString(g, paint,Tools.str[index], x, y, Tools.anchor[index],
					Tools.imgIndex[index]);
			Tools.str[index] = null;
			Tools.drawMax_string++;
			break;
		case Tools.TYPE_CHARS:	// 逐字绘制的彩色文字
			// strs[0] holds the characters and strs[1] a color code for each; clipX..clipY is the
			// range drawn, clipW the advance and clipH the line height.
			char strs[][] = (char[][])Tools.arrayV.elementAt(Tools.imgIndex[index]);
			int an = anthors[Tools.anchor[index]];
			w = Tools.clipW[index];
			h = Tools.clipH[index];
			rw  = Tools.clipX[index];
			rh = Tools.clipY[index];
			int maxLen = Tools.trans[index];
			int textLen = strs[0].length;
			// For example, with 10 chars, maxLen 8, w 20 and strWidth 18, the width is 8*20-2 =
			// 158.
			int strsw = (Math.min(textLen, maxLen)*w-(w-GCanvas.strWidth));
			int strx = endx;
			if(checkAnthor(an, GHCENTER)){
				strx -= strsw/2;
			}
			
			int k = 0,j = 0;
			{
				paint.setTextSize(18f);
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			}
			rh = Math.min(rh, strs[1].length);
			// Each character is drawn twice: a black shadow offset by one pixel, then the colored
			// glyph.
			for (int i = rw; i < rh; i++) {
				// 先画黑色阴影，再画彩色文字
				paint.setColor(Color.BLACK);
				// trans of -1 means lines break at a backslash; continue skips the color pass, so
				// a break advances the line only once.
				if(maxLen == -1){
					if(strs[0][i]=='\\'){
						j++;
						k = 0;
						continue;
					}else{
						g.drawText(String.valueOf(strs[0][i]), k*w+strx+1, j*h+endy+1, paint);
						k++;
					}
				}else{
					paint.setTextAlign(Paint.Align.CENTER);
					// Otherwise characters flow into rows of maxLen; with rw=0 and maxLen 8, i=10
					// lands in column 2, row 1.
					g.drawText(new StringBuilder().append(strs[0][i]).toString(), (i-rw)%maxLen*w+strx+1, (i-rw)/maxLen*h+endy+1, paint);
				}
				
				paint.setColor(Tools.getColor(strs[1][i]));
				if(maxLen == -1){
					if(strs[0][i]=='\\'){
						j++;
						k = 0;
					}else{
						g.drawText(String.valueOf(strs[0][i]), k*w+strx, j*h+endy, paint);
						k++;
					}
				}else{
					paint.setTextAlign(Paint.Align.CENTER);
					g.drawText(new StringBuilder().append(strs[0][i]).toString(), (i-rw)%maxLen*w+strx, (i-rw)/maxLen*h+endy, paint);
				}
				
			}
		
		
			
			break;
		case Tools.TYPE_CLIP:	// 裁剪区域
		    // REPLACE sets this clip in place of the current one rather than intersecting with it;
		    // without a saved canvas it stays in force for later objects.
		    g.clipRect(endx, endy, Tools.clipW[index]+endx, Tools.clipH[index]+endy, Region.Op.REPLACE);
			break;
		}
		if (isSave) {
			Tools.reset(index);
			g.restore();
		}
	}

	private void setColor(Paint p, int col) {
		// Forces full opacity; for example, 0x00FF00 becomes 0xFF00FF00.
		int argb = col | 0xff << 24;
		p.setColor(argb);
	}

	/*
	 * 取Frame的宽高
	 */

	static short frameSize[] = new short[2];

	private short[] getFrameSize(byte[] dat) {
		// Width and height are read as big-endian unsigned 16-bit values from bytes 0 to 3, and
		// the same two-element array is returned on each call.
		frameSize[0] = (short) ((bToi(dat[0])) << 8 | bToi(dat[1]));// 宽
		frameSize[1] = (short) ((bToi(dat[2])) << 8 | bToi(dat[3]));// 高
		return frameSize;
	}
	/*
	 * 画彩色字符串
	 */

	public void drawColorString(Canvas g, Paint paint, String string,
			int x, int y, byte anchor, int color) {
		// The text size stands in for the height when anchoring.
		int w = (int) paint.measureText(string), h = (int) paint.getTextSize();
		x = getX(x, w, anchor);
		y = getY(y, h, anchor);
		
		setColor(paint, color);
		paint.setTextAlign(Paint.Align.LEFT); // getX has placed x for the anchor
		// drawText takes a baseline, so adding h places the top of the text near y.
		g.drawText(string, x, y+h, paint);
	}
	/**
	 * 
	 * @param imgIndex 图片下标
	 * @param frameData 帧数据信息
	 * @param imgData 矩形裁剪信息
	 * @param x 起始坐标
	 * @param y
	 * @param index frameData下标
	 * @param isMirror 是否镜像
	 */
	private void drawFrame(Canvas g, Paint paint, int imgIndex, byte[][] frameData,
			short[][] imgData, int x, int y, int index, boolean isMirror) {
		byte[] data = frameData[index];
		// After the 4-byte size, each part takes 5 bytes: clip index, x offset, y offset, mirrored
		// x offset and transform.
		for (int i = 4; i < data.length; i += 5) {
			// When mirrored, the x offset comes from the part's fourth byte, and XOR 1 swaps
			// transforms 0 and 1, 2 and 3, and so on.
			int offX = bToi(data[(isMirror ? 3 : 1) + i]);
			int offY = bToi(data[i + 2]);
			int clipX = (imgData[data[i]][0]);
			int clipY = (imgData[data[i]][1]);
			int clipW = (imgData[data[i]][2]);
			int clipH = (imgData[data[i]][3]);
			drawClipImage(g,paint, imgIndex, x + offX, y + offY, clipX, clipY, clipW, clipH,
					(byte) 0, isMirror ? data[i + 4] ^ 1 : data[i + 4]);
			Tools.drawMax_image++;
		}
	}
	private void drawFrame(Canvas g, Paint paint,int imgIndex, byte[][] frameData,
			byte[][] imgData, int x, int y, int index, boolean isMirror) {
		// Same as the overload above, with a byte clip table whose values are signed.
		byte[] data = frameData[index];
		for (int i = 4; i < data.length; i += 5) {
			int offX = bToi(data[(isMirror ? 3 : 1) + i]);
			int offY = bToi(data[i + 2]);
			int clipX = imgData[data[i]][0];
			int clipY = imgData[data[i]][1];
			int clipW = imgData[data[i]][2];
			int clipH = imgData[data[i]][3];
			drawClipImage(g,paint, imgIndex, x + offX, y + offY, clipX, clipY, clipW, clipH,
					(byte) 0, isMirror ? data[i + 4] ^ 1 : data[i + 4]);
			Tools.drawMax_image++;
		}
	}

	 public   int getDigitCounter(int num) {
		  int digitCounter = 0;
		  
		  // Counts decimal digits, for example 3 for 305; zero and negative numbers give 0.
		  while (num > 0) {
		   num /= 10;
		   digitCounter++;
		  }
		  
		  return digitCounter;
		 }
	/*
	 * 绘制数字
	 */
	  static  int digits[] = new int[10]; 
	private void drawNum(Canvas g, Paint paint, int number, int imgIndex, int x, int y,
			int spacing, int count, byte anthor) {
		int digitCounter = 0;
		// The do-while yields one digit for 0, and digits are stored least significant first.
		do {
			digits[digitCounter] = number % 10;
			number /= 10;
			digitCounter++;
		} while (number > 0);
		// Each glyph is the strip width divided by count, and digit d is clipped at d*numWidth.
		int numWidth = getImage(imgIndex).getWidth()/count;
		int numHeight = getImage(imgIndex).getHeight();
		switch (anthor) {
		case 0:
		case 1:
		case 2:
			for (int i = digitCounter - 1; i >= 0; i--) {
				drawClipImage(g, paint,imgIndex, x, y, digits[i] * numWidth, 0,
						numWidth, numHeight, anthor, 0);
				Tools.drawMax_image++;
				x += spacing + numWidth;
			}
			break;
		case 3:
		case 4:
		case 5:
			// Moves left by half the spacing of the other digits, each of which is also centered;
			// for example, 3 digits of width 10 with spacing 2 are drawn at x-12, x and x+12.
			x -= (numWidth + spacing) * (digitCounter - 1) / 2;
			for (int i = digitCounter - 1; i >= 0; i--) {
				drawClipImage(g,paint, imgIndex, x, y, digits[i] * numWidth, 0,
						numWidth, numHeight, anthor, 0);
				Tools.drawMax_image++;
				x += spacing + numWidth;
			}
			break;
		case 6:
		case 7:
		case 8:
			// Right-aligned numbers are drawn from the last digit moving left; anchors outside 0
			// to 8 draw nothing.
			for (int i = 0; i <= digitCounter - 1; i ++) {
				drawClipImage(g, paint,imgIndex, x, y, digits[i] * numWidth, 0,
						numWidth, numHeight, anthor, 0);
				Tools.drawMax_image++;
				x -= spacing + numWidth;
			}
			break;
		}
	}

	public int getImageColor(Bitmap img, int x, int y){
		return img.getPixel(x, y);
	}
	
	/*
	 * 绘制面板
	 */
	private void drawPane(Canvas g, Paint paint, int imgIndex, int x, int y, int w, int h,
			boolean isFill) {
		Bitmap img = getImage(imgIndex);
		
		
		if (isFill) {
			// The fill color is the strip's top-left pixel, and the fill is inset by 3 pixels
			// inside the border.
			int col = getImageColor(img, 0, 0);
			paint.setColor(col);
			paint.setStyle(Paint.Style.FILL);
			g.drawRect(x+3, y+3, x+w-3, y+h-3, paint);
		}
		int tileH = img.getHeight();
		// The strip is square tiles of side tileH: corner at 0, horizontal edge at tileH, vertical
		// edge at 2*tileH; for example, w=100 and tileH=16 give 5 edge tiles.
		int lenw = (w - tileH - 1) / tileH;
		int lenh = (h - tileH - 1) / tileH;
		int i;
		for (i = 0; i < lenw; i++) {
			drawClipImage(g, paint,imgIndex, x + tileH + i * tileH, y, tileH, 0, tileH,
					tileH, (byte)0, 0);
			drawClipImage(g,paint, imgIndex, x + tileH + i * tileH, y
					+ h - tileH, tileH, 0, tileH, tileH , (byte)0, 2);
		}
		for (i = 0; i < lenh; i++) {
			drawClipImage(g,paint, imgIndex, x, y + tileH +i * tileH, tileH * 2,0,
					tileH, tileH, (byte)0, 0);
			drawClipImage(g,paint, imgIndex,
					x + w - tileH, y + tileH + i * tileH, tileH * 2, 0,
					tileH, tileH, (byte)0, 1);
		}
		// One corner tile, flipped by transforms 3, 2, 1 and 0, serves all four corners, so the
		// source art is the bottom-right corner.
		drawClipImage(g, paint,imgIndex, x, y, 0, 0, tileH, tileH, (byte)0, 3);
		drawClipImage(g,paint,imgIndex, x + w - tileH, y, 0, 0, tileH, tileH,
				(byte)0, 2);
		drawClipImage(g,paint,imgIndex, x, y + h - tileH, 0, 0, tileH, tileH,
				(byte)0, 1);
		drawClipImage(g,paint, imgIndex, x + w - tileH, y + h - tileH, 0, 0, tileH,
				tileH, (byte)0, 0);
	}


	public static int bToi(byte b) {
		int i = b;
		// Turns a signed byte into 0..255; for example, -1 becomes 255.
		if (b < 0) {
			i = i + 256;
		}
		return i;
	}
	
 /**
  * Each case shifts the wanted flag's bit down to bit 0; any other type, GBASELINE included,
  * returns false.
  */
 private static boolean checkAnthor(int anthor,int type){
		switch (type) {
		case GHCENTER:
			if((anthor&GHCENTER)==GHCENTER){
				return true;
			}else{
				return false;
			}
		case GVCENTER:
			if((anthor>>1&GHCENTER)==GHCENTER){
				return true;
			}else{
				return false;
			}
		case GLEFT:
			if((anthor>>2&GHCENTER)==GHCENTER){
				return true;
			}else{
				return false;
			}
		case GRIGHT:
			if((anthor>>3&GHCENTER)==GHCENTER){
				return true;
			}else{
				return false;
			}
		case GTOP:
			if((anthor>>4&GHCENTER)==GHCENTER){
				return true;
			}else{
				return false;
			}
		case GBOTTOM:
			if((anthor>>5&GHCENTER)==GHCENTER){
				return true;
			}else{
				return false;
			}
		}
	
		return false;
	}
 
   void drawAll(Canvas g, Paint pnt){
       // Items are drawn in the order Tools.sort leaves in drawObj; afterwards the queue and its
       // arrayV data are emptied for the next frame.
       Tools.sort();
	   for(int i = 0 ; i < Tools.max_obj ;i++){
		   drawMe(g, pnt, Tools.drawObj[i]);
	   }
	   Tools.max_obj = 0;
	   Tools.arrayV.removeAllElements();
   }

	@Override
	public int getImageWidth(int group, int index) {
		// These getters assume the image is loaded, because a missing slot makes getImage return
		// null.
		return getImage(group, index).getWidth();
	}

	@Override
	public int getImageHeight(int group, int index) {
		return getImage(group, index).getHeight();
	}
	
	@Override
	public int getImageWidth(int index) {
		return getImage(index).getWidth();
	}

	@Override
	public int getImageHeight(int index) {
		return getImage(index).getHeight();
	}
	
	@Override
	public InputStream open(String path){
		InputStream is = null;
		// Asset paths are relative, so the leading slash is removed: "/images/tile.pak" becomes
		// "images/tile.pak"; returns null on IOException.
		path = path.substring(1, path.length());
		try {
			is = res.getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}
@Override
public DataInputStream openFile(String path) {
	DataInputStream is = null;
	// Same path rule as open; the stream is wrapped for the binary reads done by Pack and the
	// loaders.
	path = path.substring(1, path.length());
	try {
		InputStream nis = res.getAssets().open(path);
		if(nis != null){
			is = new DataInputStream(nis);
		}
	} catch (IOException e) {
		e.printStackTrace();
	}
	return is;
}


}
