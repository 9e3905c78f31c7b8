// Stand-in for Minecraft: net.minecraft.client.renderer.blockentity.HangingSignRenderer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.renderer.blockentity;

public class HangingSignRenderer {
}
