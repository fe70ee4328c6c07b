package melmemex.ttb;

import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.time.Duration;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.util.math.MathUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Drives Main as a player would: launches it, lets time pass and touches its surface. */
final class Play {
	private Play() {
	}

	/**
	 * Main launched as Android does on a device with an accelerometer, past its one-second splash
	 * and the menu's opening animations. Random numbers are seeded so that every run plays alike.
	 */
	static Main launch() {
		return launchController().get();
	}

	static ActivityController<Main> launchController() {
		MathUtils.RANDOM.setSeed(7);
		final ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		shadowOf(controller.get().getSystemService(SensorManager.class))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		pass(2f);
		return controller;
	}

	/** From the menu into the nature level, then this many seconds of play. */
	static void enterNature(final Main main, final float seconds) {
		tap(main, 400, 240);
		pass(0.5f);
		tap(main, 223, 240);
		pass(seconds);
	}

	/** An accelerometer reading with this x, through Android's SensorManager. */
	static void tilt(final Main main, final float x) {
		final SensorManager sensorManager = main.getSystemService(SensorManager.class);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 9.8f }).build());
	}

	/** The next item to fall into play, waiting up to two seconds for the game to drop one. */
	static Enemy next() {
		for (int wait = 0; wait < 40; wait++) {
			for (final Enemy enemy : GameScene.enemyPool.mItems) {
				if (!enemy.isRecycled && enemy.isVisible() && enemy.getAlpha() == 1) {
					return enemy;
				}
			}
			pass(0.05f);
		}
		throw new AssertionError("No item fell");
	}

	/** Makes the item one of this type at its first stage, as Enemy.SetupEnemy draws them. */
	static Enemy dress(final Enemy enemy, final int tile, final Enemy.EnemyType type) {
		enemy.setCurrentTileIndex(tile);
		enemy.type = type;
		return enemy;
	}

	/**
	 * Lifts the item off the player, then drops it onto the player's head; returns the points. The
	 * other items in play are moved to the far side first, so that only this one scores.
	 */
	static int hit(final Enemy enemy) {
		final int before = GameScene.MyScore;
		final float x = (GameScene.MyPlayer.getX() + GameScene.MyPlayer.getWidth() / 2) / 32;
		for (final Enemy other : GameScene.enemyPool.mItems) {
			if (other != enemy && !other.isRecycled) {
				clear(other);
			}
		}
		enemy.body.setTransform(x, 3, 0);
		pass(0.05f);
		enemy.body.setTransform(x, (GameScene.MyPlayer.getY() - 24) / 32, 0);
		enemy.body.setLinearVelocity(0, 2);
		pass(0.05f);
		return GameScene.MyScore - before;
	}

	/** Moves the item to the side of the field away from the player, at its height. */
	static void clear(final Enemy enemy) {
		final float side = GameScene.MyPlayer.getX() < 400 ? 750 : 50;
		enemy.body.setTransform(side / 32, enemy.body.getPosition().y, 0);
	}

	/** Back on Main, as Android calls it; an exit of the process is caught and reported. */
	static boolean back(final Main main) {
		return exits(() -> main.onBackPressed());
	}

	/** Runs the action with System.exit trapped; true when it asked the process to end. */
	static boolean exits(final Runnable action) {
		final SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(final Permission permission) {
			}

			@Override
			public void checkExit(final int status) {
				throw new ExitTrapped();
			}
		});
		try {
			action.run();
			return false;
		} catch (final ExitTrapped e) {
			return true;
		} finally {
			System.setSecurityManager(before);
		}
	}

	private static final class ExitTrapped extends SecurityException {
	}

	/** Lets the main looper, and with it the engine, run for this long. */
	static void pass(final float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger at a point of the 800x480 camera. */
	static void touch(final Main main, final int action, final float x, final float y) {
		final View surface = surface(main.getWindow().getDecorView());
		final MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				x * surface.getWidth() / 800f, y * surface.getHeight() / 480f, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(final Main main, final float x, final float y) {
		touch(main, MotionEvent.ACTION_DOWN, x, y);
		touch(main, MotionEvent.ACTION_UP, x, y);
	}

	private static View surface(final View view) {
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = surface(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
