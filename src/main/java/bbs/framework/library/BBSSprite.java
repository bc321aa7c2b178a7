package bbs.framework.library;

import bbs.framework.game.BBSSmartGame;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One animated figure cut from a sheet. The left half of the sheet holds cols x rows frames facing
 * right, the right half the same frames facing left. (x, y) is the anchor on the map: x the centre,
 * y the feet.
 */
public class BBSSprite {
	public int x, y, width, height;
	public int faceTo = 1; //1 right, -1 left
	public int state = 0; //the current frame set, numbered from 1
	public boolean visible = true;
	private Image sheet;
	private int cols, frame = 0;
	private Vector frameSets = new Vector(), frameTimes = new Vector();

	public BBSSprite(Image sheet, int cols, int rows, int frameW, int frameH, int x, int y) {
		this.sheet = sheet;
		this.cols = cols;
		this.width = frameW;
		this.height = frameH;
		this.x = x;
		this.y = y;
	}

	//Sets are numbered from 1 in the order added; a set steps once every ms of the game's clock
	public void addFrameSet(int[] frames, int ms, boolean last) {
		// ms must be above 0, since doAnimation takes the clock modulo it.
		frameSets.addElement(frames);
		frameTimes.addElement(new Integer(ms));
	}

	//Starts the set from its first frame and returns its number of frames; a faceTo of 0 keeps the facing
	public int setFrameSet(int set, int faceTo) {
		state = set;
		frame = 0;
		if (faceTo != 0)
			this.faceTo = faceTo;
		// Sets are numbered from 1, hence set - 1; a set outside 1..count throws.
		return ((int[]) frameSets.elementAt(set - 1)).length;
	}

	/**
	 * Makes the set current and steps its frame when its time has come on the clock t; after the last
	 * frame it starts again if loop is set, else it stays there. Returns whether it stepped.
	 */
	public boolean doAnimation(int set, int faceTo, int t, boolean loop) {
		if (set != state)
			setFrameSet(set, faceTo);
		else if (faceTo != 0)
			this.faceTo = faceTo;
		// Steps only on clock values that are multiples of ms. E.g. with ms 120 and t rising by
		// 30, every fourth frame; a clock that skips the multiple skips the step.
		if (t % ((Integer) frameTimes.elementAt(set - 1)).intValue() != 0)
			return false;
		int frames = ((int[]) frameSets.elementAt(set - 1)).length;
		// Without loop the frame holds on the last one, but the call still reports a step.
		if (frame + 1 < frames)
			frame++;
		else if (loop)
			frame = 0;
		return true;
	}

	//Draws the current frame where the tile set's view shows it; false when hidden or off screen
	public boolean paint(BBSSmartGame game, Graphics g) {
		// x is the centre and y the feet, so the frame's top left is half a width left and a full
		// height up, less the view's origin.
		int px = x - width / 2 - game.tileSet.viewX;
		int py = y - height - game.tileSet.viewY;
		if (!visible || px >= game.w || py >= game.h || px + width <= 0 || py + height <= 0)
			return false;
		int f = ((int[]) frameSets.elementAt(state - 1))[frame];
		// Frame f sits at column f % cols and row f / cols; the left-facing copy is cols columns
		// further right. E.g. cols 4, f 6 facing left: column 6, row 1.
		int col = f % cols + (faceTo < 0 ? cols : 0);
		g.drawRegion(sheet, col * width, f / cols * height, width, height, 0, px, py, Graphics.TOP | Graphics.LEFT);
		return true;
	}
}
