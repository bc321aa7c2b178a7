/*
 * The player character: keyPress turns input into an action by picking a frame set and putting a
 * countdown in state. doAnimation plays that action, moves the sprite by speed, and hands control
 * back when the countdown reaches 0. After that, each doAnimation call applies the ladder and
 * ground checks, gravity, the drop out of the level and the advance to the next stage at the right
 * edge. Hits reported through interract play the squished animation and send "hit" to the shared
 * energy bar.
 */
package res.smarts;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.helper.BBSFunctions;
import bbs.framework.helper.BBSKeys;
import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSSmartSprite;

import javax.microedition.lcdui.Image;

public class Diesel extends BBSSmartSprite
{
	// vars
	private boolean onGround = false;
	/**
	 * Set on each doAnimation call from tile check 2; keyPress reads it together with onGround to
	 * decide which keys are allowed.
	 */
	private boolean onLadder = false;
	private BBSSmartSprite energyBar;
	/**
	 * Horizontal step per frame in pixels, signed by facing; keyPress sets it, and it is cleared
	 * when a walk, crawl or climb ends.
	 */
	private int speed;
	
	// constructor
	public static BBSSmartSprite create(BBSGame g, int x, int y, int type, int id, BBSSmartSprite energyBar)
	{
		Image resource = g.loadImage("sprites/diesel.png");
		BBSSprite[] sprite = new BBSSprite[]{new BBSSprite(resource, 6, 5, resource.getWidth()/12, resource.getHeight()/5, x, y)};
		return new Diesel(sprite, 0, 0, type, id, energyBar);		
	}
	
	public Diesel(BBSSprite[] sprite, int redirect, int colour, int type, int id, BBSSmartSprite energyBar){
		super(sprite, type, id);
		this.energyBar = energyBar;
		zorder = -1;
		
		// setup frameSets
		rSprite[0].addFrameSet(new int[]{0}, 30, false); // stand
		rSprite[0].addFrameSet(new int[]{1, 2, 3, 4, 5, 6, 7, 8}, 180, false); // walk
		rSprite[0].addFrameSet(new int[]{0, 19, 19, 20,20, 21,21}, 120, false); // jump
		rSprite[0].addFrameSet(new int[]{20, 20, 10, 0,0}, 120, false); // land
		rSprite[0].addFrameSet(new int[]{24}, 30, false); // climb
		rSprite[0].addFrameSet(new int[]{21, 22, 23, 24, 25, 26}, 180, false); // climb
		rSprite[0].addFrameSet(new int[]{10}, 30, false); // crawl
		rSprite[0].addFrameSet(new int[]{12, 13, 14, 15, 16, 17, 18, 18}, 180, false); // crawl
		rSprite[0].addFrameSet(new int[]{27, 28, 29, 29, 29,29,29,29,29,29,29}, 120, true); // squished
		rSprite[0].doAnimation(1, 0, 0, false);
		speed = 0;
	}

	// draw
	public void doAnimation(BBSSmartGame g, int ct)
	{
		// animation running
		if(state>0)
			switch(rSprite[0].state){
				// walk
				case 2:
					// x stays at least half a sprite width away from either end of the level.
					rSprite[0].x = BBSFunctions.minMax(rSprite[0].x+speed, rSprite[0].width/2, g.tileSet.fullW-rSprite[0].width/2);
					if(rSprite[0].doAnimation(2, 0, ct, true))
						state--;
					break;
				// jump
				case 3:
					rSprite[0].x = BBSFunctions.minMax(rSprite[0].x+speed, rSprite[0].width/2, g.tileSet.fullW-rSprite[0].width/2);
					// The rise per frame is state/2, or state/4 on screens 176 px wide or less, so each
					// step upward gets smaller as state counts down. For example, state=6 rises 3 px, or 1
					// px on a small screen.
					if(g.w>176)
						rSprite[0].y -= state/2;
					else
						rSprite[0].y -= state/4;
					if(rSprite[0].doAnimation(3, 0, ct, false))
						state--;
					// A finished jump goes straight into the landing frame set, and the value
					// setFrameSet returns becomes the new countdown.
					if(state==0)
						state = rSprite[0].setFrameSet(4, 0);
					break;
				// land
				case 4:
					if(rSprite[0].doAnimation(4, 0, ct, false))
						state--;
					break;
				// climb
				case 6:
					rSprite[0].x = BBSFunctions.minMax(rSprite[0].x+speed, rSprite[0].width/2, g.tileSet.fullW-rSprite[0].width/2);
					if(rSprite[0].doAnimation(6, 0, ct, true))
						state--;
					break;
				// crawl
				case 8:
					rSprite[0].x = BBSFunctions.minMax(rSprite[0].x+speed, rSprite[0].width/2, g.tileSet.fullW-rSprite[0].width/2);
					// The countdown drops each time doAnimation returns true, and the hit checks
					// below run on those decrements only.
					if(rSprite[0].doAnimation(8, 0, ct, true)){
						state--;
						
						// The crawl attack checks for hits twice, at state==5 and at state==1.
						if(state==1)
							g.interract(this, 1);
						if(state==5)
							g.interract(this, 1);
					}
					break;
				// squished
				case 9:
					if(rSprite[0].doAnimation(9, 0, ct, false))
						state--;
					break;
		}
		else{
			// With no countdown left, walking, crawling and the squished pose fall back to
			// standing; the squished pose stays while energy is 0.
			if(rSprite[0].state == 2){
				// stop walk
				rSprite[0].doAnimation(1, 0, 0, false);
				speed = 0;
			}
			if(rSprite[0].state == 8){
				// stop crawl
				rSprite[0].doAnimation(1, 0, 0, false);
				speed = 0;
			}
			if(rSprite[0].state == 9 && energyBar.energy>0){
				// stop squish
				rSprite[0].doAnimation(1, 0, 0, false);
				speed = 0;
			}
		}
		
		// on ladder?
		onLadder = g.factory.checkTileInteraction(rSprite[0], g.tileSet, 2) > 0;
		// Touching a ladder during a jump catches the player. The sprite takes the climb stance
		// and y snaps down to a tile row, so y 37 with tileHeight 16 gives 32. state becomes 0 so
		// keys work again.
		if(onLadder && rSprite[0].state==3){
			rSprite[0].doAnimation(5, 0, 0, false);
			rSprite[0].y = rSprite[0].y/g.tileSet.tileHeight*g.tileSet.tileHeight;
			state = 0;
		}
		
		// no ladder - on ground?
		onGround = false;
		// Gravity is skipped on ladders and during a jump, so the 4 px fall does not cancel the
		// jump's upward steps.
		if(!(onLadder || rSprite[0].state==3)){
			onGround = g.factory.checkTileInteraction(rSprite[0], g.tileSet, 1) > 0;
			if(!onGround)
				// no ground - dont check for holes
				rSprite[0].y += 4;
			else{
				// on ground - no hole
				rSprite[0].y = rSprite[0].y/g.tileSet.tileHeight*g.tileSet.tileHeight;
				// Reaching ground while in the climb animation ends the climb in the standing
				// pose.
				if(rSprite[0].state==6){
					rSprite[0].doAnimation(1, 0, 0, false);
					speed=0;
				}
			}
		}
		
		// dropped
		if(rSprite[0].y>g.tileSet.fullH+10){
			// Every call made while the player is more than 10 px below the level sends hits to
			// the energy bar, so energy keeps draining while he stays there.
			energyBar.trigger("hit", null);
			energyBar.trigger("hit", null);
		}
		
		// walked off right edge
		if(g.stage!=4 && rSprite[0].x > g.tileSet.fullW - rSprite[0].width){
			g.stage++;
			g.gameState = 3;
		}
		
		// update tileSet animations
		g.tileSet.doAnimation(rSprite[0].x, rSprite[0].y, g.currentTimeMillis);
	}
	
	// trigger
	public void trigger(String trigger, int[] data) {}
	
	// interract	
	public int interract(BBSSmartGame g, BBSSmartSprite sprite, int interractID)
	{
		// projectiles
		if(interractID==1 && rSprite[0].state!=9)
			if(g.factory.checkSpriteInteraction(sprite.rSprite[0], rSprite[0], 1)){
				// Interaction 1 squishes the player unless he is already squished, facing him
				// opposite to the other sprite's facing.
				state = rSprite[0].setFrameSet(9, -sprite.rSprite[0].faceTo);
				energyBar.trigger("hit", null);
				return 1;
			}
		// squish
		if(interractID==2 && rSprite[0].state!=7 && rSprite[0].state!=9)
			if(g.factory.checkSpriteInteraction(sprite.rSprite[1], rSprite[0], 2)){
				state = rSprite[0].setFrameSet(9, -sprite.rSprite[0].faceTo);
				energyBar.trigger("hit", null);
				return 1;
			}		
		// projectiles
		if(interractID==3 && rSprite[0].state!=5 && rSprite[0].state!=6 && rSprite[0].state!=9)
			if(g.factory.checkSpriteInteraction(sprite.rSprite[0], rSprite[0], 3)){
				state = rSprite[0].setFrameSet(9, -sprite.rSprite[0].faceTo);
				energyBar.trigger("hit", null);
				return 1;
			}
		return 0;
	}
	
	// key presses	
	public void keyPress(BBSSmartGame g, BBSKeys keys, int ct){
		// on ground - got permission
		if(state==0 && onGround){
			if(keys.right){
				state = 1;
				rSprite[0].setFrameSet(2, 1);
				// Walking speed is a twentieth of the sprite width, signed by facing, so a 40 px
				// wide sprite moves 2 px per frame.
				speed = rSprite[0].faceTo*rSprite[0].width/20;
			}
			if(keys.left){
				state = 1;
				rSprite[0].setFrameSet(2, -1);
				speed = rSprite[0].faceTo*rSprite[0].width/20;
			}
			if(keys.up){
				state = rSprite[0].setFrameSet(3, 0);
			}
			// Down crouches and leaves state at 0 so input stays open, except while the landing
			// animation is playing.
			if(rSprite[0].state!=4 && keys.down)
			{
				state = 0;
				rSprite[0].setFrameSet(7, 0);
				speed = 0;
			}
			// Fire starts the crawl attack in place, and only when g.released is set.
			if(g.released && keys.fire){
				state = rSprite[0].setFrameSet(8, 0);
				speed = 0;
			}
		}
		
		// on ladder - got permission
		if(state==0 && onLadder){
			if(keys.right){
				state = 1;
				rSprite[0].setFrameSet(6, 1);
				speed = rSprite[0].faceTo*rSprite[0].width/20;
			}
			if(keys.left){
				state = 1;
				rSprite[0].setFrameSet(6, -1);
				speed = rSprite[0].faceTo*rSprite[0].width/20;
			}
			// Down on a ladder drops the player off it into the landing animation with no speed.
			if(keys.down){
				state = rSprite[0].setFrameSet(4, 0);
				speed = 0;
				onLadder = false;
				rSprite[0].y +=4; // push off ladder
			}
		}
	}
}
