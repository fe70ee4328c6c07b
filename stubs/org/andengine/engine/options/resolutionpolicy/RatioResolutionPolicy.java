// Stand-in for AndEngine's RatioResolutionPolicy: keeps the camera's aspect ratio. The surface here
// fills its parent and touches are scaled to the camera, so only the ratio is kept.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
