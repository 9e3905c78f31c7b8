// Stand-in for Minecraft: net.minecraft.client.renderer.texture.DynamicTexture, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
}
