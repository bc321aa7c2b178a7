/*
 * A dog enemy that patrols back and forth along the ground. On each doAnimation call it restarts
 * its walk when the countdown ends and moves 2 px in its facing direction. It also asks the game
 * to run interaction 3 with it, and barks when the player is near. It then applies gravity and
 * turns around at tile or level edges.
 */
package res.smarts;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.helper.BBSFunctions;
import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSSmartSprite;

import game.FastFiveGame;

import javax.microedition.lcdui.Image;

public class Dog extends BBSSmartSprite
{
	// vars
	private boolean onGround = false;
	private boolean blocked = true;
	private BBSSprite dieselSprite;
	
	// constructor
	public static BBSSmartSprite create(BBSGame g, int x, int y, int type, int id)
	{
		Image resource = g.loadImage("sprites/dog.png");
		BBSSprite[] sprite = new BBSSprite[]{new BBSSprite(resource, 4, 1, resource.getWidth()/8, resource.getHeight(), x, y)};
		return new Dog(sprite, type, id);		
	}
	
	private Dog(BBSSprite[] sprite, int type, int id){
		super(sprite, type, id);
		zorder = -1;
		rSprite[0].addFrameSet(new int[]{0,1,2,3}, 90, true); // walk
		rSprite[0].doAnimation(1, 1, 0, true);
	}

	// draw
	public void doAnimation(BBSSmartGame g, int ct)
	{
		// cache diesel
		if(dieselSprite==null)
			dieselSprite = ((FastFiveGame)g).diesel.rSprite[0];
		
		// When the walk countdown runs out, the walk starts again in the same direction, so the
		// dog never stands still.
		if(state==0)
			state = rSprite[0].setFrameSet(1, rSprite[0].faceTo);
		// walk
		if(state>0){		
			g.interract(this, 3);
			rSprite[0].x = BBSFunctions.minMax(rSprite[0].x+2*rSprite[0].faceTo, 30, g.tileSet.fullW - 30);
			if(rSprite[0].doAnimation(1, 0, ct, true)){
				state--;
			}
			// The bark needs sound effects on, a tick accepted by isMultiple(ct, 3600), and the
			// player within 200 px horizontally.
			if(((FastFiveGame)g).soundfx && isMultiple(ct, 3600)){
				int diff = Math.abs(dieselSprite.x-rSprite[0].x);
				if(diff<200)
					((FastFiveGame)g).Dog.play();
			}
		}
		
		// on ground
		onGround = g.factory.checkTileInteraction(rSprite[0], g.tileSet, 1) > 0;
		if(!onGround)
			// no ground - dont check for holes
			rSprite[0].y += 4;
		else
			// on ground - no hole
			rSprite[0].y = (rSprite[0].y/g.tileSet.tileHeight)*g.tileSet.tileHeight;
		
		// blocked
		blocked = g.factory.checkTileInteraction(rSprite[0], g.tileSet, 3) > 0;
		// A zero result from the type-3 tile check turns the dog around. The countdown is then
		// forced to 30, replacing the value setFrameSet returned.
		if(!blocked)
			if(rSprite[0].faceTo==1){
				state = rSprite[0].setFrameSet(1, -1);
				state=30;
			}else{
				state = rSprite[0].setFrameSet(1, 1);
				state=30;
			}
		// These edge checks reverse the dog once it is within one sprite width of either end of
		// the level.
		if(rSprite[0].x<rSprite[0].width){
				state = rSprite[0].setFrameSet(1, -1*rSprite[0].faceTo);
				state=30;
		}
		if(rSprite[0].x>g.tileSet.fullW - rSprite[0].width){
			state = rSprite[0].setFrameSet(1, -1*rSprite[0].faceTo);
			state=30;
		}
	}
	
	// trigger
	public void trigger(String trigger, int[] data) {}
	
	// interract	
	public int interract(BBSSmartGame g, BBSSmartSprite sprite, int interractID){return 0;}
}
