// Stand-in for Minecraft: net.minecraft.client.renderer.texture.TextureAtlasSprite, written from the mod's calls (not Minecraft's code):
// a sprite is its id and the atlas it lives on.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
    }

    public ResourceLocation atlasLocation() {
        return atlasLocation;
    }
}
