// Stand-in for AndEngine's RectangleParticleEmitter: the area particles start in (nothing is emitted).
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
	}
}
