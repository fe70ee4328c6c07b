// Stand-in for AndEngine's EaseBounceIn: leaves the start value in growing bounces.
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction {
	private static final EaseBounceIn INSTANCE = new EaseBounceIn();

	public static EaseBounceIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageElapsed) {
		return 1 - EaseBounceOut.bounceOut(1 - pPercentageElapsed);
	}
}
