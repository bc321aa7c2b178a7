/*
 * Checks that stage one starts from the menu and that the loader draws its progress gauge. The
 * first test waits until gameState is 5 and the loader field is cleared, then compares the sprite
 * list with stage one's level file. The second builds a loader directly and counts red pixels in
 * one row of an offscreen image.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.models.BBSSmartSprite;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StageStartTest extends Phone {

	@Test
	public void startLoadsTheObjectsOfStageOneFromItsLevelFileAndPlays() throws Exception {
		select(2, 1);
		press(javax.microedition.lcdui.Canvas.FIRE);
		waitFor("the stage playing", () -> game.gameState == 5 && get(game, "loader") == null);
		assertEquals(1, game.stage);
		// stage1.lev: Energy, Diesel, Guardian, Dog; drawn lower zorder first, so the energy bar last
		Vector smarts = smarts();
		int[] types = {FastFiveObjects.oDiesel, FastFiveObjects.oGuardian, FastFiveObjects.oDog, FastFiveObjects.oEnergy};
		// Each id is the object's line in the level file counting from 0, so ids follow the file
		// order while the list follows draw order.
		int[] lines = {1, 2, 3, 0};
		assertEquals(types.length, smarts.size());
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], ((BBSSmartSprite) smarts.elementAt(i)).type);
			assertEquals(lines[i], ((BBSSmartSprite) smarts.elementAt(i)).id);
		}
		assertSame(game.diesel, smarts.elementAt(0));
		assertSame(smarts.elementAt(3), get(game.diesel, "energyBar"));
		assertEquals(40, diesel().x);
		assertEquals(192, diesel().y);
	}

	@Test
	public void theRedGaugeFillsAsTheLoadingCountsItsProgress() throws Exception {
		FastFiveLoader loader = new FastFiveLoader(game, 2);
		// A maximum of 4 and one progress call should fill a quarter of the gauge: 132 / 4 gives
		// 33 red pixels.
		loader.setMaxValue(4);
		loader.progress(game);
		Image screen = Image.createImage(176, 220);
		loader.drawScreen(game, screen.getGraphics(), 1);
		// the gauge is three quarters of the screen wide, from x 22 to 154, at half height
		int[] row = new int[132];
		screen.getRGB(row, 0, 132, 22, 110, 132, 1);
		int red = 0;
		for (int pixel : row)
			if ((pixel & 0xffffff) == 0xff0000)
				red++;
		assertEquals(132 / 4, red);
	}
}
