// Stand-in for Minecraft: net.minecraft.core.particles.ParticleOptions (a particle to spawn, with its settings), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
