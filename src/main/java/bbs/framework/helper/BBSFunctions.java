package bbs.framework.helper;

import bbs.framework.models.BBSGame;
import bbs.framework.starter.BBSStarter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

public class BBSFunctions {

	//Reads the whole resource "/res/" + file; null when it cannot be read
	public static byte[] loadData(BBSGame game, String file) {
		try {
			// A missing resource gives a null stream; the exception that follows is caught and
			// null is returned.
			InputStream is = game.getClass().getResourceAsStream("/res/" + file);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			// read gives -1 at the end of the stream, which ends the loop.
			for (int n = is.read(buffer); n > 0; n = is.read(buffer))
				data.write(buffer, 0, n);
			is.close();
			return data.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	//Splits the text at each separator; empty pieces stay, so the count is separators + 1
	public static String[] splitString(String text, String separator) {
		Vector parts = new Vector();
		int start = 0;
		// Each search starts past the last separator. E.g. "a,,b" split by "," gives "a", "" and
		// "b".
		for (int end = text.indexOf(separator); end >= 0; end = text.indexOf(separator, start)) {
			parts.addElement(text.substring(start, end));
			start = end + separator.length();
		}
		parts.addElement(text.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	//Asks the phone to open the url, e.g. in its browser
	public static void callUrl(BBSStarter starter, String url) {
		try {
			// Any exception from the request is dropped, so the caller gets no sign of failure.
			starter.platformRequest(url);
		} catch (Exception e) {}
	}

	//-1, 0 or 1; a sign of 0 lets a frame set keep its facing
	public static int getSign(int value) {
		return value > 0 ? 1 : (value < 0 ? -1 : 0);
	}

	/**
	 * When max is below min, min wins. E.g. minMax(5, 0, -10) is 0.
	 */
	public static int minMax(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}
}
