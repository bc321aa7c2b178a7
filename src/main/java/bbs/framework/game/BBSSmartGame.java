package bbs.framework.game;

import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSObjectFactory;
import bbs.framework.models.BBSSmartSprite;
import bbs.framework.starter.BBSStarter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A game whose stage is a set of smart sprites, built by the game's object factory while the stage
 * loads. They move while the stage plays and are drawn over the tiles, lower zorder first.
 */
public abstract class BBSSmartGame extends BBSGame {
	public BBSObjectFactory factory;
	/**
	 * Written only by activateSmarts, which swaps in a whole vector; the loops below take it once
	 * into a local.
	 */
	private Vector smarts = new Vector(); //the stage's smarts, in zorder
	private Vector added = new Vector(); //the smarts of the stage that is loading

	public BBSSmartGame(BBSStarter inst) {
		super(inst);
		factory = createFactory();
	}

	//Creates the game's object factory
	protected abstract BBSObjectFactory createFactory();

	//Adds a smart to the loading stage, after those of the same or a lower zorder
	public void addSmart(BBSSmartSprite smart) {
		// Walks back from the end so a smart lands after those of equal zorder. E.g. zorders 1, 2,
		// 2, 3 and a new 2 go in at index 3, before the 3.
		int i = added.size();
		while (i > 0 && ((BBSSmartSprite) added.elementAt(i - 1)).zorder > smart.zorder)
			i--;
		added.insertElementAt(smart, i);
	}

	//The smart of the loading stage with this id (its line in the level), or null
	public BBSSmartSprite getSmart(int id) {
		for (int i = 0; i < added.size(); i++)
			if (((BBSSmartSprite) added.elementAt(i)).id == id)
				return (BBSSmartSprite) added.elementAt(i);
		return null;
	}

	//The smarts added since the last call become the stage, and the old ones are let go
	protected final void activateSmarts() {
		// The loading vector is handed over whole, and a fresh one takes the next stage's smarts,
		// so getSmart only sees the stage that is loading.
		smarts = added;
		added = new Vector();
	}

	//Asks each other smart how the sprite's action of this type meets it, and adds up the answers
	public int interract(BBSSmartSprite sprite, int type) {
		// One vector for the whole loop, even if activateSmarts swaps the field from the other
		// loop's thread meanwhile.
		Vector smarts = this.smarts;
		int result = 0;
		for (int i = 0; i < smarts.size(); i++)
			if (smarts.elementAt(i) != sprite)
				result += ((BBSSmartSprite) smarts.elementAt(i)).interract(this, sprite, type);
		return result;
	}

	//The smarts move only while the stage plays
	public void classAnimation(int t) {
		Vector smarts = this.smarts;
		if (gameState == 5)
			for (int i = 0; i < smarts.size(); i++)
				((BBSSmartSprite) smarts.elementAt(i)).doAnimation(this, t);
	}

	public void drawSpriteLayerSprites(Graphics g, int x, int y) {
		Vector smarts = this.smarts;
		// In zorder, so a smart of higher zorder paints over a lower one; each draws all of its
		// sprites.
		for (int i = 0; i < smarts.size(); i++) {
			BBSSmartSprite smart = (BBSSmartSprite) smarts.elementAt(i);
			for (int s = 0; s < smart.rSprite.length; s++)
				smart.draw(this, g, s);
		}
	}
}
