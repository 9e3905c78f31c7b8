// Stand-in for Minecraft: net.minecraft.client.renderer.texture.TextureManager, written from the mod's calls (not Minecraft's code).
// Textures are only ids here: register hands out a fresh id for a dynamic texture.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public static final ResourceLocation INTENTIONAL_MISSING_TEXTURE = ResourceLocation.withDefaultNamespace("missing");

    private final Map<String, Integer> dynamicCounts = new HashMap<>();

    public ResourceLocation register(String name, DynamicTexture texture) {
        int count = dynamicCounts.merge(name, 1, Integer::sum);
        return ResourceLocation.withDefaultNamespace("dynamic/" + name + "_" + count);
    }
}
