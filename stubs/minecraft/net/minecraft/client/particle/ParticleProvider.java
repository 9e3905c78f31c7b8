// Stand-in for Minecraft: net.minecraft.client.particle.ParticleProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.particle;

public interface ParticleProvider {
}
