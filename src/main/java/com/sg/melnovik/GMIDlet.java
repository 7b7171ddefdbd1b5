package com.sg.melnovik;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

/**
 * The game's activity: one full-screen GameCanvas, the lifecycle handed on as the game's pause,
 * and BACK handed to the game instead of closing the activity.
 */
public class GMIDlet extends Activity {
	public static GMIDlet me;
	static int screenWidth;
	static int screenHeight;
	GameCanvas gc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ARecord and the scale read these in GameCanvas's constructor.
		me = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		gc = new GameCanvas(this);
		setContentView(gc);
		// Keys reach the game only through the focused view, touch mode or not.
		gc.setFocusableInTouchMode(true);
		gc.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// gc is set in onCreate, which runs before onPause or onResume can.
		gc.game.hideNotify();
	}

	@Override
	protected void onResume() {
		super.onResume();
		gc.game.showNotify();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key but BACK takes Android's usual path to the focused GameCanvas.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			gc.game.keyPressed(GCanvas.KEY_BACK);
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			gc.game.keyReleased(GCanvas.KEY_BACK);
		}
		// BACK is consumed whatever its action, so it never closes the activity; actions other
		// than down and up are dropped.
		return true;
	}
}
