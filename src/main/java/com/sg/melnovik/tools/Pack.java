/*
 * Reads the header of a packed resource stream into parallel name and offset arrays and finds
 * entries in it. searchFile parses the header through openPack, takes the first entry with a
 * matching name, then skips ahead so the stream sits at that entry's data.
 */
package com.sg.melnovik.tools;

import java.io.DataInputStream;
import java.util.Vector;

public class Pack
{
    /**
     * Entry count, equal to the sizes the constructor gives files and offsetArray.
     */
    public int length;
    public String[] files;
    public int[] offsetArray;

    public Pack(int len)
    {
        this.length = len;
        this.files = new String[len];
        this.offsetArray = new int[len];
    }

    // Header: marker 'A', entry count, length-prefixed names, then the end offset of each entry.
    public static Pack openPack(DataInputStream is) throws Exception
    {
        if ((char)is.readShort() == 'A')
        {
            int len = is.readShort();
            Pack pack = new Pack(len);
            for (int i = 0; i < len; i++)
            {
                // Each name is prefixed by a single unsigned byte, so a name holds at most 255
                // bytes.
                int nameLen = is.read();
                byte[] nameBytes = new byte[nameLen];
                is.readFully(nameBytes);
                pack.files[i] = new String(nameBytes, "UTF-8");
            }
            for (int i = 0; i < len; i++)
                pack.offsetArray[i] = is.readInt();
            return pack;
        }
        System.out.println("file format error");
        return null;
    }

    /**
     * Returns the largest numeric name plus one, so {"3","0","7"} gives 8; an empty array gives 1,
     * and a non-numeric name throws NumberFormatException.
     */
    public static int getPackLen(String[] names)
    {
        int max = 0;
        for (int i = 0; i < names.length; i++)
        {
            int value = Integer.parseInt(names[i]);
            if (value > max)
                max = value;
        }
        return max + 1;
    }

    /**
     * Collects, for each str value, every model index holding the same number, duplicates
     * included, then sorts them ascending; model {"5","2","9"} with str {"9","5"} yields {0,2}.
     */
    public static int[] strOrder(String[] model, String[] str)
    {
        Vector matches = new Vector();
        for (int i = 0; i < str.length; i++)
            for (int j = 0; j < model.length; j++)
                if (Integer.parseInt(model[j]) == Integer.parseInt(str[i]))
                    matches.addElement(j + "");
        int[] index = new int[matches.size()];
        for (int i = 0; i < index.length; i++)
            index[i] = Integer.parseInt(matches.elementAt(i).toString());
        for (int i = 0; i < index.length; i++)
            for (int k = i + 1; k < index.length; k++)
                if (index[i] > index[k])
                {
                    index[i] ^= index[k];
                    index[k] ^= index[i];
                    index[i] ^= index[k];
                }
        return index;
    }

    // Positions the stream at the named entry and returns its size, or -1 if not found.
    public static int searchFile(DataInputStream is, String name)
    {
        try
        {
            Pack pack = openPack(is);
            int index = -1;
            for (int j = 0; j < pack.length; j++)
                if (pack.files[j].equals(name))
                {
                    index = j;
                    break;
                }
            if (index == -1)
                return -1;
            // Offsets count from the end of the header, so with offsets {10,25} entry 1 starts at
            // 10 and is 15 bytes.
            int start = index == 0 ? 0 : pack.offsetArray[index - 1];
            int size = pack.offsetArray[index] - start;
            is.skipBytes(start);
            return size;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
