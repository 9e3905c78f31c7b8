// Stand-in for AzureLib: mod.azure.azurelib.common.cache.texture.AzAbstractTexture, written from the mod's calls (not AzureLib's code):
// render types for glowing (emissive) textures.
package mod.azure.azurelib.common.cache.texture;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class AzAbstractTexture {
    public static RenderType getRenderType(ResourceLocation texture) {
        return RenderType.entityTranslucentEmissive(texture);
    }

    public static RenderType getOutlineRenderType(ResourceLocation texture) {
        return RenderType.outline(texture);
    }
}
