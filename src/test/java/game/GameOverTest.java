/*
 * Drops Diesel into stage 1's gap and below the map, checks the lost game's end screen, then that
 * START rebuilds stage 1 afresh.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.models.BBSSmartSprite;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameOverTest extends Phone {

	@Test
	public void fallingBelowTheMapEndsTheGameAndStartPlaysTheStageAgainAfresh() throws Exception {
		startStage();
		idle();
		BBSSmartSprite first = game.diesel;
		hold(Canvas.RIGHT);
		waitFor("Diesel falling into the gap", () -> diesel().y > 192);
		// RIGHT is let go once he is in the gap, so only the fall moves him on.
		letGo(Canvas.RIGHT);
		waitFor("Diesel below the map", () -> diesel().y > game.tileSet.fullH + 10);
		waitFor("GAME OVER", () -> game.gameState == 9);
		assertFalse(game.win);
		assertEquals(0, smart(FastFiveObjects.oEnergy).energy);
		waitFor("GAME OVER on the screen", () -> pixel(50, 115) == 0xffffff);
		press(Canvas.FIRE);
		waitFor("the title page", () -> game.gameState == 1 && menu() != null && page() == 1);
		startStage();
		// A new Diesel smart, x 40, full energy and four smarts show a rebuilt stage, not a
		// resumed one.
		assertNotSame(first, game.diesel);
		assertEquals(1, game.stage);
		assertEquals(40, diesel().x);
		assertEquals(100, smart(FastFiveObjects.oEnergy).energy);
		assertEquals(4, smarts().size());
	}
}
