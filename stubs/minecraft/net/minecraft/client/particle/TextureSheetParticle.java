// Stand-in for Minecraft: net.minecraft.client.particle.TextureSheetParticle, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.particle;

public class TextureSheetParticle extends net.minecraft.client.particle.Particle {
}
