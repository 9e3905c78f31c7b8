// Stand-in for AzureLib: mod.azure.azurelib.common.render.AzRendererPipelineContext, written from the mod's calls (not AzureLib's code):
// the state of one render pass (animatable, model, buffers, light, colour, render type, pose), which layers read and change.
package mod.azure.azurelib.common.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.core.object.Color;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class AzRendererPipelineContext<K, T> {
    private final AzRendererPipeline<K, T> rendererPipeline;
    protected T animatable;
    protected Entity currentEntity;
    private AzBakedModel bakedModel;
    private MultiBufferSource multiBufferSource;
    private int packedLight;
    private int packedOverlay;
    private float partialTick;
    private PoseStack poseStack;
    private RenderType renderType;
    private VertexConsumer vertexConsumer;
    private int renderColor;

    protected AzRendererPipelineContext(AzRendererPipeline<K, T> rendererPipeline) {
        this.rendererPipeline = rendererPipeline;
    }

    /** Sets the pass up; without a render type one comes from the config, and without a consumer one comes from the buffers. */
    public void populate(T animatable, AzBakedModel bakedModel, MultiBufferSource bufferSource, int packedLight, float partialTick,
                         PoseStack poseStack, RenderType renderType, VertexConsumer vertexConsumer) {
        this.animatable = animatable;
        this.currentEntity = animatable instanceof Entity entity ? entity : null;
        this.bakedModel = bakedModel;
        this.multiBufferSource = bufferSource;
        this.packedLight = packedLight;
        this.packedOverlay = getPackedOverlay(animatable, 0.0f, partialTick);
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.renderColor = getRenderColor(animatable, partialTick, packedLight).argbInt();
        AzRendererConfig<K, T> config = rendererPipeline.config();
        this.renderType = renderType != null ? renderType
            : getDefaultRenderType(animatable, config.textureLocation(currentEntity, animatable), bufferSource, partialTick,
                config.getRenderType(currentEntity, animatable), config.alpha(animatable));
        this.vertexConsumer = vertexConsumer != null ? vertexConsumer : bufferSource.getBuffer(this.renderType);
    }

    protected abstract int getPackedOverlay(T animatable, float u, float partialTick);

    protected abstract Color getRenderColor(T animatable, float partialTick, int packedLight);

    public abstract RenderType getDefaultRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource,
                                                    float partialTick, RenderType renderType, float alpha);

    public AzRendererPipeline<K, T> rendererPipeline() {
        return rendererPipeline;
    }

    public T animatable() {
        return animatable;
    }

    public AzBakedModel bakedModel() {
        return bakedModel;
    }

    public MultiBufferSource multiBufferSource() {
        return multiBufferSource;
    }

    public int packedLight() {
        return packedLight;
    }

    public void setPackedLight(int packedLight) {
        this.packedLight = packedLight;
    }

    public float partialTick() {
        return partialTick;
    }

    public PoseStack poseStack() {
        return poseStack;
    }

    public RenderType renderType() {
        return renderType;
    }

    public void setRenderType(RenderType renderType) {
        this.renderType = renderType;
    }

    public VertexConsumer vertexConsumer() {
        return vertexConsumer;
    }

    public void setVertexConsumer(VertexConsumer vertexConsumer) {
        this.vertexConsumer = vertexConsumer;
    }

    public int renderColor() {
        return renderColor;
    }

    public void setRenderColor(int renderColor) {
        this.renderColor = renderColor;
    }
}
