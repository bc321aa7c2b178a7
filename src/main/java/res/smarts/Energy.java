/*
 * Tracks the player's energy and draws it as a bar at the top left of the screen. Each "hit"
 * trigger starts a ten-step drain, and doAnimation spends one energy per accepted tick. Zero
 * energy ends the game as a loss.
 */
package res.smarts;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSSmartSprite;

import game.FastFiveGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Energy extends BBSSmartSprite
{
	// constructor
	public static BBSSmartSprite create(BBSGame g, int unused, int type, int id)
	{
		Image resource = g.loadImage("sprites/blank.png");
		BBSSprite[] sprite = new BBSSprite[]{new BBSSprite(resource, 1, 1, 0, 0, 0, 0)};
		return new Energy(sprite, type, unused, id);
	}
	
	public Energy(BBSSprite[] sprite, int type, int unused, int id){
		super(sprite, type, id);
		energy = 100;
		zorder = 2;
	}

	// draw
	public void doAnimation(BBSSmartGame g, int ct)
	{
		if(state>0)
			// slowly diminish
			if(isMultiple(ct, 120)){
				energy = Math.max(0, energy-1);
				state--;
				// game over if died
				if(energy==0){							
					g.gameState = 9;
					((FastFiveGame)g).win=false;
				}
				// The sound and the vibration each fire once per hit, when the last step of its
				// drain is spent.
				if(g.soundfx && state==0)
					((FastFiveGame)g).Ahh.play();
				if(g.vibration && state==0)
					g.vibrate(200);
			}
	}
	
	// trigger
	public void trigger(String trigger, int[] data) {
		// A hit during a running drain is ignored, so one hit costs at most 10 energy.
		if(trigger.equals("hit") && state==0)
			state=10;
	}
	
	// interract	
	public int interract(BBSSmartGame g, BBSSmartSprite sprite, int interractID) {return 0;}

	// Draw
	public boolean draw(BBSSmartGame g, Graphics gfx, int vp){
		// energy bar
		gfx.setColor(0xFF0000);
		gfx.fillRect(3,3,  52, 5);
		gfx.setColor(0);
		// At energy 100 the black part has zero width, and at 0 it covers all 50 px of the bar's
		// inside.
		gfx.fillRect(4+(energy/2),4, 50-energy/2, 3);
		return true;
	}
}
