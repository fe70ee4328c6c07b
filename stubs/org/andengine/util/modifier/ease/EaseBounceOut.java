// Stand-in for AndEngine's EaseBounceOut: reaches the end value in decaying bounces.
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageElapsed) {
		return bounceOut(pPercentageElapsed);
	}

	/** Four parabolas, each a quarter as high as the one before, ending at 1. */
	static float bounceOut(final float t) {
		final float k = 7.5625f;
		if (t < 1 / 2.75f) {
			return k * t * t;
		} else if (t < 2 / 2.75f) {
			final float u = t - 1.5f / 2.75f;
			return k * u * u + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			final float u = t - 2.25f / 2.75f;
			return k * u * u + 0.9375f;
		}
		final float u = t - 2.625f / 2.75f;
		return k * u * u + 0.984375f;
	}
}
