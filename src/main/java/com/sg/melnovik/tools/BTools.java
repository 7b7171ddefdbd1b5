/*
 * Declares image and resource access: images are addressed by group and index or by a single id,
 * loaded or removed per group, per name list or all at once, and resources open by path as raw or
 * data streams.
 */
package com.sg.melnovik.tools;

import java.io.DataInputStream;
import java.io.InputStream;

public abstract interface BTools
{
  public abstract void createImage(String[][] names);

  public abstract void removeImageGroup(int group);

  public abstract void removeImage(int group, int index);

  public abstract void removeAllImage();

  public abstract void removeImage(int group, String[] names);

  public abstract void loadImages(int group);

  public abstract boolean loadImages(int group, String[] names);

  public abstract InputStream open(String path);

  public abstract DataInputStream openFile(String path);

  public abstract int getImageWidth(int id);

  public abstract int getImageHeight(int id);

  public abstract int getImageWidth(int group, int index);

  public abstract int getImageHeight(int group, int index);
}
