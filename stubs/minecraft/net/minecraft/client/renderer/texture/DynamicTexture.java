// Stand-in for Minecraft: net.minecraft.client.renderer.texture.DynamicTexture, written from the mod's calls (not Minecraft's code):
// a texture backed by a NativeImage; upload has no GPU to send to.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private NativeImage pixels;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }

    public NativeImage getPixels() {
        return pixels;
    }

    public void upload() {
    }
}
