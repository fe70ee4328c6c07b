package melmemex.ttb;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * The round's 2:00 countdown, shown by GameScene.timeLeftText. It ticks on the game scene, so it
 * stands still while the menu shows or the game is paused. At 0:00 the round is over.
 */
public class GameCounter {
	private static final int ROUND_SECONDS = 120;
	private static final int COUNTDOWN_SOUND_SECONDS = 10;

	public boolean GameOver = false;
	private int secondsLeft = ROUND_SECONDS;
	private final TimerHandler timer;

	public GameCounter() {
		timer = new TimerHandler(1f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				Tick();
			}
		});
		timer.setAutoReset(true);
		GameScene.scene.registerUpdateHandler(timer);
	}

	private void Tick() {
		secondsLeft--;
		ShowTime();
		if (secondsLeft == COUNTDOWN_SOUND_SECONDS)
			GameScene.onCountdownSound.play();
		if (secondsLeft == 0) {
			GameOver = true;
			GameScene.mPauseScene.CheckHightScore();
			// The overlay is laid over the game as Main.onBackPressed does, without resume.
			GameScene.scene.setChildScene(GameScene.mPauseScene, false, true, true);
			GameScene.scene.mPaused = true;
		}
	}

	private void ShowTime() {
		// m:ss, e.g. 65 seconds shows 1:05.
		GameScene.timeLeftText.setText(String.format("%d:%02d", secondsLeft / 60, secondsLeft % 60));
	}

	public void ResetCounter() {
		secondsLeft = ROUND_SECONDS;
		// A fresh round shows 2:00 for a whole second.
		timer.reset();
		ShowTime();
		GameScene.onCountdownSound.pause();
		GameOver = false;
	}
}
