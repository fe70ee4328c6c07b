/*
 * Keeps updating while mPaused is set, but with zero elapsed time, so timed motion freezes.
 */
package melmemex.ttb;

import org.andengine.entity.scene.Scene;

public class CustomScene extends Scene {
	public boolean mPaused = false;

	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		if (mPaused) {
			super.onManagedUpdate(0);
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}
}
