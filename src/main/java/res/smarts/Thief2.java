/*
 * Runs an enemy drawn from the man2 sheet through a per-tick cycle: choose an action from the
 * distance to the player, play it out as a countdown held in state, then apply gravity, turn at
 * ledges and move its single bullet. The game must call doAnimation each tick and interract to
 * register hits. The first doAnimation call caches the player's body sprite from FastFiveGame, so
 * g must be that type. Falling far below the map or finishing the die set ends its behavior.
 */
package res.smarts;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.helper.BBSFunctions;
import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSSmartSprite;

import game.FastFiveGame;

import javax.microedition.lcdui.Image;

public class Thief2 extends BBSSmartSprite {

	// state logic
	private BBSSprite player;
	private boolean alive = true;
	/**
	 * Gates shooting: new shots start only while false, and the flag is cleared by a hit or when
	 * the bullet strays a screen width away.
	 */
	private boolean bulletFlying = false;
	private boolean grounded = false;
	private boolean groundAhead = true;
	
	public final int fsOuch = 4;
	
	// constructor
	public Thief2(BBSSprite[] spr, int x, int y, int type, int id) {
		super(spr, type, id);
		
		zorder = -1;
		
		// idle
		int[] frameset0 = {0};
		// The switch in doAnimation numbers sets by the order they are added here: 1 idle, 2 walk,
		// 3 shoot, 4 die.
		rSprite[0].addFrameSet(frameset0, 30, false);
		
		// walk
		int[] frameset1 = {0, 1, 2, 3, 4, 5};
		rSprite[0].addFrameSet(frameset1, 120, false);
		
		// shoot
		int[] frameset2 = {5, 5, 5, 5};
		rSprite[0].addFrameSet(frameset2, 240, false);
		
		// die
		int[] frameset3 = {0, 7,7,7,8,8,8,9,9,9};
		rSprite[0].addFrameSet(frameset3, 240, true);
		
		rSprite[0].doAnimation(1, 1, 0, false);
		
		int[] frameset0a = {0};
		rSprite[1].addFrameSet(frameset0a, 30, true);
		rSprite[1].doAnimation(1, 0, 0, false);
	}

	// create the character
	public static BBSSmartSprite create(BBSGame game, int offsetX, int offsetY, int type, int id) {
		Image spriteImage = game.loadImage("sprites/man2.png");
		Image bulletImage = game.loadImage("sprites/bullet.png");
		// Both sprites start at the given offset; the constructor's x and y arguments are passed
		// as 0.
		return new Thief2(
				new BBSSprite[] {
						new BBSSprite(spriteImage, 5, 2, spriteImage.getWidth() / 10, spriteImage.getHeight() / 2, offsetX, offsetY),
						new BBSSprite(bulletImage, 1, 1, bulletImage.getWidth() / 2, bulletImage.getHeight() / 2, offsetX, offsetY)
						},
				0,
				0,
				type, 
				id
			);
	}
	
	@Override
	public void trigger(String action, int[] params) {
		// none
	}
	
	@Override
	public void doAnimation(BBSSmartGame g, int timeStep) {
		
		// target player
		if (player == null) player = ((FastFiveGame)g).diesel.rSprite[0];
		
		if (alive) {
			
			// AI - state
			if (state == 0) {
				// Example with g.w = 240: beyond 180 and under 240 it fires on 1200-step
				// multiples, 121 to 180 it chases, and up to 120 it fires on 1500-step multiples.
				int dist = Math.abs(player.x - rSprite[0].x);
				if (dist < g.w) { // - detection
					if (dist > 3*g.w/4) { // - attack
						if (!bulletFlying) {
							if (isMultiple(timeStep, 1200)) state = rSprite[0].setFrameSet(3,BBSFunctions.getSign(player.x - rSprite[0].x));
						} else rSprite[0].doAnimation(1,BBSFunctions.getSign(player.x - rSprite[0].x), 0, false);
					} else if (dist > g.w/2) { // - chase
						// The chase countdown is half of what setFrameSet returns, so distance is
						// rechecked sooner than after a full walk.
						state = rSprite[0].setFrameSet(2,BBSFunctions.getSign(player.x - rSprite[0].x))/2;
					} else { // - close range
						if (!bulletFlying) {
							if (isMultiple(timeStep, 1500)) state = rSprite[0].setFrameSet(3,BBSFunctions.getSign(player.x - rSprite[0].x));
						} else rSprite[0].doAnimation(1,BBSFunctions.getSign(player.x - rSprite[0].x), 0, false);
					}
				}
			}
			
			// AI - animate
			if (state > 0) {
				// Dispatches on the body's active frame set; state holds only the remaining count.
				switch (rSprite[0].state) {
					case 2: // walk
						rSprite[0].x += 2 * rSprite[0].faceTo;
						// Keeps the body's centre half its width from each map edge.
						rSprite[0].x = BBSFunctions.minMax(rSprite[0].x, rSprite[0].width/2, g.tileSet.fullW-(rSprite[0].width)/2);
						if (rSprite[0].doAnimation(2,0,timeStep,true)) state--;
						break;
						
					case 3: // shoot
						if (rSprite[0].doAnimation(3,0,timeStep,false)) state--;
						// The bullet appears width/4 ahead of the body, in its facing direction,
						// at half body height, and takes that facing.
						if (state == 0) {
							bulletFlying = true;
							rSprite[1].x = rSprite[0].x + rSprite[0].width/4*rSprite[0].faceTo;
							rSprite[1].setFrameSet(1,rSprite[0].faceTo);
							rSprite[1].y = rSprite[0].y - rSprite[0].height + 3*rSprite[0].height/6;
							rSprite[1].visible = true;
							if (((FastFiveGame)g).soundfx) ((FastFiveGame)g).Gun.play();
						}
					break;
						
					case 4: // die
						if (rSprite[0].doAnimation(4,0,timeStep,false)) {
							state--;
							// The die set counts down through completed animations; at zero the
							// enemy stops acting.
							if (state == 0) alive = false;
						}
						break;
				}
			} else {
				if (rSprite[0].state == 4) alive = false;
				else {
					rSprite[0].doAnimation(1,BBSFunctions.getSign(player.x - rSprite[0].x), 0, false);
					state = 0;
				}
			}
		}
		
		// gravity
		grounded = (g.factory.checkTileInteraction(rSprite[0], g.tileSet, 1) > 0);
		if (!grounded) rSprite[0].y += 4;
		else rSprite[0].y = (rSprite[0].y / g.tileSet.tileHeight) * g.tileSet.tileHeight;
		// Falling 50 past the map height also ends the enemy, even mid-action.
		if (rSprite[0].y > g.tileSet.fullH + 50) alive = false;
		groundAhead = (g.factory.checkTileInteraction(rSprite[0], g.tileSet, 3) > 0); 
		// With no ground ahead, it turns around and walks for 30 counts, unless it is in its die
		// set. The fixed 30 overrides the value setFrameSet returns.
		if (!groundAhead && rSprite[0].state != 4) {
			if (rSprite[0].faceTo == 1) {
				state = rSprite[0].setFrameSet(2, -1);
				state = 30;
			} else {
				state = rSprite[0].setFrameSet(2, 1);
				state = 30;
			}
		}
		
		// bullet clip
		if (bulletFlying) {
			rSprite[1].x = rSprite[1].x + 3 * rSprite[1].faceTo;
			rSprite[1].doAnimation(1, 0, 0, false);
			// A positive result from the game's type-2 check means the bullet struck something, so
			// it is hidden and can be fired again.
			if (g.interract(this, 2) > 0) {
				rSprite[1].visible = false;
				bulletFlying = false;
			}
			if (rSprite[1].x < rSprite[0].x - g.w) {
				rSprite[1].visible = false;
				bulletFlying = false;
			}
			// Both limits are one screen width past the shooter, on either side.
			if (rSprite[1].x > rSprite[0].x + g.w) {
				rSprite[1].visible = false;
				bulletFlying = false;
			}
		}
	}
	
	@Override
	public int interract(BBSSmartGame g, BBSSmartSprite bs, int type) {
		// Only type 1 counts, and only while not already dying; an overlap starts the die set and
		// returns 1, otherwise 0.
		if ((type == 1) && (rSprite[0].state != 4)) {
			// check bullet to sprite interaction
			if (g.factory.checkSpriteInteraction(bs.rSprite[0], rSprite[0], 1)) {
				state = rSprite[0].setFrameSet(4,0);
				return 1;
			}
		}
		return 0;
	}
}
