package bbs.framework.menu;

import bbs.framework.helper.BBSKeys;
import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSLoader;

import javax.microedition.lcdui.Graphics;

/**
 * A loader that shows a gauge filling as the loading counts its progress, with the percentage below
 * it, and starts the stage once loading is done.
 */
public abstract class BBSGaugeLoader extends BBSLoader {
	// No initial values here: initialize sets the colour from within BBSLoader's constructor.
	private int cr, cg, cb;

	public BBSGaugeLoader(BBSGame game, int steps) {
		super(game, steps);
	}

	public void setColor(int r, int g, int b) {
		this.cr = r;
		this.cg = g;
		this.cb = b;
	}

	public void keyPress(BBSGame game, BBSKeys key, int t) {}

	public void doAnimation(BBSGame game, int t) {
		if (game.gameState == 4)
			finish(game);
	}

	public void drawScreen(BBSGame game, Graphics g, int t) {
		// The gauge is three quarters of the screen wide, centred, 8 px high around mid height.
		// E.g. on 176 px it is 132 wide from x 22.
		int gw = game.w * 3 / 4, gx = (game.w - gw) / 2, gy = game.h / 2 - 4;
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, game.w, game.h);
		g.setColor(cr, cg, cb);
		g.drawRect(gx, gy, gw, 8);
		// count is capped at maxValue so the bar never overruns its frame, and maxValue 0 cannot
		// divide by zero. E.g. 3 of 6 steps fill 66 of 132 px.
		g.fillRect(gx, gy, gw * Math.min(count, maxValue) / Math.max(1, maxValue), 8);
		game.drawText(g, game.w / 2, gy + 16, progressText, null, 4, 1);
	}
}
