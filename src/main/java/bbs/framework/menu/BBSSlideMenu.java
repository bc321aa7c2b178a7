package bbs.framework.menu;

import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSMenu;

/**
 * A menu whose pages slide: the page slides out, the next one slides in. Mode 1 slides across (x),
 * mode 2 up and down (y); drawScreen adds x and y to what it draws, and both rest at 0.
 */
public abstract class BBSSlideMenu extends BBSMenu {
	public int x = 0, y = 0;
	private int offset = 0, phase = 0, mode;
	private int nextPage = 1;

	public BBSSlideMenu(BBSGame game) {
		super(game);
	}

	/**
	 * A positive page opens that page with its first item selected, 0 closes the menu and a negative
	 * page quits. A request while a slide runs is ignored.
	 */
	public void slide(int topage, int mode) {
		if (phase == 0) {
			this.nextPage = topage;
			this.mode = mode;
			this.phase = 1;
		}
	}

	public void doAnimation(BBSGame game, int t) {
		if (phase != 0) {
			// The page moves an eighth of the screen a frame: out to the full width (or height),
			// then in from the other side back to 0.
			int full = (mode == 1) ? game.w : game.h;
			// At least 1 px, so the slide also ends on a screen under 8 px.
			offset += Math.max(1, full / 8);
			if (phase == 1 && offset >= full) {
				if (nextPage > 0) {
					page = nextPage;
					selected = 1;
					// The new page starts a full screen off the other side and moves back toward
					// 0.
					offset = -full;
					phase = 2;
				} else {
					// Closing or quitting has no slide-in; the page stays out at the full offset.
					phase = 0;
				}
			} else if (phase == 2 && offset >= 0) {
				// Drops any overshoot so the page rests exactly at 0. E.g. 176 px steps by 22,
				// from -176 to 0 in eight frames.
				offset = 0;
				phase = 0;
			}
			x = (mode == 1) ? offset : 0;
			y = (mode == 1) ? 0 : offset;
			// Runs once, on the frame the slide-out ends; after that phase is 0 and the block is
			// skipped.
			if (phase == 0 && nextPage <= 0) {
				freeResources(game);
				if (nextPage == 0)
					menuClosed(game);
				else
					game.quitApp();
			}
		}
	}
}
