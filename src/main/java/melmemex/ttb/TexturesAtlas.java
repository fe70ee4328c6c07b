/*
 * Loads the game's images into GPU texture atlases and hands out regions of them. The constructor
 * gives each background its own atlas, loads every image at the atlas origin and then calls load
 * on each one, so it must run before any accessor is used. Otherwise the shared atlas field is
 * unset. The static accessors cut pixel rectangles out of one shared sprite sheet, building a new
 * region object on every call. Tiled accessors split their rectangle into a grid of equal frames.
 */
package melmemex.ttb;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TexturesAtlas {
	
	private static BitmapTextureAtlas BG_LEVELS_ATLAS;
	public static TiledTextureRegion BG_LEVELS;
	private static BitmapTextureAtlas BG_MENU_ATLAS;
	public static TextureRegion BG_MENU;
	private static BitmapTextureAtlas BG_PAUSE_ATLAS;
	public static TextureRegion BG_PAUSE;
	private static BitmapTextureAtlas BG_ROTATOR_ATLAS;
	public static TextureRegion BG_ROTATOR;
	private static BitmapTextureAtlas BG_SPLASH_ATLAS;
	public static TextureRegion BG_SPLASH;
	private static BitmapTextureAtlas NEW_HIGHSCORE_ATLAS;
	public static TextureRegion NEW_HIGHSCORE;
	private static BitmapTextureAtlas ABOUT_ATLAS;
	public static TextureRegion ABOUT;
	
	private static TextureRegion texture;
	private static BitmapTextureAtlas atlas;
	
	public TexturesAtlas(Main main) {
		// ======= Load BG_LEVELS =======
		BG_LEVELS_ATLAS = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// ======= Load BG_MENU =======
		BG_MENU_ATLAS = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024/2, TextureOptions.BILINEAR);
		// ======= Load BG_PAUSE =======
		BG_PAUSE_ATLAS = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024/2, TextureOptions.BILINEAR);
		// ======= Load BG_ROTATOR =======
		BG_ROTATOR_ATLAS = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// ======= Load BG_SPLASH =======
		BG_SPLASH_ATLAS = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024/2, TextureOptions.BILINEAR);
		// ======= Load NEW_HIGHSCORE =======
		NEW_HIGHSCORE_ATLAS = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024/4, TextureOptions.BILINEAR);
		// ======= Load ABOUT =======
		ABOUT_ATLAS = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024/2, TextureOptions.BILINEAR);

		// One column and two rows, so the image splits into two stacked frames of equal height.
		BG_LEVELS = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(BG_LEVELS_ATLAS, main.getAssets(), "gfx/bg_levels.jpg", 0, 0, 1, 2);
		BG_MENU = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BG_MENU_ATLAS, main.getAssets(), "gfx/bg_menu.jpg", 0, 0);
		BG_PAUSE = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BG_PAUSE_ATLAS, main.getAssets(), "gfx/bg_pause.png", 0, 0);
		BG_ROTATOR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BG_ROTATOR_ATLAS, main.getAssets(), "gfx/bg_rotator.png", 0, 0);
		BG_SPLASH = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BG_SPLASH_ATLAS, main.getAssets(), "gfx/bg_splash.jpg", 0, 0);
		NEW_HIGHSCORE = BitmapTextureAtlasTextureRegionFactory.createFromAsset(NEW_HIGHSCORE_ATLAS, main.getAssets(), "gfx/new_highscore.png", 0, 0);
		ABOUT = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ABOUT_ATLAS, main.getAssets(), "gfx/about_menu.png", 0, 0);
		// Shared sheet holding every sprite, button and label returned by the methods below.
		atlas = new BitmapTextureAtlas(main.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, main.getAssets(), "gfx/textures_atlas.png", 0, 0);

		// Each atlas must be loaded, or regions cut from it draw nothing.
		BG_LEVELS_ATLAS.load();
		BG_MENU_ATLAS.load();
		BG_PAUSE_ATLAS.load();
		BG_ROTATOR_ATLAS.load();
		BG_SPLASH_ATLAS.load();
		NEW_HIGHSCORE_ATLAS.load();
		ABOUT_ATLAS.load();
		atlas.load();
	}
	
	/**
	 * The arguments are x, y, width, height, columns and rows: 281 by 441 in a 4 by 4 grid gives
	 * frames of 70.25 by 110.25 pixels.
	 */
	public static final TiledTextureRegion PLAYER_BODY() {
		return TextureRegionFactory.extractTiledFromTexture(atlas, 11, 252, 281, 441, 4, 4);
	}
	
	public static final TiledTextureRegion PLAYER_HEAD() {
		return TextureRegionFactory.extractTiledFromTexture(atlas, 294, 252, 281, 441, 4, 4);
	}
	
	public static final TiledTextureRegion ENEMIES_BROKEN() {
		// 80 by 400 in 2 columns and 5 rows gives 40 by 80 pixel frames.
		return TextureRegionFactory.extractTiledFromTexture(atlas, 589, 252, 80, 400, 2, 5);
	}
	
	public static final TiledTextureRegion ENEMIES() {
		// 281 by 400 in a 4 by 5 grid gives frames of 70.25 by 80 pixels, sharing the width of the
		// player sheets.
		return TextureRegionFactory.extractTiledFromTexture(atlas, 671, 88, 281, 400, 4, 5);
	}
	
	public static final TextureRegion MENU_PLAY() {
		// The 254 by 72 buttons sit 74 pixels apart, 72 plus a 2-pixel gap, at y 695, 769 and 843.
		return TextureRegionFactory.extractFromTexture(atlas, 275, 769, 254, 72);
	}
	
	public static final TextureRegion MENU_EXIT() {
		return TextureRegionFactory.extractFromTexture(atlas, 275, 695, 254, 72);
	}
	
	public static final TextureRegion MENU_RESUME() {
		return TextureRegionFactory.extractFromTexture(atlas, 275, 843, 254, 72);
	}
	
	public static final TextureRegion MENU_RESTART() {
		return TextureRegionFactory.extractFromTexture(atlas, 531, 695, 254, 72);
	}
	
	public static final TextureRegion MENU_MENU() {
		return TextureRegionFactory.extractFromTexture(atlas, 531, 769, 254, 72);
	}
	
	public static final TextureRegion MENU_NATURE_LEVEL() {
		return TextureRegionFactory.extractFromTexture(atlas, 671, 490, 273, 200);
	}
	
	public static final TextureRegion MENU_SAHARA_LEVEL() {
		return TextureRegionFactory.extractFromTexture(atlas, 0, 695, 273, 200);
	}
	
	public static final TextureRegion MENU_LOGO() {
		// Starts at y 88, 2 pixels below the 86-pixel-high strip at the top of the sheet.
		return TextureRegionFactory.extractFromTexture(atlas, 0, 88, 587, 162);
	}
	
	public static final TextureRegion MENU_BACK() {
		// The 60-pixel icons at x 783, 845 and 907 are spaced 62 apart.
		return TextureRegionFactory.extractFromTexture(atlas, 783, 10, 60, 60);
	}
	
	public static final TextureRegion MENU_RATE() {
		return TextureRegionFactory.extractFromTexture(atlas, 845, 10, 60, 60);
	}
	
	public static final TextureRegion MENU_ABOUT() {
		return TextureRegionFactory.extractFromTexture(atlas, 907, 10, 60, 60);
	}
	
	public static final TextureRegion COMBO_SIMPLE() {
		return TextureRegionFactory.extractFromTexture(atlas, 531, 843, 369, 86);
	}
	
	public static final TextureRegion COMBO_CORNS() {
		// Spans the top-left 781 by 86 pixels of the sheet.
		return TextureRegionFactory.extractFromTexture(atlas, 0, 0, 781, 86);
	}
	
	public static final TextureRegion PLAYER_SHADOW() {
		return TextureRegionFactory.extractFromTexture(atlas, 787, 792, 85, 15);
	}
	
	public static final TextureRegion ENEMIES_SHADOW() {
		return TextureRegionFactory.extractFromTexture(atlas, 801, 809, 57, 9);
	}
	
	public static final TextureRegion SKY_CLOUD() {
		return TextureRegionFactory.extractFromTexture(atlas, 787, 692, 191, 98);
	}
}
