/*
 * Holds the splash, menu and game scenes and switches the engine between the menu and the game.
 * Main calls it in order: loadSplashSceneResources and createSplashScene at startup, then
 * loadGameSceneResources, createGameScene and setCurrentScene(MENU) from its one-second timer.
 * Each switch also shows or hides the game HUD.
 */
package melmemex.ttb;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;

public class SceneManager {

	// ===========================================================
	// Scenes
	// ===========================================================

	// Scene type
	public enum SceneType {
		SPLASH, MENU, GAME,
	}

	private SceneType currentScene;

	private Scene menuScene;
	private CustomScene gameScene;
	private Scene splashScene;

	// ===========================================================
	// instance of this activity
	// ===========================================================
	private Main activity;
	private Engine engine;
	private Camera camera;

	public SceneManager(Main activity, Engine eng, Camera cam) {
		this.activity = activity;
		this.engine = eng;
		this.camera = cam;
	}

	/**
	 * Has no body; the splash background comes straight from TexturesAtlas.
	 */
	public void loadSplashSceneResources() {

	}

	// ===========================================================
	// Load necessary resources
	// ===========================================================

	public void loadGameSceneResources() {
		MenuScene.load(this.activity);
		GameScene.load(this.activity);
	}

	public Scene createSplashScene() {
		splashScene = new Scene();
		splashScene.setBackgroundEnabled(true);

		SpriteBackground bgSprite = new SpriteBackground(new Sprite(0, 0,
				TexturesAtlas.BG_SPLASH, activity.getVertexBufferObjectManager()));

		splashScene.setBackground(bgSprite);

		return splashScene;
	}

	/**
	 * Main calls this after loadGameSceneResources, so both scenes are built from loaded
	 * resources.
	 */
	public void createGameScene() {
		menuScene = MenuScene.run();
		gameScene = GameScene.run();
	}

	public SceneType getCurrentScene() {
		return currentScene;
	}

	public void setCurrentScene(SceneType newCurrentScene) {
		this.currentScene = newCurrentScene;

		// SPLASH has no case: the type is recorded but the engine's scene and the HUD stay as they
		// are.
		switch (newCurrentScene) {
		case MENU:
			GameScene.hud.setVisible(false);
			engine.setScene(menuScene);
			break;

		case GAME:
			GameScene.hud.setVisible(true);
			engine.setScene(gameScene);
			break;
		}
	}
}
