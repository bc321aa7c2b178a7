package bbs.framework.library;

import bbs.framework.helper.BBSFunctions;
import bbs.framework.models.BBSGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A stage's map of tiles and the view onto it. The map is res/tiles/stageN.map, a line of digits a
 * row of tiles, 0 where there is none; tile k is the k-th tile of the strip res/tiles/stageN.png.
 */
public class BBSTile {
	public int fullW, fullH, tileWidth, tileHeight;
	public int viewX, viewY, viewW, viewH; //the part of the map that the screen shows
	private String[] map = new String[0];
	private Image tiles;

	//Reads the stage's map and its strip of tiles, which holds cols tiles; the view starts at (startX, startY)
	public void createTiles(BBSGame game, int stage, int cols, int startX, int startY, int lastTile, boolean flag) {
		tiles = game.loadImage("tiles/stage" + stage + ".png");
		// The strip is one row, so each tile is as tall as the image.
		tileWidth = tiles.getWidth() / cols;
		tileHeight = tiles.getHeight();
		// trim drops a final newline so no empty last row is counted; a missing map makes loadData
		// give null, and the String constructor throws on it.
		String[] rows = BBSFunctions.splitString(new String(BBSFunctions.loadData(game, "tiles/stage" + stage + ".map")).trim(), "\n");
		for (int r = 0; r < rows.length; r++)
			fullW = Math.max(fullW, rows[r].length() * tileWidth);
		fullH = rows.length * tileHeight;
		viewX = startX;
		viewY = startY;
		map = rows;
		calcTile(game);
	}

	//Fits the view to the screen and keeps it within the map
	public void calcTile(BBSGame game) {
		viewW = game.w;
		viewH = game.h;
		// Clamps the current view again for the new size.
		moveView(viewX, viewY);
	}

	//Puts the view's top left at (x, y), kept within the map
	private void moveView(int x, int y) {
		// When the map is narrower than the screen, minMax makes viewX 0.
		viewX = BBSFunctions.minMax(x, 0, fullW - viewW);
		viewY = BBSFunctions.minMax(y, 0, fullH - viewH);
	}

	//The tile at a point of the map, 0 where there is none
	public int checkCollision(int x, int y) {
		// Points left of, above or below the map meet nothing; the right edge is checked per row
		// below.
		if (x < 0 || y < 0 || y >= fullH)
			return 0;
		String row = map[y / tileHeight];
		int col = x / tileWidth;
		if (col >= row.length())
			return 0;
		// The digit's tile number, e.g. '3' gives 3.
		return row.charAt(col) - '0';
	}

	//Moves the view so that it follows the point (x, y)
	public void doAnimation(int x, int y, long time) {
		// Centres the view on the point; the clamp stops it at the map's edges.
		moveView(x - viewW / 2, y - viewH / 2);
	}

	//Draws the tiles that the view shows, then gives the game its turn to draw its sprites over them
	public void drawTiles(BBSGame game, Graphics g, int stage) {
		String[] map = this.map;
		for (int r = 0; r < map.length; r++) {
			int py = r * tileHeight - viewY;
			// Rows wholly above or below the view are skipped; a row that is partly shown is drawn
			// and clipped by the screen.
			if (py <= -tileHeight || py >= viewH)
				continue;
			for (int c = 0; c < map[r].length(); c++) {
				int tile = map[r].charAt(c) - '0';
				int px = c * tileWidth - viewX;
				if (tile > 0 && px > -tileWidth && px < viewW)
					g.drawRegion(tiles, (tile - 1) * tileWidth, 0, tileWidth, tileHeight, 0, px, py, Graphics.TOP | Graphics.LEFT);
			}
		}
		// Called after the tiles so the sprites appear over them.
		game.drawSpriteLayerSprites(g, viewX, viewY);
	}
}
