/*
 * Walks Diesel off stage 1's right edge and checks that stage 2 loads its own smarts, none from
 * stage 1, and starts moving.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.models.BBSSmartSprite;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class NextStageTest extends Phone {

	@Test
	public void walkingOffTheRightEdgeLoadsTheNextStageWithOnlyItsObjects() throws Exception {
		startStage();
		idle();
		Vector first = smarts();
		diesel().x = game.tileSet.fullW - 60;
		hold(Canvas.RIGHT);
		waitFor("stage 2", () -> game.stage == 2);
		letGo(Canvas.RIGHT);
		// Comparing references works because activateSmarts swaps in a new Vector rather than
		// refilling the old one.
		waitFor("stage 2 playing", () -> game.gameState == 5 && smarts() != first);
		// stage2.lev: Energy, Diesel, Thief1, Guardian, Dog
		int[] types = {FastFiveObjects.oDiesel, FastFiveObjects.oThief1, FastFiveObjects.oGuardian, FastFiveObjects.oDog, FastFiveObjects.oEnergy};
		// The expected order differs from the level's because addSmart keeps smarts sorted by
		// zorder.
		Vector second = smarts();
		assertEquals(types.length, second.size());
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], ((BBSSmartSprite) second.elementAt(i)).type);
			assertFalse(first.contains(second.elementAt(i)));
		}
		BBSSmartSprite dog = smart(FastFiveObjects.oDog);
		int x = dog.rSprite[0].x;
		waitFor("the stage moving on", () -> dog.rSprite[0].x != x);
		assertEquals(2, game.stage);
		assertEquals(50 * 16, game.tileSet.fullW);
	}
}
