// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends BaseEntityModifier {
	private final IEntityModifier[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;
	private boolean mFinished;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		// This stub accepts an empty array, unlike AndEngine, which throws.
		mSubSequenceModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// Listeners hear only of the finish here; AndEngine also tells them of the start.
		float secondsLeft = pSecondsElapsed;
		while (!mFinished) {
			final IEntityModifier current = mSubSequenceModifiers[mCurrentSubSequenceModifierIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentSubSequenceModifierIndex++;
			if (mCurrentSubSequenceModifierIndex == mSubSequenceModifiers.length) {
				mFinished = true;
				onModifierFinished(pItem);
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mFinished = false;
		mCurrentSubSequenceModifierIndex = 0;
		for (final IEntityModifier modifier : mSubSequenceModifiers) {
			modifier.reset();
		}
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[mSubSequenceModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mSubSequenceModifiers[i].deepCopy();
		}
		return new SequenceEntityModifier(copies);
	}
}
