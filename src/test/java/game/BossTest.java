/*
 * Plays stage 4 to a win through the real game: the boss walks and attacks, repeated hits from
 * Diesel drain its bar, and the end screen then leads back to the title page.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.models.BBSSmartSprite;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class BossTest extends Phone {

	@Test
	public void theBossWalksAndAttacksAndDieselsHitsDrainItsBarToTheEndScreen() throws Exception {
		game.stage = 4;
		startStage();
		BBSSmartSprite boss = smart(FastFiveObjects.oBoss), bar = smart(FastFiveObjects.oBossEnergy);
		assertSame(bar, get(boss, "target"));
		waitFor("the boss walking at Diesel", () -> boss.rSprite[0].x < 300 && boss.rSprite[0].state == 2);
		waitFor("the boss attacking", () -> boss.rSprite[0].state == 3 || boss.rSprite[0].state == 4);
		waitFor("the boss bar drawn at the top right", () -> pixel(176 - 50, 5) == 0xff0000);
		bar.energy = 20; // two hits left
		waitFor("the boss beaten", () -> {
			// Each poll puts Diesel 20 px left of the boss and fires only while his state is 0, so
			// no attack is pressed mid-move; polling ends at gameState 9.
			if (state(game.diesel) == 0) {
				diesel().x = boss.rSprite[0].x - 20;
				press(Canvas.FIRE);
			}
			return game.gameState == 9;
		});
		assertEquals(0, bar.energy);
		assertTrue(game.win);
		waitFor("CONGRATULATIONS over menu/end.png", () -> pixel(25, 115) == 0xffffff && pixel(88, 160) == 0x288c3c);
		press(Canvas.FIRE);
		waitFor("the menu", () -> game.gameState == 1 && menu() != null && page() == 1);
	}
}
