package bbs.framework.models;

import bbs.framework.helper.BBSKeys;
import bbs.framework.helper.BBSThreading;
import bbs.framework.interfaces.BBSIGame;
import bbs.framework.library.BBSTile;
import bbs.framework.starter.BBSStarter;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

//The Class Engine...
public abstract class BBSGame extends GameCanvas implements BBSIGame{	
	/* 
	 * Options: 
	 *  = make sure that your values are going to be stored after the application is gone
	 * */
	public boolean vibration = false, music = false, soundfx = false;
	
	public boolean released = true; //set to true if no key is pressed
	private boolean pointerDown = false; //true if touch screen is pressed	
	private boolean keyLatched = false;
	private boolean showTouchHint=false;
	
	//Controlling for charmap images
	public int charcol=0, charrow=0, stage=1, dState=0;
	public int w,h,gameState=0,pauseState=0; //gamestate: 1 menu, 2 story, 3 preloading, 4 loading, 5 stage, 6 pause, 10 end
	private int keyStates=0,pointerX=0,pointerY=0;
	public long currentTimeMillis = System.currentTimeMillis();
    private long pointerTime = 0;
    private long lastFireTime = 0;
    
	private String fontChars = "";
	private String[] fontNames;
	
	//Media Loader
    private static Hashtable imageCache = new Hashtable();
	public Image[] iFonts;
    
	private BBSKeys keys = new BBSKeys();				//load keys
	public BBSTile tileSet;
	private BBSMenu menu;
	protected BBSLoader loader;
	private BBSStory story;
	private Graphics screenGraphics;
	public  BBSStarter instance;
	private Vector threads = new Vector(); //running animation and draw threads
	
	public BBSGame(BBSStarter inst) {
        super(true);       
        instance = inst;
	}
	
	public final void start() {
        setGameFonts(); //inherit fonts class the fonts being used in game instead.
      	if (fontNames!=null) {
	        iFonts = new Image[fontNames.length];
	        // Font images are numbered from 1 by callers, so iFonts[font-1] corresponds to
	        // fontNames[font-1].
	        for (int i=1; (i<=fontNames.length);i++)
	        	iFonts[i-1] =loadImage("fonts/"+fontNames[i-1]+".png");
	    }
        // This runs before the threads start, so w, h and screenGraphics are set before the first
        // draw.
        sizeChanged(getWidth(),getHeight()); //set screen caliberation
        threads.addElement(new BBSThreading(this,BBSThreading.tAnim)); // run gamestate thread
        threads.addElement(new BBSThreading(this,BBSThreading.tDraw)); // run draw thread
        // The state is set last so the anim thread only builds the menu after fonts and screen
        // size are ready.
        gameState = 1; 
	}

	public void setFonts(String chars, String[] fonts, int c, int r) {
		charcol = c;
		charrow = r;
		fontChars = chars;
		fontNames = fonts;
	}
	
	protected final synchronized void sizeChanged(int w, int h) {
		// Only a real size change sets w and h and recalculates the tiles. screenGraphics is fetched
		// again on each call, since the host gives the canvas a new buffer before it calls this, also
		// when the size stays. The host's event thread may make the change while start() calls this,
		// so start() waits for it.
		if (this.w != w || this.h != h) {
			this.w = w;
			this.h = h;
			if (tileSet != null) tileSet.calcTile(this);
		}
		screenGraphics = getGraphics();
	}

	/**
	 * The cache is static and shared across instances. A failed load returns null and is not
	 * cached, so it is retried on the next call.
	 */
	public final Image loadImage(String file) {
        Image img = null;
        if (imageCache.containsKey(file)) {
          img = (Image) imageCache.get(file);
        }
        if (img == null) {
          try {
  			img = Image.createImage("/res/" + file);
              imageCache.put(file, img);
          } catch (Exception e) { }        
        }
        return img;
    }
	
    public final void removeImage(String file) {
      if (imageCache.containsKey(file)) {
        imageCache.remove(file);
        System.gc();
      }
    }
	
    public final void clearImageCache() {
      imageCache.clear();
      System.gc();
    }
    
	// useful for the quick and dirty.
	public final void drawText(Graphics g, int x, int y, String text, char a[], int font, int option) {
		char chr = 0;
		int lenText = 0;
		if (text != null) lenText = text.length();
		// When both are given, the char array wins over the string for length and characters.
		if (a != null) lenText = a.length;
		if (lenText > 0) {
			//calculate char font safe space (spaced out the chars incase out of sync
			int charW = (iFonts[font-1].getWidth() / charcol);
			int charH = (iFonts[font-1].getHeight() / charrow);
			// The spacing is the square of a tenth of the char width. For example, a width of 20
			// gives 2*20/10 = 4, so glyphs step 16 pixels.
			int sp = charW / 10 * charW / 10;  //calculate spacing of text resource
			int txtWidth = lenText*((charW)-sp); //length of char tabs times the char width minus the space
			int xstart=0;
			//1=Center	
			//8=Right
			//anything else=Left
			switch (option) {
				case 8: {
					xstart = x-txtWidth;
					break;
				}
				case 1: {
					xstart = x-(txtWidth/2);
					break;
				}
				default: {
					xstart = x;
					break;
				}
			}			
			for (int tpos=1; tpos<=lenText; tpos++) {
				if (a == null)
					chr = text.charAt(tpos-1);
				if (a != null)
					chr = a[tpos-1];
				int posY=y;
				int posX=xstart+((tpos-1)*((charW)-sp));
				int iMapChar = fontChars.indexOf(chr); //find the int value which matches the char current when traversing.
				// Unknown non-space characters map to glyph 11. A space that is not in the map
				// stays -1 and is skipped.
				if (chr!=' ') { //ignore everything thats a space
					if (iMapChar==-1) //not found in the map???
						iMapChar=11; // cover it with the icon	
				}
				if (iMapChar!=-1) {
					//only draw chars within the visible / partially visible screen
					if (posX>-charW && posX<w+charW && posY>-charH && posY<h+charH) {
						//the font image holds charcol chars per row
						g.drawRegion(iFonts[font-1], (iMapChar % charcol)*charW, (int)(iMapChar/charcol)*charH, charW, charH, 0, posX, posY, 0);
					}
				}
			}
		}
	}
	
	public final void vibrate(int s) {
		if (vibration) {
			try {
				Display.getDisplay(instance).vibrate(s);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * This is true only when the timestamp is an exact multiple of the interval, so it can miss
	 * ticks if no call lands on one.
	 */
	public static boolean onceInMs(long currentTime, int interval) {
	    if ((currentTime % interval) == 0)
	          return true;
	    else	    
	    	return false;
	}
	
	public final void hideNotify(){
		pauseApp();
	}
	
	//Override this method if you have a certain way to handle Pause State
	public void pauseApp() {
		// Repeated pauses keep the first saved state, so resume never returns to the pause state
		// itself.
		if (gameState != 6) {
			pauseState = gameState;
			gameState = 6;
		}
	}
	
	public final void resumeApp() {
		gameState = pauseState;
	}
	
	//Override this to perform freeResources before quiting the app.
	//Make sure when you override you call the BBSGame.quitApp()
	public void quitApp() {		
		this.instance.quitApp();
	}
	
	//The class was being called for early resources killing manually
	public void freeResources() {
		gameState = 10; // Set the game to end	
		// Both thread loops stop on gameState 10. The 300 ms wait gives them time to leave their
		// loops.
		sleepDelay(300); //wait until the threads end
		instance=null;
	}
	
	public static void sleepDelay(long s) {
		 try {
			 Thread.sleep(s);
		} catch (Exception e) {}
	}
	
	protected final void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
		pointerDown = true;
		showTouchHint = true;
		pointerTime = currentTimeMillis;
	}
	protected final void pointerReleased(int x, int y) {
		pointerDown = false;
		pointerTime = currentTimeMillis;
	}

	protected final void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
		pointerTime=currentTimeMillis;
	}	

	public final void doDraw() {
		while (gameState != 10 ) {
			// Drawing happens only after the anim thread sets dState to 1. Resetting it to 0
			// afterwards keeps the two loops in step.
			if (dState==1) {
				Graphics g = screenGraphics;
				// The anim thread may drop these screens at any time, so each is read once.
				BBSMenu menu=this.menu; BBSStory story=this.story; BBSLoader loader=this.loader;
				if (gameState != 0 ) {
					if (gameState==1) {
						if (menu!=null)
							menu.drawScreen(this,g);
					} else if (gameState==2) {
						if (story!=null)
							story.drawScreen(this,g);
					} else if (gameState==3 || gameState==4) {
						if (loader!=null)
							loader.drawScreen(this,g,stage);
					} else
						stageDraw(g);
				}			
				//draw Touch Hint
				// The touch controls stay visible for 5 seconds after the last pointer event.
				if (showTouchHint && currentTimeMillis-pointerTime <5000) {
					// B is one sixth of the smaller side. The same B places the hit zones in
					// doAnim, so the drawn and touched areas match.
					int B = Math.min(w / 6, h / 6);
					g.setColor(0xc8,0xc8,0x64);
				
					//A Button
					g.drawRect(B, h - 2 * B, B, B);
					g.drawRect(B + 2, h - 2 * B + 2, B - 4, B - 4);		
					
					//control
					g.fillTriangle(w - B*5 / 2, h - 2 * B, w - B*3/2 , h - 2 * B, w - 2 * B, h - 2 * B - B / 4);
	
					g.fillTriangle(w - B*5 / 2, h - 2 * B, w - B*5  / 2, h - B, w - B*5 / 2 - B / 4, h - (3 * B) / 2);
	
					g.fillTriangle(w - B*5/2, h - B, w - B*3 / 2, h - B, w - 2*B, h - B + B / 4);
	
					g.fillTriangle(w - (3 * B) / 2, h - (2 * B), w - (3 * B) / 2, h - B, w - (3 * B) / 2 + B / 4, h - (3 * B) / 2);
	
				}
								
				flushGraphics(); //flushes the caches of drawGraphics
				//allow the anim thread to perform the next round
				dState=0;
			}		
			currentTimeMillis = System.currentTimeMillis();
			sleepDelay(5);
		} //main thread ends
	}
	
	public final void doAnim() {	
		int keyStates;
        long currentTimeMillis = this.currentTimeMillis;
        int t=0;
		while (gameState!=10) {	
		    // Touch input replaces the hardware key state while the pointer is down.
		    keyStates = this.keyStates = getKeyStates();		    
            if (pointerDown) {
				//map the touch position onto the on-screen controls
				int W = w;
				int H = h;
				int pX = pointerX;
				int pY = pointerY;
				int keyStates2 = 0;
				int B = Math.min(W / 6, H / 6);
				if (pX >= W - (B * 3) / 2 && pY > H - (B * 7) / 2)
					keyStates2 |= GameCanvas.RIGHT_PRESSED;
				if (pX <= W - (B * 5) / 2 && pX > W - B * 4 && pY > H - (B * 7) / 2)
					keyStates2 |= GameCanvas.LEFT_PRESSED;
				if (pX > W - B * 4 && pY >= H - B)
					keyStates2 |= GameCanvas.DOWN_PRESSED;
				if (pX > W - B * 4 && pY <= H - 2 * B && pY > H - (B * 7) / 2)
					keyStates2 |= GameCanvas.UP_PRESSED;
				if (pX > W - (B * 5) / 2 && pX < W - (B * 3) / 2 && pY > H - 2 * B && pY < H - B)
					keyStates2 |= GameCanvas.FIRE_PRESSED;
				if (pX > B && pX < B * 2 && pY > H - 2 * B && pY < H - B)
					keyStates2 |= GameCanvas.GAME_A_PRESSED;
				keyStates = this.keyStates = keyStates2;
            } else
            	keyLatched = false;
			if (keyStates!=0) {
				keys.clear();
				if ((keyStates & GameCanvas.LEFT_PRESSED) != 0)
					keys.left = true;
				if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0)
					keys.right = true;
				if ((keyStates & GameCanvas.UP_PRESSED) != 0)
					keys.up = true;
				if ((keyStates & GameCanvas.DOWN_PRESSED) != 0)
					keys.down = true;
				if ((keyStates & GameCanvas.FIRE_PRESSED) != 0)
					keys.fire = true;
				if ((keyStates & GameCanvas.GAME_A_PRESSED) != 0)
					keys.game_a = true;
				if ((keyStates & GameCanvas.GAME_B_PRESSED) != 0)
					keys.game_b = true;
				if ((keyStates & GameCanvas.GAME_C_PRESSED) != 0)
					keys.game_c = true;
				if ((keyStates & GameCanvas.GAME_D_PRESSED) != 0)
					keys.game_d = true;			
				if (keys.fire) {
					// A fire press within 240 ms of the last one, after a release, counts as a
					// long fire instead of a normal fire.
					if (released && (this.currentTimeMillis-lastFireTime<240)) {
						keys.lfire=true;
						keys.fire=false; // set lfire to true and fire to false as this is long fire!!!
					}
					lastFireTime = this.currentTimeMillis;
				}
				keyAction(keys, t);				
			}
			
			if (gameState != 0 ) {
				if (gameState==1) {
					if (menu!=null)
						menu.doAnimation(this,t);
					else
						menu= getGameMenu();
				} else if (gameState==2) {
					if (story!=null)
						story.doAnimation(this,t);
					else {
						menu = null; // if it was pre-set? 
						story= getGameStory();
					}
				} else if (gameState==3 || gameState==4) {
					if (loader!=null)
						loader.doAnimation(this,t);
					else {
						menu = null; // if it was pre-set? 
						story = null;
						//Get and start new loader
						loader= getGameLoader();
						// stageLoading runs right after the loader is created, while the state is
						// still 3 or 4.
						stageLoading();
					}
				} else {
					// When the stage is first entered, the earlier screens are dropped so they can
					// be collected.
					if (loader!=null) {
						menu = null;
						story = null;
						loader = null;
					}
					classAnimation(t);
					stageAnimation(t);
				}
			}

			dState=1; //allowing draw to perform another round

			if (this.keyStates == 0)
				released = true;
			else {
				released = false;
			}
			// t counts nominal 30 ms frames and wraps after 120000.
			t+=30; //one round is 30 ms
			if (t>120000)
				t=0;
			this.currentTimeMillis = System.currentTimeMillis();
			// Sleep is whatever is left of 30 ms after the work of this frame, and never negative.
			long sleep = Math.max(30 - (this.currentTimeMillis - currentTimeMillis), 0);
			if (sleep > 0)
				sleepDelay(sleep);
			currentTimeMillis = System.currentTimeMillis(); //the next round starts here
		}
	}

	public void drawSpriteLayerSprites(Graphics g, int x, int y) {}
	
	public void drawLayerSprites(Graphics g, int x) {}
	
	public void keyAction(BBSKeys keyStates, int t) {
		if (gameState != 0 ) {
			if (gameState==1) {
				// Screen objects only receive keys when the previous frame had no key held, so one
				// press acts once.
				if (menu!=null && released)
					menu.keyPress(this,keyStates,t);
			} else if (gameState==2) {
				if (story!=null && released)
					story.keyPress(this,keyStates,t);
			} else if (gameState==3 || gameState==4) {
				if (loader!=null && released)
					loader.keyPress(this,keyStates,t);
			} else
				keyPress(keyStates,t);
		}
	}
	
	//Inherited class, so that your game fonts gets to be set in this class, where here its an array containing the chars / string values in the array
	public abstract void setGameFonts();
	
	//Creates the menu shown in the menu state
	public abstract BBSMenu getGameMenu();
	
	public abstract BBSLoader getGameLoader();
	
	public abstract BBSStory getGameStory();
	
	//Called right after the loader is created; load the stage resources here
	public abstract void stageLoading();
	
	//Calls after start animation, use this to initialise values or reset variables after the loader
	//And it directly calls after the loader
	public abstract void stageStart();

	//Calls the end of the stage. Use to reset the game? during change of stage
	public abstract void stageEnd();
	
	//For titles, pre/post game time....
	public abstract void stageDraw(Graphics g);
	
	//Animation for the class class based vars not an really sprite's or object's
	public abstract void classAnimation(int t);
	
	//Per-frame animation of the stage
	public abstract void stageAnimation(int t);
	
	//Catching key presses, use it to trigger animation..
	public abstract void keyPress(BBSKeys keyStates, int t);
}
