/*
 * Declares sound control with separate background-music and sound-effect volumes, indexed playback
 * taking a mode, per-effect stop, and global stop, pause and resume.
 */
package com.sg.melnovik.tools;

public abstract interface BSound
{
  public abstract void setBGMVolume(int volume);

  public abstract void setSEVolume(int volume);

  public abstract void playBGM(int index, int mode);

  public abstract void playSE(int index, int mode);

  public abstract void stopSE(int index);

  public abstract void loadSE();

  public abstract void stop();

  public abstract void pause();

  public abstract void resume();
}
