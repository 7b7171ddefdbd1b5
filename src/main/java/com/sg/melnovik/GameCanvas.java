/*
 * A SurfaceView that runs its own drawing thread at a capped frame rate. Each frame the game is
 * drawn into a fixed 320x533 offscreen bitmap, which is then scaled onto the screen. Touch and key
 * input is mapped back into that logical space and handed to GCanvas. The constructor wires up the
 * static service objects, computes the scale and loads the background images. surfaceCreated
 * starts the loop, and surfaceDestroyed clears isViewOn so the loop ends after its current frame.
 */
package com.sg.melnovik;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback,View.OnTouchListener,Runnable{
	public static final  int FPS = 16;  
	/**
	 * Integer division gives 62 ms per frame (1000/16 = 62.5, truncated), the minimum spacing the
	 * run loop enforces.
	 */
	public static final  int sleepTime = 1000/FPS;  

	SurfaceHolder sh;  
	boolean isViewOn;  


	Thread thread;  
	long fps;
	long curTime;
	long lastTime;
	long delay;  
	long lastDelay;

	Paint paint;
	GCanvas game;
	Message msg;
	
	ATools tools;
	Bitmap buffBitmap;
	Canvas buffCanvas;
	Bitmap buffWh;
	Canvas buffCanvasWh;
	
	static float scaleWidthPercent;
	static float scaleHeightPercent;
	static float scaleGapX;
	static float scaleGapY;
	
	static byte whDrawIndex;
	static byte whYYY;
	Bitmap[] whImg;
	String[] imgIDS={
		"bg1.png",
		"bg2.png",
		"bg3.png",
		"bg4.png",
		"bg5.png",
		"bg6.png",
		"bg7.png",
		"bg8.png",
		"bg9.png",
		"bg10.png",
		"bg11.png",
		"bg12.png",
	};
	public GameCanvas(Context context) {
		super(context);

		setKeepScreenOn(true);
		setFocusable(true);
		setOnTouchListener(this);

		sh = getHolder();  
		sh.addCallback(this);
	    paint = new Paint();
	    
        game = new GCanvas();
        init(game, context);

		// Initial scaling stretches each axis on its own; for example, 720x1280 gives 2.25 across
		// and about 2.40 down.
		scaleWidthPercent = 1f*GMIDlet.screenWidth/320f;
	    scaleHeightPercent = 1f*GMIDlet.screenHeight/533f;
		// RGB_565 has no alpha channel, so the buffer is always opaque.
		buffBitmap = Bitmap.createBitmap(320, 533, Bitmap.Config.RGB_565);
		buffCanvas = new Canvas(buffBitmap);
		buffWh = Bitmap.createBitmap(320, 105, Bitmap.Config.RGB_565);
		buffCanvasWh = new Canvas(buffWh);
		
		whImg = new Bitmap[imgIDS.length];
		for (int i = 0; i < imgIDS.length; i++) {
			// The stream closes even on failure; a failed load is printed and leaves that whImg
			// entry null.
			try (InputStream in = getResources().getAssets().open(imgIDS[i])) {
				whImg[i] = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}  

	//初始化一些链接
	public void init(GCanvas game, Context context){

		//初始化工具类（绘画等等）
        tools = new ATools(this);
        // These are static fields, so constructing another GameCanvas replaces the services every
        // other class reaches through them.
        Tools.tools = tools;
        Sound.sound = new ASound(context);
        GCanvas.msg = new AMessage();
        Record.record = new ARecord();
        
	}

	//创建surface
	@Override
	public void surfaceCreated(SurfaceHolder holder) {  
		//启动绘画线程
		isViewOn = true;  
		thread = new Thread(this);  
		thread.start();  
	}  

	//改变surface
	@Override
	public void surfaceChanged(SurfaceHolder holder,   
			int format, int width, int height) {  
	}  

	//销毁surface
	@Override  
	public void surfaceDestroyed(SurfaceHolder holder) {  
		isViewOn = false;  
	}  

	
	static void setEqualPercent(){//屏幕自适应缩放
		scaleWidthPercent = 1f*GMIDlet.screenWidth/320f;
	    scaleHeightPercent = 1f*GMIDlet.screenHeight/533f;
	    
		// Both axes take the smaller factor so the whole 320x533 area fits. For 1080x1920, 3.375
		// beats 3.60, giving scaleGapX 0 and scaleGapY about 121 leftover pixels.
		if (scaleWidthPercent >= scaleHeightPercent) {
			scaleWidthPercent = scaleHeightPercent;
		} else {
			scaleHeightPercent = scaleWidthPercent;
		}
		scaleGapX = GMIDlet.screenWidth - 320*scaleWidthPercent;
		scaleGapY = GMIDlet.screenHeight - 533*scaleHeightPercent;
		RolePlane.isScreenBig = true;
	}
	/**
	 * Returns to independent per-axis stretching with no leftover gap.
	 */
	static void resetScalePercent(){
		scaleWidthPercent = 1f*GMIDlet.screenWidth/320f;
	    scaleHeightPercent = 1f*GMIDlet.screenHeight/533f;
	    scaleGapX = 0;
	    scaleGapY = 0;
	}
	
	//一次绘画逻辑
	public void paint(Canvas g){
		
		g.save();
		// At exactly 1x the scale and filtering are skipped; otherwise bitmap filtering smooths
		// the enlarged frame.
		if (scaleWidthPercent != 1f || scaleHeightPercent != 1f) {
			g.scale(scaleWidthPercent, scaleHeightPercent);
			g.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		} 
		// Clipping happens after scaling, so its bounds are in logical 320x533 units.
		g.clipRect(0, 0, 320, 533);
		// game.paint must run first; tools.drawAll then renders into buffCanvas, and that buffer
		// is copied to the screen.
		game.paint();
		tools.drawAll(buffCanvas, paint);
		g.drawBitmap(buffBitmap, 0, 0, null);
	}  
	private void drawNum(Canvas g,int num,Bitmap img,int x,int y,int dis,int fraNum){
		// Digits are stored least significant first. The do-while makes 0 yield one digit, and ten
		// slots cover any non-negative int.
		int numArr[]=new int[10];
		int i=0;
		// The image is a strip of fraNum equal frames, and a digit d uses the frame starting at
		// d*ngap.
		int ngap=img.getWidth()/fraNum;
		int nh=img.getHeight();
		do{
			numArr[i]=num%10;
			
			num /= 10;
			i++;
		}while(num>0);
		// Reading backwards prints most significant first; 305 is stored as 5,0,3 and drawn as
		// 3,0,5.
		for(i=i-1;i>=0;i--){
			g.drawBitmap(img, new Rect(numArr[i]*ngap, 0,
					numArr[i]*ngap+ngap, nh),
					new Rect(x,y, x+ngap, y+nh), null);
			x=x+dis+ngap;
		}
		
	}
	//绘画的线程  
	
	@Override  
	public void run() {  
		
		Canvas canvas =null;  
		
		while (isViewOn) {  
			try {  
				long curTime = System.currentTimeMillis();
				
				long afterRepaintTime = curTime - lastTime;  
				lastTime = curTime;
				//控帧
				if(afterRepaintTime < sleepTime){
					Thread.sleep(sleepTime - afterRepaintTime);
					lastTime+=sleepTime - afterRepaintTime; 
				}
				
				//取画布
				canvas = sh.lockCanvas();  
				// Clearing to black covers any screen area outside the scaled game frame.
				canvas.drawColor(Color.BLACK);
				synchronized (sh){ 
		
					//画布支持放大缩小
					//画游戏

					paint(canvas); 
					
					GCanvas.repaintTimes++;
				}
		
			} catch (Exception e) {  
				e.printStackTrace();  
			} finally {  
				if (canvas != null){   
					sh.unlockCanvasAndPost(canvas);  
				}  
			}  
		}   
	}  
	//事件处理

	@Override
	public boolean onTouch(View v, MotionEvent me) {
		boolean re = false;
		// Dividing by the scale maps screen pixels to logical ones; x 540 at scale 2.25 becomes
		// 240.
		int xx = (int) (me.getX()/scaleWidthPercent);
		int yy = (int) (me.getY()/scaleHeightPercent);
		if (me.getAction()==MotionEvent.ACTION_DOWN)
		{
        	// Touch phases are passed as 0 for down, 1 for move and 2 for up.
        	game.touch(xx, yy,0);
        	re = true;
		}
		else if(me.getAction()==MotionEvent.ACTION_UP)
        {
        	game.touch(xx, yy,2);
        	re = true;
        }
		else if(me.getAction()==MotionEvent.ACTION_MOVE)
		{
			game.touch(xx, yy,1);
			re = true;
		}
		return re;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		game.keyPressed(getKey(keyCode));
		// Calling super keeps default key handling after the game sees the key.
		return super.onKeyDown(keyCode, event);
	}
	
	 @Override  
	    public boolean onKeyUp(int keyCode, KeyEvent event) {  
		 game.keyReleased(getKey(keyCode));
	        return super.onKeyUp(keyCode, event);  
	  }  
	public int getKey(int key) {
		switch (key) {

		case KeyEvent.KEYCODE_0: // number 0
			key = GCanvas.KEY_0;
			break;

		case KeyEvent.KEYCODE_DPAD_UP: // up
			key = GCanvas.KEY_UP;
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN: // down
			key = GCanvas.KEY_DOWN;
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT: // left
			key = GCanvas.KEY_LEFT;
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT: // right
			key = GCanvas.KEY_RIGHT;
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER: // center
			key = GCanvas.KEY_OK;
			break;
		}
		// Key codes without a mapping are returned unchanged.
		return key;
	}

}
