package com.sg.melnovik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game under Robolectric, which stands in for the device: GMIDlet is built through the
 * activity controller, each frame paints GameCanvas on a canvas the size of the screen (Robolectric's
 * surface gives none, so the view's own draw thread never starts), touches go through
 * GameCanvas.onTouch in screen pixels and keys through the activity.
 *
 * Commands, one a line, from the file given as the first argument or from standard input:
 * tap X Y, drag X1 Y1 X2 Y2 (in the game's 320x533 coordinates), key NAME (an Android key such as
 * DPAD_CENTER, BACK or 0), pause, resume, wait N (frames) and shot NAME (saves NAME.png).
 * Tests drive the game through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	static org.robolectric.android.controller.ActivityController<GMIDlet> controller;
	static GMIDlet activity;
	static Bitmap screen;
	static int frames;
	/** Frames that threw. */
	static int errors;

	/**
	 * The run test goes through JUnit so that Robolectric sets up Android first; the script path
	 * travels as a system property because the runner builds the instance. Exit code 1 on any
	 * failure.
	 */
	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("launcher.script", args[0]);
		}
		Result r = new JUnitCore().run(Request.method(Launcher.class, "run"));
		for (Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		String script = System.getProperty("launcher.script");
		BufferedReader in = new BufferedReader(script == null
				? new InputStreamReader(System.in) : new FileReader(script));
		launch();
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			// Splitting a blank line gives one empty word, so blank lines and # lines are both
			// skipped.
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			command(w);
			System.out.println(line.trim() + ": frame " + frames + ", gameStatus "
					+ GCanvas.gameStatus);
		}
	}

	static void command(String[] w) throws Exception {
		switch (w[0]) {
		case "tap":
			tap(i(w[1]), i(w[2]));
			break;
		case "drag":
			drag(i(w[1]), i(w[2]), i(w[3]), i(w[4]));
			break;
		case "key":
			// NAME comes without the KEYCODE_ prefix; an unknown name gives KEYCODE_UNKNOWN.
			key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "wait":
			frames(i(w[1]));
			break;
		case "shot":
			shot(w[1]);
			break;
		default:
			// Unknown commands are reported and skipped, not failed.
			System.out.println("unknown command: " + w[0]);
		}
	}

	private static int i(String s) {
		return Integer.parseInt(s);
	}

	/** Builds GMIDlet as the device would: create, start, resume, shown. */
	static GMIDlet launch() {
		// The device plays the game's music; Robolectric's player needs to be told it can.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		controller = Robolectric.buildActivity(GMIDlet.class).setup();
		activity = controller.get();
		// screenWidth and screenHeight are set only in onCreate, so the bitmap can only be made
		// after setup().
		screen = Bitmap.createBitmap(GMIDlet.screenWidth, GMIDlet.screenHeight,
				Bitmap.Config.ARGB_8888);
		return activity;
	}

	/** One frame, as GameCanvas.run draws it; an exception is printed and play goes on. */
	static void frame() {
		// While the Engine's timer loads, frames keep about the device's pace.
		if (!Engine.loadCompleted) {
			try {
				Thread.sleep(GameCanvas.sleepTime);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		try {
			activity.gc.paint(new Canvas(screen));
			GCanvas.repaintTimes++;
		} catch (Exception e) {
			errors++;
			e.printStackTrace();
		}
		frames++;
	}

	static void frames(int n) {
		for (int k = 0; k < n; k++) {
			frame();
		}
	}

	/** Frames until the game stands in state st with its loads done; false after max frames. */
	static boolean waitState(int st, int max) {
		// The state is checked before each frame, so nothing runs if it is already reached; it is
		// checked once more after max frames.
		for (int k = 0; k < max; k++) {
			if (GCanvas.gameStatus == st && Engine.loadCompleted) {
				return true;
			}
			frame();
		}
		return GCanvas.gameStatus == st && Engine.loadCompleted;
	}

	/** From launch to the title as a player goes: sound on, press to start, the story skipped. */
	static void toTitle() {
		launch();
		waitState(GCanvas.ST_ISSOUND, 400);
		// (47, 508) answers sound on. The 12 frames let each screen come in before the next tap,
		// and (273, 517) skips the story.
		tap(47, 508);
		frames(12);
		tap(160, 300);
		frames(12);
		tap(273, 517);
		waitState(GCanvas.ST_MENUBEFOR, 100);
	}

	/** From the title into rank 0: New game (the save deleted), plane 0, the upgrade screen. */
	static void toPlay() {
		tap(160, 169);
		frames(3);
		// The delete prompt comes only when a save exists; (47, 517) answers it so the save is
		// deleted.
		if (GCanvas.gameStatus == GCanvas.ST_MENUDELSAVE) {
			tap(47, 517);
		}
		waitState(GCanvas.ST_MENU, 100);
		frames(30);
		tap(156, 494);
		waitState(GCanvas.ST_MENUSUPER, 200);
		tap(47, 516);
		waitState(GCanvas.ST_PLAY, 200);
	}

	/** From rank 0 in play to its end and the rank offer, declined: the title, with a save. */
	static void toSave() {
		playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PAYRANK && Engine.loadCompleted, 1500);
		tap(273, 517);
		waitState(GCanvas.ST_MENUBEFOR, 100);
	}

	/**
	 * From rank 0 in play: played to its end and the rank offer (31), whose buy button is pressed;
	 * false if the offer never came.
	 */
	static boolean takeOffer() {
		boolean offered = playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PAYRANK, 3000);
		// The button answers once GCanvas.index reaches 20.
		frames(40);
		// press, not tap, so the release takes effect before playUntil's next check.
		press(175, 447);
		return offered;
	}

	/**
	 * After the ranks are bought: the upgrade screen and rank select, into rank 1 in play; false if
	 * a screen on the way never came.
	 */
	static boolean toRankOne() {
		boolean ok = playUntil(() -> GCanvas.gameStatus == GCanvas.ST_MENUSUPER
				&& Engine.loadCompleted, 300);
		tapOut(47, 516);
		ok &= waitState(GCanvas.ST_MENUCHOOSE, 100);
		tapOut(156, 494);
		return ok && playUntil(() -> GCanvas.gameStatus == GCanvas.ST_PLAY && RolePlane.isRoleStart
				&& GCanvas.systemEvent == 0, 300);
	}

	/** Taps until the state changes (a screen still moving in ignores taps), at most 20 times. */
	static void tapOut(int x, int y) {
		int st = GCanvas.gameStatus;
		// At most 20 tries of 5 frames each, so at most 100 frames.
		for (int k = 0; k < 20 && GCanvas.gameStatus == st; k++) {
			tap(x, y);
			frames(4);
		}
	}

	/** The button each tutorial image (GCanvas.sysImgIn 0-3) points at. */
	static final int[][] IMG_IN_TAP = {{300, 415}, {300, 369}, {300, 316}, {298, 85}};

	/**
	 * Plays on as a player would until done holds, for at most max frames: the plane fires by
	 * itself; a talk or an info box is read and tapped on, a tutorial image is answered by a tap on
	 * the button it points at.
	 */
	static boolean playUntil(java.util.function.BooleanSupplier done, int max) {
		for (int k = 0; k < max; k++) {
			if (done.getAsBoolean()) {
				return true;
			}
			// A tutorial image is waiting for its tap when systemEvent is 7 and isSysImg is 2;
			// sysImgIn above 3 has no entry in IMG_IN_TAP.
			if (GCanvas.systemEvent == 7 && GCanvas.isSysImg == 2 && GCanvas.sysImgIn < 4) {
				tap(IMG_IN_TAP[GCanvas.sysImgIn][0], IMG_IN_TAP[GCanvas.sysImgIn][1]);
			} else if (GCanvas.systemEvent == 1 || GCanvas.systemEvent == 2) {
				frames(10);
				tap(160, 200);
			} else {
				frame();
			}
		}
		return done.getAsBoolean();
	}

	/** A quick swipe from a point clear of the buttons that takes the plane to (x, y). */
	static void steer(int x, int y) {
		Fly p = Engine.gameRole[Engine.gameRoleIndex];
		// Worked example: plane at (100, 400), target (20, 450): the move ends at (70, 300), the
		// target's offset from the plane added to the press at (150, 250).
		int tx = 150 + x - p.getX(), ty = 250 + y - p.getY();
		// No frame runs between down, move and up, so the whole swipe lands within one frame.
		touch(MotionEvent.ACTION_DOWN, 150, 250);
		touch(MotionEvent.ACTION_MOVE, tx, ty);
		touch(MotionEvent.ACTION_UP, tx, ty);
	}

	/** The first dropped item of the type, or null. */
	static Fly item(int type) {
		for (Object o : Item.vecItem) {
			if (((Fly) o).getType() == type) {
				return (Fly) o;
			}
		}
		return null;
	}

	/** Waits for an item of the type to drop, then steers onto it until it is taken. */
	static boolean take(int type) {
		// Up to 900 turns for the item to drop, then 200 to reach it.
		if (!playUntil(() -> item(type) != null, 900)) {
			return false;
		}
		Fly it = item(type);
		return playUntil(() -> {
			// Re-aimed every turn at the item's current position; skipped while an event is up.
			if (GCanvas.systemEvent == 0 && Item.vecItem.contains(it)) {
				steer(it.getX(), it.getY());
			}
			return !Item.vecItem.contains(it);
		}, 200);
	}

	static void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Screen pixels whose division by the scale gives back x and y.
		MotionEvent e = MotionEvent.obtain(t, t, action, (x + 0.5f) * GMIDlet.screenWidth / 320f,
				(y + 0.5f) * GMIDlet.screenHeight / 533f, 0);
		// Handed straight to onTouch, not through the view's dispatch.
		activity.gc.onTouch(activity.gc, e);
		e.recycle();
	}

	/** Down, a frame, up: what the release does shows before the next frame. */
	static void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down and up at one point, a frame after each. */
	static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Down, eight moves and up along a line, a frame after each. */
	static void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int k = 1; k <= 8; k++) {
			// Integer eighths: from 0 to 100 the points are 12, 25, 37, 50, 62, 75, 87 and 100,
			// ending exactly on x2.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * k / 8, y1 + (y2 - y1) * k / 8);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	/** An Android key down and up through the activity, a frame after each. */
	static void key(int code) {
		// Sent through the activity so that BACK reaches the game as KEY_BACK.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frame();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frame();
	}

	/** The last frame's pixels, a screen row after another. */
	static int[] pixels() {
		// Row-major with stride w: pixel (x, y) is at y * w + x.
		int w = screen.getWidth(), h = screen.getHeight();
		int[] px = new int[w * h];
		screen.getPixels(px, 0, w, 0, 0, w, h);
		return px;
	}

	static void shot(String name) throws Exception {
		try (FileOutputStream out = new FileOutputStream(name + ".png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
