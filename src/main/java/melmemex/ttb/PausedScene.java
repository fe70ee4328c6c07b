/*
 * Overlay attached to the game scene as a modal child scene, used both as the pause menu and as a
 * score screen. The constructor builds a background, Resume, Restart and Menu buttons, a
 * new-high-score banner and a score text, placed for the plain pause layout with the banner and
 * text hidden. Main's Back handler calls hideText before attaching it. CheckHightScore hides
 * Resume and, when GameScene.MyScore beats the stored best, saves it and shows the banner and
 * number. A release on a button is routed by its user-data tag to return to the menu, resume or
 * restart, and each path shows the ad banner again.
 */
package melmemex.ttb;

import android.view.Gravity;
import android.view.View;

import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class PausedScene extends CameraScene {

	// ===========================================================
	// Buttons in Paused scene
	// ===========================================================

	public Sprite p_resume;
	private Sprite p_restart;
	private Sprite p_menu;
	private Sprite NEW_HS;

	// ===========================================================
	// High score count
	// ===========================================================
	public Text highScoreCount;

	// ===========================================================
	// Owning activity
	// ===========================================================
	private Main core;

	// ===========================================================
	// Paused scene constructor
	// ===========================================================
	public PausedScene(Main m) {
		core = m;

		// A CameraScene draws relative to the camera, so the overlay stays fixed on screen.
		this.setCamera(core.mCamera);

		// Order matters: SetupHighScore places the score text below NEW_HS, which SetupPaused
		// creates.
		SetupPaused();
		SetupHighScore();
	}

	// ===========================================================
	// Pos paused buttons
	// ===========================================================
	public void posButtons(boolean newHighScore) {
		// Buttons are centred on x = 400, half the camera width; a 278-pixel-wide button lands at
		// x = 261. The high-score layout moves Restart and Menu down to 302 and 384 and puts the
		// banner at y = 13, leaving room for the score beneath it.
		if (!newHighScore) {
			p_resume.setPosition(400 - p_resume.getWidth() / 2, 63);
			p_restart.setPosition(400 - p_restart.getWidth() / 2, 155);
			p_menu.setPosition(400 - p_menu.getWidth() / 2, 363);
		} else {
			p_restart.setPosition(400 - p_restart.getWidth() / 2, 302);
			p_menu.setPosition(400 - p_menu.getWidth() / 2, 384);
			NEW_HS.setPosition(400 - NEW_HS.getWidth() / 2, 13);
		}
	}

	// ===========================================================
	// Setup
	// ===========================================================
	private void SetupPaused() {
		Sprite p_bg = new Sprite(0, 0, TexturesAtlas.BG_PAUSE,
				core.getVertexBufferObjectManager());

		// The touch listener matches on these user-data tags.
		p_resume = new Sprite(261, 63, TexturesAtlas.MENU_RESUME(),
				core.getVertexBufferObjectManager());
		p_resume.setUserData("resume");

		p_restart = new Sprite(261, 155, TexturesAtlas.MENU_RESTART(),
				core.getVertexBufferObjectManager());
		p_restart.setUserData("restart");

		p_menu = new Sprite(261, 363, TexturesAtlas.MENU_MENU(),
				core.getVertexBufferObjectManager());
		p_menu.setUserData("menu");

		// NEW_HS is attached but never registered as a touch area, so taps on it do nothing.
		NEW_HS = new Sprite(0, 0, TexturesAtlas.NEW_HIGHSCORE,
				core.getVertexBufferObjectManager());

		posButtons(false);

		// Nothing is cleared behind the overlay, so the game scene stays visible wherever the
		// overlay sprites do not cover it.
		this.setBackgroundEnabled(false);

		attachChild(p_bg);
		attachChild(p_resume);
		attachChild(p_restart);
		attachChild(p_menu);
		attachChild(NEW_HS);

		this.setOnAreaTouchListener(new IOnAreaTouchListener() {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					ITouchArea pTouchArea, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				String s = ((Sprite) pTouchArea).getUserData().toString();
				// Actions fire only on release. Because of the binding enabled below, that release
				// is delivered to the button that got the press.
				if (((Sprite) pTouchArea).getUserData() != null)
					if (pSceneTouchEvent.isActionUp()) {

						if (s.equals("menu")) {
							// The banner's layout can only be changed on the UI thread; its
							// gravity is set back to bottom centre before the menu shows.
							core.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									core.adViewLayoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
									core.adView.requestLayout();
								}
							});
							
							// Stops the countdown sound, removes the overlay and clears the pause
							// flag before switching scenes, so the game is not left paused for the
							// next round.
							GameScene.onCountdownSound.pause();
							GameScene.scene.clearChildScene();
							GameScene.scene.mPaused = false;
							core.sceneManager
									.setCurrentScene(SceneManager.SceneType.MENU);
							MenuScene.music.play();
							MenuScene.music.resume();

							core.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									core.adView.setVisibility(View.VISIBLE);
								}
							});

						} else {
							if (s.equals("resume")) {
								// Resume acts only while the button is visible; CheckHightScore
								// hides it.
								if (p_resume.isVisible()) {
									GameScene.scene.clearChildScene();
									GameScene.scene.mPaused = false;

									core.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											core.adView
													.setVisibility(View.VISIBLE);
										}
									});
								}
							} else {
								if (s.equals("restart")) {
									// The overlay is removed and the pause flag cleared before
									// GameScene.RestartScene runs.
									GameScene.scene.clearChildScene();
									GameScene.scene.mPaused = false;

									GameScene.RestartScene();
									core.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											core.adView
													.setVisibility(View.VISIBLE);
										}
									});
								}
							}
						}
					}
				return false;
			}
		});

		this.registerTouchArea(p_resume);
		this.registerTouchArea(p_restart);
		this.registerTouchArea(p_menu);
		// Binding keeps the move and up events on the area first pressed, even after the finger
		// leaves it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	// ===========================================================
	// High score
	// ===========================================================
	private void SetupHighScore() {
		// The text buffer holds 11 characters, the length of the literal, which is the most a
		// later setText can show.
		highScoreCount = new Text(0, 0, GameScene.fontScore, Integer
				.toString(GameScene.MyScore), "12345678910".length(),
				core.getVertexBufferObjectManager());
		// Centred on x = 400 and placed 10 px below the NEW_HS banner.
		highScoreCount.setPosition(400 - highScoreCount.getWidth() / 2,
				NEW_HS.getY() + NEW_HS.getHeight() + 10);

		NEW_HS.setVisible(false);
		highScoreCount.setVisible(false);
		attachChild(highScoreCount);
	}

	/**
	 * Sets the plain pause layout and hides the banner and score.
	 */
	public void hideText() {
		posButtons(false);
		NEW_HS.setVisible(false);
		highScoreCount.setVisible(false);
	}

	public void CheckHightScore() {
		// A tie does not count: with a stored 1200 and a MyScore of 1200, the else branch runs.
		if (GameScene.MyScore > core.loadHighScore()) {
			core.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					core.adView.setVisibility(View.VISIBLE);
				}
			});

			posButtons(true);

			core.saveHighScore(GameScene.MyScore);
			p_resume.setVisible(false);

			// Centred again after setText, because the width changes with the number of digits.
			highScoreCount.setText(Integer.toString(GameScene.MyScore));
			highScoreCount.setPosition(400 - highScoreCount.getWidth() / 2,
					NEW_HS.getY() + NEW_HS.getHeight() + 10);

			NEW_HS.setVisible(true);
			highScoreCount.setVisible(true);
		} else {
			posButtons(false);
			NEW_HS.setVisible(false);
			p_resume.setVisible(false);
			highScoreCount.setVisible(false);
		}
	}
}
