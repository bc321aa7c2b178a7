/*
 * Base for game sprites that hold an array of drawable sprites plus position, type, id, z-order
 * and energy. Subclasses supply per-frame animation, triggering by flags and interaction with
 * another sprite, while draw() paints one array element chosen by index.
 */
package bbs.framework.models;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.helper.BBSKeys;
import bbs.framework.library.BBSSprite;

import javax.microedition.lcdui.Graphics;

public abstract class BBSSmartSprite {
	public BBSSprite[] rSprite;
	public int type, id, zorder=0, energy=50;
	protected int state;
	public int x,y,z;
	
	public BBSSmartSprite(final BBSSprite[] rs, int t, int i) {
		id = i;
		type = t;
		rSprite = rs;
	}
	
	/**
	 * True when t is an exact multiple of mod, for example t 120 and mod 30; a mod of 0 throws
	 * ArithmeticException.
	 */
	protected static boolean isMultiple(int t, int mod) {
	    if ((t % mod) == 0)
	          return true;
	    else	    
	    	return false;
	}
	
	public boolean draw(final BBSSmartGame boss, Graphics g, int id) {
		return rSprite[id].paint(boss,g);
	}
	
	public abstract void doAnimation(final BBSSmartGame boss, int t);
	
	public void keyPress(final BBSSmartGame boss, BBSKeys keys, int frame) {}
	
	//Trigger an action on the sprite by flags and parameters
	public abstract void trigger (final String flags, int[] iparams);
	
	//Interract with another sprite, e.g. by position or collision
	public abstract int interract(final BBSSmartGame boss, final BBSSmartSprite spr2, int frame);
}
