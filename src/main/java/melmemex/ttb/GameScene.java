/*
 * Builds and runs the main play scene as shared static state: load() creates the scene, fonts,
 * sounds, a Box2D world with a floor and two side walls, the player body, item pools and the HUD,
 * then starts a one-second delay before item spawning begins. During play, a touch makes the
 * player jump, the accelerometer sets the player's horizontal speed, and a contact listener scores
 * player and item collisions and tracks whether the player is in the air through the jumping flag.
 * RestartScene() clears the pools and score for a new round, and unload() detaches the handlers
 * that load() registered.
 */
package melmemex.ttb;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andlabs.andengine.extension.physicsloader.PhysicsEditorLoader;

public class GameScene {
	public static CustomScene scene;
	public static Main core;

	private final static FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(15, 0.0f, 1.0f);
	/**
	 * Zero density, elasticity and friction; used for the static floor and side walls, so nothing
	 * bounces off them and the player slides along the walls without friction.
	 */
	private final static FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.0f, 0f);
	public static PhysicsWorld mPhysicsWorld;
	private static IOnSceneTouchListener touchListener;
	private static IAccelerationListener accelListener;
	/**
	 * True while the player is off the floor. endContact sets it when player and ground separate,
	 * and beginContact clears it when they touch. It blocks a second jump in mid-air and pauses
	 * the walk cycle.
	 */
	private static boolean jumping;
	public static TiledSprite bgSprite;
	public static AnimatedSprite MyPlayer;
	public static AnimatedSprite playerHeadSprite;
	public static Body playerBody;
	private static IUpdateHandler playerShadowUpdateHandler;
	private static IUpdateHandler playerMoveUpdateHandler;
	private static IUpdateHandler playerJumpUpdateHandler;
	public static Sprite playerShadow;
	public static Rectangle ground;
	private static Rectangle left;
	private static Rectangle right;
	public static EnemyPool enemyPool;
	public static ScorePool scorePool;
	public static EnemyBrokenPool enemyBrokenPool;
	public static BitmapTextureAtlas particleTextureAtlas;
	public static TextureRegion particle;
	private static GradientStrokeFont font;
	public static GradientStrokeFont fontScore;
	public static GradientStrokeFont font_time;
	private static BitmapTextureAtlas fontScoreTexture;
	private static BitmapTextureAtlas fontTexture;
	private static BitmapTextureAtlas fontTimeTexture;
	public static Text scoreText;
	public static Text timeLeftText;
	public static HUD hud;
	public static int MyScore;
	public static PausedScene mPauseScene;
	public static GameCounter gameCounter;
	public static boolean sceneFirstStarted = true;
	/**
	 * While true, spawn ticks create no items. RestartScene sets it and clears it one second
	 * later, so a new round starts with an empty field.
	 */
	private static boolean timerPaused = false;
	/**
	 * Counts updates since the last walk frame change; playerMoveUpdateHandler resets it when it
	 * advances the frame.
	 */
	private static int playerMovement;
	private static TimerHandler timerPassed;
	public static Music onCountdownSound;
	private static Sound onGroundCollideSound;
	private static Sound onPlayerCollideSound;
	private static Sound onPlayerJumpSound;
	private static Sound onPlayerEatSound;
	public static Sound onComboSound;
	private static ScoreCombo5IN2 scoreCombo;
	private static ScoreComboCorns cornsScoreCombo;
	private static GameTimer timer;
	
	/**
	 * Resets a round in place, reusing the existing world, sprites and pools rather than
	 * rebuilding them with load().
	 */
	public static void RestartScene()
	{
		timerPaused = true;
		gameCounter.GameOver = false;
		scoreCombo.done = false;
		cornsScoreCombo.done = false;
		// Only items not already recycled are handed back, so no pool item is recycled twice; the
		// same check is used for broken pieces and floating scores.
		for (Enemy temp_enemy : enemyPool.mItems)
			{
				if (!temp_enemy.isRecycled) { enemyPool.recyclePoolItem(temp_enemy); }
			}
		for (EnemyBroken temp_enemy : GameScene.enemyBrokenPool.mItems)
			{
				if (!temp_enemy.isRecycled) { enemyBrokenPool.recyclePoolItem(temp_enemy); }
			}
		for (Score temp_score : GameScene.scorePool.mItems)
			{
				if (!temp_score.isRecycled) { scorePool.recyclePoolItem(temp_score); }
			}
		GameScene.MyScore = 0;
		GameScene.scoreText.setText("0");
		// Positions are in meters, so the pixel start point 347,169 used for MyPlayer in
		// SetupInitialization is divided by the default pixel-to-meter ratio.
		GameScene.playerBody.setTransform(347/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 169/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0);
		GameScene.gameCounter.ResetCounter();
		// A TimerHandler without auto-reset fires once, so spawning resumes one second after the
		// restart.
		GameScene.scene.registerUpdateHandler(new TimerHandler(1, new ITimerCallback()
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler)
		    {
		       timerPaused = false;
		    }
		}));
		mPauseScene.p_resume.setVisible(true);
		mPauseScene.posButtons(false);
	}								
	
	/**
	 * Chooses a player animation by code: 0 plays head frames 4–11 once and then falls back to 1,
	 * 1 loops head frames 0–3, 2 freezes the head on tile 12 and plays body frames 8–14 once
	 * before falling back to 1, and 3 only freezes the head on tile 12. Any other value does
	 * nothing.
	 */
	public static void AnimatePlayer(int animation) {
		if (animation == 0)
		{
			playerHeadSprite.stopAnimation();
			// The duration array needs one entry per frame: frames 4 to 11 are 8 frames, so 8
			// values of 55 ms, about 0.44 s in total. A loop count of 0 plays the sequence once,
			// so onAnimationFinished fires.
			playerHeadSprite.animate(new long[]{55,55,55,55,55,55,55,55}, 4, 11, 0, new IAnimationListener() {
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) { GameScene.AnimatePlayer(1); }
			  });
		}
		else if (animation == 1)
		{
			playerHeadSprite.stopAnimation();
			playerHeadSprite.animate(new long[]{70,70,70,70}, 0, 3, true);
		}
		else if (animation == 2)
		{
			playerHeadSprite.stopAnimation();
			playerHeadSprite.setCurrentTileIndex(12);
			MyPlayer.stopAnimation();
			// Frames 8 to 14 are 7 frames at 45 ms each, about 0.3 s. Only the head returns to
			// mode 1 afterwards; the body keeps its last frame until the walk handler changes its
			// tile.
			MyPlayer.animate(new long[]{45,45,45,45,45,45,45}, 8, 14, 0, new IAnimationListener() {
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) { GameScene.AnimatePlayer(1); }
			  });
		}
		else if (animation == 3)
		{
			playerHeadSprite.stopAnimation();
			playerHeadSprite.setCurrentTileIndex(12);
		}
	}
	
    /**
     * Keeps the current horizontal speed and sets the vertical speed to -13 m/s. Gravity in this
     * world points toward +y, so negative y is upward. Does nothing while jumping is true.
     */
    private static void JumpPlayer(AnimatedSprite player) {
        if (!jumping)
        {
        	GameScene.onPlayerJumpSound.play();
        	AnimatePlayer(2);
        	playerBody.setLinearVelocity(playerBody.getLinearVelocity().x, -13f);
        }
    }
    
	private static void SetupTouches()
	 {
 		touchListener = new IOnSceneTouchListener(){
			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				if(pSceneTouchEvent.isActionDown())
				{
		        	JumpPlayer(MyPlayer);
				}
				// Returning true marks every touch as handled, whether or not it was an
				// action-down.
				return true;
			}
 		};
 		
 		accelListener = new IAccelerationListener(){
			private static final float 
			        FACTOR = 4.0f, 
			        LIMIT = 20.0f;
			private float mGravityX;
			
			@Override
			public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
			}

			@Override
			public void onAccelerationChanged(AccelerationData pAccelerationData) {
                // Only the sensor's x reading is used. Each sensor event overwrites the body's
                // horizontal velocity and keeps its vertical velocity.
                this.mGravityX = pAccelerationData.getX();

                // Only readings at or above LIMIT are clamped; lower values, including negative
                // ones, pass through unchanged. With a reading of 2.5 and FACTOR 4, the player
                // moves at 10 m/s.
                if (mGravityX >= LIMIT) mGravityX = LIMIT;
                GameScene.playerBody.setLinearVelocity(new Vector2(FACTOR * mGravityX, GameScene.playerBody.getLinearVelocity().y));
			}
 		};
 		scene.setOnSceneTouchListener(touchListener);
 		core.setAccelListener(accelListener);
	 }    
	 
	private static void SetupUpdateHandlers()
	{
		playerShadowUpdateHandler = new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Keeps the shadow 5 px left of the player at a fixed height of 430, just above
				// the floor rectangle at 440, so it stays on the floor during jumps.
				GameScene.playerShadow.setPosition(GameScene.MyPlayer.getX()-5, 430); }
			@Override
			public void reset() { }
		};
		playerMoveUpdateHandler = new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!jumping)
				{
				    float currentSpeed = playerBody.getLinearVelocity().x;
	                playerMovement++;
	                // The frame delay shrinks as speed rises. At 2 m/s a frame advances every 3
	                // updates, because 5 - 2 = 3. From 4 m/s on, the threshold is 1 or less, so
	                // every update advances a frame. Below 0.6 m/s the frame stays put while the
	                // counter keeps growing.
	                if (Math.abs(currentSpeed) >= 0.6f && playerMovement >= 5.0f - Math.abs(currentSpeed))
	                {
	                    playerMovement = 0;
	                    // The walk cycle uses body tiles 0–7 and wraps from 7 back to 0. This also
	                    // brings the body back from the jump frames 8–14 once the player is on the
	                    // floor.
	                    if (GameScene.MyPlayer.getCurrentTileIndex() >= 7)
	                        GameScene.MyPlayer.setCurrentTileIndex(0);
	                    else
	                        GameScene.MyPlayer.setCurrentTileIndex(GameScene.MyPlayer.getCurrentTileIndex() + 1);
	                }
				}
			}
			@Override
			public void reset() { }
		};
		playerJumpUpdateHandler = new IUpdateHandler(){
			@Override
			public void onUpdate(float pSecondsElapsed) {
                // The vector read here is overwritten and used as the impulse, with x equal to the
                // current horizontal speed.
                Vector2 currentVelocity = playerBody.getLinearVelocity();
                // Both branches give a y impulse of 0 or more, which points down. When falling, it
                // is 5 times the fall speed; when rising, with vy = -13 right after a jump, it is
                // 65. This shortens the jump arc beyond what the gravity of 5 alone would do.
                // Vertical speeds between 0 and 0.05 get no impulse.
                if (currentVelocity.y >= 0.05f)
                {
                	currentVelocity.set(currentVelocity.x, currentVelocity.y * 5f);
                    playerBody.applyLinearImpulse(currentVelocity, playerBody.getWorldCenter(), true);
                }
                else if (currentVelocity.y <= 0f)
                {
                	currentVelocity.set(currentVelocity.x, currentVelocity.y * -5f);
                    playerBody.applyLinearImpulse(currentVelocity, playerBody.getWorldCenter(), true);
                }
			}
			@Override
			public void reset() { }
		};	
		
		playerShadow.registerUpdateHandler(playerShadowUpdateHandler);
		MyPlayer.registerUpdateHandler(playerMoveUpdateHandler);
		MyPlayer.registerUpdateHandler(playerJumpUpdateHandler);

		// Each tick takes one item from enemyPool unless a restart has paused spawning.
		timer = new GameTimer(0.5f, new GameTimer.ITimerCallback() {
			public void onTick()
			{
				if(!timerPaused) { enemyPool.obtainPoolItem(); }
			}
		});
		// Fires once, one second after load() registers it, and only then attaches the spawn timer
		// to the scene.
		timerPassed = new TimerHandler(1, new ITimerCallback()
		{                      
		    public void onTimePassed(final TimerHandler pTimerHandler)
		    {
		       scene.registerUpdateHandler(timer);
		    }
		});
	}
    
    private static void SetupInitialization()
    {
    	Vector2 gravity = new Vector2(0, 5);
        // Runs 60 fixed steps per second with gravity 5 toward +y (down on screen), sleeping
        // disabled, and 3 velocity and 2 position iterations.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, false,3,2);
        mPhysicsWorld.setContactListener(contactListener());
        scene.registerUpdateHandler(mPhysicsWorld);
        
        hud = new HUD();
        
		// The last argument sets the text capacity: 13 characters for the score and 6 for the time
		// label; longer strings than these can't be shown.
		scoreText =  new Text(5, 5, font, "0", "1234567891234".length(),
			core.getVertexBufferObjectManager());
		timeLeftText = new Text(5, 5, font_time, "2:00", "123456".length(),
				core.getVertexBufferObjectManager());
        // Right-aligns the time label 30 px from the right edge of the 800 px wide screen.
        timeLeftText.setPosition(800 - timeLeftText.getWidth() - 30, timeLeftText.getHeight()/2 + 5);
        
        MyPlayer = new AnimatedSprite(347, 169, TexturesAtlas.PLAYER_BODY(), core.getVertexBufferObjectManager());
        playerHeadSprite = new AnimatedSprite(0, 0, TexturesAtlas.PLAYER_HEAD(), core.getVertexBufferObjectManager());
        playerShadow = new Sprite(0, 430, TexturesAtlas.PLAYER_SHADOW(), core.getVertexBufferObjectManager());
        // Zero-thickness edges: the floor spans the 800 px width at y 440, and the walls at x 0
        // and x 800 run from 400 px above the screen down to 480. This keeps bodies inside the
        // screen even above its top.
        ground = new Rectangle(0, 440, 800, 0, core.getVertexBufferObjectManager());
        left = new Rectangle(0, -400, 0, 880, core.getVertexBufferObjectManager());
        right = new Rectangle(800, -400, 0, 880, core.getVertexBufferObjectManager());
        
        enemyPool = new EnemyPool(100);
        scorePool = new ScorePool(100);
        enemyBrokenPool = new EnemyBrokenPool(100);
        
        gameCounter = new GameCounter();
    }
    
    /**
     * Needs SetupInitialization to have run first, because it builds bodies from the world and
     * shapes created there.
     */
    private static void SetupProperties()
    {
    	bgSprite = new TiledSprite(0, 0, TexturesAtlas.BG_LEVELS, core.getVertexBufferObjectManager());

		scene.attachChild(new Entity());
 		scene.setBackgroundEnabled(true);
 		scene.setBackground(new SpriteBackground(bgSprite));
        
        // These strings are how the contact listener recognises the floor and the player. Only the
        // floor body gets the string as body user data. The side wall bodies get none, so the
        // listener's null checks skip all their contacts.
        ground.setUserData("ground");
        left.setUserData("left");
        right.setUserData("right");       
        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef).setUserData("ground");
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);

        PhysicsEditorLoader loader = new PhysicsEditorLoader();
        try {
            // The player's body shape comes from the physics XML and is attached to MyPlayer; the
            // first body the loader created is taken as the player.
            loader.load(core, mPhysicsWorld, "xml/charBody.xml", MyPlayer, true, true);
        	playerBody = loader.getBodies().get(0);
    	} catch (IOException e) { e.printStackTrace(); }
        
        // Fixed rotation keeps the player upright on collisions, and the connector copies the
        // body's position and angle to MyPlayer on each step.
        playerBody.setFixedRotation(true);
    	mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(MyPlayer, playerBody, true, true));

    	MyPlayer.setUserData("player");
    	// The contact listener reads the body's user data, not the sprite's.
    	playerBody.setUserData("player");
    	AnimatePlayer(1);
    }
    
    /**
     * Draw order follows attach order: walls, then six clouds, then the player, then the shadow.
     * The head is a child of MyPlayer, so it moves with the body sprite.
     */
    private static void SetupAttaches()
    {
    	scene.attachChild(ground);
    	scene.attachChild(left);
    	scene.attachChild(right);
    	
    	Cloud [] cloud;
    	cloud = new Cloud [6];
    	
    	for(int i = 0; i < cloud.length; i++) {
    		cloud[i] = new Cloud();
    		scene.attachChild(cloud[i].cloud);
    	}
 
    	scene.attachChild(MyPlayer);
    	MyPlayer.attachChild(playerHeadSprite);
    	scene.attachChild(playerShadow);
    	    	
        // The HUD stays hidden after setup; unload() hides it again.
        hud.setVisible(false);
        hud.attachChild(scoreText);
        hud.attachChild(timeLeftText);
        core.getEngine().getCamera().setHUD(hud);
    }
    
    /**
     * Runs first in load(): it creates the scene that later steps attach to, and the fonts that
     * SetupInitialization needs for its Text objects.
     */
    public static void SetupTextures()
    {
        scene = new CustomScene();
		scene.setUserData(2);
        
        particleTextureAtlas = new BitmapTextureAtlas(core.getTextureManager(), 16, 16, TextureOptions.BILINEAR);
        particle = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(
                		particleTextureAtlas, core,
                		"particle/dot.png", 0, 0);
        
		// create font textures
		fontScoreTexture = new BitmapTextureAtlas(core.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// The three fonts share the same orange-yellow-orange gradient and black stroke and differ
		// in size, typeface and atlas, so each needs its own texture.
		fontScore = GradientFontFactory.createStrokeFromAsset(core.getFontManager(), fontScoreTexture, core.getAssets(),
		        "fonts/krabbypatty.ttf", 70, true, new Color[]{new Color(1, 0.43137255f,0), new Color(1,1,0), new Color(1, 0.43137255f,0)}, 2, Color.BLACK);
		
        fontTexture = new BitmapTextureAtlas(core.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		font = GradientFontFactory.createStrokeFromAsset(core.getFontManager(), fontTexture, core.getAssets(),
		        "fonts/krabbypatty.ttf", 70, true, new Color[]{new Color(1, 0.43137255f,0), new Color(1,1,0), new Color(1, 0.43137255f,0)}, 2, Color.BLACK);
		
		fontTimeTexture = new BitmapTextureAtlas(core.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		font_time = GradientFontFactory.createStrokeFromAsset(core.getFontManager(), fontTimeTexture, core.getAssets(),
		        "fonts/c_c.ttf", 45, true, new Color[]{new Color(1, 0.43137255f,0), new Color(1,1,0), new Color(1, 0.43137255f,0)}, 2, Color.BLACK);
		
		try {
	    	GameScene.onGroundCollideSound = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "sounds/ongroundcollide.ogg");
	    	GameScene.onPlayerCollideSound = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "sounds/onplayercollide.ogg");
	    	GameScene.onPlayerJumpSound = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "sounds/jump.ogg");
	    	GameScene.onPlayerEatSound = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "sounds/eat.ogg");
	    	GameScene.onComboSound = SoundFactory.createSoundFromAsset(core.getSoundManager(), core, "sounds/combo_1.ogg");
	    	GameScene.onCountdownSound = MusicFactory.createMusicFromAsset(core.getMusicManager(), core, "sounds/countdown.ogg");
		} catch (IOException e) { }
		
		// Fonts and atlases are loaded into their managers here so that they can be drawn.
		core.getFontManager().loadFont(font);
		core.getFontManager().loadFont(font_time);
		core.getFontManager().loadFont(fontScore);
        core.getTextureManager().loadTexture(particleTextureAtlas);
        core.getTextureManager().loadTexture(fontTimeTexture);
        core.getTextureManager().loadTexture(fontTexture);
        core.getTextureManager().loadTexture(fontScoreTexture);
    }
    
    private static ContactListener contactListener()
    {
    	return new ContactListener()
    	{
		    public void beginContact(Contact contact)
		    {
		    	if (contact.getFixtureA() != null && contact.getFixtureB() != null) {
		    		
		    		// Contact participants are identified only by body user data: Enemy or
		    		// EnemyBroken instances, or the strings "ground" and "player".
		    		// getClass().equals matches exact classes, not subclasses.
		    		final Object o1 = contact.getFixtureA().getBody().getUserData();
		            final Object o2 = contact.getFixtureB().getBody().getUserData();

		    		if(o1 != null && o2 != null)
		    		{
		    			Enemy temp_enemy = null;
		    			if(o1.getClass().equals(Enemy.class)) { temp_enemy = ((Enemy)o1); }
		    			else if(o2.getClass().equals(Enemy.class)) { temp_enemy = ((Enemy)o2); }
		    			
		    			EnemyBroken temp_enemyBroken = null;
		    			if(o1.getClass().equals(EnemyBroken.class)) { temp_enemyBroken = ((EnemyBroken)o1); }
		    			else if(o2.getClass().equals(EnemyBroken.class)) { temp_enemyBroken = ((EnemyBroken)o2); }
		    			
		    			// A broken piece that reaches the floor is marked as broken. preSolve
		    			// doesn't disable this pair, so the piece lands on the floor rather than
		    			// passing through.
		    			if ((o1.equals("ground") && o2.getClass().equals(EnemyBroken.class)) ||
		    					(o2.equals("ground") && o1.getClass().equals(EnemyBroken.class)))
		    			{
		    				temp_enemyBroken.SetBroken();
		    			}
		    			
		    			if ((o1.equals("player") && o2.getClass().equals(Enemy.class)) ||
			    					(o2.equals("player") && o1.getClass().equals(Enemy.class)))
		    			{
		    				int score = 0;
		    				// Each player touch moves an item at most one stage, because the state
		    				// is read before set*OnPlayer changes it and the branches are else-if.
		    				// For an egg, normal scores 1 (gold 50), half-broken scores 5 (gold
		    				// 100), and broken-on-player scores 20 (gold 250) and is eaten.
		    				if (temp_enemy.GetEnemyState() == Enemy.EnemyState.WHITE_EGG_NORMAL ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.GOLD_EGG_NORMAL)
		    					{
			    					if (temp_enemy.type == Enemy.EnemyType.WHITE_EGG) { score = 1; }
			    					else if (temp_enemy.type == Enemy.EnemyType.GOLD_EGG) { score = 50; }
			    					GameScene.MyScore += score;
			    					GameScene.onPlayerCollideSound.play();
		    						temp_enemy.setHalfBrokenOnPlayer();		    							    						
		    					}
		    				else if (temp_enemy.GetEnemyState() == Enemy.EnemyState.WHITE_EGG_HALFBROKEN ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.GOLD_EGG_HALFBROKEN)
		    					{
			    					if (temp_enemy.type == Enemy.EnemyType.WHITE_EGG) { score = 5; }
			    					else if (temp_enemy.type == Enemy.EnemyType.GOLD_EGG) { score = 100; }
			    					GameScene.MyScore += score;
			    					GameScene.onPlayerCollideSound.play();
		    						temp_enemy.setBrokenOnPlayer();
			    					// When an item breaks fully, a broken-piece effect is taken
			    					// from its pool and started from that item.
			    					GameScene.enemyBrokenPool.obtainPoolItem().boom(temp_enemy);
		    					}
		    				else if (temp_enemy.GetEnemyState() == Enemy.EnemyState.WHITE_EGG_BROKEN_PLAYER ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.GOLD_EGG_BROKEN_PLAYER)
		    					{
			    					if (temp_enemy.type == Enemy.EnemyType.WHITE_EGG) { score = 20; }
			    					else if (temp_enemy.type == Enemy.EnemyType.GOLD_EGG) { score = 250; }
			    					GameScene.MyScore += score;
			    					GameScene.onPlayerEatSound.play();
		    						temp_enemy.action(Enemy.actionType.EAT);
		    					}
		    				
		    				// Fruit scoring is a separate chain of three stages plus an eaten
		    				// stage; melon, corn and watermelon give 10/5/15, then 30/15/33, then
		    				// 60/40/70, then 125/100/145. Corn values also feed the corn combo.
		    				// For example, a corn at half-broken adds 15 to MyScore and the combo,
		    				// and becomes quarter-broken.
		    				if (temp_enemy.GetEnemyState() == Enemy.EnemyState.MELON_NORMAL ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.CORN_NORMAL ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.WATERMELON_NORMAL)
		    					{
			    					if (temp_enemy.type == Enemy.EnemyType.MELON) { score = 10; }
			    					else if (temp_enemy.type == Enemy.EnemyType.CORN) { score = 5; cornsScoreCombo.AddScore(score);  }
			    					else if (temp_enemy.type == Enemy.EnemyType.WATERMELON) { score = 15; }
			    					GameScene.MyScore += score;
			    					GameScene.onPlayerCollideSound.play();
		    						temp_enemy.setHalfBrokenOnPlayer();		    							    						
		    					}
		    				else if (temp_enemy.GetEnemyState() == Enemy.EnemyState.MELON_HALFBROKEN ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.CORN_HALFBROKEN ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.WATERMELON_HALFBROKEN)
		    					{
			    					if (temp_enemy.type == Enemy.EnemyType.MELON) { score = 30; }
			    					else if (temp_enemy.type == Enemy.EnemyType.CORN) { score = 15; cornsScoreCombo.AddScore(score); }
			    					else if (temp_enemy.type == Enemy.EnemyType.WATERMELON) { score = 33; }
			    					GameScene.MyScore += score;
			    					GameScene.onPlayerCollideSound.play();
		    						temp_enemy.setQuarterBrokenOnPlayer();
		    					}
		    				else if (temp_enemy.GetEnemyState() == Enemy.EnemyState.MELON_QUARTERBROKEN ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.CORN_QUARTERBROKEN ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.WATERMELON_QUARTERBROKEN)
		    					{
			    					if (temp_enemy.type == Enemy.EnemyType.MELON) { score = 60; }
			    					else if (temp_enemy.type == Enemy.EnemyType.CORN) { score = 40; cornsScoreCombo.AddScore(score); }
			    					else if (temp_enemy.type == Enemy.EnemyType.WATERMELON) { score = 70; }
			    					GameScene.MyScore += score;
			    					GameScene.onPlayerCollideSound.play();
		    						temp_enemy.setBrokenOnPlayer();
			    					GameScene.enemyBrokenPool.obtainPoolItem().boom(temp_enemy);
		    					}
		    				else if (temp_enemy.GetEnemyState() == Enemy.EnemyState.MELON_BROKEN_GROUNDPLAYER ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.CORN_BROKEN_GROUNDANDPLAYER ||
		    						temp_enemy.GetEnemyState() == Enemy.EnemyState.WATERMELON_BROKEN_GROUNDANDPLAYER)
		    					{
			    					if (temp_enemy.type == Enemy.EnemyType.MELON) { score = 125; }
			    					else if (temp_enemy.type == Enemy.EnemyType.CORN) { score = 100; cornsScoreCombo.AddScore(score); }
			    					else if (temp_enemy.type == Enemy.EnemyType.WATERMELON) { score = 145; }
			    					GameScene.MyScore += score;
			    					GameScene.onPlayerEatSound.play();
		    						temp_enemy.action(Enemy.actionType.EAT);
		    					}
		    				
	    					// Runs for every player and item contact, even if no state matched. In
	    					// that case the floating score shows "0" and the combo still counts a
	    					// hit.
	    					AnimatePlayer(0);
	    					GameScene.scorePool.obtainPoolItem().start(Integer.toString(score));
		    				GameScene.scoreText.setText(Integer.toString(MyScore));
		    				scoreCombo.AddScore();
			    		}
		    			else if ((o1.equals("ground") && o2.getClass().equals(Enemy.class)) ||
			    					(o2.equals("ground") && o1.getClass().equals(Enemy.class)))
			    		{
		    				// An item that reaches the floor plays the floor sound and is
		    				// destroyed.
		    				GameScene.onGroundCollideSound.play();
		    				temp_enemy.action(Enemy.actionType.DESTROY);
			    		}
		    			else if ((o1.equals("ground") && o2.equals("player")) ||
				    					(o2.equals("ground") && o1.equals("player")))
				    	{
		    				// The player has landed, so jumping is allowed again and the walk
		    				// cycle resumes.
		    				jumping = false;
				    	}
		    		}
		    	}
		    }

		    public void endContact(Contact contact)
		    {
		    	if (contact.getFixtureA() != null && contact.getFixtureB() != null) 
		    	{ 
		    		final Object o1 = contact.getFixtureA().getBody().getUserData();
		            final Object o2 = contact.getFixtureB().getBody().getUserData();
		            		
			    	if(o1 != null && o2 != null)
			    	{
			    		if ((o1.equals("ground") && o2.equals("player")) ||
								(o2.equals("ground") && o1.equals("player")))
						{
			    			jumping = true;
						}
			    	}
		    	}
		    }

		    // Disabling a contact here only cancels the collision response for this step;
		    // beginContact has already run for these pairs. Items pass through each other, through
		    // broken pieces, and the player passes through broken pieces.
		    public void preSolve(Contact contact, Manifold oldManifold)
		    {
		    	if (contact.getFixtureA() != null && contact.getFixtureB() != null) 
		    	{ 
		    		
		    		final Object o1 = contact.getFixtureA().getBody().getUserData();
		            final Object o2 = contact.getFixtureB().getBody().getUserData();
		            		
			    	if(o1 != null && o2 != null)
			    	{
			    		if ((o1.getClass().equals(Enemy.class) && o2.getClass().equals(Enemy.class)))
			    			{
			    			  contact.setEnabled(false);
			    			}
		    			else if (((o1.equals("player") && o2.getClass().equals(EnemyBroken.class)) ||
		    					(o2.equals("player") && o1.getClass().equals(EnemyBroken.class))))
	    	    		{
			    			  contact.setEnabled(false);
	    	    		}
			    		else if ((o1.getClass().equals(Enemy.class) && o2.getClass().equals(EnemyBroken.class)) ||
		    					(o2.getClass().equals(Enemy.class) && o1.getClass().equals(EnemyBroken.class)))
	    	    		{
			    			  contact.setEnabled(false);
	    	    		}
			    		else if ((o1.getClass().equals(EnemyBroken.class) && o2.getClass().equals(EnemyBroken.class)) ||
		    					(o2.getClass().equals(EnemyBroken.class) && o1.getClass().equals(EnemyBroken.class)))
	    	    		{
			    			  contact.setEnabled(false);
	    	    		}
			    	}
		    	}
		    }

		    public void postSolve(Contact contact, ContactImpulse impulse)
		    {
		    }
		};
    }
    
    /**
     * The setup order matters: SetupTextures creates the scene and fonts, SetupInitialization the
     * world and sprites, SetupProperties the bodies, and the remaining steps wire input, handlers
     * and attachments to those objects. Registering timerPassed comes last, so spawning starts one
     * second after the scene begins updating.
     */
    public static void load(Main act)
    {
    	core = act;
    	SetupTextures();
    	SetupInitialization();
		SetupProperties();
		SetupTouches();
		SetupUpdateHandlers();
		SetupAttaches();
		mPauseScene = new PausedScene(core);
		scoreCombo = new ScoreCombo5IN2();
		cornsScoreCombo = new ScoreComboCorns();
    	// Spawning begins only after this handler fires, so the round starts one second after the
    	// scene begins updating.
    	scene.registerUpdateHandler(timerPassed);
    }
	
    public static CustomScene run()
    {
    	return scene;
	}

    /**
     * Detaches the physics world, the per-sprite handlers and all scene update handlers, including
     * the spawn timer, and stops accelerometer input. The static objects stay referenced, but the
     * world is no longer stepped and the scene no longer updates.
     */
    public static void unload()
    {
    	hud.setVisible(false);
    	core.getEngine().disableAccelerationSensor(core);
		scene.unregisterUpdateHandler(mPhysicsWorld);
		playerShadow.unregisterUpdateHandler(playerShadowUpdateHandler);
		MyPlayer.unregisterUpdateHandler(playerMoveUpdateHandler);
		MyPlayer.unregisterUpdateHandler(playerJumpUpdateHandler);
    	scene.clearChildScene();
	    scene.clearEntityModifiers();
	    scene.clearTouchAreas();
	    scene.clearUpdateHandlers();
    }
}
