/*
 * Drives a running stage through the key and clock helpers it inherits from Phone, then polls
 * Diesel's sprite fields with waitFor until each expected move shows. Three tests go walk, crouch,
 * attack and jump, then hang and travel along the bar, then time an energy drain against the wall
 * clock. The last test skips input and calls the factory's tile check directly on a loose sprite.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSSmartSprite;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class PlayTest extends Phone {

	/**
	 * A stage is started only when gameState is not already 5, the value the stage-start test
	 * waits for as playing, so a stage already playing is not restarted.
	 */
	@Before
	public void play() throws Exception {
		if (game.gameState != 5)
			startStage();
		idle();
	}

	@Test
	public void dieselWalksJumpsCrouchesAndAttacksAndTheViewFollows() throws Exception {
		BBSSprite diesel = diesel();
		int x = diesel.x;
		hold(Canvas.RIGHT);
		// The target is past x 140 or past the start, whichever is further, so the check holds
		// even when Diesel starts right of 140.
		waitFor("a walk to the right past the middle of the screen", () -> diesel.x > Math.max(x, 140) && diesel.faceTo == 1);
		letGo(Canvas.RIGHT);
		waitFor("the view following him", () -> game.tileSet.viewX > 0);
		idle();
		hold(Canvas.LEFT);
		// Going back below x 80 takes him out from under the bar at x 120, so UP later gives a
		// jump and not a hang.
		waitFor("a walk to the left, out from under the bar", () -> diesel.x < 80 && diesel.faceTo == -1);
		letGo(Canvas.LEFT);
		idle();
		press(Canvas.DOWN);
		waitFor("a crouch", () -> diesel.state == 7);
		press(Canvas.FIRE);
		waitFor("an attack", () -> diesel.state == 8);
		idle();
		// The ground y is read after idle, so the jump is measured from his standing height and
		// the fall must land on exactly that y in state 4.
		int ground = diesel.y;
		press(Canvas.UP);
		waitFor("a jump", () -> diesel.y < ground);
		waitFor("the fall back to the ground", () -> diesel.y == ground && diesel.state == 4);
		idle();
		waitFor("his energy bar at the top left", () -> pixel(10, 5) == 0xff0000);
	}

	@Test
	public void dieselHangsFromTheBarMovesAlongItAndDropsOff() throws Exception {
		BBSSprite diesel = diesel();
		// The direction is chosen to move him toward the bar at x 120, and he must stop within 6
		// px of it.
		int key = diesel.x < 120 ? Canvas.RIGHT : Canvas.LEFT;
		hold(key);
		waitFor("Diesel under the bar", () -> Math.abs(diesel.x - 120) < 6);
		letGo(key);
		idle();
		press(Canvas.UP);
		waitFor("Diesel hanging", () -> diesel.state == 5);
		// The hanging y is kept to show that moving along the bar and then stopping leaves his
		// height unchanged.
		int y = diesel.y;
		hold(Canvas.RIGHT);
		waitFor("Diesel moving along the bar", () -> diesel.state == 6 && diesel.x > 140);
		letGo(Canvas.RIGHT);
		waitFor("Diesel still on the bar", () -> state(game.diesel) == 0);
		assertEquals(y, diesel.y);
		press(Canvas.DOWN);
		waitFor("Diesel dropped to the ground", () -> diesel.y == 192);
	}

	@Test
	public void theGamesClockRunsNoFasterThanTheWallClock() throws Exception {
		BBSSmartSprite energy = smart(FastFiveObjects.oEnergy);
		waitFor("no drain", () -> state(energy) == 0);
		// The clock starts only after any earlier drain has ended, so the measured time covers one
		// whole drain.
		long start = System.currentTimeMillis();
		energy.trigger("hit", null);
		waitFor("the drain over", () -> state(energy) == 0);
		// a point each 120 ms of the game's clock: the first may come at once, then 9 more take 36 rounds of 30 ms
		assertTrue(System.currentTimeMillis() - start >= 36 * 30 - 50);
	}

	@Test
	public void theTileChecksFindGroundUnderFeetABarOverheadAndGroundAhead() throws Exception {
		// A 40 by 36 body at (40, 192), Diesel's start spot, finds ground under its feet; lifted
		// to y 176 it finds no ground and no bar overhead.
		BBSSprite body = new BBSSprite(null, 1, 1, 40, 36, 40, 192);
		assertTrue(check(body, FastFiveObjects.tPush) > 0);
		body.y = 176;
		assertEquals(0, check(body, FastFiveObjects.tPush));
		assertEquals(0, check(body, FastFiveObjects.tHung));
		body.x = 120;
		assertTrue(check(body, FastFiveObjects.tHung) > 0);
		// At x 250 facing right nothing lies ahead, but facing left there is ground ahead.
		body.x = 250;
		body.y = 192;
		assertEquals(0, check(body, FastFiveObjects.tStep));
		body.faceTo = -1;
		assertTrue(check(body, FastFiveObjects.tStep) > 0);
	}

	/**
	 * The game's own tile set is passed in, so every check runs against the loaded stage's map.
	 */
	private int check(BBSSprite body, int layer) {
		return game.factory.checkTileInteraction(body, game.tileSet, layer);
	}
}
