/*
 * Slide menu for the title: row 1 holds the main items and row 2 the sound and vibration options,
 * and doMenuAction moves between them with slide calls, opens the games URL, or toggles settings.
 * Turning sound on loads the gun sample and tests it with the game's check; the other two samples
 * are loaded only if that test passes, and afterwards the row 2 labels show the current state.
 * Closing the menu sets gameState to 3.
 */
package game;

import bbs.framework.helper.BBSFunctions;
import bbs.framework.menu.BBSSlideMenu;
import bbs.framework.models.BBSGame;

import javax.microedition.lcdui.Graphics;

public class FastFiveMenu extends BBSSlideMenu{

	public FastFiveMenu(BBSGame game){
		super(game);
		
	}
	
	/**
	 * Row indexes match items as used below, where the labels in row 2 are rewritten after each
	 * options action.
	 */
	public String[][] getMenuSchema(){
		return new String[][]{
				{}, 
				{"START", "OPTIONS","MORE GAMES", "QUIT"},
				{"SOUNDS OFF", "VIBRA OFF","BACK"}
		};
	}

	public void menuClosed(BBSGame game){
		game.gameState = 3;
	}

	public void doMenuAction(BBSGame game, int action, int item){
		switch(action){
		case 1:
			slide(2,1);
			break;
		case 2:
			// Action 2 handles the items of row 1 and action 3 those of row 2, with item numbers
			// counting from 1, so item 3 here is MORE GAMES.
			switch(item){
			case 1:
				slide(0, 2);
				break;
			case 2:
				slide(3,1);
				break;
			case 3:
				BBSFunctions.callUrl(game.instance, "http://moregames.example");
				break;
			case 4:
				slide(-1, 2);
				break;
			}
			break;
		case 3:
			switch(item){
			case 1:
				game.soundfx = !game.soundfx; 
				if(game.soundfx){
					((FastFiveGame)game).Gun = new soundPlayer(((FastFiveGame)game).
							loadResource("res/sounds/ig.wav"));
					
							if(((FastFiveGame)game).check(((FastFiveGame)game).
									loadResource("res/sounds/ig.wav"))){
								game.soundfx = true;														
								
								((FastFiveGame)game).Dog = new soundPlayer(((FastFiveGame)game).
										loadResource("res/sounds/dg.wav"));
								((FastFiveGame)game).Ahh = new soundPlayer(((FastFiveGame)game).
										loadResource("res/sounds/ah.wav"));
							}else{
								((FastFiveGame)game).Gun = null;																				
								game.soundfx = false;
						}
				}
				
				break;
			case 2:
				game.vibration = !game.vibration; 
				if(game.vibration){
					game.vibrate(200);
				}
				break;
			case 3:
				slide(2,1);
				break;
			}
			// The labels are refreshed after every action 3 item, BACK included.
			if(game.soundfx)items[2][0] = "SOUNDS ON";
			else items[2][0] = "SOUNDS OFF";
			if(game.vibration)items[2][1] = "VIBRA ON";
			else items[2][1] = "VIBRA OFF";			
			break;

		}

	}

	public void drawScreen(BBSGame game, Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, game.w, game.h);
		// Page 1 shows only the splash image; other pages draw the row items[page-1], so page 2
		// shows the main row, and both images are shifted by the slide offsets x and y.
		if(page == 1)
		g.drawImage(this.loadImage("menu/jb.png"), game.w / 2 + x, game.h / 2 - y, Graphics.VCENTER| Graphics.HCENTER);
		else{
			g.drawImage(this.loadImage("menu/menu.png"), game.w / 2 + x, game.h / 2 - y, Graphics.VCENTER| Graphics.HCENTER);
			drawItems(game, g, -x, y + game.h - items[page-1].length*20, 
					4, 20, 4, 2, 6);
		}
	}
}
