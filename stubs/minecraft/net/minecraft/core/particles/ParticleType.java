// Stand-in for Minecraft: net.minecraft.core.particles.ParticleType (a kind of particle), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {
    }
}
