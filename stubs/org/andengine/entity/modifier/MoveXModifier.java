// Stand-in for AndEngine's MoveXModifier: moves an entity's x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, 0, 0, null, pEaseFunction);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, 0, 0, pEntityModifierListener, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pX, final float pUnused) {
		pItem.setX(pX);
	}

	@Override
	public MoveXModifier deepCopy() {
		return new MoveXModifier(mDuration, mFromValueA, mToValueA, mEaseFunction);
	}
}
