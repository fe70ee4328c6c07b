package melmemex.ttb;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;

/** Drives Main as a player would: launches it, lets time pass and touches its surface. */
final class Play {
	private Play() {
	}

	/** Main launched as Android does, past its one-second splash. */
	static Main launch() {
		final Main main = Robolectric.buildActivity(Main.class).setup().get();
		pass(1.5f);
		return main;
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
