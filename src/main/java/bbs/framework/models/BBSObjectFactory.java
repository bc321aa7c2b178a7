package bbs.framework.models;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.library.BBSSprite;
import bbs.framework.library.BBSTile;

//A game's own objects: it builds them from the level lines and tells how they meet the tiles and each other
public abstract class BBSObjectFactory {

	//Builds the object of one level line (its fields in s) and adds it to the game
	public abstract void objectFactory(BBSSmartGame game, String[] s, int layer);

	//The tile that the sprite meets in the way that layerInformation names, 0 where there is none
	public abstract int checkTileInteraction(BBSSprite sprite, BBSTile tile, int layerInformation);

	//Whether the sprite reaches the target in the way that layerInformation names
	public abstract boolean checkSpriteInteraction(BBSSprite sprite, BBSSprite targetSprite, int layerInformation);
}
