/*
 * Two halves of a broken food item, each a tiled sprite on its own Box2D circle body, pooled by
 * GameScene.enemyBrokenPool. boom copies the type of a given Enemy, places both halves at its body
 * and pushes them apart. SetBroken then fades both halves out, and the end of the left fade
 * returns the pair to the pool. Bodies and sprites are switched on and off only through tasks
 * queued on the update thread.
 */
package melmemex.ttb;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class EnemyBroken{ 
	public Enemy.EnemyType type; 
	private AlphaModifier modifierLeft;
	private AlphaModifier modifierRight;
	/**
	 * Stays true while pooled; EnemyBrokenPool flips it on obtain and recycle.
	 */
	public boolean isRecycled = true;
	public TiledSprite left;
	public TiledSprite right;
	public Body leftBody;
	public Body rightBody;
	private final FixtureDef fixture = PhysicsFactory.createFixtureDef(0, 0, 1);
	private PhysicsConnector leftPhysicsConnector;
	private PhysicsConnector rightPhysicsConnector;

	public EnemyBroken() {
		left = new TiledSprite(0, 0,TexturesAtlas.ENEMIES_BROKEN().deepCopy(), GameScene.core.getVertexBufferObjectManager());
		right = new TiledSprite(0, 0, TexturesAtlas.ENEMIES_BROKEN().deepCopy(),GameScene.core.getVertexBufferObjectManager());
		left.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		left.setCullingEnabled(true);
		right.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		right.setCullingEnabled(true);
		// SetupEnemy overrides this with 0.8, both in this constructor and on each boom.
		left.setScale(0.5f);
		right.setScale(0.5f);
		// A 1.5 s fade from 1 to 0, registered by SetBroken. Bodies are disabled at the start so
		// fading halves stop colliding. On finish, the pair returns to the pool.
		modifierLeft = new AlphaModifier(1.5f, 1, 0, new IEntityModifier.IEntityModifierListener() {
	        @Override
	        public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	        	disableBodies();
	        }
	        @Override
	        public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
    	    	GameScene.enemyBrokenPool.recyclePoolItem(EnemyBroken.this);
	        	}
	    });
		// The right fade is a copy with the same 1.5 s and the same 1 to 0 range.
		modifierRight=modifierLeft.deepCopy();
		// Both fades stay registered after finishing, so SetBroken and OBTAIN can unregister and
		// reuse them.
		modifierLeft.setAutoUnregisterWhenFinished(false);
		modifierRight.setAutoUnregisterWhenFinished(false);
		SetupPhysics();
		// Gives the halves valid tiles before first use; boom sets the real type.
		SetupEnemy(Enemy.EnemyType.WHITE_EGG);
		enable(false);
	}
	public void SetupPhysics(){
		leftBody = PhysicsFactory.createCircleBody(GameScene.mPhysicsWorld, left,BodyDef.BodyType.DynamicBody, fixture);
	    leftPhysicsConnector=new PhysicsConnector(left, leftBody,true, true);
	    // Both bodies point back at the pair rather than at one half, so a contact on either half
	    // reaches the same object.
	    leftBody.setUserData(this);
	    rightBody = PhysicsFactory.createCircleBody(GameScene.mPhysicsWorld, right,BodyDef.BodyType.DynamicBody, fixture);
	    rightPhysicsConnector=new PhysicsConnector(right, rightBody,true, true);
	    rightBody.setUserData(this);
	    GameScene.mPhysicsWorld.registerPhysicsConnector(leftPhysicsConnector);
	    GameScene.mPhysicsWorld.registerPhysicsConnector(rightPhysicsConnector);
	}
	public void SetupEnemy(Enemy.EnemyType type){
		// Set enemy type
        if(type  == Enemy.EnemyType.MELON) {
        	left.setCurrentTileIndex(0);
        	right.setCurrentTileIndex(1);
        }
        else if(type == Enemy.EnemyType.CORN) {
        	left.setCurrentTileIndex(2);
        	right.setCurrentTileIndex(3);
        }
        else if(type == Enemy.EnemyType.GOLD_EGG) {
        	left.setCurrentTileIndex(4);
        	right.setCurrentTileIndex(5);
        }
        else if(type == Enemy.EnemyType.WHITE_EGG) {
        	left.setCurrentTileIndex(6);
        	right.setCurrentTileIndex(7);
        }
        else if(type == Enemy.EnemyType.WATERMELON) {
        	left.setCurrentTileIndex(8);
        	right.setCurrentTileIndex(9);
        }
        left.setScale(0.8f);
    	right.setScale(0.8f);
	}	
	public void action(actionType action) {
		switch (action) {
		case OBTAIN:
			// Only clears the previous fade and restores alpha; the halves stay hidden until boom
			// enables them.
			left.unregisterEntityModifier(modifierLeft); 
			right.unregisterEntityModifier(modifierRight); 
			left.setAlpha(1);
			right.setAlpha(1);
			break;
		case RECYCLE:			
			enable(false);	
			break;
		case DESTROY:
			// Both cases skip the fade and return the pair to the pool at once.
			GameScene.enemyBrokenPool.recyclePoolItem(this);
			break;
		case EAT:
			GameScene.enemyBrokenPool.recyclePoolItem(this);
			break;
		default:
			break;
		}
	}
	public void boom(final Enemy e) {
		SetupEnemy(e.type);
		GameScene.core.runOnUpdateThread(new Runnable() {		
			@Override
			public void run() {
				// Both halves start at the enemy's body position, 2 m further along y, each with a
				// random angle value. The task is queued to the update thread, and the enemy's
				// position is read when it runs.
				leftBody.setTransform(e.body.getPosition().x-0.0f, e.body.getPosition().y+2.0f, MathUtils.random(0.0f,360.0f));
				rightBody.setTransform(e.body.getPosition().x+0.0f, e.body.getPosition().y+2.0f, MathUtils.random(0.0f,360.0f));
			}
		});
		// Velocities are set right away, while the transform waits for the update thread.
		this.enable(true);
		ApplyStaticImpulse();
	}
	public void ApplyStaticImpulse() {
		Vector2 lCv = leftBody.getLinearVelocity();
        // The left half gets -5 on x and the right half +5, with no y speed.
        lCv.set(-5, 0);
        leftBody.setLinearVelocity(lCv);
        Vector2 rCv = rightBody.getLinearVelocity();
        rCv.set(5, 0);
        rightBody.setLinearVelocity(rCv);
	}
	/**
	 * Starts both fades, each registered once however many halves touch the ground. The left fade's
	 * start also disables both bodies.
	 */
	public void SetBroken()
	{
		// Each fade is reset before registering, so a finished fade runs again from alpha 1.
		// Unregistering first keeps each fade from being registered twice.
		modifierLeft.reset();
		modifierRight.reset();
		left.unregisterEntityModifier(modifierLeft);
		right.unregisterEntityModifier(modifierRight);
		left.registerEntityModifier(modifierLeft);
		right.registerEntityModifier(modifierRight);
	}
	public void disableBodies() {
		// Queued to the update thread like enable, since it is called from the fade's start
		// callback.
		GameScene.core.runOnUpdateThread(new Runnable() {		
			@Override
			public void run() {
				leftBody.setActive(false);
				rightBody.setActive(false);
			}
		});
	}
	public void enable(final boolean pEnable) {
		// Works like Enemy.enable, but for both halves: body activity, visibility and
		// update-skipping change together.
		GameScene.core.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if(pEnable){					
					if(!leftBody.isActive())
						leftBody.setActive(true);	
					left.setVisible(true);
					left.setIgnoreUpdate(false);					
					if(!rightBody.isActive())
						rightBody.setActive(true);	
					right.setVisible(true);
					right.setIgnoreUpdate(false);					
				}
				else if(!pEnable){			
					if(leftBody.isActive())
						leftBody.setActive(false);			
					left.setVisible(false);
					left.setIgnoreUpdate(true);
					if(rightBody.isActive())
						rightBody.setActive(false);			
					right.setVisible(false);
					right.setIgnoreUpdate(true);
				}				
			}
		});
	}  
    public enum actionType{
    	OBTAIN,
    	RECYCLE,
    	DESTROY,
    	EAT,
    }
}
