// Stand-in for AndEngine's EaseQuadIn: starts slowly, quadratically.
package org.andengine.util.modifier.ease;

public class EaseQuadIn implements IEaseFunction {
	private static final EaseQuadIn INSTANCE = new EaseQuadIn();

	public static EaseQuadIn getInstance() {
		return INSTANCE;
	}

	/**
	 * AndEngine's ease functions take seconds elapsed and a duration; this one takes only the
	 * elapsed share.
	 */
	@Override
	public float getPercentage(final float pPercentageElapsed) {
		return pPercentageElapsed * pPercentageElapsed;
	}
}
