package com.sg.melnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void launchShowsTheGameInItsFirstState() {
		GMIDlet a = Launcher.launch();
		assertSame(a.gc, ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(GCanvas.ST_SP, GCanvas.gameStatus);
		Launcher.frames(5);
		assertEquals(GCanvas.ST_SP, GCanvas.gameStatus);
	}
}
