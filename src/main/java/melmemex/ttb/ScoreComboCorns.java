/*
 * Awards a one-time 500-point bonus when enough score is added within a time window, and pops a
 * sprite in and out. The constructor registers the sprite, two scale animations and a repeating
 * one-second timer on the game scene, so that scene must already exist. AddScore feeds CheckCombo,
 * which either runs DoCombo or restarts counting; DoCombo sets done, which blocks further AddScore
 * calls. The sprite stays up about 2.6 seconds: 0.3 in, a 2-second pause, 0.3 out.
 */
package melmemex.ttb;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class ScoreComboCorns {
	
	private int seconds = 0;
	private int points = 0;
	
	public boolean done = false;
	private Sprite sprite = new Sprite(0, 0, TexturesAtlas.COMBO_CORNS(), GameScene.core.getVertexBufferObjectManager());
	
	private final ScaleModifier scaleInModifier;
	private final ScaleModifier scaleOutModifier;
	private final TimerHandler timer;
	
	public ScoreComboCorns() {
		// Centres the sprite on (400, 240) by subtracting half its size; scale 0 keeps it unseen
		// until the scale-in runs.
		sprite.setPosition(400 - (sprite.getWidth() / 2), 240 - (sprite.getHeight() / 2));
        sprite.setScale(0);
		
        scaleInModifier = new ScaleModifier(0.3f, 0, 1, EaseQuadIn.getInstance());
        scaleInModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				sprite.setIgnoreUpdate(false);
				sprite.setVisible(true);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {                            
				// Pause before shrinking; this handler runs once, since it is not set to
				// auto-reset.
				TimerHandler afterShow = new TimerHandler(2f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
		                sprite.registerEntityModifier(scaleOutModifier);
		                
					}});
				GameScene.scene.registerUpdateHandler(afterShow);
			}
        });
        
        scaleOutModifier = new ScaleModifier(0.3f, 1, 0, EaseQuadIn.getInstance());
        scaleOutModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {                            
				sprite.setVisible(false);
				sprite.setIgnoreUpdate(true);
			}
        });
        
        // Auto-reset makes this fire every second, so seconds counts elapsed time while the scene
        // updates.
        timer = new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				seconds++;				
			}});
        timer.setAutoReset(true);
        GameScene.scene.registerUpdateHandler(timer);
        
        GameScene.scene.attachChild(sprite);
	}
	
	public void AddScore(int score) {
		if(!done) {
			points += score;
			CheckCombo();
		}
	}
	
	// The combo fires once 500 points are collected within 20 seconds; otherwise counting restarts
	private void CheckCombo() {
		// Example: 300 points at 10 s, then 250 at 15 s, gives 550 at seconds 15, so the combo
		// fires; reaching 550 only at 25 s zeroes both counters, dropping those points.
		if(points >= 500) {
			if(seconds <= 20){
				DoCombo();
			} else {
				points = 0;
				seconds = 0;
			}
		}
	}
	
	private void DoCombo() {
		done = true;
		timer.setAutoReset(false);
		
		GameScene.onComboSound.play();
		
		// Rewinding both modifiers lets them play from the start even if they already ran.
		scaleInModifier.reset();
		scaleOutModifier.reset();
		sprite.registerEntityModifier(scaleInModifier);
		
		GameScene.MyScore += 500;
		GameScene.scoreText.setText(Integer.toString(GameScene.MyScore));
		
		GameScene.scorePool.obtainPoolItem().start(Integer.toString(500));
	}
}
