package melmemex.ttb;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

/**
 * A stroke font whose fill runs top to bottom through the given colours.
 */
public class GradientStrokeFont extends StrokeFont {

	public GradientStrokeFont(FontManager fontManager, BitmapTextureAtlas texture, Typeface typeface, float size,
			boolean antiAlias, Color[] gradient, float strokeWidth, Color strokeColor) {
		super(fontManager, texture, typeface, size, antiAlias, gradient[0], strokeWidth, strokeColor);
		int[] colors = new int[gradient.length];
		for (int i = 0; i < gradient.length; i++)
			colors[i] = gradient[i].getARGBPackedInt();
		// Glyphs are drawn on their baseline, so the gradient spans from the ascent to the descent.
		mPaint.setShader(new LinearGradient(0, mPaint.ascent(), 0, mPaint.descent(), colors, null,
				Shader.TileMode.CLAMP));
	}
}
