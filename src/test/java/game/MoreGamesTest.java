/*
 * Firing on main page item 3 must make the phone log the url request.
 */
package game;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MoreGamesTest extends Phone {

	@Test
	public void moreGamesAsksThePhoneToOpenTheGamesUrl() throws Exception {
		select(2, 3);
		press(Canvas.FIRE);
		waitFor("the url requested", Phone::urlRequested);
	}
}
