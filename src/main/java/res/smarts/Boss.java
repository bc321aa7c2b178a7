package res.smarts;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.helper.BBSFunctions;
import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSSmartSprite;

import game.FastFiveGame;

import javax.microedition.lcdui.Image;

public class Boss extends BBSSmartSprite
{
	// vars
	private boolean onGround = false;
	private boolean blocked = false;
	private BBSSmartSprite target;
	private BBSSprite dieselSprite;
	public final int fsOuch = 5;
	
	// constructor
	public static BBSSmartSprite create(BBSGame g, int x, int y, int type, int id, BBSSmartSprite target)
	{
		Image resource = g.loadImage("sprites/boss.png");
		// The sheet is cut into 12 columns and 4 rows of equal frames.
		BBSSprite[] sprite = new BBSSprite[]{new BBSSprite(resource, 6, 4, resource.getWidth()/12, resource.getHeight()/4, x, y)};
		return new Boss(sprite, 0, 0, type, id, target);		
	}
	
	public Boss(BBSSprite[] sprite, int redirect, int colour, int type, int id, BBSSmartSprite target){
		super(sprite, type, id);
		this.target = target;
		zorder = -1;
		
		// setup frameSets
		rSprite[0].addFrameSet(new int[]{0}, 30, false); // stand
		rSprite[0].addFrameSet(new int[]{1, 2, 3, 4, 5, 6, 7}, 120, false); // walk
		rSprite[0].addFrameSet(new int[]{8,8, 9,9, 10,10, 10}, 120, false); // attack
		rSprite[0].addFrameSet(new int[]{11,11, 12,12, 13,13, 14,14, 15,15, 15}, 120, false); // attack
		rSprite[0].addFrameSet(new int[]{16, 17, 17, 18, 19, 19, 19, 19, 19, 19, 0}, 240, true); // ouch
		rSprite[0].doAnimation(1, 0, 0, false);
	}

	// draw
	public void doAnimation(BBSSmartGame g, int ct)
	{
		// cache diesel
		if(dieselSprite==null)
			dieselSprite = ((FastFiveGame)g).diesel.rSprite[0];
		
		// boss is in control
		if(state==0){
			// Steps run only while no action is counting down (state is 0). Beyond 50 px the boss
			// closes in; under 30 px it walks away longer; between 30 and 50 px it may attack.
			if( Math.abs(dieselSprite.x-rSprite[0].x) > 50 ){
				// walk to left or right
				state = rSprite[0].setFrameSet(2, BBSFunctions.getSign(dieselSprite.x-rSprite[0].x))/2;
			}
			else if( Math.abs(dieselSprite.x-rSprite[0].x) < 30 && state==0 ){
				// close by - walk longer to left or right
				state = rSprite[0].setFrameSet(2, BBSFunctions.getSign(dieselSprite.x-rSprite[0].x))<<1;
			}
			else if(isMultiple(ct, 2400)){
				// attack
				state = rSprite[0].setFrameSet(3, 0);
			}
			else if(isMultiple(ct, 3000)){
				// attack
				state = rSprite[0].setFrameSet(4, 0);
			}
		}
		
		// apply current animation
		if(state>0)
			switch(rSprite[0].state){
				// walk
				case 2:
					// The boss is kept at least 30 px from either edge of the map.
					rSprite[0].x = BBSFunctions.minMax(rSprite[0].x+2*rSprite[0].faceTo, 30, g.tileSet.fullW - 30);
					if(rSprite[0].doAnimation(2, 0, ct, true))
						state--;
					break;
				case 3:
					if(rSprite[0].doAnimation(3, 0, ct, false)){
						state--;
						// The attack is checked only once, on the frame where the countdown
						// reaches zero.
						if(state==0)
							g.interract(this, 1);
					}
					break;
				case 4:					
					if(rSprite[0].doAnimation(4, 0, ct, false))
						state--;
					// The attack is checked on every frame while fewer than five cycles remain.
					if(state<5)
						g.interract(this, 1);
					break;
				case 5:					
					if(rSprite[0].doAnimation(5, 0, ct, false))
						state--;
					break;
			}
		// continue idle
		else if(dieselSprite.x > rSprite[0].x)
			rSprite[0].doAnimation(1,1, 0, false);
		else
			rSprite[0].doAnimation(1, -1, 0, false);
		
		
		// on ground
		onGround = g.factory.checkTileInteraction(rSprite[0], g.tileSet, 1) > 0;
		if(!onGround)
			// no ground - dont check for holes
			rSprite[0].y += 4;
		else
			// on ground - no hole
			rSprite[0].y = rSprite[0].y/g.tileSet.tileHeight*g.tileSet.tileHeight;
		
		// blocked
		blocked = g.factory.checkTileInteraction(rSprite[0], g.tileSet, 3) > 0;
		// When the tile check reports no blocking tile, the boss turns around. It then walks 30
		// cycles; the value returned by setFrameSet is overwritten.
		if(!blocked)
			if(rSprite[0].faceTo==1){
				state = rSprite[0].setFrameSet(2, -1);
				state=30;
			}else{
				state = rSprite[0].setFrameSet(2, 1);
				state=30;
			}
		
		
		// dropped
		if(rSprite[0].y>g.tileSet.fullH+10){
			// This is sent on every frame while the boss is below the map. BossEnergy ignores
			// "hit" while a drain is running, so these four calls start a single drain.
			target.trigger("hit", null);
			target.trigger("hit", null);
			target.trigger("hit", null);
			target.trigger("hit", null);
		}
	}
	
	// trigger
	public void trigger(String trigger, int[] data) {}
	
	// interract	
	public int interract(BBSSmartGame g, BBSSmartSprite sprite, int interractID)
	{
		// A boss already in the ouch set (state 5) cannot be hit again until that set ends.
		if(interractID==1 && rSprite[0].state!=5)
			if(g.factory.checkSpriteInteraction(sprite.rSprite[0], rSprite[0], 1)){
				state = rSprite[0].setFrameSet(5, 0);
				target.trigger("hit", null);
				return 1;
			}
		return 0;
	}
}
