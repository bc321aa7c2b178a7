package game;

import static org.junit.Assert.fail;

import bbs.framework.library.BBSSprite;
import bbs.framework.models.BBSMenu;
import bbs.framework.models.BBSSmartSprite;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/** Starts the real MIDlet in the emulator with no window, once a test class, and plays it by its keys. */
public abstract class Phone {
	static FastFive midlet;
	static FastFiveGame game;

	interface Check {
		boolean holds() throws Exception;
	}

	static Vector messages = new Vector(); //what the phone told its user

	@BeforeClass
	public static void startPhone() throws Exception {
		// Registered before the MIDlet starts, so no message from its start is missed.
		Message.addListener((level, title, text, error) -> messages.addElement(text));
		// With the system class loader the test and the MIDlet share the game's classes, so the
		// casts below hold.
		Headless.main(new String[] {"--usesystemclassloader", "game.FastFive"});
		// Both the MIDlet and its canvas must be current before they can be read.
		waitFor("the MIDlet's game on the screen", () -> MIDletBridge.getCurrentMIDlet() instanceof FastFive
				&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof FastFiveGame);
		midlet = (FastFive) MIDletBridge.getCurrentMIDlet();
		game = (FastFiveGame) Display.getDisplay(midlet).getCurrent();
		waitFor("the title page", () -> game.gameState == 1 && menu() != null);
	}

	static void waitFor(String what, Check check) throws Exception {
		// A minute for each wait, polled every 5 ms.
		long deadline = System.currentTimeMillis() + 60000;
		while (!check.holds()) {
			if (System.currentTimeMillis() > deadline)
				fail("no " + what + " within a minute");
			Thread.sleep(5);
		}
	}

	static boolean urlRequested() {
		for (Object message : messages)
			if (((String) message).endsWith("http://moregames.example"))
				return true;
		return false;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Holds the key until the game has read it in a frame, then lets it go until a frame reads none. */
	static void press(int gameAction) throws Exception {
		if (gameAction == Canvas.FIRE) // a fire within 240 ms of the last one would be a long fire
			waitFor("quiet after the last fire", () -> game.currentTimeMillis - (Long) get(game, "lastFireTime") > 300);
		hold(gameAction);
		// released goes false once a frame has read the key, so no press is lost between frames.
		waitFor("the key read", () -> !game.released);
		letGo(gameAction);
	}

	static void hold(int gameAction) {
		display().keyPressed(game.getKeyCode(gameAction));
	}

	static void letGo(int gameAction) throws Exception {
		display().keyReleased(game.getKeyCode(gameAction));
		// Waits for a frame to see no key, so the next press is read as new.
		waitFor("the key let go", () -> game.released);
	}

	static Object get(Object o, String name) throws Exception {
		// Walks up the superclasses until a field of that name is found; a name no class has ends
		// in a NullPointerException past Object.
		for (Class c = o.getClass(); ; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					// Private fields of the game and the framework are read this way.
					f.setAccessible(true);
					return f.get(o);
				}
	}

	static BBSMenu menu() throws Exception {
		return (BBSMenu) get(game, "menu");
	}

	static int page() throws Exception {
		return (Integer) get(menu(), "page");
	}

	static int selected() throws Exception {
		return (Integer) get(menu(), "selected");
	}

	/** Leaves the title page, waits until the menu rests on the page, then highlights the item with the keys. */
	static void select(int page, int item) throws Exception {
		if (page() == 1)
			press(Canvas.FIRE);
		// Waits until the slide rests at 0 before moving the highlight.
		waitFor("menu page " + page, () -> page() == page && ((FastFiveMenu) menu()).x == 0 && ((FastFiveMenu) menu()).y == 0);
		while (selected() != item)
			press(selected() < item ? Canvas.DOWN : Canvas.UP);
	}

	/** From the title page: START, then the stage plays. */
	static void startStage() throws Exception {
		select(2, 1);
		press(Canvas.FIRE);
		// diesel is set once the stage has built its objects.
		waitFor("the stage playing", () -> game.gameState == 5 && game.diesel != null);
	}

	static Vector smarts() throws Exception {
		return (Vector) get(game, "smarts");
	}

	/**
	 * The first smart of that type in zorder, or null when there is none.
	 */
	static BBSSmartSprite smart(int type) throws Exception {
		for (Object smart : smarts())
			if (((BBSSmartSprite) smart).type == type)
				return (BBSSmartSprite) smart;
		return null;
	}

	static BBSSprite diesel() {
		return game.diesel.rSprite[0];
	}

	static int state(BBSSmartSprite smart) throws Exception {
		return (Integer) get(smart, "state");
	}

	/** Waits until Diesel stands idle on the ground. */
	static void idle() throws Exception {
		waitFor("Diesel standing", () -> state(game.diesel) == 0 && (Boolean) get(game.diesel, "onGround"));
	}

	/** The colour of a pixel that the game last drew on the screen. */
	static int pixel(int x, int y) throws Exception {
		int[] rgb = new int[1];
		((Image) get(game, "offscreenBuffer")).getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is masked off so colours compare as RGB.
		return rgb[0] & 0xffffff;
	}
}
