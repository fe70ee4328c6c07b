// Stand-in for AndEngine's FixedStepEngine: updates in fixed steps of 1/stepsPerSecond for the time
// gathered on the main Looper.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		mStepLength = 1f / pStepsPerSecond;
	}

	@Override
	protected void onTickElapsed(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		while (mSecondsElapsedAccumulator >= mStepLength) {
			mSecondsElapsedAccumulator -= mStepLength;
			onUpdate(mStepLength);
		}
	}
}
