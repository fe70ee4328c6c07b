// Stand-in for AndEngine's TextureRegionFactory: cuts regions from a texture by pixel position.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(final BitmapTextureAtlas pTexture, final int pX, final int pY,
			final int pWidth, final int pHeight) {
		return new TextureRegion(pTexture, pX, pY, pWidth, pHeight);
	}

	public static TiledTextureRegion extractTiledFromTexture(final BitmapTextureAtlas pTexture, final int pX,
			final int pY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		return new TiledTextureRegion(pTexture, pX, pY, pWidth, pHeight, pTileColumns, pTileRows);
	}
}
