/*
 * MIDlet entry point that builds the game on the first start, makes it the current full-screen
 * display and starts it, while later starts resume it and pauses are forwarded to it. Destroying
 * frees the game's resources, drops it, and then requests the subclass's URL when that URL is
 * non-empty.
 */
package bbs.framework.starter;

import bbs.framework.models.BBSGame;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class BBSStarter extends MIDlet{

	private BBSGame game;

	private String url;
	public abstract BBSGame getGame();
	
	public abstract String getUrl();

	protected void pauseApp(){
		this.game.pauseApp();
	}

	
	protected void startApp(){
		if(this.game == null){
			url = getUrl();
			game = getGame();
			Display.getDisplay(this).setCurrent(this.game);
			this.game.setFullScreenMode(true);
			this.game.start();
		}
		else{
			this.game.resumeApp();
		}
	}

	public void quitApp(){
		destroyApp(true);
		notifyDestroyed();
	}

	protected void destroyApp(boolean unconditional){
		this.game.freeResources();
		this.game = null;
		System.gc();
		
		try{
			if(url.length() > 0){
				platformRequest(url);
			}
		}catch(Exception e){
			
		}
	}
	
}
