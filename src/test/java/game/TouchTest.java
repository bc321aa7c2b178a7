/*
 * Checks that a touch shows an on-screen pad whose right arrow walks Diesel and whose A button
 * sets the GAME_A key state, and that the pad hides after 5 s without moving him.
 */
package game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Test;

public class TouchTest extends Phone {

	@Test
	public void aPressShowsThePadWhoseArrowsAndAButtonActAsKeys() throws Exception {
		startStage();
		idle();
		int x = diesel().x;
		// the pad's unit is a sixth of the smaller side: 29 px on this screen
		display().pointerPressed(160, 190);
		waitFor("Diesel walking right", () -> diesel().x > x + 10 && diesel().faceTo == 1);
		// The pad's probe pixel is one unit in from the left and two units up from the bottom: 220
		// - 58 gives y 162.
		waitFor("the pad on the screen", () -> pixel(29, 220 - 2 * 29) == 0xc8c864);
		display().pointerReleased(160, 190);
		idle();
		display().pointerPressed(40, 175);
		waitFor("the A button held", () -> (Integer) get(game, "keyStates") == GameCanvas.GAME_A_PRESSED);
		display().pointerReleased(40, 175);
		int still = diesel().x;
		waitFor("the pad gone after 5 s", () -> pixel(29, 220 - 2 * 29) != 0xc8c864);
		assertEquals(still, diesel().x);
	}
}
