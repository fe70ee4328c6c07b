// Stand-in for AndEngine's IParticleModifier: changes a particle over its life (a renderer-level effect).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
