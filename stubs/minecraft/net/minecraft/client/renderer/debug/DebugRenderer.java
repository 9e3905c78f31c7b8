// Stand-in for Minecraft: net.minecraft.client.renderer.debug.DebugRenderer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.renderer.debug;

public class DebugRenderer {
    public interface SimpleDebugRenderer {
    }
}
