/*
 * Builds a GradientStrokeFont from a typeface read out of the app's assets at the given path, and
 * passes every other argument on unchanged.
 */
package melmemex.ttb;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class GradientFontFactory {

	public static GradientStrokeFont createStrokeFromAsset(FontManager fontManager, BitmapTextureAtlas texture,
			AssetManager assets, String path, float size, boolean antiAlias, Color[] gradient, float strokeWidth,
			Color strokeColor) {
		// Typeface.createFromAsset throws when the asset cannot be read, so a wrong font path
		// fails here.
		return new GradientStrokeFont(fontManager, texture, Typeface.createFromAsset(assets, path), size, antiAlias,
				gradient, strokeWidth, strokeColor);
	}
}
