// Stand-in for AndEngine's Color: a colour of float channels from 0 to 1.
package org.andengine.util.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);

	/**
	 * Channels are fixed at construction in this stub, while AndEngine's Color can be changed with
	 * setters.
	 */
	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public int getARGBPackedInt() {
		return android.graphics.Color.argb(Math.round(mAlpha * 255), Math.round(mRed * 255), Math.round(mGreen * 255),
				Math.round(mBlue * 255));
	}
}
