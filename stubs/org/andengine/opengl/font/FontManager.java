// Stand-in for AndEngine's FontManager: keeps the fonts loaded (there is no GL to upload to).
package org.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {
	private final HashSet<StrokeFont> mFontsLoaded = new HashSet<StrokeFont>();

	public void loadFont(final StrokeFont pFont) {
		mFontsLoaded.add(pFont);
	}
}
