/*
 * Game for this title: it plugs the factory, menu, gauge loader and fonts into the framework,
 * builds each stage from a text level file, draws the tiles and the end screen, and sends keys to
 * the diesel sprite. Loading splits the file into rows of comma-separated fields, sizes the gauge,
 * creates the stage's tiles, hands each row to the factory and then activates the smarts. It also
 * reads raw resource bytes and tests whether a WAV sample can play, both of which the menu uses
 * when sound is switched on.
 */
package game;

import bbs.framework.game.BBSSmartGame;
import bbs.framework.helper.BBSFunctions;
import bbs.framework.helper.BBSKeys;
import bbs.framework.library.BBSTile;
import bbs.framework.models.BBSLoader;
import bbs.framework.models.BBSMenu;
import bbs.framework.models.BBSObjectFactory;
import bbs.framework.models.BBSSmartSprite;
import bbs.framework.models.BBSStory;
import bbs.framework.starter.BBSStarter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class FastFiveGame extends BBSSmartGame{
	public FastFiveGame(BBSStarter instance){
		super(instance);
	}

	
	/**
	 * Player sprite, set by the factory when it reads a Diesel row; keyPress sends input to it
	 * whenever gameState is not 9.
	 */
	public BBSSmartSprite diesel;
	/**
	 * Chooses the gameState 9 screen: true draws the end image with CONGRATULATIONS, false draws
	 * GAME OVER.
	 */
	public boolean win = true;

	
	protected final BBSObjectFactory createFactory(){
		return new FastFiveObjects();
	}
	
	public void setGameFonts(){
		this.setFonts("0123456789-.:ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz",
				new String[]{"orange30", "orange15", "white30", "white15", "black30", "black15"},
				13, 5);
	}

	public BBSMenu getGameMenu() {
		return new FastFiveMenu(this);
	}

	public BBSLoader getGameLoader() {
		return new FastFiveLoader(this,2);
	}

	public BBSStory getGameStory() {
		return null;
	}

	/**
	 * The gauge maximum is the object count plus 2: one step after the tiles, one per object and
	 * one after activateSmarts(). For example, 5 lines give a maximum of 7 and seven progress calls.
	 */
	public void stageLoading() {

		tileSet = new BBSTile();
		// The level file name is built from the stage number, so stage 3 reads objects/stage3.lev.
		byte[] points = BBSFunctions.loadData(this, "objects/"+("stage"+String.valueOf(stage)+".lev"));
		for(int i = 0; i < points.length; i++){
			points[i] = (byte)(points[i] );
		}
		// each line of the level file describes one object, its fields separated by commas
		String[] lines = BBSFunctions.splitString(new String(points), "\r\n");
		// Row i becomes factory call i, and i is also passed to the factory as the object's layer.
		String[][] objects = new String[lines.length][];
		for(int i = 0; i < lines.length; i++){
			String[] fields = BBSFunctions.splitString(lines[i], ",");
			objects[i] = new String[fields.length];
			System.arraycopy(fields, 0, objects[i], 0, fields.length);
		}

		loader.setMaxValue(objects.length +2);

		// Only stages 1 to 4 get a createTiles call; any other stage number leaves the tile set as
		// constructed.
		if(stage == 1){
			tileSet.createTiles(this, stage, 3, 0, 0, 2, false);
		}
		if(stage == 2){
			tileSet.createTiles(this, stage, 6, 0, 0, 5, false);
		}
		if(stage == 3){
			tileSet.createTiles(this, stage, 6, 0, 0, 5, false);
		}
		if(stage == 4){
			tileSet.createTiles(this, stage, 4, 0, 0, 3, false);
		}
		loader.progress(this);

		for(int i = 0; i < objects.length; i++){
			factory.objectFactory(this, objects[i], i);
			loader.progress(this);
		}
		activateSmarts();
		loader.progress(this);
	}
	
	public void stageStart(){
		
	}
	
	public void stageDraw(Graphics g){
		
		
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, w, h);
		tileSet.drawTiles(this, g, stage);
		if(gameState == 9){
			if(win){
				g.drawImage(loadImage("menu/end.png"), w/2, h/2, Graphics.VCENTER| Graphics.HCENTER);
				drawText(g,w/2,h/2,"CONGRATULATIONS",null, 4,1);		
			}else{
				drawText(g,w/2,h/2,"GAME OVER",null, 4,1);		
			}
		}	

	}
	
	public void stageAnimation(int animTime){
		
		
	}
	
	
	public void stageEnd(){
		
	}
	
	public void keyPress(BBSKeys keys, int t){
		// On the end screen, fire sets gameState to 1 and other keys are ignored; in every other
		// state each key goes to the diesel sprite.
		if(gameState == 9){
			if(keys.fire){
				gameState = 1;
			}
		}else{
			diesel.keyPress(this, keys, t);
		}
		
	}

	protected final byte[] loadResource(String res){
		byte[] b = null;
		InputStream is=null;
		try{
			is=getClass().getResourceAsStream("/"+res);
			b=new byte[is.available()];
			is.read(b);
		}catch(Exception e){


		}finally{
			try{ is.close(); }catch(Exception e){}
		}  
		return b;
	}	

	public soundPlayer Gun;
	public soundPlayer Dog;
	public soundPlayer Ahh;

	// plays the sound once to find out whether the device can play it
	public boolean check(byte[] sound){
		boolean start = true;
		Player p = null;
		try {
			ByteArrayInputStream audioStream = 
				new ByteArrayInputStream(sound);

			p = Manager.createPlayer(audioStream, "audio/x-wav");

			if (p != null) { 
				p.prefetch();
				p.start(); 
				long t=System.currentTimeMillis(); 
				// Spins until playback leaves the STARTED state, so the call blocks for the length
				// of the sample.
				while(p.getState()==Player.STARTED) 
					t=System.currentTimeMillis(); 
				p.stop(); 
				p.close(); 
			} 
		} 

		catch (Exception e) { 
			// Any exception while creating or playing the sample counts as unplayable, and the
			// menu then turns sound back off.
			start = false;
			if (p != null) p.close();
			System.out.println(e); 
		}
		return start;
	}
}
