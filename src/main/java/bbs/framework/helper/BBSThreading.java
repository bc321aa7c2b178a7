package bbs.framework.helper;

import bbs.framework.models.BBSGame;

//Runs one of the game's loops on a thread of its own; both loops end at game state 10
public class BBSThreading extends Thread {
	public static final int tAnim = 1;
	public static final int tDraw = 2;
	private BBSGame game;
	private int type;

	public BBSThreading(BBSGame game, int type) {
		this.game = game;
		this.type = type;
		// The thread starts from the constructor, so its loop may run before the caller's next
		// line.
		start();
	}

	public void run() {
		if (type == tAnim)
			game.doAnim();
		else
			game.doDraw();
	}
}
