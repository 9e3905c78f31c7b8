// Stand-in for Minecraft: net.minecraft.core.particles.ParticleOptions, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
