/*
 * A pooled falling food item: a tiled sprite driven by a Box2D circle body, with a shadow kept on
 * the ground under it. action moves it between states: OBTAIN rolls a new type and drops it from a
 * random x, DESTROY fades it out and returns it to GameScene.enemyPool, and EAT returns it at
 * once. The set*Broken methods swap to damage tiles and bounce the item, and GetEnemyState reads
 * the state back from the tile index alone. Visibility and body activity change only on the update
 * thread, through enable.
 */
package melmemex.ttb;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class Enemy extends TiledSprite {
	public EnemyState state;
	public EnemyType type; 
	private IUpdateHandler updater;
	private AlphaModifier modifierDestroy;
	public boolean isRecycled = true;
	/**
	 * Moved by the update handler to this enemy's x, at the ground's height, each frame.
	 */
	public Sprite shadow;
	public Body body;
	private final FixtureDef fixture = PhysicsFactory.createFixtureDef(1f, 0.5f, 1f);
	private PhysicsConnector physicsConnector;
	
	public Enemy(int pX, int pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setCullingEnabled(true);
		shadow = new Sprite(0, 0,TexturesAtlas.ENEMIES_SHADOW().deepCopy(), GameScene.core.getVertexBufferObjectManager());
		updater = new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				shadow.setPosition(Enemy.this.getX(),GameScene.ground.getY());
			}
			@Override
			public void reset() {

			}
		};
		SetupModifiers();
		registerUpdateHandler(updater);
		// Order matters: the body must exist before enable(false), whose queued task reads it. The
		// enemy starts hidden and inactive until OBTAIN.
		SetupPhysics();
		SetupEnemy();
		enable(false);
	}
	private void SetupModifiers(){
		// Zero duration until DESTROY resets and registers it. On finish, the enemy goes back to the
		// pool.
		modifierDestroy = new AlphaModifier(0, 1, 1, new IEntityModifier.IEntityModifierListener() {
	        @Override
	        public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
	        }
			
	        @Override
	        public void onModifierFinished(final IModifier<IEntity> pModifier,final IEntity pItem) {
    			GameScene.enemyPool.recyclePoolItem(Enemy.this);
	        }
	    });
		// Kept registered once finished, until OBTAIN's resetFade takes it off for the object's reuse.
		modifierDestroy.setAutoUnregisterWhenFinished(false);
	}
	public void SetupPhysics() {
		body = PhysicsFactory.createCircleBody(GameScene.mPhysicsWorld, this,BodyDef.BodyType.DynamicBody, fixture);
	    // Copies the body's position and rotation onto this sprite on every physics step.
	    physicsConnector=new PhysicsConnector(this, body,true, true);
	    // Lets code that holds only the body get back to this enemy.
	    body.setUserData(this);
	    body.setLinearDamping(1);
	    GameScene.mPhysicsWorld.registerPhysicsConnector(physicsConnector);
	}
	public void SetupEnemy() {
		// Rolls the type. Tiles come four per type: melon 0–3, corn 4–7, gold egg 8–11, white egg
		// 12–15, watermelon 16–19, and the first tile of each block is the whole item. Example:
		// rand 25 gives WHITE_EGG on tile 12, and 97 gives GOLD_EGG on tile 8. The shares are
		// about 30/30/20/15/5 percent for white egg, corn, melon, watermelon and gold egg.
		int rand = MathUtils.random(0,100);
		// Set enemy type
        if(rand <= 30) {
        	this.setCurrentTileIndex(12);
        	type = EnemyType.WHITE_EGG;
        }
        else if(rand>30 && rand<=60) {
        	this.setCurrentTileIndex(4);
        	type = EnemyType.CORN;
        }
        else if(rand>60&&rand<=80) {
        	this.setCurrentTileIndex(0);
        	type = EnemyType.MELON;
        }
        else if(rand > 80 && rand <= 95) {
        	this.setCurrentTileIndex(16);
        	type = EnemyType.WATERMELON;
        }
        else if(rand > 95 && rand <= 100) {
        	this.setCurrentTileIndex(8);
        	type = EnemyType.GOLD_EGG;
        }
	}	
	public void action(actionType action) {
		switch (action) {
		case OBTAIN:
			// resetFade comes first, so a reused enemy comes back opaque without its finished fade
			// still attached.
			resetFade();	
			enable(true);
			SetupEnemy();
			// pixel position converted to physics meters (32 px per meter)
			body.setTransform(MathUtils.random(15,785)/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 10/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
			body.setLinearVelocity(0,9.8f);
			break;
		case RECYCLE:			
			enable(false);			
			break;
		case DESTROY:
			// The body is switched off on the update thread, so the item stops colliding while it
			// fades.
			GameScene.core.runOnUpdateThread(new Runnable() {		
				@Override
				public void run() {
					body.setActive(false);
				}
			});			
			// Only eggs have a ground-broken tile; other types fade on their current tile.
			if(type == EnemyType.GOLD_EGG)
				this.setCurrentTileIndex(10);	
			else if(type == EnemyType.WHITE_EGG)
				this.setCurrentTileIndex(14);
	    	// Fades from 1 to 0 over 0.4 s; the finish listener then recycles this enemy.
	    	modifierDestroy.reset(0.4f, 1, 0);
	    	registerEntityModifier(modifierDestroy);
			break;
		case EAT:
			// Recycles at once with no fade, then plays player animation 3.
			GameScene.enemyPool.recyclePoolItem(this);
			GameScene.AnimatePlayer(3);			
		default:
			break;
		}
	}
	/**
	 * Last damage stage from a hit on the player: each type moves to its broken tile (eggs to
	 * their player-broken tile), then bounces.
	 */
	public void setBrokenOnPlayer() {
		if(type == EnemyType.WATERMELON) {
			setCurrentTileIndex(19);		
		}
		else if(type == EnemyType.WHITE_EGG) {
			setCurrentTileIndex(15);		
		}
		else if(type == EnemyType.GOLD_EGG) {
			setCurrentTileIndex(11);		
		}
		else if(type == EnemyType.MELON) {
			setCurrentTileIndex(3);		
		}
		else if(type == EnemyType.CORN) {
			setCurrentTileIndex(7);		
		}	
		ApplyStaticImpulse();
	}
	/**
	 * Middle damage stage. Eggs have no quarter tile, so they keep their tile but still bounce.
	 */
	public void setQuarterBrokenOnPlayer() {	
		if(type == EnemyType.WATERMELON) {
			setCurrentTileIndex(18);		
		}
		else if(type == EnemyType.MELON) {
			setCurrentTileIndex(2);		
		}
		else if(type == EnemyType.CORN) {
			setCurrentTileIndex(6);		
		}	
		ApplyStaticImpulse();
	}
	/**
	 * First damage stage: every type moves to its half-broken tile, then bounces.
	 */
	public void setHalfBrokenOnPlayer() {		
		if(type == EnemyType.WATERMELON) {
			setCurrentTileIndex(17);		
		}
		else if(type == EnemyType.WHITE_EGG) {
			setCurrentTileIndex(13);		
		}
		else if(type == EnemyType.GOLD_EGG) {
			setCurrentTileIndex(9);		
		}
		else if(type == EnemyType.MELON) {
			setCurrentTileIndex(1);		
		}
		else if(type == EnemyType.CORN) {
			setCurrentTileIndex(5);		
		}	
		ApplyStaticImpulse();
	}
	/**
	 * Undoes what DESTROY's fade left before the enemy is reused: alpha back to 1 and the fade taken
	 * off, so that it runs only after the next DESTROY. reset() would restart it.
	 */
	public void resetFade() {
		setAlpha(1);
		unregisterEntityModifier(modifierDestroy);
	}
	public void ApplyStaticImpulse() {
		// Example: velocity (1.5, 4) becomes (3, -6.8). Horizontal speed doubles, and vertical
		// speed is set to a fixed -6.8 whatever it was.
		Vector2 cv = body.getLinearVelocity();
        cv.set(cv.x*2, -6.8f);
        body.setLinearVelocity(cv);
	}		
	public EnemyState GetEnemyState() {		
		// Decodes the tile index using the block layout from SetupEnemy; any index outside 0–19
		// falls back to WHITE_EGG_NORMAL. Keep it in step with the tile numbers used in
		// SetupEnemy, DESTROY and the set*Broken methods.
		return (getCurrentTileIndex()==0) ? EnemyState.MELON_NORMAL: 
			(getCurrentTileIndex()==1) ? EnemyState.MELON_HALFBROKEN: 
			(getCurrentTileIndex()==2) ? EnemyState.MELON_QUARTERBROKEN: 
			(getCurrentTileIndex()==3) ? EnemyState.MELON_BROKEN_GROUNDPLAYER:
			(getCurrentTileIndex()==4) ? EnemyState.CORN_NORMAL: 
			(getCurrentTileIndex()==5) ? EnemyState.CORN_HALFBROKEN: 
			(getCurrentTileIndex()==6) ? EnemyState.CORN_QUARTERBROKEN: 
			(getCurrentTileIndex()==7) ? EnemyState.CORN_BROKEN_GROUNDANDPLAYER: 
			(getCurrentTileIndex()==8) ? EnemyState.GOLD_EGG_NORMAL: 
			(getCurrentTileIndex()==9) ? EnemyState.GOLD_EGG_HALFBROKEN: 
			(getCurrentTileIndex()==10) ? EnemyState.GOLD_EGG_BROKEN_GROUND:
			(getCurrentTileIndex()==11) ? EnemyState.GOLD_EGG_BROKEN_PLAYER:
			(getCurrentTileIndex()==12) ? EnemyState.WHITE_EGG_NORMAL:
			(getCurrentTileIndex()==13) ? EnemyState.WHITE_EGG_HALFBROKEN:
			(getCurrentTileIndex()==14) ? EnemyState.WHITE_EGG_BROKEN_GROUND:
			(getCurrentTileIndex()==15) ? EnemyState.WHITE_EGG_BROKEN_PLAYER:
			(getCurrentTileIndex()==16) ? EnemyState.WATERMELON_NORMAL:
			(getCurrentTileIndex()==17) ? EnemyState.WATERMELON_HALFBROKEN:
			(getCurrentTileIndex()==18) ? EnemyState.WATERMELON_QUARTERBROKEN:
			(getCurrentTileIndex()==19) ? EnemyState.WATERMELON_BROKEN_GROUNDANDPLAYER:
				EnemyState.WHITE_EGG_NORMAL;
	}
	public void enable(final boolean pEnable) {
		// Queued to the update thread, so body activity, visibility and updates change between
		// frames. A disabled enemy and its shadow are hidden and skipped by updates, which also
		// stops the shadow-following handler and any running modifiers.
		GameScene.core.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if(pEnable){					
					if(!body.isActive())
						body.setActive(true);	
					setVisible(true);
					setIgnoreUpdate(false);
					shadow.setVisible(true);	
					shadow.setIgnoreUpdate(false);
				}
				else if(!pEnable) {			
					if(body.isActive())
						body.setActive(false);			
					setVisible(false);
					setIgnoreUpdate(true);
					shadow.setVisible(false);	
					shadow.setIgnoreUpdate(true);
				}				
			}
		});
	}
    public enum EnemyType{
    	WHITE_EGG,
    	GOLD_EGG,
    	CORN,
    	MELON,
    	WATERMELON,
    }
    public enum actionType{
    	OBTAIN,
    	RECYCLE,
    	DESTROY,
    	EAT,
    }
    
    /**
     * The constant order does not follow tile order; GetEnemyState maps between the two.
     */
    public enum EnemyState{  	
    	WHITE_EGG_NORMAL,
    	WHITE_EGG_HALFBROKEN,
    	WHITE_EGG_BROKEN_GROUND,
    	WHITE_EGG_BROKEN_PLAYER,
    	    	    	
    	GOLD_EGG_NORMAL,
    	GOLD_EGG_HALFBROKEN,
    	GOLD_EGG_BROKEN_GROUND,
    	GOLD_EGG_BROKEN_PLAYER,
    	
    	CORN_NORMAL,
    	CORN_HALFBROKEN,
    	CORN_QUARTERBROKEN,
    	CORN_BROKEN_GROUNDANDPLAYER,
    	
    	MELON_NORMAL,
    	MELON_HALFBROKEN,
    	MELON_QUARTERBROKEN,
    	MELON_BROKEN_GROUNDPLAYER,
 
    	WATERMELON_NORMAL,
    	WATERMELON_HALFBROKEN,
    	WATERMELON_QUARTERBROKEN,
    	WATERMELON_BROKEN_GROUNDANDPLAYER
    }
}
