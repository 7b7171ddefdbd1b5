/*
 * Plays sound through two Android players: a SoundPool holds short effects loaded from numbered
 * ogg assets, and a single MediaPlayer plays the current background track. loadSE must run before
 * playSE, since it creates the pool and the map from asset number to pool id. curMusic records the
 * playing track number, with -1 meaning none, and pause, stop and resume act only while it is set.
 */
package com.sg.melnovik;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.sg.melnovik.tools.BSound;

import java.util.HashMap;

public class ASound implements BSound
{
	private SoundPool soundPool;

	private int curMusic = -1;
	
	private int noTimeID = -1;
	
	private MediaPlayer sndPlayer;

	private HashMap<Integer, Integer> soundPoolMap;

	private Context context;

	public ASound(Context context)
	{
		this.context = context;
	}

	public void loadSE() {
		// Set up sound effects
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();

		// Load sound effects
		loadSE(4);
		loadSE(5);
    	loadSE(6);
    	loadSE(8);
    	loadSE(9);
        loadSE(10);
        loadSE(11);
        loadSE(12);
        loadSE(13);
        loadSE(14);
    	loadSE(15);
		loadSE(16);
		loadSE(17);
		loadSE(18);
		loadSE(19);
		loadSE(20);
		loadSE(21);
		loadSE(22);
		loadSE(23);
		loadSE(24);
		loadSE(25);
		loadSE(26);
		loadSE(27);
	}

	public void playBGM(int bgmNo, int loop)
	{
		if (bgmNo != -1)
		{
			if (curMusic != -1)
			{
				sndPlayer.stop();
			}
			curMusic = bgmNo;
			loadBGM(bgmNo, loop);
			if (sndPlayer != null)
			{
				if (sndPlayer.isPlaying())
				{
					sndPlayer.seekTo(0);
				}
				sndPlayer.start();
			}
		}
	}

	public void playSE(int seNo, int loop)
	{
		// seNo must be an index loaded by loadSE, since the map result is unboxed to int. loop
		// follows SoundPool: 0 plays once and -1 repeats without end.
		soundPool.play(soundPoolMap.get(seNo), 1, 1, 1, loop, 1);
	}

	public void stopSE(int seNo)
	{
	}

	public void pause()
	{
		if (curMusic != -1)
		{
			try
			{
				sndPlayer.pause();
			}
			catch (Exception e)
			{
			}
			soundPool.pause(noTimeID);
		}
	}

	public void stop()
	{
		if (curMusic != -1)
		{
			try
			{
				sndPlayer.stop();
				// Cleared only after a successful stop, so resume then does nothing until playBGM
				// runs again.
				curMusic = -1;
			}
			catch (Exception e)
			{
			}
		}
	}

	public void resume()
	{
		if (curMusic != -1)
		{
			try
			{
				sndPlayer.start();
			}
			catch (Exception e)
			{
			}
			soundPool.resume(noTimeID);
		}
	}

	public void setBGMVolume(int v)
	{
	}

	public void setSEVolume(int v)
	{
	}

	private void loadSE(int index)
	{
		try
		{
			AssetFileDescriptor afd = context.getAssets().openFd("mid/" + index + ".ogg");
			int soundID = soundPool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
			soundPoolMap.put(index, soundID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void loadBGM(int index, int loop)
	{
		try
		{
			if (sndPlayer != null)
			{
				// The previous player is released before it is replaced, to free its native
				// resources.
				sndPlayer.release();
			}
			sndPlayer = new MediaPlayer();
			AssetFileDescriptor afd = context.getAssets().openFd(
					"mid/" + index + ".ogg");
			sndPlayer.setDataSource(afd.getFileDescriptor(), afd
					.getStartOffset(), afd.getLength());
			afd.close();
			sndPlayer.prepare();
			// Only loop == -1 makes the track repeat; any other value plays it once.
			sndPlayer.setLooping(loop == -1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
