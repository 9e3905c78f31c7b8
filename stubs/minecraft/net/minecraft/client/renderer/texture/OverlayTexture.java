// Stand-in for Minecraft: net.minecraft.client.renderer.texture.OverlayTexture, written from the mod's calls (not Minecraft's code).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    // The packed overlay coordinate that means "no hurt/white flash overlay".
    public static final int NO_OVERLAY = 0;

    private OverlayTexture() {
    }
}
