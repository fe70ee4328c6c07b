/*
 * Checks that, after the splash, Main's engine shows the menu scene with the menu music playing
 * and the ad banner visible.
 */
package melmemex.ttb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void mainShowsTheMenuAfterTheSplash() {
		final Main main = Play.launch();
		assertSame(MenuScene.scene, main.getEngine().getScene());
		assertTrue(MenuScene.music.isPlaying());
		assertEquals(View.VISIBLE, main.adView.getVisibility());
	}
}
