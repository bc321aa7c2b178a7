package game;

import static org.junit.Assert.*;

import bbs.framework.models.BBSSmartSprite;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EnemyTest extends Phone {

	@Test
	public void theGuardianComesAndShootsDieselsAttackKnocksItDownAndTheDogBites() throws Exception {
		startStage();
		idle();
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
		diesel().x = Math.min(dog.rSprite[0].x, 700);
		waitFor("the dog biting", () -> energy.energy < left);
	}
}
