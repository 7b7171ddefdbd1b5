package com.sg.melnovik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sg.melnovik.tools.BTools;
import com.sg.melnovik.tools.Pack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The data loaders, the scene scripts and their expressions, called directly: a pack and the AI
 * script read from a stream that hands out a few bytes a read and a skip, as an asset stream may;
 * a rank missing from the scene package; an int expression and a leading minus.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadersTest {
	/** At most three bytes a read or a skip. */
	static DataInputStream trickle(byte[] data) {
		// Reads and skips return at most three bytes, so a loader that expects one read to fill
		// its buffer, or one skip to cover the whole distance, gets short data.
		return new DataInputStream(new FilterInputStream(new ByteArrayInputStream(data)) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 3));
			}

			@Override
			public long skip(long n) throws IOException {
				return super.skip(Math.min(n, 3));
			}
		});
	}

	/** Every file the game opens is a trickle of data. */
	static void files(byte[] data) {
		// Every call on the proxy returns a new trickle that starts at byte 0, so each file the
		// game opens reads the same bytes from the start.
		Tools.tools = (BTools) Proxy.newProxyInstance(BTools.class.getClassLoader(),
				new Class<?>[] {BTools.class}, (p, m, a) -> trickle(data));
	}

	@Test
	public void packFindsItsEntry() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeShort('A');
		o.writeShort(2);
		o.write(5);
		o.writeBytes("first");
		o.write(6);
		o.writeBytes("second");
		o.writeInt(10);
		o.writeInt(13);
		// Ten bytes of padding come before 7, 8 and 9, so the 7 read after the search shows the
		// stream was moved to offset 10 through three-byte skips.
		o.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 8, 9});
		DataInputStream in = trickle(b.toByteArray());
		// The search must keep skipping until it arrives, because no single skip moves more than
		// three bytes.
		assertEquals(3, Pack.searchFile(in, "second"));
		assertEquals(7, in.read());
	}

	@Test
	public void aiScriptReadsItsExpressionsWhole() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		o.writeShort(0);
		o.writeShort(1);
		// The length 8 matches "event[3]", which arrives three bytes at a time, so the name is
		// whole only if the loader reads until it has all eight.
		o.writeShort(8);
		o.writeBytes("event[3]");
		o.writeShort(1);
		o.writeInt(1000);
		o.writeShort(0);
		files(b.toByteArray());
		AiScript.initAiScript();
		assertArrayEquals(new String[] {"event[3]"}, AiScript.exp);
		assertArrayEquals(new int[] {1000}, AiScript.bInt);
	}

	@Test
	public void aRankMissingFromThePackageRunsNoEvents() throws Exception {
		// The path is relative to the module directory, so the test must run from there.
		files(Files.readAllBytes(Paths.get("src/main/assets/scene/sPackage.dat")));
		Script.loadScript(10);
		Script.runScript();
		assertEquals(-1, Script.curEvent);
	}

	@Test
	public void expressionsAreWorkedOut() {
		assertEquals(6, Variable.getInt((short) 0, new String[] {"2*3"}, null));
		// With "^" as a minus on the first operand, ^5+3 is -5 + 3 = -2, not -(5 + 3) = -8.
		Variable.set("temp", "^5+3");
		assertEquals("the minus is the first operand's", -2, Variable.temp);
	}
}
