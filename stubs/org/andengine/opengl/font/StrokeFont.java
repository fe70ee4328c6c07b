// Stand-in for AndEngine's StrokeFont: a typeface at a size, with a fill and a stroke Paint that a
// subclass can set; it measures text (no glyphs are drawn).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class StrokeFont {
	protected final Paint mPaint = new Paint();
	protected final Paint mStrokePaint = new Paint();

	public StrokeFont(final FontManager pFontManager, final BitmapTextureAtlas pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color pColor, final float pStrokeWidth,
			final Color pStrokeColor) {
		for (final Paint paint : new Paint[] { mPaint, mStrokePaint }) {
			paint.setTypeface(pTypeface);
			paint.setTextSize(pSize);
			paint.setAntiAlias(pAntiAlias);
		}
		mPaint.setColor(pColor.getARGBPackedInt());
		mStrokePaint.setStyle(Paint.Style.STROKE);
		mStrokePaint.setStrokeWidth(pStrokeWidth);
		mStrokePaint.setColor(pStrokeColor.getARGBPackedInt());
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	public float getStringWidth(final CharSequence pText) {
		return mStrokePaint.measureText(pText.toString());
	}
}
