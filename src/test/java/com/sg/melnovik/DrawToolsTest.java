/*
 * Calls ATools and GMath directly, without launching the game, on one View and a 320 by 100
 * bitmap. Strings and characters are queued through Tools' static add calls and drawn by drawAll.
 * ink() then measures the box of every pixel that is not fully transparent.
 */
package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawing tools and GMath called directly: the square root past 10000, a tint, a row of
 * characters on anchor 4, a string at the size it asks, a pack read from a stream that hands out
 * fewer bytes a read than asked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawToolsTest {
	private final View view = new View(RuntimeEnvironment.getApplication());
	private final ATools tools = new ATools(view);
	private final Bitmap screen = Bitmap.createBitmap(320, 100, Bitmap.Config.ARGB_8888);

	@Test
	public void sqrtPastTenThousand() {
		// The true root is 141.42, so 14142 is that root times 100, truncated.
		assertEquals(14142, GMath.sqrt(20000));
	}

	@Test
	public void changeColorScalesTheChannels() {
		Paint p = new Paint();
		tools.changeColor(p, 0xff808080);
		p.setColor(Color.WHITE);
		new Canvas(screen).drawRect(0, 0, 10, 10, p);
		// A tint of 0x80 per channel halves white's red to 0x80, allowing 1 for rounding.
		assertEquals(0x80, Color.red(screen.getPixel(5, 5)), 1);
	}

	@Test
	public void charsOnAnchorFourAreCentred() {
		Tools.addChars(new char[][] {"WWWWW".toCharArray(), "WWWWW".toCharArray()}, 160, 50, 20, 20,
				5, (byte) 4, 0);
		tools.drawAll(new Canvas(screen), new Paint());
		int[] ink = ink();
		// The mean of the leftmost and rightmost inked columns is the row's middle, which anchor 4
		// puts at x 160, within 20.
		assertEquals("the row's middle", 160, (ink[0] + ink[2]) / 2, 20);
	}

	@Test
	public void stringTakesTheSizeItAsks() {
		Tools.addString("W", 0, 0, (byte) 0, 40, 0, 0xffffff, 0);
		tools.drawAll(new Canvas(screen), new Paint());
		int[] ink = ink();
		// ink[3] - ink[1] is the inked height.
		assertTrue("a 40 high W, not an 18 high one", ink[3] - ink[1] > 20);
	}

	@Test
	public void packReadFromShortReads() {
		ATools shortReads = new ATools(view) {
			@Override
			public DataInputStream openFile(String path) {
				return new DataInputStream(new FilterInputStream(super.openFile(path)) {
					@Override
					public int read(byte[] b, int off, int len) throws IOException {
						// Reads are capped at 1000 bytes, so loadImages must keep reading until it
						// has all it needs rather than trust one read.
						return super.read(b, off, Math.min(len, 1000));
					}
				});
			}
		};
		shortReads.loadImages(9);
		for (int i = 0; i < 6; i++) {
			assertTrue("logo image " + i, shortReads.getImageWidth(9, i) > 0);
		}
	}

	/** The inked box's left, top, right and bottom. */
	private int[] ink() {
		int[] box = {screen.getWidth(), screen.getHeight(), -1, -1};
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				if (Color.alpha(screen.getPixel(x, y)) != 0) {
					box[0] = Math.min(box[0], x);
					box[1] = Math.min(box[1], y);
					box[2] = Math.max(box[2], x);
					box[3] = Math.max(box[3], y);
				}
			}
		}
		return box;
	}
}
