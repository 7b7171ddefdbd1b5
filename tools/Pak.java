import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the "A" pack that the game's tools/Pack.java and Data.openPack read: the short 'A', the
 * entry count, each name as one length byte and its UTF-8 bytes, each entry's cumulative end
 * offset, then the entries back to back. All numbers big-endian.
 */
public class Pak {
	private final List<String> names = new ArrayList<>();
	private final List<byte[]> entries = new ArrayList<>();

	public Pak add(String name, byte[] data) {
		names.add(name);
		entries.add(data);
		return this;
	}

	public byte[] bytes() throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bo);
		out.writeShort('A');
		out.writeShort(names.size());
		for (String n : names) {
			byte[] b = n.getBytes("UTF-8");
			// writeByte keeps only the low eight bits, so each name must be at most 255 UTF-8
			// bytes.
			out.writeByte(b.length);
			out.write(b);
		}
		// Offsets are ends within the data section: entries of 10 and 6 bytes write 10 then 16, so
		// each entry starts at the previous end.
		int end = 0;
		for (byte[] e : entries) {
			end += e.length;
			out.writeInt(end);
		}
		for (byte[] e : entries) {
			out.write(e);
		}
		return bo.toByteArray();
	}

	public void write(File f) throws IOException {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(bytes());
		}
	}
}
