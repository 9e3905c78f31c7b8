// Stand-in for Minecraft: net.minecraft.client.renderer.LightTexture, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.renderer;

public final class LightTexture {
    // Packed block light 15 and sky light 15, the value the mod itself passes for full brightness.
    public static final int FULL_BRIGHT = 0xF000F0;

    private LightTexture() {
    }
}
