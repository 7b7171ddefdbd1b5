/*
 * An animated character. Its run step picks a motion row from status and direction, advances the
 * frame timer and computes the draw point; paint then queues the current clip at that point.
 * Motion values come from Engine by mode, status, column and frame index. paint uses the sx, sy,
 * curIndex and trans left by the latest run, so run comes first each frame. A status set through
 * setStatus takes effect only at the next run, which restarts the animation.
 */
package com.sg.melnovik;

public class Sprite
{
	public static final byte ST_MOVE_RIGHT = 1;

	public static final byte ST_ATTACK = -3;

	public static final byte ST_MOVE = -2;

	public static final byte ST_STOP = -1;

	public static final byte ST_S000 = 0;

	public static final byte ST_S001 = 1;

	public static final byte ST_S002 = 2;

	public static final byte ST_S003 = 3;

	public static final byte ST_S004 = 4;

	/**
	 * ST_INJURE shares the value 2 with ST_S002, and ST_MOVE_RIGHT shares 1 with ST_S001, so each
	 * pair selects the same switch case and motion row.
	 */
	public static final byte ST_INJURE = 2;

	public static final byte ST_STOP_DOWN = 0;

	public static final byte DIR_UP = 0;

	public static final byte DIR_RIGHT = 1;

	public static final byte DIR_DOWN = 2;

	public static final byte DIR_LEFT = 3;

	public static final byte DIR_STOP = 4;

	public static final byte M_CURINDEX = 0;

	public static final byte M_TRANS = 1;

	public static final byte M_FRAMETIMES = 2;

	public static final byte M_ADJUSTX = 3;

	public static final byte M_ADJUSTXDGX = 4;

	public static final byte M_ADJUSTY = 5;

	public static final byte M_ADJUSTYDGX = 6;
	
	int x;

	int y;

	short w;

	short h;

	int sx;

	int sy;

	int dir;

	// 人物方向。
	int faceDir;

	byte curStatus;

	byte nextStatus;

	byte frameTimes;

	int index;

	byte curIndex;

	byte trans;

	boolean attackFrame;

	boolean visible;
	
	// 动作后级
	byte rushX, rushY;
	
	private int motionLen;
	byte[] moveXY;
	short mode;
	
	// 有阴影、剩影
	int alf;
	public Sprite(short mode)
	{
		this.mode = mode;
	}
	void setRushXY(int x, int y)
	{
		// Narrowed to byte, so values outside -128..127 wrap; for example, 200 becomes -56.
		rushX = (byte) x;
		rushY = (byte) y;
	}
	public boolean isAdd()
	{
		// && binds tighter than ||, so this is true during talk, image-in or info events, or
		// whenever gameStatus is none of play, menu and menu-show. In those cases run sets the
		// pose but does not advance frames.
		if(GCanvas.systemEvent == GCanvas.SYS_TALK || GCanvas.systemEvent == GCanvas.SYS_IMGIN
				|| GCanvas.systemEvent == GCanvas.SYS_INFO || GCanvas.gameStatus != GCanvas.ST_PLAY
				&& GCanvas.gameStatus != GCanvas.ST_MENU && GCanvas.gameStatus != GCanvas.ST_MENUSHOW)
		{
			return true;
		}
		if(Engine.isStopAllScript)
		{
			return true;
		}
		return false;
	}
	void run()
	{
		// sx and sy start at 0, take the negated motion offsets in setMotionVaules, and end with x
		// and y added; for example, x 100 with adjust 12 gives sx 88.
		sx = 0;
		sy = 0;
		boolean mir = true;

		if (curStatus != nextStatus) {
			curStatus = nextStatus;
			index = 0;
			frameTimes = 0;
		}
		attackFrame = false;
		switch (curStatus) {
		case ST_STOP:
			mir = dir == DIR_DOWN;

			setMotionVaules(ST_STOP_DOWN, mir);
			if(isAdd())
			{
				break;
			}
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_MOVE:

		    // Up and down reuse the standing row, right uses the move row as is, and left mirrors
		    // it. For DIR_STOP no row is read, so the previous frame and motionLen stay.
		    switch (dir) {
			    case DIR_UP:
			    	mir = false;
			    	setMotionVaules(ST_STOP_DOWN, mir);

					break;

			    case DIR_RIGHT:
				    mir = false;
				    setMotionVaules(ST_MOVE_RIGHT, mir);

					break;
			    case DIR_DOWN:
				    mir = false;
				    setMotionVaules(ST_STOP_DOWN, mir);

					break;
			    case DIR_LEFT:
				    mir = true;
				    setMotionVaules(ST_MOVE_RIGHT, mir);

					break;
			    }
			
			if(isAdd())
			{
				break;
			}
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S000:

			setMotionVaules(ST_S000, false);
			if(isAdd())
			{
				break;
			}
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S001:

			setMotionVaules(ST_S001, false);
			if(isAdd())
			{
				break;
			}
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S002:

			setMotionVaules(ST_S002, false);
			if(isAdd())
			{
				break;
			}
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		case ST_S003:

			setMotionVaules(ST_S000, false);
			if(isAdd())
			{
				break;
			}
			if (--frameTimes <= 0) 
			{
				// Unlike the looping states, this one holds the last frame once it is reached
				// instead of wrapping to 0.
				if (++index >= motionLen) {
					index = motionLen-1;
				}
			}
			break;
		case ST_S004:

			setMotionVaules(ST_S004, false);
			if(isAdd())
			{
				break;
			}
			if (--frameTimes <= 0) 
			{
				if (++index >= motionLen) {
					index = motionLen-1;
				}
			}
			break;
		default:
			break;
		}
		
		sx += x;
		sy += y;
	}
	private void setMotionVaules(byte status, boolean mir) 
	{
		curIndex = (byte) Engine.getMotionValue(mode, status, M_CURINDEX, index);
		// Mirroring flips bit 0 of the stored transform and reads the mirrored x offset column.
		trans = (byte) (mir?Engine.getMotionValue(mode, status, M_TRANS, index) ^ 1 : Engine.getMotionValue(mode, status, M_TRANS, index));

		sx -= Engine.getMotionValue(mode, status, mir?M_ADJUSTXDGX:M_ADJUSTX, index);
		sy -= Engine.getMotionValue(mode, status, M_ADJUSTY, index);
		// Frame time reloads only once it is used up; with a value of 3 the frame shows for three
		// runs before index moves on.
		if (frameTimes <= 0) {
			frameTimes = (byte) Engine.getMotionValue(mode, status, M_FRAMETIMES, index);
		}
		motionLen = Engine.getMotionLength(mode, status);
	}
	void setStatus(byte st)
	{
		nextStatus = st;
	}
	
	public void setDir(int _dir)
	{
		dir = _dir;
		// Changing direction restarts the animation at frame 0 with a fresh frame time.
		index = 0;
		frameTimes = 0;
	}
	
	// 有阴影、剩影
	void paint(int drawLevel)
	{
		if(!visible)
			return;
		
		// Without clip data the whole image is queued. With clips but no frame data, the clip at
		// curIndex is queued. With both, the frame is drawn through addFrame.
		if (Data.spriteClipData[mode] == null) 
		{
			if(alf == 0)
				Tools.addImage(3, mode, sx, sy, (byte)2, (byte)0, drawLevel);
			else
				Tools.addImage(3, mode, sx, sy, (byte)2, (byte)0, drawLevel);
		}
		else 
		{
			if (Data.spriteFrameData[mode] == null) 
			{
				if(alf == 0)
					Tools.addImage(3, mode, sx, sy, Data.spriteClipData[mode][curIndex], (byte)2, trans==0?(byte)0:(byte)1, drawLevel);
				else
					Tools.addImage(3, mode, sx, sy, Data.spriteClipData[mode][curIndex], (byte)2, trans==0?(byte)0:(byte)1, drawLevel);
			}
			else 
			{
				if(alf == 0)
					Tools.addFrame(3, mode, Data.spriteFrameData[mode], Data.spriteClipData[mode], sx, sy, curIndex, trans!=0, (byte)2, drawLevel);
				else
					Tools.addFrame(3, mode, Data.spriteFrameData[mode], Data.spriteClipData[mode], sx, sy, curIndex, trans!=0, (byte)2, drawLevel);
			}
		}
		
		drawShandow();
	}
	
	void drawShandow()
	{
	}
}
