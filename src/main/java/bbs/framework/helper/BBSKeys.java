package bbs.framework.helper;

//The keys held in this frame, as BBSGame.doAnim reads them from the key states
public class BBSKeys {
	public boolean left, right, up, down, fire, lfire;
	public boolean game_a, game_b, game_c, game_d;

	/**
	 * Every key goes to false, lfire and the four game keys included.
	 */
	public void clear() {
		left = right = up = down = fire = lfire = false;
		game_a = game_b = game_c = game_d = false;
	}
}
