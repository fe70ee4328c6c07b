// Stand-in for AndEngine's duration modifiers: eases one or two values from -> to over a duration.
// It starts (listeners told) on its first update and finishes when the duration is reached; a
// duration of 0 finishes on its first update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier extends BaseEntityModifier {
	protected float mDuration;
	protected float mFromValueA;
	protected float mToValueA;
	protected float mFromValueB;
	protected float mToValueB;
	protected final IEaseFunction mEaseFunction; // null: linear
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final float pFromValueA, final float pToValueA,
			final float pFromValueB, final float pToValueB, final IEntityModifierListener pModifierListener,
			final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
		mEaseFunction = pEaseFunction;
		if (pModifierListener != null) {
			addModifierListener(pModifierListener);
		}
	}

	/** Sets the values at the eased share of the way from -> to. */
	protected abstract void onSetValues(IEntity pItem, float pValueA, float pValueB);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		final float secondsUsed = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += secondsUsed;
		final float share = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
		final float percentage = mEaseFunction == null ? share : mEaseFunction.getPercentage(share);
		onSetValues(pItem, mFromValueA + (mToValueA - mFromValueA) * percentage,
				mFromValueB + (mToValueB - mFromValueB) * percentage);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	public void reset(final float pDuration, final float pFromValue, final float pToValue) {
		reset(pDuration, pFromValue, pToValue, pFromValue, pToValue);
	}

	public void reset(final float pDuration, final float pFromValueA, final float pToValueA,
			final float pFromValueB, final float pToValueB) {
		mDuration = pDuration;
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
		reset();
	}
}
