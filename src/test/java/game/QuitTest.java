/*
 * Picks the quit entry from the title menu and checks the shutdown in order: the menu slides down,
 * the game is freed and unlinked from the MIDlet, a url is requested, and the MIDlet ends.
 */
package game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class QuitTest extends Phone {

	@Test
	public void quitSlidesTheMenuOutAndEndsTheMidlet() throws Exception {
		select(2, 4);
		press(Canvas.FIRE);
		waitFor("the menu sliding out", () -> ((FastFiveMenu) menu()).y > 0);
		waitFor("the game freed", () -> game.gameState == 10 && game.instance == null);
		assertNull(get(midlet, "game"));
		waitFor("the url requested on the way out", Phone::urlRequested);
		waitFor("the MIDlet gone", () -> org.microemu.MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
