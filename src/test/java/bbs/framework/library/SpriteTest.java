package bbs.framework.library;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

public class SpriteTest {

	/**
	 * frame is private, so the test reads it by reflection.
	 */
	static int frame(BBSSprite sprite) throws Exception {
		Field frame = BBSSprite.class.getDeclaredField("frame");
		frame.setAccessible(true);
		return frame.getInt(sprite);
	}

	@Test
	public void aFrameSetStepsOnItsTimeAndCountsDownAsTheSmartsCountIt() throws Exception {
		// A null sheet is enough while nothing is painted.
		BBSSprite sprite = new BBSSprite(null, 4, 1, 10, 20, 50, 100);
		sprite.addFrameSet(new int[] {0}, 30, false);
		sprite.addFrameSet(new int[] {1, 2, 3}, 120, true);
		int count = sprite.setFrameSet(2, -1);
		assertEquals(3, count);
		assertEquals(2, sprite.state);
		assertEquals(-1, sprite.faceTo);
		// the game's clock counts 30 ms frames; the set steps every fourth, and a sign of 0 keeps the facing
		int frames = 0;
		// Three steps at every fourth 30 ms frame, t 120, 240 and 360, so the loop ends after 12
		// frames.
		for (int t = 30; count > 0; t += 30, frames++)
			if (sprite.doAnimation(2, 0, t, false))
				count--;
		assertEquals(12, frames);
		assertEquals(-1, sprite.faceTo);
		assertEquals(2, frame(sprite)); // held on the last frame
		// 120 is a multiple of 120, so it steps, and with loop the last frame goes back to 0.
		sprite.doAnimation(2, 1, 120, true);
		assertEquals(0, frame(sprite)); // looped to the first
		assertEquals(1, sprite.faceTo);
		assertFalse(sprite.doAnimation(2, 0, 150, true)); // not its time
		// Switching set resets the frame; 150 is a multiple of set 1's 30 ms.
		assertTrue(sprite.doAnimation(1, 0, 150, false)); // another set starts at its first frame
		assertEquals(1, sprite.state);
		assertEquals(0, frame(sprite));
	}
}
