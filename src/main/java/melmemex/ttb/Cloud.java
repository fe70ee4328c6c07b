/*
 * Drifts one cloud sprite leftward across the top of the screen, over and over. The constructor
 * registers a 0.1 s move that goes nowhere. Each time a move finishes, restart puts the cloud back
 * at x 800 with a new height and reuses the same modifier for a slower pass to just past the left
 * edge.
 */
package melmemex.ttb;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class Cloud{
	   private final ITextureRegion cloudTexture;
	   private final MoveXModifier moveModifier;
	   public final Sprite cloud;
	   public Cloud()
	   {
		   cloudTexture = TexturesAtlas.SKY_CLOUD().deepCopy();
	       cloud = new Sprite(800, 0, cloudTexture, GameScene.core.getVertexBufferObjectManager());
		   cloud.setCullingEnabled(true);
		   cloud.setScale(MathUtils.random(0.7f,1f));
		   cloud.setPosition(800,MathUtils.random(0,100));
		   moveModifier = new MoveXModifier(0.1f,800,800,new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				restart();				
			}
		});
		   // The modifier must stay registered after it finishes, or the reset in restart would
		   // change a modifier the sprite no longer runs.
		   moveModifier.setAutoUnregisterWhenFinished(false);
		   cloud.registerEntityModifier(moveModifier);
	}
	   private void restart()
	   {
		   cloud.setPosition(800,MathUtils.random(0,100));
		   // Example: with width 200 and a roll of 45, x moves from 800 to -200 over 45 s.
		   moveModifier.reset(MathUtils.random(30, 60), cloud.getX(), -cloud.getWidth());
	   }

}
