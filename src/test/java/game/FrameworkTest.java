/*
 * Exercises framework pieces the game leaves unused, each on a host of its own: a zoom menu
 * through its five transition modes, a story screen in gameState 2, and drawText picking glyphs
 * from a sheet. The overridden callbacks only bump the counters, which the asserts then read.
 */
package game;

import static org.junit.Assert.*;

import bbs.framework.helper.BBSKeys;
import bbs.framework.menu.BBSZoomMenu;
import bbs.framework.models.BBSGame;
import bbs.framework.models.BBSStory;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The framework's zoom menu and story screen, which this game does not use, on games of their own. */
public class FrameworkTest extends Phone {
	/**
	 * The counters are never reset, so the mode loop expects closes and quits to equal the number
	 * of modes run so far.
	 */
	int quits, closes, stories, storyDraws;

	class Zoom extends BBSZoomMenu {
		Zoom(BBSGame game) {
			super(game);
			setColor(0, 255, 0);
		}
		public String[][] getMenuSchema() {
			return new String[][] {{"ONE"}, {"TWO", "THREE"}};
		}
		public void doMenuAction(BBSGame game, int page, int selected) {}
		public void menuClosed(BBSGame game) {
			closes++;
		}
		int page() {
			return page;
		}
	}

	/** Runs the transition frame by frame, and says whether any frame drew the transition's colour. */
	boolean transition(BBSGame game, Zoom menu, int page, int mode) throws Exception {
		Image screen = Image.createImage(game.w, game.h);
		int[] pixels = new int[game.w * game.h];
		boolean drawn = false;
		menu.slide(page, mode);
		// The clock steps 30 ms a frame, and 200 frames stop a transition whose private phase
		// never returns to 0.
		for (int t = 0; t < 200 && (Integer) get(menu, "phase") != 0; t++) {
			menu.doAnimation(game, t * 30);
			menu.drawScreen(game, screen.getGraphics());
			screen.getRGB(pixels, 0, game.w, 0, 0, game.w, game.h);
			// Only the low 24 bits are compared, so alpha is ignored; pure green is what
			// setColor(0, 255, 0) set in Zoom's constructor.
			for (int pixel : pixels)
				drawn |= (pixel & 0xffffff) == 0x00ff00;
		}
		return drawn;
	}

	@Test
	public void aZoomMenuChangesPageClosesAndQuitsThroughEachOfItsFiveTransitions() throws Exception {
		BBSGame host = new FastFiveGame(midlet) {
			public void quitApp() {
				quits++;
			}
		};
		host.w = 176;
		host.h = 220;
		for (int mode = 1; mode <= 5; mode++) {
			host.gameState = 5;
			Zoom menu = new Zoom(host);
			assertEquals(1, host.gameState);
			assertTrue("mode " + mode, transition(host, menu, 2, mode));
			assertEquals(2, menu.page());
			BBSKeys keys = new BBSKeys();
			keys.down = true;
			menu.keyPress(host, keys, 0);
			assertEquals(2, get(menu, "selected"));
			assertTrue(transition(host, menu, 0, mode));
			assertEquals(mode, closes);
			assertEquals(5, host.gameState);
			// The closed menu is replaced by a fresh one, whose page -1 transition ends in the
			// counted quitApp.
			transition(host, new Zoom(host), -1, mode);
			assertEquals(mode, quits);
		}
	}

	@Test
	public void aGameWhoseGetGameStoryReturnsOneShowsItInState2() throws Exception {
		BBSGame host = new FastFiveGame(midlet) {
			public BBSStory getGameStory() {
				return new BBSStory(this) {
					public void doAnimation(BBSGame game, int animTime) {
						stories++;
					}
					public void keyPress(BBSGame game, BBSKeys keys, int t) {}
					public void drawScreen(BBSGame game, Graphics g) {
						storyDraws++;
					}
					public void storyClosed(BBSGame game) {}
				};
			}
		};
		host.start();
		waitFor("the host's menu", () -> get(host, "menu") != null);
		// Setting gameState 2 by hand should swap the host's menu for the story from getGameStory,
		// which the null menu below confirms.
		host.gameState = 2;
		waitFor("the story moving and drawn", () -> stories > 0 && storyDraws > 0 && host.gameState == 2);
		assertNull(get(host, "menu"));
		host.freeResources();
	}

	@Test
	public void drawTextFindsEachGlyphOnASheetOfAnyColumnCountAndTakesTheCharArrayOverTheString() throws Exception {
		BBSGame host = new FastFiveGame(midlet);
		host.w = 176;
		host.h = 220;
		host.setFonts("ABCDEFGHIJKLMNO", null, 5, 3);
		// 5 x 3 cells of 10 px, each of its own colour
		Image sheet = Image.createImage(50, 30);
		// Cell k gets colour (k + 1) x 0x0f0f0f, so a pixel's colour names its glyph: M is the
		// 13th letter, hence 13 x 0x0f0f0f at the centre of the first cell.
		for (int cell = 0; cell < 15; cell++) {
			Graphics g = sheet.getGraphics();
			g.setColor((cell + 1) * 0x0f0f0f);
			g.fillRect(cell % 5 * 10, cell / 5 * 10, 10, 10);
		}
		host.iFonts = new Image[] {sheet};
		Image screen = Image.createImage(40, 10);
		int[] row = new int[40];
		host.drawText(screen.getGraphics(), 0, 0, "M", null, 1, 0);
		screen.getRGB(row, 0, 40, 0, 5, 40, 1);
		assertEquals(13 * 0x0f0f0f, row[5] & 0xffffff);
		// glyphs step 9 px, their width less a tenth squared
		host.drawText(screen.getGraphics(), 0, 0, "A", new char[] {'B', 'C'}, 1, 0);
		screen.getRGB(row, 0, 40, 0, 5, 40, 1);
		// The char array B, C replaces the string A: x 5 lies in B's glyph, and x 14 = 9 + 5 in
		// C's, one step on.
		assertEquals(2 * 0x0f0f0f, row[5] & 0xffffff);
		assertEquals(3 * 0x0f0f0f, row[14] & 0xffffff);
	}
}
