/*
 * Stores numbered records as app-private files named by the record name plus the id, written and
 * read as typed binary values. A write session is writeBegin, then the write calls, then writeEnd.
 * A read session is readBegin, then reads in the same order and types as written, then readEnd.
 * The streams are shared fields, so one instance holds at most one read and one write session at a
 * time. I/O failures are printed and swallowed.
 */
package com.sg.melnovik;

import android.app.Activity;
import android.content.Context;

import com.sg.melnovik.tools.BRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * RMS管理
 * 
 */
public class ARecord implements BRecord {
	
	/**
	 * Copied at construction, so later changes to Record.rmsName do not affect this instance.
	 */
	String rmsName = Record.rmsName;
	
	/**
	 * Also captured at construction, so GMIDlet.me must already be set before an ARecord is
	 * created.
	 */
	private Activity activity = GMIDlet.me;

	private ByteArrayOutputStream baos;

	private DataOutputStream dos;

	private DataInputStream dis;

	private ByteArrayInputStream bais;

	private int recordId = 0;

	public ARecord() {
	}
	
	public void writeBegin(int recordID) {
		
		this.recordId = recordID;
		try {
			// MODE_PRIVATE replaces any earlier contents of the file, so each session rewrites the
			// whole record. If the open fails, dos keeps its previous value.
			dos = new DataOutputStream(activity.openFileOutput(rmsName + recordId, Context.MODE_PRIVATE));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void writeEnd() {
		try {
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean readBegin(int recordID) {
		this.recordId = recordID;
		try {
			// A missing file returns false, and callers must then skip the read calls and readEnd,
			// because dis was not opened for this record.
			dis = new DataInputStream(activity.openFileInput(rmsName + recordId));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
            return false;
		}
        return true;
	}

	public void readEnd() {
		try
		{			
			dis.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void writeBoolean(boolean v) {		
		try
		{
			dos.writeBoolean(v);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void writeByte(int v)
	{		
		try {
			dos.writeByte(v);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void writeShort(int v) {
		try {
			dos.writeShort(v);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeInt(int v) {
		try
		{
			dos.writeInt(v);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The int is widened to long, so eight bytes are written and readLong reads them back.
	 */
	public void writeLong(int v) {
		try
		{
			dos.writeLong(v);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void writeChar(int v) {
		try
		{
			dos.writeChar(v);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void writeString(String s) {

		try
		{
			// writeUTF stores a two-byte length before the modified UTF-8 bytes, and readString
			// reads the same layout.
			dos.writeUTF(s);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void writeByteArray(byte[] array) {
		try {
			dos.write(array);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeByteArray(byte[] array, int off, int len) {
		try {
			dos.write(array, off, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean readBoolean() {
		boolean var = false;
		try
		{
			var = dis.readBoolean();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Read failures, such as reading past the end, give false here and 0 or null in the other
		// readers.
		return var;
	}

	public byte readByte() {
		byte var = 0;
		try
		{
			var = dis.readByte();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return var;
	}

	public short readShort() {
		short var = 0;
		try
		{
			var = dis.readShort();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return var;
	}

	public int readInt() {
		int var = 0;
		try
		{
			var = dis.readInt();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return var;
	}

	public long readLong() {
		long var = 0;
		try
		{
			var = dis.readLong();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return var;
	}

	public char readChar() {
		char var = 0;
		try
		{
			var = dis.readChar();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return var;
	}

	public String readString() {
		String tmp = null;
		try
		{
			tmp = dis.readUTF();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return tmp;
	}

	public void readByteArray(byte[] array) {
		try {
			// read may fill fewer bytes than the array holds, and the returned count is not
			// checked, so unfilled slots keep their old values.
			dis.read(array);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void readByteArray(byte[] array, int offset, int length) {
		try {
			dis.read(array, offset, length);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isExist(int recordId) {
        try {
            FileInputStream fis = activity.openFileInput(rmsName + recordId);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
	}

	public void deleteDB(int recordId) {
		activity.deleteFile(rmsName + recordId);
	}
}
