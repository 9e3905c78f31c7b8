// Stand-in for Minecraft: net.minecraft.client.particle.ParticleEngine, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
    // Makes the provider of a particle type once its sprites are known.
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
