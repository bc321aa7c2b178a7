/*
 * Gauge loader that sets red as its colour on initialize and does nothing when closed.
 */
package game;

import bbs.framework.menu.BBSGaugeLoader;
import bbs.framework.models.BBSGame;

public class FastFiveLoader extends BBSGaugeLoader{
	public FastFiveLoader(BBSGame game, int steps){
		super(game, steps);
	}
	public void loaderClosed(BBSGame game){
		
	}
	
	public void initialize(BBSGame game){
	
		setColor(255, 0, 0);
	}
	
}
