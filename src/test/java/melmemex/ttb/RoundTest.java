/*
 * Robolectric tests of a round's clock, read from GameScene.timeLeftText, of how the round ends,
 * of the pause overlay GameScene.mPauseScene, and of the high score that Main keeps in the
 * Highscores shared preferences. Each test launches Main itself, because some need the
 * ActivityController to pause, resume or destroy it. Time passes only through Play.pass.
 */
package melmemex.ttb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A round's clock, its end, the pause overlay and the saved high score. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	private static String time() {
		return GameScene.timeLeftText.getText().toString();
	}

	/**
	 * Half-second steps are enough, because the text changes only once a second.
	 */
	private static void playUntil(final String time) {
		while (!time().equals(time)) {
			Play.pass(0.5f);
		}
	}

	/**
	 * Counts the pooled enemies that are out of the pool.
	 */
	private static int itemsInPlay() {
		int count = 0;
		for (final Enemy enemy : GameScene.enemyPool.mItems) {
			count += enemy.isRecycled ? 0 : 1;
		}
		return count;
	}

	@Test
	public void theClockCountsDownOnlyInPlayAndSoundsAtTenSecondsLeft() {
		final Main main = Play.launch();
		// Three seconds on the menu leave the clock at 2:00: its timer is registered on the game
		// scene, which is not updated while the menu shows.
		Play.pass(3);
		assertEquals("2:00", time());

		// 3.5 s of play take three whole ticks, so 2:00 becomes 1:57.
		Play.enterNature(main, 3.5f);
		assertEquals("1:57", time());
		// The countdown sound starts on the tick that reaches 0:10, not on the one before it.
		playUntil("0:11");
		assertFalse(GameScene.onCountdownSound.isPlaying());
		Play.pass(1);
		assertEquals("0:10", time());
		assertTrue(GameScene.onCountdownSound.isPlaying());
	}

	@Test
	public void backPausesTheGameAndResumeOrBackAgainContinuesIt() {
		final Main main = Play.launch();
		Play.enterNature(main, 3.5f);
		Play.back(main);
		assertSame(GameScene.mPauseScene, GameScene.scene.getChildScene());
		assertTrue(GameScene.mPauseScene.p_resume.isVisible());
		assertEquals(View.GONE, main.adView.getVisibility());
		final int items = itemsInPlay();
		final Enemy item = Play.next();
		final float y = item.getY();
		// During three paused seconds the clock, the number of items and the item's height all
		// stay as they were.
		Play.pass(3);
		assertEquals("1:57", time());
		assertEquals(items, itemsInPlay());
		assertEquals(y, item.getY(), 0);

		// A tap on the overlay's resume button removes the overlay and shows the ad again.
		Play.tap(main, 400, 100);
		assertNull(GameScene.scene.getChildScene());
		assertEquals(View.VISIBLE, main.adView.getVisibility());
		Play.pass(1);
		assertEquals("1:56", time());

		// Back, two paused seconds, then back again: one more second of play takes 1:56 to 1:55,
		// so the paused time did not count.
		Play.back(main);
		Play.pass(2);
		Play.back(main);
		Play.pass(1);
		assertNull(GameScene.scene.getChildScene());
		assertEquals("1:55", time());
	}

	@Test
	public void backOnTheMenuFinishesAndEndsTheProcess() {
		final Main main = Play.launch();
		// On the menu, back ends the process; Play.back reports the trapped System.exit.
		assertTrue(Play.back(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aBeatenHighScoreEndsTheRoundWithItsBannerAndIsSavedThenRestartPlaysAnew() {
		final Main main = Play.launch();
		// A saved best of 5 is below even the melon's first stage, which scores 10.
		main.saveHighScore(5);
		Play.enterNature(main, 1.2f);
		Play.hit(Play.dress(Play.next(), 0, Enemy.EnemyType.MELON));
		playUntil("0:00");
		final int score = GameScene.MyScore;
		assertTrue(score > 5);
		assertTrue(GameScene.gameCounter.GameOver);
		assertSame(GameScene.mPauseScene, GameScene.scene.getChildScene());
		assertFalse(GameScene.mPauseScene.p_resume.isVisible());
		assertTrue(GameScene.mPauseScene.highScoreCount.isVisible());
		assertEquals(Integer.toString(score), GameScene.mPauseScene.highScoreCount.getText().toString());
		assertEquals(score, main.loadHighScore());

		// The round stands still, and back does not resume it.
		Play.back(main);
		Play.pass(2);
		assertEquals("0:00", time());
		assertSame(GameScene.mPauseScene, GameScene.scene.getChildScene());

		// Restart, moved down under the banner.
		Play.tap(main, 400, 338);
		assertNull(GameScene.scene.getChildScene());
		assertEquals(0, GameScene.MyScore);
		assertEquals("2:00", time());
		assertEquals(0, itemsInPlay());
		assertTrue(GameScene.mPauseScene.p_resume.isVisible());
		assertFalse(GameScene.gameCounter.GameOver);
		// 2.1 s after the restart the clock shows 1:58 and new items are falling.
		Play.pass(2.1f);
		assertEquals("1:58", time());
		assertTrue(itemsInPlay() > 0);
	}

	@Test
	public void anEqualScoreShowsNoBannerAndSavesNothingThenMenuLeadsBack() {
		final Main main = Play.launch();
		Play.enterNature(main, 1.2f);
		Play.hit(Play.dress(Play.next(), 0, Enemy.EnemyType.MELON));
		playUntil("0:01");
		// The sky is cleared for the last second, so that the score stays as it is saved now.
		for (final Enemy enemy : GameScene.enemyPool.mItems) {
			if (!enemy.isRecycled) {
				GameScene.enemyPool.recyclePoolItem(enemy);
			}
		}
		final int score = GameScene.MyScore;
		// Saving the current score as the best leaves the final score only equal to it, so no
		// banner shows and nothing new is saved.
		main.saveHighScore(score);
		Play.pass(1);
		assertEquals(score, GameScene.MyScore);
		assertTrue(GameScene.gameCounter.GameOver);
		assertFalse(GameScene.mPauseScene.highScoreCount.isVisible());
		assertFalse(GameScene.mPauseScene.p_resume.isVisible());
		assertEquals(score, main.loadHighScore());

		// The overlay's menu button goes back to the menu, restarts its music and returns the ad
		// to the bottom centre.
		Play.tap(main, 400, 400);
		assertSame(MenuScene.scene, main.getEngine().getScene());
		assertTrue(MenuScene.music.isPlaying());
		assertEquals(View.VISIBLE, main.adView.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, main.adViewLayoutParams.gravity);
	}

	@Test
	public void pausingTheActivityPausesTheMenuMusicAndResumingPlaysIt() {
		// The controller is needed here to pause and resume the activity.
		final ActivityController<Main> controller = Play.launchController();
		controller.pause();
		assertFalse(MenuScene.music.isPlaying());
		controller.resume();
		assertTrue(MenuScene.music.isPlaying());
	}

	@Test
	public void theHighScoreOutlivesTheActivity() {
		// The score survives pause, stop, destroy and a fresh launch, and sits under the key score
		// in the Highscores preferences.
		final ActivityController<Main> first = Play.launchController();
		first.get().saveHighScore(345);
		first.pause().stop().destroy();
		assertEquals(345, Play.launch().loadHighScore());
		assertEquals(345, RuntimeEnvironment.getApplication().getSharedPreferences("Highscores", 0).getInt("score", 0));
	}
}
