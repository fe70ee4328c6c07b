/*
 * Robolectric tests of the menu, driven by touches at points of the 800x480 camera. A tap at
 * (400,240) on Play slides to the level choice. (55,425) opens About on the first menu and works
 * as Back on the level choice. (400,340) exits. (223,240) and (576,240) start the nature and
 * Sahara levels.
 */
package melmemex.ttb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's jobs, from a finger on Main's surface. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private Main main;

	@Before
	public void launch() {
		main = Play.launch();
	}

	/**
	 * Half a second after a tap lets the menu's slide finish before the next touch.
	 */
	private void tapAndSlide(final float x, final float y) {
		Play.tap(main, x, y);
		Play.pass(0.5f);
	}

	@Test
	public void playSlidesToTheLevelChoice() {
		tapAndSlide(400, 240);
		assertEquals(MenuScene.menuType.second, MenuScene.current_menu);
		// 87 is the nature button's x once the slide has ended.
		assertEquals(87, MenuScene.natureGame.getSceneX(), 0.01f);
	}

	@Test
	public void aboutHidesTheAdAndATapAnywhereComesBack() {
		tapAndSlide(55, 425);
		assertEquals(MenuScene.menuType.third, MenuScene.current_menu);
		assertEquals(View.GONE, main.adView.getVisibility());

		tapAndSlide(700, 100);
		assertEquals(MenuScene.menuType.first, MenuScene.current_menu);
		// Back on the first menu, startGame is at x 273 again.
		assertEquals(0, MenuScene.startGame.getSceneX() - 273, 0.01f);
		assertEquals(View.VISIBLE, main.adView.getVisibility());
	}

	@Test
	public void exitFinishesAndEndsTheProcess() {
		// Exit calls System.exit, which Play.exits traps so that the JVM running the tests stays
		// up.
		assertTrue(Play.exits(() -> Play.tap(main, 400, 340)));
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnTheLevelChoiceReturnsToTheFirstMenu() {
		tapAndSlide(400, 240);
		tapAndSlide(55, 425);
		assertEquals(MenuScene.menuType.first, MenuScene.current_menu);
		assertEquals(273, MenuScene.startGame.getSceneX(), 0.01f);
	}

	@Test
	public void natureAndSaharaStartTheGameOnTheirBackground() {
		tapAndSlide(400, 240);
		tapAndSlide(223, 240);
		assertSame(GameScene.scene, main.getEngine().getScene());
		assertEquals(0, GameScene.bgSprite.getCurrentTileIndex());
		assertTrue(GameScene.hud.isVisible());
		assertFalse(MenuScene.music.isPlaying());
		// During play the ad moves to the top centre.
		assertEquals(Gravity.TOP | Gravity.CENTER, main.adViewLayoutParams.gravity);

		// Back to the level choice through the pause overlay's menu button, then Sahara: the round
		// starts again.
		Play.pass(3);
		// A non-zero score set before leaving shows that choosing Sahara resets it to 0 and the
		// clock to 2:00.
		GameScene.MyScore = 40;
		main.onBackPressed();
		// (400,400) is the pause overlay's menu button.
		tapAndSlide(400, 400);
		tapAndSlide(576, 240);
		assertSame(GameScene.scene, main.getEngine().getScene());
		assertEquals(1, GameScene.bgSprite.getCurrentTileIndex());
		assertEquals(0, GameScene.MyScore);
		assertEquals("2:00", GameScene.timeLeftText.getText().toString());
	}

	@Test
	public void touchesWhileSlidingOrOffTheButtonsChangeNothing() {
		// A tap 0.1 s into the slide changes nothing: the menu stays on the level choice.
		Play.tap(main, 400, 240);
		Play.pass(0.1f);
		Play.tap(main, 55, 425);
		Play.pass(0.5f);
		assertEquals(MenuScene.menuType.second, MenuScene.current_menu);

		// (760,60) is on no button.
		tapAndSlide(760, 60);
		assertEquals(MenuScene.menuType.second, MenuScene.current_menu);
		assertSame(MenuScene.scene, main.getEngine().getScene());
	}

	@Test
	public void aPressedButtonGrowsAndShrinksBackWhenLifted() {
		// Held for 0.2 s, Play grows to 1.5 times its size; once lifted, it shrinks back to 1.
		Play.touch(main, MotionEvent.ACTION_DOWN, 400, 240);
		Play.pass(0.2f);
		assertEquals(1.5f, MenuScene.startGame.getScaleX(), 0.01f);

		Play.touch(main, MotionEvent.ACTION_UP, 400, 240);
		Play.pass(0.2f);
		assertEquals(1f, MenuScene.startGame.getScaleX(), 0.01f);
	}
}
