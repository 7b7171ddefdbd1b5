/*
 * Declares storage of records keyed by an int id: an existence check, deletion, a write session
 * opened by writeBegin and closed by writeEnd, a read session opened by readBegin and closed by
 * readEnd, and paired typed writes and reads of primitives, strings and byte arrays.
 */
package com.sg.melnovik.tools;

public abstract interface BRecord
{
  public abstract boolean isExist(int id);

  public abstract void deleteDB(int id);

  public abstract void writeBegin(int id);

  public abstract void writeEnd();

  public abstract void readEnd();

  public abstract boolean readBegin(int id);

  public abstract void writeBoolean(boolean value);

  public abstract boolean readBoolean();

  public abstract void writeChar(int value);

  public abstract char readChar();

  public abstract void writeByte(int value);

  public abstract byte readByte();

  public abstract void writeShort(int value);

  public abstract short readShort();

  public abstract void writeInt(int value);

  public abstract int readInt();

  public abstract void writeLong(int value);

  public abstract long readLong();

  public abstract void writeString(String value);

  public abstract String readString();

  public abstract void writeByteArray(byte[] data);

  /**
   * The offset and length overloads work on only a slice of the given array.
   */
  public abstract void writeByteArray(byte[] data, int offset, int length);

  public abstract void readByteArray(byte[] data);

  public abstract void readByteArray(byte[] data, int offset, int length);
}
