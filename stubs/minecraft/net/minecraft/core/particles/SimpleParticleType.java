// Stand-in for Minecraft: net.minecraft.core.particles.SimpleParticleType (a particle kind without settings: it is its own options), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }
}
