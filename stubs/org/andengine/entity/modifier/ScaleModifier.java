// Stand-in for AndEngine's ScaleModifier: scales an entity, x and y each from -> to.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pFromScale, pToScale, pFromScale, pToScale, null, pEaseFunction);
	}

	private ScaleModifier(final ScaleModifier pScaleModifier) {
		super(pScaleModifier.mDuration, pScaleModifier.mFromValueA, pScaleModifier.mToValueA,
				pScaleModifier.mFromValueB, pScaleModifier.mToValueB, null, pScaleModifier.mEaseFunction);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pScaleX, final float pScaleY) {
		pItem.setScale(pScaleX, pScaleY);
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(this);
	}
}
