/*
 * Detects six score events close together and awards a one-time 500-point combo. A repeating
 * half-second timer counts elapsed time; each AddScore stores the time since the previous one and
 * resets the count. When six entries exist and the last five gaps add up to at most 2 s, DoCombo
 * sets done, plays the combo sound, adds 500 points and shows a centred sprite that scales in,
 * holds for two seconds and scales out. After that, AddScore does nothing.
 */
package melmemex.ttb;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class ScoreCombo5IN2 {
	/**
	 * Grows only in 0.5 steps, so a gap shorter than half a second is recorded as 0.
	 */
	private float seconds = 0f;
	private final ScaleModifier scaleInModifier;
	private final ScaleModifier scaleOutModifier;

	public boolean done = false;
	private final TimerHandler timer;

	private ArrayList<Float> scores = new ArrayList<Float>();

	/**
	 * Created along with the object, so GameScene.core must already be set.
	 */
	private Sprite sprite = new Sprite(0, 0, TexturesAtlas.COMBO_SIMPLE(),
			GameScene.core.getVertexBufferObjectManager());

	public ScoreCombo5IN2() {

		sprite.setPosition(400 - sprite.getWidth() / 2,
				240 - sprite.getHeight() / 2);
		sprite.setScale(0);

		scaleInModifier = new ScaleModifier(0.3f, 0f, 1f,
				EaseQuadIn.getInstance());
		scaleInModifier
				.addModifierListener(new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Each scale-in starts a new one-shot timer that holds the sprite at full
						// size for 2 s before it scales out.
						TimerHandler afterShow = new TimerHandler(2f,
								new ITimerCallback() {
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										sprite.registerEntityModifier(scaleOutModifier);
									}

								});
						GameScene.scene.registerUpdateHandler(afterShow);
					}
				});

		scaleOutModifier = new ScaleModifier(0.3f, 1f, 0f, EaseQuadIn
				.getInstance());
		scaleOutModifier
				.addModifierListener(new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						sprite.setVisible(false);
						sprite.setIgnoreUpdate(true);
					}
				});

		timer = new TimerHandler(0.5f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				seconds += 0.5f;
			}
		});

		// The timer fires every half second for as long as the scene runs.
		timer.setAutoReset(true);
		GameScene.scene.registerUpdateHandler(timer);
		GameScene.scene.attachChild(sprite);
	}

	public void AddScore() {
		if (!done) {
			scores.add(seconds);
			seconds = 0f;
			CheckCombo();
		}
	}

	private void CheckCombo() {
		// The list is cleared whenever it reaches six entries, so here it holds exactly six and
		// the loop adds the five gaps between them, entries 1 to 5.
		if (scores.size() >= 6) {
			float result = 0;

			for (int i = scores.size() - 5; i < scores.size(); i++) {
				result += scores.get(i);
			}
			
			// For example, gaps of 0.5, 0, 0.5, 0.5 and 0.5 add up to 2.0 and trigger the combo;
			// one more half second would not.
			if(result <= 2)
			{
				DoCombo();
			}
			
			scores.clear();
		}
	}

	private void DoCombo() {
		done = true;
		GameScene.onComboSound.play();
		// Both modifiers are reset so the pair plays again from scale 0.
		scaleInModifier.reset();
		scaleOutModifier.reset();
		sprite.registerEntityModifier(scaleInModifier);
		GameScene.MyScore += 500;
		GameScene.scoreText.setText(Integer.toString(GameScene.MyScore));
		// The floating text shows the 500 points added.
		GameScene.scorePool.obtainPoolItem().start(
				Integer.toString(500));
	}

}
