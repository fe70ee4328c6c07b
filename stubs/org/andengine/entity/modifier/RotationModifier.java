// Stand-in for AndEngine's RotationModifier: turns an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, pEntityModifierListener, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pRotation, final float pUnused) {
		pItem.setRotation(pRotation);
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(mDuration, mFromValueA, mToValueA, null);
	}
}
