/*
 * Opens the options page, toggles VIBRA and its label, checks that SOUNDS stays off while Gun is
 * null, and takes BACK to the main page.
 */
package game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class OptionsTest extends Phone {

	@Test
	public void vibraTogglesAndRelabelsSoundsStaysOffWithNoAudioLineAndBackReturns() throws Exception {
		select(2, 2);
		press(Canvas.FIRE);
		select(3, 2);
		// The label array is read once, so the asserts see relabelling only because the menu edits
		// this same array.
		String[] options = ((String[][]) get(menu(), "items"))[2];
		press(Canvas.FIRE);
		assertTrue(game.vibration);
		assertEquals("VIBRA ON", options[1]);
		press(Canvas.FIRE);
		assertFalse(game.vibration);
		assertEquals("VIBRA OFF", options[1]);
		press(Canvas.UP);
		press(Canvas.FIRE);
		assertFalse(game.soundfx);
		assertNull(game.Gun);
		assertEquals("SOUNDS OFF", options[0]);
		select(3, 3);
		press(Canvas.FIRE);
		waitFor("the main page", () -> page() == 2 && selected() == 1);
	}
}
