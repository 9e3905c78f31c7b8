// Stand-in for Minecraft: net.minecraft.client.particle.SpriteSet, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.particle;

public interface SpriteSet {
}
