// Stand-in for Minecraft: net.minecraft.client.particle.ParticleProvider, written from the mod's calls (not Minecraft's code): makes the particle for spawn options.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
    Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
}
