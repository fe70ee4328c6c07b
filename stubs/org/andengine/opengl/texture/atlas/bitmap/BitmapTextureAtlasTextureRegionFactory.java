// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an image asset on an atlas.
// The image's size is read from the asset; a missing asset or one that doesn't fit fails at once.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY) {
		return createFromAsset(pAtlas, pContext.getAssets(), pAssetPath, pX, pY);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager,
			final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options size = readSize(pAtlas, pAssetManager, pAssetPath, pX, pY);
		// Nothing is added to the atlas here. AndEngine also adds the asset to the atlas as a
		// source that is drawn when the atlas loads.
		return new TextureRegion(pAtlas, pX, pY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas,
			final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY,
			final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options size = readSize(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, size.outWidth, size.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options readSize(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager,
			final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// A missing asset throws here. AndEngine's asset source logs the failure and carries
			// on with a zero size.
			throw new IllegalArgumentException("Missing image asset: " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0 || pX + options.outWidth > pAtlas.getWidth()
				|| pY + options.outHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " (" + options.outWidth + "x" + options.outHeight
					+ ") does not fit its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas at " + pX + "," + pY);
		}
		return options;
	}
}
