// Stand-in for AndEngine's AnimatedSprite: steps through tiles by frame durations, once or looping.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrameIndex;
	private float mFrameMillisElapsed;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private boolean mAnimationRunning;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	/** Plays the frames from the first to the last tile once, then pLoopCount more times. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final int pLoopCount, final IAnimationListener pAnimationListener) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("One frame duration is needed for each frame");
		}
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mFrameIndex = 0;
		mFrameMillisElapsed = 0;
		mLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoopCount);
		}
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			mFrameMillisElapsed += pSecondsElapsed * 1000;
		}
		while (mAnimationRunning && mFrameMillisElapsed >= mFrameDurations[mFrameIndex]) {
			mFrameMillisElapsed -= mFrameDurations[mFrameIndex];
			final int oldFrameIndex = mFrameIndex;
			mFrameIndex++;
			if (mFrameIndex == mFrameDurations.length) {
				if (mRemainingLoopCount == 0) {
					mAnimationRunning = false;
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationFinished(this);
					}
					return;
				}
				if (mRemainingLoopCount != LOOP_CONTINUOUS) {
					mRemainingLoopCount--;
				}
				mFrameIndex = 0;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
				}
			}
			setCurrentTileIndex(mFirstTileIndex + mFrameIndex);
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
