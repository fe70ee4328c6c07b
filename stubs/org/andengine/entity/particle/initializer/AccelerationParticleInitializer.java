// Stand-in for AndEngine's AccelerationParticleInitializer: takes its arguments only.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
	}
}
