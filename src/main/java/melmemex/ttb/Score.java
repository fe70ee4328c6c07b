/*
 * Floating score text that pops up above the player. It bounces in over 0.3 s, scales out over 0.5
 * s, then returns itself to GameScene.scorePool. One in-then-out sequence is built and registered
 * once and replayed with reset, so a pooled instance is reused without new modifiers. enable runs
 * its visibility change on the update thread.
 */
package melmemex.ttb;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class Score extends Text {

	public boolean isRecycled = true;

	private final ScaleModifier scaleInModifier;
	private ScaleModifier scaleOutModifier;
	private SequenceEntityModifier entityModifier;

	public Score(float pX, float pY, GradientStrokeFont gsf, String text,
			int maxLength, VertexBufferObjectManager vbo) {
		super(pX, pY, gsf, text, maxLength, vbo);
		this.setCullingEnabled(true);

		// Setup modifiers
		scaleInModifier = new ScaleModifier(0.3f, 0, 1f,
				EaseBounceIn.getInstance());
		scaleInModifier
				.addModifierListener(new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {
					}
				});

		scaleOutModifier = new ScaleModifier(0.5f, 1f, 0, EaseBounceOut
				.getInstance());
		scaleOutModifier
				.addModifierListener(new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						GameScene.scorePool.recyclePoolItem(Score.this);
					}
				});

		// The modifiers stay registered after they finish, so reset can replay the same sequence
		// on the next start.
		scaleInModifier.setAutoUnregisterWhenFinished(false);
		scaleOutModifier.setAutoUnregisterWhenFinished(false);

		entityModifier = new SequenceEntityModifier(scaleInModifier,
				scaleOutModifier);
		entityModifier.setAutoUnregisterWhenFinished(false);

		registerEntityModifier(entityModifier);

		// Starts hidden and skipped by updates until it is enabled.
		enable(false);
	}

	public void enable(final boolean pEnable) {
		GameScene.core.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (pEnable) {
					setVisible(true);
					setIgnoreUpdate(false);
				} else if (mVisible) {
					setVisible(false);
					setIgnoreUpdate(true);
				}
			}
		});
	}

	public void start(String score) {
		this.setText(score);
		// x is the player's horizontal centre; y is one player height above the player's y.
		this.setPosition(GameScene.MyPlayer.getX() + GameScene.MyPlayer.getWidth() / 2, GameScene.MyPlayer.getY() - GameScene.MyPlayer.getHeight());
		// reset restarts the sequence from scale 0.
		entityModifier.reset();
	}
}
