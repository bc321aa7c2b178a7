package bbs.framework.models;

import bbs.framework.helper.BBSKeys;
import bbs.framework.interfaces.BBSIMenu;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BBSMenu implements BBSIMenu{
	/** media loader needed methods etc. **/
	private Hashtable imageCache = new Hashtable();
	private int previousState;
	protected String[][] items;
	protected int page = 1, selected = 1;
	
	public BBSMenu(BBSGame boss) {
		items = getMenuSchema();
		// The constructor saves the current state and switches to menu state 1. freeResources
		// restores the saved state.
		previousState = boss.gameState;
		boss.gameState = 1;
	}

	//Basic img loader from imageCache garbage method
	public final Image loadImage(String file) {
		Image img = null;
		if (imageCache.containsKey(file)) {
			img = (Image) imageCache.get(file);
		}
		if (img == null) {
			try {
				img = Image.createImage("/res/" + file);
				imageCache.put(file, img);
			} catch (Exception e) {}
		}
		return img;
	}

	// Draw the items of the current page with a shadow; the selected item uses font 2
	protected final void drawItems(BBSGame boss, Graphics g, int x, int y, int fgRR, int fgGG, int fgBB, int hiRR, int hiGG) {
		for (int i = 0; (i < items[page - 1].length); i++) {
			int col = 4;
			if (i == selected - 1)
				col = 2;
			// A shadow copy in font 6 is drawn first, offset by 2 pixels, then the item itself.
			// Items are spaced 20 pixels apart.
			boss.drawText(g, x + 2, y + (i * 20) + 2, items[page - 1][i], null, 6, 4);
			boss.drawText(g, x, y + (i * 20), items[page - 1][i], null, col, 4);
		}
	}
	
	// last piece of the puzzle... Free your image cache when you leave this
	public final void freeResources(BBSGame boss) {
		imageCache.clear();
		System.gc();
		boss.gameState = previousState;
	}
	
	public abstract String[][] getMenuSchema();

	public abstract void doMenuAction(BBSGame boss, int page, int selected);

	public abstract void menuClosed(BBSGame boss);

	public abstract void doAnimation(BBSGame boss, int t);

	public abstract void drawScreen(BBSGame boss, Graphics g);

	public void keyPress(BBSGame game, BBSKeys keys, int t) {
		if (keys.down && selected < items[page-1].length) selected++;
		if (keys.up && selected > 1) selected--;
		//Fire or long fire selects the current item
		if (keys.fire || keys.lfire) {
			doMenuAction(game,this.page,this.selected);
		}
	}
}
