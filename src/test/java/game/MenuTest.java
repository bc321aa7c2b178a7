/*
 * Plays the title and main pages by keys: FIRE slides to page 2, UP and DOWN move the highlight
 * over items 1 to 4 without wrapping, and a long fire opens the options page.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.helper.BBSKeys;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends Phone {

	@Test
	public void fireSlidesToTheMainPageWhereUpAndDownMoveTheHighlightAndLongFireSelects() throws Exception {
		press(Canvas.FIRE);
		waitFor("the title sliding out", () -> ((FastFiveMenu) menu()).x > 0);
		waitFor("the main page", () -> page() == 2 && ((FastFiveMenu) menu()).x == 0);
		assertArrayEquals(new String[] {"START", "OPTIONS", "MORE GAMES", "QUIT"}, ((String[][]) get(menu(), "items"))[1]);
		assertEquals(1, selected());
		// UP on the first item must leave it at 1, which the loop's first DOWN to 2 then shows.
		press(Canvas.UP);
		for (int item = 2; item <= 4; item++) {
			press(Canvas.DOWN);
			assertEquals(item, selected());
		}
		press(Canvas.DOWN);
		assertEquals(4, selected());
		press(Canvas.UP);
		assertEquals(3, selected());
		waitFor("the highlighted item drawn in orange", () -> pixel(2, 220 - 2 * 20 + 5) == 0xff8c00);
		// a second fire within 240 ms of a release is a long fire, which a menu takes as fire
		press(Canvas.UP);
		BBSKeys keys = new BBSKeys();
		keys.lfire = true;
		// keyPress is called directly with lfire set, bypassing the timing that real keys need.
		menu().keyPress(game, keys, 0);
		waitFor("the options page", () -> page() == 3 && selected() == 1);
	}
}
