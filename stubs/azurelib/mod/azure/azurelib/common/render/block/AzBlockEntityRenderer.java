// Stand-in for AzureLib: mod.azure.azurelib.common.render.block.AzBlockEntityRenderer, written from the mod's calls (not AzureLib's code):
// a block entity renderer that hands each render to its pipeline.
package mod.azure.azurelib.common.render.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AzBlockEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    private final AzBlockEntityRendererPipeline<T> rendererPipeline;

    protected AzBlockEntityRenderer(AzBlockEntityRendererConfig<T> config) {
        this.rendererPipeline = createPipeline(config);
    }

    protected AzBlockEntityRendererPipeline<T> createPipeline(AzBlockEntityRendererConfig<T> config) {
        return new AzBlockEntityRendererPipeline<>(config, this);
    }

    @Override
    public void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        rendererPipeline.render(poseStack, blockEntity, bufferSource, null, null, partialTick, packedLight);
    }
}
