/*
 * Concrete starter that supplies a FastFiveGame bound to this MIDlet and the exit URL.
 */
package game;

import bbs.framework.models.BBSGame;
import bbs.framework.starter.BBSStarter;

public class FastFive extends BBSStarter {

	public BBSGame getGame() {
		return new FastFiveGame(this);
	}

	public String getUrl() {
		return "http://moregames.example";
	}
	
}
