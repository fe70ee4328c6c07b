/*
 * Builds and runs the game's animated start menu as one shared static Scene. load stores the Main
 * instance, loads a particle texture and calls onScene, which stacks a background, a rotating
 * sprite, a particle system and a strip of three panels placed at x -800, 0 and 800, then wires
 * the modifiers and the touch listener. Moving between panels slides the whole strip with one
 * reused MoveXModifier, whose listener steps current_menu through transition states. The touch
 * listener acts only in the settled first, second or third states: it scales buttons up while
 * pressed and acts on release by sliding panels, quitting, or switching to the game scene with a
 * chosen background tile.
 */
package melmemex.ttb;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

import android.opengl.GLES20;
import android.view.Gravity;
import android.view.View;

/**
 * All state lives in static fields, so load must run before run returns a usable scene, and a
 * later load rebuilds the scene and reassigns the fields.
 */
public class MenuScene 
{
	/**
	 * States of the menu strip: first, second and third are the settled panels where touches are
	 * handled; the transition values hold while slideModifier runs, and firstStart covers the
	 * opening nudge before the first panel becomes active.
	 */
	enum menuType{ first, second, third, transitionToFirst, transitionToSecond, transitionToThird, firstStart };
	
	/**
	 * 16x16 atlas holding only the dot image used for every particle; load puts it in the texture
	 * manager before onScene builds the particle system.
	 */
	public static BitmapTextureAtlas particleTextureAtlas;
	public static TextureRegion particle;
	
	/**
	 * Single scene shared by load, run and unload; load sets its user data to 1.
	 */
	public static Scene scene;
	/**
	 * Written by the slide listener and by the about button; read by the touch listener to decide
	 * which buttons respond.
	 */
	static menuType current_menu;
	/**
	 * When false, the touch listener returns false at once for every event; nothing in this class
	 * sets it.
	 */
	static boolean buttonsEnabled = true;
	/**
	 * Looping menu track created in onScene; paused here when a level is chosen.
	 */
	public static Music music;
	/**
	 * Parent of the three panels; shifting its x by 800 changes the visible panel, e.g. x -800
	 * puts second_menu (placed at 800) at screen x 0.
	 */
	private static Entity whole_menu;
	/**
	 * Main instance passed to load, used for the texture, vertex buffer and music managers, the
	 * scene manager, the ad view and the UI thread.
	 */
	static Main core;
	/**
	 * Spins the rotator sprite; kept in a field so its own finish listener can reset it.
	 */
	private static RotationModifier rotationModifier;
	
	/**
	 * Every panel change resets this one modifier with a new duration and x range rather than
	 * creating a new one, so its listener sees every slide.
	 */
	static MoveXModifier slideModifier;
	/**
	 * One scale modifier per button, each registered on its own sprite; the touch listener resets
	 * them to animate the pressed scale.
	 */
	static ScaleModifier startModifier;
	static ScaleModifier aboutModifier;
	static ScaleModifier rateModifier;
	static ScaleModifier quitModifier;
	
	static ScaleModifier natureModifier;
	static ScaleModifier saharaModifier;
	static ScaleModifier backModifier;
	
	/**
	 * First panel buttons; their unscaled bounds at registration become the hit areas.
	 */
	static Sprite startGame;
	static Sprite quitGame;
	static Sprite rateGame;
	static Sprite aboutGame;
	
	/**
	 * Second panel buttons: the two levels and the way back.
	 */
	static Sprite natureGame;
	static Sprite saharaGame;
	static Sprite backGame;
	
	/**
	 * Must be called before run; creates the scene, stores base in core, loads the particle
	 * texture and then builds the menu through onScene. The texture comes first because
	 * SetupParticle, reached from onScene, uses particle.
	 */
	public static void load(Main base)
	{		
		scene = new Scene();
		scene.setUserData(1);
		core = base;
		
		particleTextureAtlas = new BitmapTextureAtlas(core.getTextureManager(), 16, 16, TextureOptions.BILINEAR);
		particle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(particleTextureAtlas, core, "particle/dot.png", 0, 0);
		// Uploads the atlas; without it the particle region has no texture to draw.
		core.getTextureManager().loadTexture(particleTextureAtlas);
		
		onScene();
	}
	
	/**
	 * Adds a full-screen particle effect behind the panels: an 800 by 480 emitter centered on
	 * 400,240 spawns 8 dots per second, capped at 100 live ones. With each dot expiring after 11.5
	 * s, about 8 × 11.5 = 92 are alive at once, just under the cap.
	 */
	private static void SetupParticle()
	{
		// Particle Emitter
		RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(400, 240, 800.0f, 480.0f);
		// Particle System
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 8, 8, 100, particle, core.getVertexBufferObjectManager());
		
		// Setup Particle Addition types
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Dots start with no x speed and a y speed between -60 and -90; y grows downward here (the
		// logo sits at 11, the bottom buttons at 395), so they rise.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(0.0f, 0.0f, -60.0f, -90.0f));
		// Gravity-like pull of 15 per second squared: a dot starting at -60 stops rising after 60
		// / 15 = 4 s and ends its 11.5 s life moving down at -60 + 172.5 = 112.5.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, 15));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		// Every dot starts pure red; the color modifier below fades it to blue over its life.
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));
		// 11.5 s lifetime; the time ranges of the modifiers below all end at or before 11.5 to
		// match.
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(11.5f));
		
		// Grows each dot from scale 1 to 5 over its first 5 seconds.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5, 1, 5.0f));
		// With the next two alpha modifiers: fully visible until 2.5 s, faded out by 3.5 s, back
		// in by 4.5 s, then a slow fade until it expires at 11.5 s.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f, 1.0f, 0));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(3.5f, 4.5f, 0.0f, 1.0f));
		// Red goes 1 to 0 and blue 0 to 1 across the whole lifetime with green at 0, so a dot at
		// 5.75 s is half red, half blue.
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, 11.5f, 1, 0, 0, 0, 0, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(4.5f, 11.5f, 1.0f, 0));
		
		// Attached after the background and rotator, so it draws above them and below whole_menu,
		// which is attached later.
		scene.attachChild(particleSystem);
		
	}
	
	/**
	 * Creates the button scale modifiers and the slide modifier; must run before SetupRegister,
	 * which registers them on sprites.
	 */
	private static void SetupModifiers()
	{
		// 0.5 s ease-in scale from 0.5 to 1, a grow-in each button plays when first registered;
		// deepCopy gives each sprite its own instance, since each tracks its own elapsed time and
		// finished state.
		startModifier = new ScaleModifier(0.5f, 0.5f, 1f, EaseQuadIn.getInstance());
		aboutModifier = startModifier.deepCopy();
		rateModifier = startModifier.deepCopy();
		quitModifier = startModifier.deepCopy();
		natureModifier = startModifier.deepCopy();
		saharaModifier = startModifier.deepCopy();
		backModifier = startModifier.deepCopy();
		
		// The first range, 50 to 0 in 0.05 s, is the opening nudge; later slides reset it with 0.3
		// s and ±800 ranges.
		slideModifier = new MoveXModifier(0.05f, 50.0f, 0.0f, EaseQuadIn.getInstance());
		// Keeps the modifier registered after it finishes so later reset calls restart it on
		// whole_menu; the button modifiers below are kept for the same reason.
		slideModifier.setAutoUnregisterWhenFinished(false);
		slideModifier.addModifierListener(new IModifier.IModifierListener()
		{
			// Runs when a slide begins. Leaving first here always means going to second, because
			// the about button sets transitionToThird before resetting, and that value matches no
			// branch and is kept.
			@Override
			public void onModifierStarted(IModifier pModifier, Object pItem) 
			{
				if(current_menu != menuType.firstStart)
				{
					if(current_menu == menuType.first)
						current_menu = menuType.transitionToSecond;
					else if(current_menu == menuType.second)
						current_menu = menuType.transitionToFirst;
					else if(current_menu == menuType.third)
						current_menu = menuType.transitionToFirst;
				}
			}
			
			// Runs when a slide ends and maps each transition state to its settled panel; after
			// the opening nudge firstStart becomes first, which enables the first panel's buttons.
			@Override
			public void onModifierFinished(IModifier pModifier, Object pItem) 
			{
				if(current_menu != menuType.firstStart)
				{
					if(current_menu == menuType.transitionToSecond)
						current_menu = menuType.second;
					else if(current_menu == menuType.transitionToFirst)
						current_menu = menuType.first;
					else if(current_menu == menuType.transitionToThird)
						current_menu = menuType.third;
				}
				else
					current_menu = menuType.first;
			}
		});
		
		startModifier.setAutoUnregisterWhenFinished(false);
		aboutModifier.setAutoUnregisterWhenFinished(false);
		rateModifier.setAutoUnregisterWhenFinished(false);
		quitModifier.setAutoUnregisterWhenFinished(false);
		
		natureModifier.setAutoUnregisterWhenFinished(false);
		saharaModifier.setAutoUnregisterWhenFinished(false);
		backModifier.setAutoUnregisterWhenFinished(false);
	}
	
	/**
	 * Registers all modifiers, builds the button hit areas and installs the touch listener;
	 * onScene calls it last because it reads every sprite's position and size.
	 */
	private static void SetupRegister(Sprite start, Sprite about, Sprite rate, Sprite quit)
	{
		start.registerEntityModifier(startModifier);
		about.registerEntityModifier(aboutModifier);
		rate.registerEntityModifier(rateModifier);
		quit.registerEntityModifier(quitModifier);
		
		natureGame.registerEntityModifier(natureModifier);
		saharaGame.registerEntityModifier(saharaModifier);
		backGame.registerEntityModifier(backModifier);
		
		// The first run of slideModifier (0.05 s, x 50 to 0) is the opening nudge. Until it
		// finishes the state stays firstStart, which matches no branch of the touch listener, so
		// all touches are ignored.
		whole_menu.registerEntityModifier(slideModifier);
		
		// Each hit area is the list of every integer x and y the sprite spans at unscaled size, so
		// contains tests X <= x < X + width; a 100-wide sprite at 273 covers 273 to 372. Scaling a
		// button does not change its area.
		ArrayList<Integer> startX = new ArrayList<Integer>();
		ArrayList<Integer> startY = new ArrayList<Integer>();
		
		ArrayList<Integer> quitX = new ArrayList<Integer>();
		ArrayList<Integer> quitY = new ArrayList<Integer>();
		
		ArrayList<Integer> rateX = new ArrayList<Integer>();
		ArrayList<Integer> rateY = new ArrayList<Integer>();
		
		ArrayList<Integer> aboutX = new ArrayList<Integer>();
		ArrayList<Integer> aboutY = new ArrayList<Integer>();
		for(int i = (int)startGame.getX(); i < (int)startGame.getX() +  (int)startGame.getWidth(); i++)
        {
        	startX.add(i);
        }
		 for(int i = (int)startGame.getY(); i < (int)startGame.getY() +  (int)startGame.getHeight(); i++)
	     	startY.add(i);
		 for(int i = (int)quitGame.getX(); i < (int)quitGame.getX() +  (int)quitGame.getWidth(); i++)
	        quitX.add(i);
		 for(int i = (int)quitGame.getY(); i < (int)quitGame.getY() +  (int)quitGame.getHeight(); i++)
		    	quitY.add(i);
		 for(int i = (int)rateGame.getX(); i < (int)rateGame.getX() +  (int)rateGame.getWidth(); i++)
		        rateX.add(i);
		 for(int i = (int)rateGame.getY(); i < (int)rateGame.getY() +  (int)rateGame.getHeight(); i++)
		    	rateY.add(i);
		 for(int i = (int)aboutGame.getX(); i < (int)aboutGame.getX() +  (int)aboutGame.getWidth(); i++)
		        aboutX.add(i);
		 for(int i = (int)aboutGame.getY(); i < (int)aboutGame.getY() +  (int)aboutGame.getHeight(); i++)
		    	aboutY.add(i);
		     
		// lets go to second menu
		ArrayList<Integer> natureX = new ArrayList<Integer>();
		// These coordinates are local to second_menu, yet natureGame at 87 is hit at screen x 87,
		// because whole_menu sits at -800 and second_menu at 0 on screen while this panel is
		// shown.
		ArrayList<Integer> natureY = new ArrayList<Integer>();
		
		ArrayList<Integer> saharaX = new ArrayList<Integer>();
		ArrayList<Integer> saharaY = new ArrayList<Integer>();
		
		ArrayList<Integer> backX = new ArrayList<Integer>();
		ArrayList<Integer> backY = new ArrayList<Integer>();
		
		 for(int i = (int)natureGame.getX(); i < (int)natureGame.getX() +  (int)natureGame.getWidth(); i++)
	            natureX.add(i);
		 for(int i = (int)natureGame.getY(); i < (int)natureGame.getY() +  (int)natureGame.getHeight(); i++)
		    	natureY.add(i);
		 for(int i = (int)saharaGame.getX(); i < (int)saharaGame.getX() +  (int)saharaGame.getWidth(); i++)
	            saharaX.add(i);
		 for(int i = (int)saharaGame.getY(); i < (int)saharaGame.getY() +  (int)saharaGame.getHeight(); i++)
		    	saharaY.add(i);
		 for(int i = (int)backGame.getX(); i < (int)backGame.getX() +  (int)backGame.getWidth(); i++)
		        backX.add(i);
		 for(int i = (int)backGame.getY(); i < (int)backGame.getY() +  (int)backGame.getHeight(); i++)
		    	backY.add(i);
		 
		// Acts only in settled states; during any slide or the opening nudge no branch matches and
		// the event falls through to return false.
		scene.setOnSceneTouchListener(new IOnSceneTouchListener() 
	        {
	                @Override
	                public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pTouchEvent) 
	                {
	                	// Truncated to int so the coordinates can be looked up in the hit lists.
	                	int x = (int)pTouchEvent.getX();
	                	int y = (int)pTouchEvent.getY();
	                	
	                	if(!buttonsEnabled)
	                		return false;
	                	
	                	if(current_menu == menuType.first)
	                	{
	                		// first menu touched 
		                	if(pTouchEvent.isActionMove() || pTouchEvent.isActionDown())
		                	{
		                		// While down or moving inside a button, grow it toward 1.5 over
		                		// 0.1 s, only once the previous animation has finished, so a
		                		// stream of move events doesn't keep restarting it; outside, every
		                		// event resets it toward 1 from its current scale.
		                		if((startX.contains(x) && startY.contains(y)))
		                		{
		                			if(startModifier.isFinished())
		                				startModifier.reset(0.1f, startGame.getScaleX(), 1.5f, startGame.getScaleY(), 1.5f);	
		                		}
		                		else
		                			startModifier.reset(0.1f, startGame.getScaleX(), 1f, startGame.getScaleY(), 1f);
	                				
	                			if(quitX.contains(x) && quitY.contains(y))
	                			{
		                			if(quitModifier.isFinished())
		                				quitModifier.reset(0.1f, quitGame.getScaleX(), 1.5f, quitGame.getScaleY(), 1.5f);	
	                			}
		                		else
		                			quitModifier.reset(0.1f, quitGame.getScaleX(), 1f, quitGame.getScaleY(), 1f);
	                			
	                			if(rateX.contains(x) && rateY.contains(y))
	                			{
		                			if(rateModifier.isFinished())
		                				rateModifier.reset(0.1f, rateGame.getScaleX(), 1.5f, rateGame.getScaleY(), 1.5f);	
	                			}
		                		else
		                			rateModifier.reset(0.1f, rateGame.getScaleX(), 1f, rateGame.getScaleY(), 1f);
	                			
	                			if(aboutX.contains(x) && aboutY.contains(y))
	                			{
		                			if(aboutModifier.isFinished())
		                				aboutModifier.reset(0.1f, aboutGame.getScaleX(), 1.5f, aboutGame.getScaleY(), 1.5f);  	
	                			}
		                		else
		                			aboutModifier.reset(0.1f, aboutGame.getScaleX(), 1f, aboutGame.getScaleY(), 1f);

		                	}
		                	else if(pTouchEvent.isActionUp())
		                	{
		                		// On release every button shrinks back to 1 first; the action then
		                		// depends on where the finger was lifted, so a press dragged off a
		                		// button does nothing.
		                		startModifier.reset(0.1f, startGame.getScaleX(), 1.0f, startGame.getScaleY(), 1.0f);
	                			quitModifier.reset(0.1f, quitGame.getScaleX(), 1.0f, quitGame.getScaleY(), 1.0f);
	                			rateModifier.reset(0.1f, rateGame.getScaleX(), 1.0f, rateGame.getScaleY(), 1.0f);
	                			aboutModifier.reset(0.1f, aboutGame.getScaleX(), 1.0f, aboutGame.getScaleY(), 1.0f);
			                	   
		                		if((startX.contains(x) && startY.contains(y)))
		                        {
		                        	// Slides whole_menu from 0 to -800 over 0.3 s; the listener
		                        	// turns first into transitionToSecond and then second.
		                        	slideModifier.reset(0.3f, 0, -800);	
		                        }
		                        
		                        if((quitX.contains(x) && quitY.contains(y)))
		                        {
	                				// finish closes the activity and System.exit ends the process
	                				// right away.
	                				core.finish();
	                				System.exit(0);
		                        }
		        
		                        if((rateX.contains(x) && rateY.contains(y)))
		                        {
		        
		                        }
		                        
		                        if((aboutX.contains(x) && aboutY.contains(y))) 
		                        {
		                        	// Set before the reset so the slide listener leaves it alone
		                        	// at start and turns it into third at the end.
		                        	current_menu = menuType.transitionToThird;
		                        	// Moving whole_menu from 0 to 800 brings third_menu, placed at
		                        	// -800, to screen x 0.
		                        	slideModifier.reset(0.3f, 0, 800);
	                				
	                				// Ad view changes go through runOnUiThread because they must
	                				// happen on the Android UI thread; the ad is hidden while the
	                				// about panel shows.
	                				core.runOnUiThread(new Runnable() { public void run()  { core.adView.setVisibility(View.GONE); } });
		                        }   
		                	}
	                	}
	                	else if(current_menu == menuType.second)
	                	{
	                		// second menu touched 
	                		if(pTouchEvent.isActionMove() || pTouchEvent.isActionDown())
		                	{	
		                		// Same press-and-release scaling as the first panel, applied to
		                		// the level and back buttons.
		                		if(natureX.contains(x) && natureY.contains(y))
		                		{
		                			if(natureModifier.isFinished())
		                				natureModifier.reset(0.1f, natureGame.getScaleX(), 1.5f, natureGame.getScaleY(), 1.5f);		
		                		}
		                		else natureModifier.reset(0.1f, natureGame.getScaleX(), 1f, natureGame.getScaleY(), 1f);
		                		
								if(saharaX.contains(x) && saharaY.contains(y))
								{
		                			if(saharaModifier.isFinished())
		                				saharaModifier.reset(0.1f, saharaGame.getScaleX(), 1.5f, saharaGame.getScaleY(), 1.5f);		
								}
		                		else saharaModifier.reset(0.1f, saharaGame.getScaleX(), 1f, saharaGame.getScaleY(), 1f);
																					

		                		if(backX.contains(x) && backY.contains(y))
		                		{
		                			if(backModifier.isFinished())
		                				backModifier.reset(0.1f, backGame.getScaleX(), 1.5f, backGame.getScaleY(), 1.5f);
		                		}
		                		else backModifier.reset(0.1f, backGame.getScaleX(), 1f, backGame.getScaleY(), 1f);
		                	}
		                	else if(pTouchEvent.isActionUp())
		                	{
		                		natureModifier.reset(0.1f, natureGame.getScaleX(), 1.0f, natureGame.getScaleY(), 1.0f);
		                		saharaModifier.reset(0.1f, saharaGame.getScaleX(), 1.0f, saharaGame.getScaleY(), 1.0f);
		                		backModifier.reset(0.1f, backGame.getScaleX(), 1.0f, backGame.getScaleY(), 1.0f);
		                			                	
	                			if(natureX.contains(x) && natureY.contains(y))
	                			{
	                				// Picking this level pauses the menu music, selects background
	                				// tile 0, switches to the game scene and moves the ad to top
	                				// center; the first switch only clears sceneFirstStarted,
	                				// later ones call RestartScene so the game starts over.
	                				music.pause();
	                				GameScene.bgSprite.setCurrentTileIndex(0);
			                        core.sceneManager.setCurrentScene(SceneManager.SceneType.GAME);
			                        
		                        	core.runOnUiThread(new Runnable() {
		                            	public void run() 
		                            	{
		                            		core.adViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER;
		                            		core.adView.requestLayout();
		                            	}
		                            });
			                        
			                        if(GameScene.sceneFirstStarted)
			                        	GameScene.sceneFirstStarted = false;
			                        else GameScene.RestartScene();
	                			}
	                					                			
	                			// Same steps as the other level, but with background tile 1.
	                			if(saharaX.contains(x) && saharaY.contains(y))
	                			{
	                				music.pause();
	                				GameScene.bgSprite.setCurrentTileIndex(1);
			                        core.sceneManager.setCurrentScene(SceneManager.SceneType.GAME);
			                        
		                        	core.runOnUiThread(new Runnable() {
		                            	public void run() 
		                            	{
		                            		core.adViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER;
		                            		core.adView.requestLayout();
		                            	}
		                            });
			                        if(GameScene.sceneFirstStarted)
			                        	GameScene.sceneFirstStarted = false;
			                        else GameScene.RestartScene();
	                			}
	                				                			
	                			if(backX.contains(x) && backY.contains(y))
	                			{
	                				// Slides from -800 back to 0; the listener maps second to
	                				// transitionToFirst and then first.
	                				slideModifier.reset(0.3f, -800, 0);	
	                			}
		                	}
	                	}
	                	else if(current_menu == menuType.third)
	                	{
		                	// On the about panel a release anywhere on screen returns to the first
		                	// panel and shows the ad again.
		                	if(pTouchEvent.isActionUp())
		                	{		                		
 	                			core.runOnUiThread(new Runnable() {
                    	        	public void run() 
                    	        	{
                    	        		core.adView.setVisibility(View.VISIBLE);
                    	        	}
                    	        });
 	                			
	                			// Moves whole_menu from 800 back to 0, where first_menu is on
	                			// screen again.
	                			slideModifier.reset(0.3f, 800, 0);		
		                	}
	                	}
	                    
	                    // Returning false leaves every event unconsumed.
	                    return false;
	                }
	        });  
	        // Binds the listener on a down event, so the move and up events of that gesture keep
	        // reaching it.
	        scene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
	}
	
	/**
	 * Builds the scene graph in draw order: background, rotator, particles, then whole_menu, so
	 * the panels draw on top. current_menu is set to firstStart at the start so no touch is acted
	 * on until the opening slide completes.
	 */
	private static void onScene()
	{		
		// first of all init current menu type
		current_menu = menuType.firstStart;
		
		// setup and init modifiers for scale(move)
		SetupModifiers();		
		// disable background (because it's not necessary)
		scene.setBackgroundEnabled(false);

		// background sprite
		Sprite bgSprite = new Sprite(0,0, TexturesAtlas.BG_MENU, core.getVertexBufferObjectManager());
		// Three panels on one horizontal strip: first at 0, second at 800, third at -800.
		Entity first_menu = new Entity(); 
		Entity second_menu = new Entity();
		Entity third_menu = new Entity();
		
		// Culling lets entities outside the camera skip drawing, which covers the two off-screen
		// panels.
		first_menu.setCullingEnabled(true);
		second_menu.setCullingEnabled(true);
		third_menu.setCullingEnabled(true);
		
		whole_menu = new Entity();
		whole_menu.setCullingEnabled(true);
		
		Sprite logo = new Sprite(106, 11, TexturesAtlas.MENU_LOGO(), core.getVertexBufferObjectManager());
		
		Sprite rotator = new Sprite(0, 0, TexturesAtlas.BG_ROTATOR, core.getVertexBufferObjectManager());
		// Centers the rotator on 400,240, the middle of the 800 by 480 layout, so it spins around
		// the screen center.
		rotator.setPosition(400 - rotator.getWidth() / 2, 240 - rotator.getHeight() / 2);
		// Decorative sprites get the tag "other" and buttons get their own names below; nothing in
		// this class reads these tags.
		rotator.setUserData("other");
		logo.setUserData("other");
		bgSprite.setUserData("other");
		// first create all sprites for first level
		startGame = new Sprite(273, 204, TexturesAtlas.MENU_PLAY(), core.getVertexBufferObjectManager());
		// About at bottom left (25,395), rate at bottom right (715,395), and quit 100 units below
		// start at 273,304.
		aboutGame = new Sprite(25, 395, TexturesAtlas.MENU_ABOUT(), core.getVertexBufferObjectManager());
		rateGame = new Sprite(715, 395, TexturesAtlas.MENU_RATE(), core.getVertexBufferObjectManager());
		quitGame = new Sprite(273, 304, TexturesAtlas.MENU_EXIT(), core.getVertexBufferObjectManager());
		
		// set user data to need in further
		startGame.setUserData("start");
		aboutGame.setUserData("about");
		rateGame.setUserData("rate");
		quitGame.setUserData("exit");
		
		// start attaching sprites.
		scene.attachChild(bgSprite);	
		
		scene.attachChild(rotator);
		
		// setup and attach particle
		SetupParticle();
		
		
		first_menu.attachChild(logo);
		// attach all sprites to first menu
		first_menu.attachChild(startGame);
		first_menu.attachChild(aboutGame);
		first_menu.attachChild(quitGame);

		first_menu.setPosition(0, 0);
		
		whole_menu.attachChild(first_menu);
		
		/* Seconds level */
		natureGame = new Sprite(0, 0, TexturesAtlas.MENU_NATURE_LEVEL(), core.getVertexBufferObjectManager());
		saharaGame = new Sprite(0, 0, TexturesAtlas.MENU_SAHARA_LEVEL(), core.getVertexBufferObjectManager());
		backGame = new Sprite(0, 0, TexturesAtlas.MENU_BACK(), core.getVertexBufferObjectManager());
		
		natureGame.setPosition(87, 140);
		saharaGame.setPosition(440, 140);
		backGame.setPosition(25, 395);
				
		// attach all sprites to second menu
		second_menu.attachChild(natureGame);
		second_menu.attachChild(saharaGame);
		second_menu.attachChild(backGame);
		// One screen width to the right, reached by sliding whole_menu to -800.
		second_menu.setPosition(800, 0);	
		whole_menu.attachChild(second_menu);
				
		// about
		Sprite about_sprite = new Sprite(0, 0, TexturesAtlas.ABOUT, core.getVertexBufferObjectManager());
		third_menu.attachChild(about_sprite);
		// One screen width to the left, reached by sliding whole_menu to +800.
		third_menu.setPosition(-800, 0);
		whole_menu.attachChild(third_menu);
		
		scene.attachChild(whole_menu);
		
		// 	setup touch listener (in end coz we need this sprites)
		SetupRegister(startGame, aboutGame, rateGame, quitGame);
		
		try
		{	
			// Loads the looping menu track; any exception is caught and ignored, so music keeps
			// whatever value it already held.
			music = MusicFactory.createMusicFromAsset(core.getMusicManager(), core, "sounds/menu_sound.ogg");
			music.setLooping(true);
		}
		catch(Exception e)
		{
		}
		
		// rotator rotation modifier
		rotationModifier = new RotationModifier(20, 0, 360, 
				new IEntityModifier.IEntityModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) 
			{
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) 
			{
				// Resetting on finish restarts the turn from 0 degrees, giving one full turn every
				// 20 s with no visible jump, since 360 and 0 are the same angle.
				rotationModifier.reset();
			}
		});
		
		// Registered last, after the music setup, so spinning starts with the scene's first
		// update.
		rotator.registerEntityModifier(rotationModifier);
	}	
	
    /**
     * Returns the scene built by load; null if load has not run.
     */
    public static Scene run()
    {
    	return scene;
    }
    
    public static void unload()
    {
    	// Removes the scene's children; the static fields still hold the sprites and modifiers
    	// until the next load replaces them.
    	scene.detachChildren();
    }
}
