// Stand-in for Minecraft: net.minecraft.client.resources.PaintingTextureManager, written from the mod's calls (not Minecraft's code): the painting atlas' sprites.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class PaintingTextureManager {
    private static final ResourceLocation ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/paintings.png");

    private final TextureAtlasSprite backSprite = new TextureAtlasSprite(ATLAS, ResourceLocation.withDefaultNamespace("back"));

    public TextureAtlasSprite getBackSprite() {
        return backSprite;
    }
}
