// Stand-in for AndEngine's IParticleInitializer: sets up a new particle (a renderer-level effect).
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
