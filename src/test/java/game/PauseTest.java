/*
 * Checks that a MIDlet pause and a hidden canvas each put the stage in gameState 6 with nothing
 * moving, and that startApp returns it to 5.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.library.BBSSprite;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest extends Phone {

	@Test
	public void aPauseOfTheMidletOrAHiddenCanvasStopsTheStageAndStartAppResumesIt() throws Exception {
		startStage();
		idle();
		MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
		BBSSprite dog = smart(FastFiveObjects.oDog).rSprite[0];
		host.pauseApp();
		assertEquals(6, game.gameState);
		int dogX = dog.x, y = diesel().y;
		press(Canvas.UP); // read in a paused frame, so frames go by
		assertEquals(dogX, dog.x);
		assertEquals(y, diesel().y);
		host.startApp();
		assertEquals(5, game.gameState);
		waitFor("the held jump and the dog moving again", () -> diesel().y < y && dog.x != dogX);

		// Showing a Form hides the canvas, which the game must notice by itself, so the test only
		// waits; resuming still takes startApp.
		Display.getDisplay(midlet).setCurrent(new Form("call"));
		waitFor("the hidden canvas pausing the game", () -> game.gameState == 6);
		Display.getDisplay(midlet).setCurrent(game);
		host.startApp();
		assertEquals(5, game.gameState);
	}
}
