// Stand-in for AzureLib: mod.azure.azurelib.common.render.entity.AzEntityRenderer, written from the mod's calls (not AzureLib's code):
// an entity renderer that hands each render to its pipeline.
package mod.azure.azurelib.common.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    private final AzEntityRendererConfig<T> config;
    private final AzEntityRendererPipeline<T> rendererPipeline;

    protected AzEntityRenderer(AzEntityRendererConfig<T> config, EntityRendererProvider.Context context) {
        super(context);
        this.config = config;
        this.rendererPipeline = createPipeline(config);
    }

    protected AzEntityRendererPipeline<T> createPipeline(AzEntityRendererConfig<T> config) {
        return new AzEntityRendererPipeline<>(config, this);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return config.textureLocation(entity);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        rendererPipeline.render(poseStack, entity, bufferSource, null, null, partialTick, packedLight);
    }
}
