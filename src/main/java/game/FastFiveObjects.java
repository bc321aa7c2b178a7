/*
 * Object factory for the levels: it turns each parsed level row into a smart sprite chosen by the
 * class name in field 0, and answers the framework's tile and sprite collision questions. The o
 * constants tag object kinds, the s constants select a sprite test and the t constants select a
 * tile probe point.
 */
package game;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.library.BBSSprite;
import bbs.framework.library.BBSTile;
import bbs.framework.models.BBSObjectFactory;

public class FastFiveObjects extends BBSObjectFactory{

	public static final int oDiesel = 1;
	public static final int oEnergy = 2;
	public static final int oBoss = 3;
	public static final int oGuardian = 4;
	public static final int oBossEnergy = 5;
	public static final int oThief1 = 6;
	public static final int oThief2 = 7;
	public static final int oDog = 8;	
	
	public static final int sHit = 1;
	public static final int sBullet = 2;
	public static final int sBite = 3;	
	
	public static final int tPush = 1;
	public static final int tHung = 2;
	public static final int tStep = 3;	
	

	public void objectFactory(BBSSmartGame game, String[] s, int layer){
		// Diesel and Boss parse fields 1 to 3, with field 3 an index passed to getSmart; Energy
		// and BossEnergy parse field 1 only, the rest parse fields 1 and 2. An unknown name adds
		// nothing, and a non-numeric field throws NumberFormatException.
		String cls = s[0];
		
		if(cls.equals("Diesel")){
			
			((FastFiveGame)game).diesel = res.smarts.Diesel.create(
					game, Integer.parseInt(s[1]), 
					Integer.parseInt(s[2]), oDiesel, layer,
					game.getSmart(Integer.parseInt(s[3])));
			// The diesel is both stored on the game for key input and added to the smart list.
			game.addSmart(((FastFiveGame)game).diesel);
		}else if(cls.equals("Boss")){
			game.addSmart(res.smarts.Boss.create(
					game, Integer.parseInt(s[1]), 
					Integer.parseInt(s[2]), oBoss, layer,
					game.getSmart(Integer.parseInt(s[3]))));								
		}else if(cls.equals("Energy")){
			game.addSmart(res.smarts.Energy.create(
					game, Integer.parseInt(s[1]), 
					oEnergy, layer));				
		}		else if(cls.equals("BossEnergy")){
			game.addSmart(res.smarts.BossEnergy.create(
					game, Integer.parseInt(s[1]), 
					oBossEnergy, layer));				
		}else if(cls.equals("Guardian")){
			game.addSmart(res.smarts.Guardian.create(
					game, Integer.parseInt(s[1]), 
					Integer.parseInt(s[2]), oGuardian, layer));
		}else if(cls.equals("Thief1")){
			game.addSmart(res.smarts.Thief1.create(
					game, Integer.parseInt(s[1]), 
					Integer.parseInt(s[2]), oThief1, layer));
		}else if(cls.equals("Thief2")){
			game.addSmart(res.smarts.Thief2.create(
					game, Integer.parseInt(s[1]), 
					Integer.parseInt(s[2]), oThief2, layer));
		}else if(cls.equals("Dog")){
			game.addSmart(res.smarts.Dog.create(
					game, Integer.parseInt(s[1]), 
					Integer.parseInt(s[2]), oDog, layer));
		}
		
	}
	
	public int checkTileInteraction(BBSSprite sprite, BBSTile tile,
			int layerInformation){
		
		int tileType = 0;

		// tPush probes the sprite's x, y point, tHung the point one sprite height above it, and
		// tStep a point height/6 ahead in the facing direction, so height 36 facing left probes
		// x-6. Any other value, or a faceTo other than 1 or -1, returns 0.
		switch(layerInformation){
		case tPush:
			tileType = tile.checkCollision(sprite.x, sprite.y);
			break;
		case tHung:
			tileType = tile.checkCollision(sprite.x, sprite.y - sprite.height);
			break;
		case tStep:
			if(sprite.faceTo == 1)tileType = tile.checkCollision(sprite.x + (sprite.height/6), sprite.y);
			if(sprite.faceTo == -1)tileType = tile.checkCollision(sprite.x - (sprite.height/6), sprite.y);
			break;				
		}
		return tileType;
	}

	public boolean checkSpriteInteraction(BBSSprite sprite, BBSSprite targetSprite, int layerInformation){
		switch(layerInformation){
		case sHit:
			// This is a hit when the x gap minus a 5-pixel allowance is under half the width and
			// the y gap is under half the height; a width of 20 therefore allows an x gap of up to
			// 14.
			if(Math.abs(targetSprite.x - sprite.x) - 5  < sprite.width / 2 && Math.abs(targetSprite.y - sprite.y) 
					< sprite.height / 2){
						return true;
					}else{
						return false;
					}
		case sBullet:
			// sBullet allows twice the sprite's width across and the target's height vertically,
			// and also requires the target to have the larger y.
			if(Math.abs(targetSprite.x - sprite.x) < sprite.width<<1 && Math.abs(targetSprite.y - sprite.y) 
					< targetSprite.height && targetSprite.y > sprite.y){
						return true;
					}else{
						return false;
					}
		case sBite:
			// sBite compares only the horizontal gap with the sprite's width.
			if(Math.abs(targetSprite.x - sprite.x) < sprite.width){
				return true;
				}else{
					return false;
				}	
		}
		return false;
	}
	 
}
