/*
 * Runs a menu page transition in two phases. slide() starts a closing phase. doAnimation() then
 * shrinks the visible opening each frame until it reaches zero, switches to the target page and
 * grows the opening back. drawScreen() paints colored bars or triangles over the area outside the
 * opening. A target page of zero or below ends the menu instead: it frees resources and then
 * either calls menuClosed() or quits the app.
 */
package bbs.framework.menu;

import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSMenu;

import javax.microedition.lcdui.Graphics;

public abstract class BBSZoomMenu extends BBSMenu {	
	/**
	 * phase is 0 when idle, 1 while closing and 2 while opening; extent is the half-size of the
	 * uncovered opening in pixels.
	 */
	private int cx, cy, phase=0, extent;
	private int nextPage = 1, nextSelected = 1;
	private int maxExtent;
	private int mode;
	public boolean active=false;
	public int cr,cg,cb;

	public BBSZoomMenu(BBSGame game) {
		super(game);
		// Center for mode 4, taken from the clock modulo fixed values and then modulo the screen
		// size, so it lies in 0..w-1 and 0..h-1.
		cx = (int)(game.currentTimeMillis % 9731)%game.w;
		cy = (int)(game.currentTimeMillis % 11327)%game.h;
		maxExtent = Math.max(game.w,game.h);
		extent = maxExtent;
	}
	
	public void slide(int topage, int mode) {
		// A request made while a transition is running is ignored.
		if (phase==0) {
			this.nextSelected = 1;
			this.nextPage = topage;
			this.phase = 1;
			this.mode = mode;
		}
		return;
	}
	
	public void setColor(int r, int g, int b) {
		this.cr = r;
		this.cg = g;
		this.cb = b;
		return;
	}
	
	public void doAnimation(BBSGame game, int t) {
		if (active || phase != 0) {
			switch (phase) {
			case 1: // closing
					// Shrinks by a quarter but at least 3 pixels, floored at 0: from 240 the
					// extent goes 240, 180, 135, 102 and so on.
					extent = Math.max(0, extent + Math.min(-3,-extent/4));
					if (extent == 0) {
						if (nextPage > 0) {
							page = nextPage;
							selected = nextSelected;
							phase = 2;
						} else {
							phase = 0;
						}
						// Holds the animation thread at the fully closed state before opening or
						// ending.
						BBSGame.sleepDelay(240);
					}
				break;
			case 2: // opening
					// Grows by a quarter but at least 3 pixels, capped at maxExtent: from 0 the
					// extent goes 3, 6, 9, 12, 15, 18, 22.
					extent =  Math.min(maxExtent, extent + Math.max( 3, extent/4) );
					if (extent == maxExtent) {
						phase = 0;
						// Picks a new center for the next mode 4 transition.
						cx = (int)(game.currentTimeMillis % 9731)%game.w;
						cy = (int)(game.currentTimeMillis % 11327)%game.h;
					}
				break;
			}
			// Reached only after a slide to a page of 0 or below has fully closed; freeResources()
			// restores the game state saved by the menu.
			if (phase==0 && nextPage<=0) {
				active = false;
				freeResources(game);
				if (nextPage==0) {
					menuClosed(game);
				}  else { // nextPage < 0
					game.quitApp();
				}

			}
		}		
	}
	
	public void drawScreen(BBSGame game, Graphics g) {
		// Nothing is drawn while the opening covers the whole screen, which is the idle state.
		if (extent < Math.max(game.w, game.h)) {
			//Draw Transition
			g.setColor(cr,cg,cb);
			//Alternative slide
			switch (mode) {
				case 1: {
					//Left and right bars with vertical edges
					g.fillRect(0, 0, Math.max(0, (game.w /2) - extent), game.h);
					// The right bar starts at center plus extent, clamped to the screen so its
					// width never goes negative.
					g.fillRect(Math.min(game.w,(game.w /2) + extent), 0, Math.max(0,game.w - Math.min(game.w,(game.w /2) + extent)), game.h);
					g.setColor(0xff,0xff,0xff);
					g.drawRect(Math.max(0, (game.w /2) - extent), 0, 1, game.h);
					g.drawRect(Math.min(game.w,(game.w /2) + extent), 0, 1, game.h);
				}
					break;
				case 2: {
					//Top and bottom bars with horizontal edges
					g.fillRect(0, 0, game.w,Math.max(0,(game.h /2) - extent));
					g.fillRect(0, Math.min(game.h,(game.h /2) + extent), game.w, Math.max(0,game.h - Math.min(game.h,(game.h /2) + extent)));
					g.setColor(0xff,0xff,0xff);
					g.fillRect(0, Math.max(0,(game.h /2) - extent), game.w, 1);
					g.fillRect(0, Math.min(game.h,(game.h /2) + extent), game.w, 1);
				}
					break;
				case 3: {
					//Diagonal triangles
					g.fillTriangle(0, 0-extent , game.w, -extent, 0, game.h -extent);
					g.fillTriangle(game.w, game.h+extent, 0, game.h+extent, game.w, extent);
					g.setColor(0xff,0xff,0xff);
					g.drawLine(game.w, -extent, 0, game.h -extent);
					g.drawLine(0, game.h+extent, game.w, extent);
				}
					break;
				case 4: {
					g.fillRect(0, 0, Math.max(0, cx - extent), game.h);
					g.fillRect(Math.min(game.w,cx + extent), 0, Math.max(0,game.w - Math.min(game.w,cx + extent)), game.h);
					g.fillRect(0, 0, game.w, Math.max(0,cy - extent));
					g.fillRect(0, Math.min(game.h,cy + extent), game.w, Math.max(0,game.h - Math.min(game.h,cy + extent)));
					g.setColor(0xff,0xff,0xff);
					// White outline of the visible window, clipped to the screen edges.
					g.drawRect(Math.max(0, cx - extent), Math.max(0,cy - extent) , Math.min(game.w,(cx + extent))-Math.max(0, cx - extent), Math.min(game.h,(cy + extent))-Math.max(0,cy - extent));
				}
					break;
				case 5: {
					// Four triangles point at the screen center, each pushed outward by extent, so
					// the center opens as extent grows.
					g.fillTriangle(0, - extent, game.w, -extent, game.w/2, game.h/2-extent);
					g.fillTriangle(0, game.h + extent, game.w, game.h + extent, game.w/2, game.h/2+extent);
					g.fillTriangle(-extent, 0, -extent, game.h, game.w/2-extent, game.h/2);
					g.fillTriangle(game.w + extent, 0, game.w + extent, game.h, game.w/2+extent, game.h/2);	
					g.setColor(0xff,0xff,0xff);
					g.drawLine(0, -extent, game.w/2, game.h/2-extent);
					g.drawLine(game.w, -extent, game.w/2, game.h/2-extent);
					g.drawLine(0, game.h+extent, game.w/2, game.h/2+extent);
					g.drawLine(game.w, game.h+extent, game.w/2, game.h/2+extent);
					g.drawLine(-extent, 0, game.w/2-extent, game.h/2);
					g.drawLine(-extent, game.h, game.w/2-extent, game.h/2);
					g.drawLine(game.w+extent,0, game.w/2+extent, game.h/2);
					g.drawLine(game.w+extent, game.h, game.w/2+extent, game.h/2);
				}				
			}
		}
	}
}
