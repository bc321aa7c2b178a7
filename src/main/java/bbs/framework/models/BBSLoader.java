package bbs.framework.models;

import bbs.framework.helper.BBSKeys;
import bbs.framework.interfaces.BBSILoader;

import javax.microedition.lcdui.Graphics;

public abstract class BBSLoader implements BBSILoader{
	public int maxValue;
	protected int count=0,loaderId;
	protected String progressText="0";
	
	public BBSLoader(BBSGame boss, int id) {
		loaderId = id;
		initialize(boss);
	}

	//For setting the Max Value
	public void setMaxValue(int v) {
		maxValue = v;		
	}
	
	//Count progress value if loader has reached, set loader to end
	public void progress(BBSGame boss) {
		count++;	
		boss.dState = 1;
        // Progress is a whole percent. maxValue is floored at 1 to avoid dividing by zero; for
        // example, count 3 of 8 gives "37".
        progressText = String.valueOf((100*count)/Math.max(1,maxValue));
		// The move to state 4 happens only from state 3, once, when the count reaches the maximum.
		if (count >= maxValue && boss.gameState == 3) {
			boss.gameState = 4;
			System.gc();
		}
			
	}
	
	//Close the loader and start the stage
	protected void finish(BBSGame boss) {
		System.gc(); //to collect the loader
		// The state is set to 5 before the callbacks, so the next anim frame clears the loader
		// reference.
		boss.gameState=5;
		this.loaderClosed(boss); //call event when loader is closed
		boss.stageStart(); //call the stage start
	}
	
	//For Loader Initialisation...
	public abstract void initialize(BBSGame boss);
	
	//For Any Key Press Events
	public abstract void keyPress(BBSGame boss, BBSKeys key, int t);
	
	//Draw Screen events...
	public abstract void drawScreen(BBSGame boss, Graphics g, int t);
	
	//For Doing Animation Events...
	public abstract void doAnimation(BBSGame boss, int t);
	
	//Called when the loader is closed
	public abstract void loaderClosed(BBSGame boss);
	
}
