// Stand-in for AndEngine's ScreenOrientation: the orientation the activity is held in.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	LANDSCAPE_FIXED(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	final int mActivityInfoOrientation;

	ScreenOrientation(final int pActivityInfoOrientation) {
		mActivityInfoOrientation = pActivityInfoOrientation;
	}

	public int getActivityInfoOrientation() {
		return mActivityInfoOrientation;
	}
}
