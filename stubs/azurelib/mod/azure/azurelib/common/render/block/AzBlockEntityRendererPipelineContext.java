// Stand-in for AzureLib: the render-pass state for block entities, written from the mod's calls (not AzureLib's code).
package mod.azure.azurelib.common.render.block;

import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.core.object.Color;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AzBlockEntityRendererPipelineContext<T extends BlockEntity> extends AzRendererPipelineContext<Long, T> {
    public AzBlockEntityRendererPipelineContext(AzRendererPipeline<Long, T> rendererPipeline) {
        super(rendererPipeline);
    }

    @Override
    protected int getPackedOverlay(T animatable, float u, float partialTick) {
        return OverlayTexture.NO_OVERLAY;
    }

    @Override
    protected Color getRenderColor(T animatable, float partialTick, int packedLight) {
        int alpha = Math.round(rendererPipeline().config().alpha(animatable) * 255.0f);
        return new Color(alpha << 24 | 0xFFFFFF);
    }

    @Override
    public RenderType getDefaultRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick,
                                           RenderType renderType, float alpha) {
        return renderType != null ? renderType : RenderType.entityTranslucent(texture);
    }
}
