/*
 * Runs the game as an AndEngine activity. It builds a 60-steps-per-second engine on an 800x480
 * landscape camera, places the render surface and a bottom-centred ad banner in one frame, and
 * stores a single high score in shared preferences. Startup runs in order: onCreateResources opens
 * the score store, loads textures and builds the SceneManager; onCreateScene shows the splash;
 * onPopulateScene arms a one-second timer that builds the menu and game scenes, switches to the
 * menu, starts its music and shows the banner. Back toggles the pause overlay on the scene tagged
 * 2 and exits on any other tagged scene.
 */
package melmemex.ttb;

import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class Main extends BaseGameActivity {

	public Camera mCamera;

	public FrameLayout.LayoutParams adViewLayoutParams;

	public AdView adView;

	public SceneManager sceneManager;

	/**
	 * Preferences file and key for the single best score; the editor is created once in
	 * onCreateResources and reused by every save.
	 */
	private static final String HIGHSCORE_DB_NAME = "Highscores";
	private static final String HIGHSCORE_LABEL = "score";
	public SharedPreferences mScoreDb;
	public SharedPreferences.Editor mScoreDbEditor;

	private IAccelerationListener accelerationListener;

	/**
	 * Virtual resolution that the scenes lay out against, so x = 400 is the horizontal centre; the
	 * ratio policy keeps the 5:3 shape on any screen.
	 */
	public final int CAMERA_WIDTH = 800;
	public final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// General game methods
	// ===========================================================

	public boolean saveHighScore(int hscore) {
		// Overwrites the stored value without comparing; PausedScene checks against loadHighScore
		// before calling. commit writes synchronously and returns false if the write fails.
		mScoreDbEditor.putInt(HIGHSCORE_LABEL, hscore);
		return mScoreDbEditor.commit();
	}

	public int loadHighScore() {
		// Returns 0 when nothing was saved yet, so any positive score beats a fresh install.
		return mScoreDb.getInt(HIGHSCORE_LABEL, 0);
	}

	/**
	 * Keeps the listener and hands it to the engine's accelerometer, so the engine must already
	 * exist when this is called.
	 */
	public void setAccelListener(IAccelerationListener pAccelerationListener) {
		accelerationListener = pAccelerationListener;
		this.getEngine().enableAccelerationSensor(this, pAccelerationListener);
	}

	@Override
	public void onPause() {
		// Any failure from the menu music is swallowed, for example before the startup timer has
		// loaded it, so super.onPause is always reached.
		try {
			MenuScene.music.pause();
		} catch (Exception e) {
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		// As in onPause, a music failure must not stop the lifecycle call from reaching super.
		try {
			MenuScene.music.play();
			MenuScene.music.resume();
		} catch (Exception e) {
		}
		super.onResume();
	}

	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);

		adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);

		// Converts 50 dp to device pixels, e.g. 75 px at density 1.5; half of that, 37 px, becomes
		// the banner's top margin.
		int pixels = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50f, getResources()
						.getDisplayMetrics());

		adViewLayoutParams.topMargin = pixels / 2;

		Log.d("ADMOB", "Adview height : " + pixels);

		Log.d("ADMOB",
				"Adview size {x:" + adView.getWidth() + ", y: "
						+ adView.getHeight() + "}");

		final AdRequest adRequest = new AdRequest();

		adView.loadAd(adRequest);

		// The render surface is built by hand so it can share a FrameLayout with the banner.
		// mEngine already exists here because AndEngine creates the engine before it sets the
		// content view.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				createSurfaceViewLayoutParams());
		// The resolution policy sizes the surface, and centring it leaves equal letterbox bars on
		// both sides.
		surfaceViewLayoutParams.gravity = Gravity.CENTER;

		// FrameLayout draws later children on top, so adding the banner after the surface keeps it
		// above the game view.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// Add admob to main view
		frameLayout.addView(adView, adViewLayoutParams);
		// Kept hidden during the splash; the startup timer in onPopulateScene makes it visible.
		adView.setVisibility(View.GONE);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// A fixed step means update handlers, timers and modifiers advance in 1/60 s ticks
		// whatever the frame rate.
		return new FixedStepEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// true asks for full screen; the fixed landscape orientation keeps the 800x480 camera from
		// rotating.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		// Without these flags the engine supplies no music or sound manager for the scenes' audio.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Mode 0 is MODE_PRIVATE.
		mScoreDb = this.getSharedPreferences(HIGHSCORE_DB_NAME, 0);
		mScoreDbEditor = mScoreDb.edit();

		// The instance is not kept. It must be created before the splash scene is built, because
		// createSplashScene reads TexturesAtlas.BG_SPLASH.
		new TexturesAtlas(this);

		sceneManager = new SceneManager(Main.this, mEngine, mCamera);
		sceneManager.loadSplashSceneResources();

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		pOnCreateSceneCallback.onCreateSceneFinished(sceneManager
				.createSplashScene());
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// One-shot timer: after a second on the splash it unregisters itself so it never fires
		// again. It then loads and builds the remaining scenes on the update thread.
		this.mEngine.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						Main.this.mEngine.unregisterUpdateHandler(pTimerHandler);
						sceneManager.loadGameSceneResources();
						sceneManager.createGameScene();
						sceneManager
								.setCurrentScene(SceneManager.SceneType.MENU);

						MenuScene.music.play();
						
						// This callback runs on the engine's update thread, but Android views may
						// only be changed on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adView.setVisibility(View.VISIBLE);
							}
						});
					}
				}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onBackPressed() {
		// Scenes without user data ignore Back. User data 2 marks the game scene; any other value
		// ends the app.
		if (mEngine.getScene().getUserData() != null) {

			if (mEngine.getScene().getUserData().equals(2)) {
				// Back does nothing once the game is over.
				if (!GameScene.gameCounter.GameOver)
					if (GameScene.scene.mPaused == false) {
						// hideText sets the plain pause layout. The flags false, true, true keep
						// the game visible behind the overlay but stop its updates and touches.
						GameScene.mPauseScene.hideText();
						GameScene.scene.setChildScene(GameScene.mPauseScene,
								false, true, true);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adView.setVisibility(View.GONE);
							}
						});

						// The flag decides which branch the next Back press takes.
						GameScene.scene.mPaused = true;
					} else {
						// resume game
						if (GameScene.scene.mPaused == true) {
							// Removing the child scene lets the game update and take touches
							// again.
							GameScene.scene.clearChildScene();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adView.setVisibility(View.VISIBLE);
								}
							});
							GameScene.scene.mPaused = false;

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adView.setVisibility(View.VISIBLE);
								}
							});
						}
					}
			} else {
				// System.exit ends the process right away instead of leaving it cached after
				// finish.
				finish();
				System.exit(0);
			}
		}
	}
}
