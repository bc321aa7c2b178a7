/*
 * Runs the enemies of stages 1 and 3 in the live game: the guardian's approach and bullet, a
 * knock-down by Diesel's attack, the dog's bite, shots from afar without an approach, and a
 * knock-down at a gap's edge that must hold. freshStage reloads a stage by setting gameState 3 and
 * waiting for a playing stage with no loader.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSSmartSprite;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EnemyTest extends Phone {

	/** Loads the stage afresh, as the menu's START and a walk off the right edge do, and waits until Diesel stands. */
	static void freshStage(int stage) throws Exception {
		game.stage = stage;
		game.gameState = 3;
		waitFor("stage " + stage + " playing", () -> game.gameState == 5 && get(game, "loader") == null);
		idle();
	}

	@Test
	public void theGuardianComesAndShootsDieselsAttackKnocksItDownAndTheDogBites() throws Exception {
		freshStage(1);
		BBSSmartSprite energy = smart(FastFiveObjects.oEnergy), guardian = smart(FastFiveObjects.oGuardian);
		diesel().x = 300;
		waitFor("the guardian coming at Diesel", () -> guardian.rSprite[0].x < 400 && guardian.rSprite[0].faceTo == -1);
		waitFor("its bullet in the air", () -> guardian.rSprite[1].visible && (Boolean) get(guardian, "bulletFlying"));
		waitFor("the bullet hurting Diesel", () -> energy.energy < 100 && diesel().state == 9);
		waitFor("the bullet gone", () -> !(Boolean) get(guardian, "bulletFlying"));

		diesel().x = guardian.rSprite[0].x - 20;
		waitFor("the guardian knocked down", () -> {
			if (state(game.diesel) == 0)
				press(Canvas.FIRE);
			return guardian.rSprite[0].state == 4;
		});

		BBSSmartSprite dog = smart(FastFiveObjects.oDog);
		waitFor("Diesel's energy still", () -> state(energy) == 0);
		int left = energy.energy;
		assertTrue(left > 0);
		// The target x is capped at 700, so Diesel is never put past that point however far the
		// dog has gone.
		diesel().x = Math.min(dog.rSprite[0].x, 700);
		waitFor("the dog biting", () -> energy.energy < left);
	}

	@Test
	public void eachEnemyShootsFromBeyondThreeQuartersOfTheScreenWithoutComingCloser() throws Exception {
		int[][] enemies = {{1, FastFiveObjects.oGuardian}, {3, FastFiveObjects.oThief1}, {3, FastFiveObjects.oThief2}};
		for (int[] enemy : enemies) {
			freshStage(enemy[0]);
			BBSSmartSprite smart = smart(enemy[1]);
			int x = smart.rSprite[0].x;
			// On the 176 px screen three quarters is 132 px, so 165 px puts Diesel beyond that yet
			// still in view.
			diesel().x = x - 165; // the screen is 176 wide
			waitFor("a shot from afar", () -> (Boolean) get(smart, "bulletFlying"));
			assertEquals(x, smart.rSprite[0].x);
		}
	}

	@Test
	public void anEnemyKnockedDownAtTheEdgeOfAGapStaysDown() throws Exception {
		// each at the left edge of its platform, facing the gap
		int[][] enemies = {{1, FastFiveObjects.oGuardian, 290}, {3, FastFiveObjects.oThief1, 226}, {3, FastFiveObjects.oThief2, 226}};
		for (int[] enemy : enemies) {
			freshStage(enemy[0]);
			BBSSmartSprite smart = smart(enemy[1]);
			BBSSprite body = smart.rSprite[0];
			game.pauseApp();
			press(Canvas.GAME_A); // read in a paused frame, so nothing moves
			body.x = enemy[2];
			body.faceTo = -1;
			diesel().x = enemy[2] + 10;
			// interract adds up each other smart's answer, so a total of 1 means exactly one hit
			// counted, with the enemy facing away from Diesel 10 px to its right.
			assertEquals(1, game.interract(game.diesel, 1)); // Diesel's attack landing
			game.resumeApp();
			// The loop ends when state 4 is left or the enemy is no longer alive; the assert below
			// passes only in the second case, with the enemy still down.
			waitFor("the knock-down over", () -> body.state != 4 || !(Boolean) get(smart, "alive"));
			assertEquals(4, body.state);
		}
	}
}
