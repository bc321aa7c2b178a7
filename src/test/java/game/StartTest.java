/*
 * Checks the canvas right after launch: full screen at 176 by 220, six fonts loaded, two live
 * worker threads and the FastFiveMenu on page 1. It then checks that the title image is drawn
 * again after the canvas leaves and returns to full screen, and after a resize of the same size.
 */
package game;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class StartTest extends Phone {

	@Test
	public void theGameGoesFullScreenAndShowsTheTitlePage() throws Exception {
		assertTrue(display().isFullScreenMode());
		assertEquals(176, game.w);
		assertEquals(220, game.h);
		for (int i = 0; i < 6; i++)
			assertNotNull("font " + (i + 1), game.iFonts[i]);
		// Both threads in the game's thread list must still be running once the title is up.
		Vector threads = (Vector) get(game, "threads");
		assertEquals(2, threads.size());
		for (Object thread : threads)
			assertTrue(((Thread) thread).isAlive());
		assertTrue(menu() instanceof FastFiveMenu);
		assertEquals(1, page());
		waitFor("menu/jb.png in the middle of the screen", () -> pixel(88, 110) == 0x283ca0);
	}

	@Test
	public void theTitleStillDrawsAfterTheCanvasChangesSizeAndBuffer() throws Exception {
		game.setFullScreenMode(false);
		waitFor("the smaller screen", () -> game.h < 220);
		game.setFullScreenMode(true);
		waitFor("the full screen", () -> game.h == 220);
		waitFor("menu/jb.png drawn on the new buffer", () -> pixel(88, 110) == 0x283ca0);
		// the window's resize gives the canvas a new buffer, also of the same size
		display().sizeChanged();
		waitFor("menu/jb.png drawn on the new buffer of the same size", () -> pixel(88, 110) == 0x283ca0);
	}
}
