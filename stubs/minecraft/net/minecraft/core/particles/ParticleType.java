// Stand-in for Minecraft: net.minecraft.core.particles.ParticleType (a kind of particle), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    public boolean getOverrideLimiter() {
        return overrideLimiter;
    }
}
