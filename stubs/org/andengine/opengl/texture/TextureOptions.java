// Stand-in for AndEngine's TextureOptions: texture filtering, a renderer setting.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
