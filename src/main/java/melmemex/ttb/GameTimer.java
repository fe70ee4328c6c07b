package melmemex.ttb;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Calls onTick every given number of seconds of update time, for as long as it is registered.
 */
public class GameTimer implements IUpdateHandler {
	private final float seconds;
	private final ITimerCallback callback;
	private float elapsed = 0f;

	public GameTimer(float seconds, ITimerCallback callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		elapsed += pSecondsElapsed;
		while (elapsed >= seconds) {
			elapsed -= seconds;
			callback.onTick();
		}
	}

	@Override
	public void reset() {
		elapsed = 0f;
	}

	public interface ITimerCallback {
		void onTick();
	}
}
