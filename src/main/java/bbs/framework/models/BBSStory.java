/*
 * Base for a story screen: constructing one sets the game's gameState to 2, and subclasses supply
 * animation, key handling, drawing and a callback for when the story closes.
 */
package bbs.framework.models;

import bbs.framework.helper.BBSKeys;
import bbs.framework.interfaces.BBSIStory;

import javax.microedition.lcdui.Graphics;

public abstract class BBSStory implements BBSIStory{

	public BBSStory(BBSGame game){
		game.gameState = 2;
	}
	
	public abstract void doAnimation(BBSGame game, int animTime);

	public abstract void keyPress(BBSGame game, BBSKeys keys, int t);

	public abstract void drawScreen(BBSGame game, Graphics g);
	
	public abstract void storyClosed(BBSGame game);
}
