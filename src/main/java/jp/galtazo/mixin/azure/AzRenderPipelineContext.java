/*
 * Replaces AzRendererPipelineContext.populate. It copies the per-frame render inputs into the
 * shadowed fields of the context and derives the packed overlay and the ARGB colour from the
 * pipeline's abstract hooks. It then picks the render type and finally obtains a vertex consumer.
 * The order matters: the render type must be settled first, because the fallback buffer is fetched
 * by render type. The default render type is built from the renderer config using currentEntity,
 * which this method reads but never sets.
 */
package jp.galtazo.mixin.azure;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.render.AzRendererConfig;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.core.object.Color;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AzRendererPipelineContext.class, remap = false)
public abstract class AzRenderPipelineContext<K, T> {

    @Shadow
    protected T animatable;

    @Shadow
    private AzBakedModel bakedModel;

    @Shadow
    private MultiBufferSource multiBufferSource;

    @Shadow
    private int packedLight;

    @Shadow
    @Final
    private AzRendererPipeline<K, T> rendererPipeline;

    @Shadow
    @Nullable
    protected Entity currentEntity;

    @Shadow
    @Nullable
    private RenderType renderType;

    @Shadow
    private VertexConsumer vertexConsumer;

    @Shadow
    private int renderColor;

    @Shadow
    private PoseStack poseStack;

    @Shadow
    private float partialTick;

    @Shadow
    private int packedOverlay;

    @Shadow
    protected abstract int getPackedOverlay(T animatable, float u, float partialTick);


    @Shadow
    protected abstract Color getRenderColor(T animatable, float partialTick, int packedLight);

    @Shadow
    public abstract RenderType getDefaultRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick, RenderType renderType, float alpha);

    @Inject(
            at = @At("HEAD"),
            cancellable = true,
            method = "populate")
    private void populate(
            T animatable,
            AzBakedModel bakedModel,
            MultiBufferSource bufferSource,
            int packedLight,
            float partialTick,
            PoseStack poseStack,
            RenderType renderType,
            VertexConsumer vertexConsumer,
            CallbackInfo ci
    ) {
        // Cancelling at HEAD means the original populate does not run, so every field it would set
        // has to be assigned here.
        ci.cancel();

        this.animatable = animatable;
        this.bakedModel = bakedModel;

        this.multiBufferSource = bufferSource;

        this.packedLight = packedLight;
        // The overlay is computed with a u value of 0.0f.
        this.packedOverlay = getPackedOverlay(animatable, 0.0f, partialTick);
        this.partialTick = partialTick;

        this.poseStack = poseStack;

        // The hook's Color is turned into a packed ARGB int for the vertex calls.
        this.renderColor = getRenderColor(animatable, partialTick, packedLight).argbInt();

        this.vertexConsumer = vertexConsumer;

        // A null render type means the caller left the choice to the config.
        if (renderType == null) {

            AzRendererConfig<K, T> config = this.rendererPipeline.config();

            // currentEntity may be null, so it must be assigned before populate if the config
            // relies on it.
            ResourceLocation textureLocation = config.textureLocation(this.currentEntity, animatable);

            // The config's texture, base render type and alpha for this animatable are combined
            // into the render type.
            this.renderType = getDefaultRenderType(
                    animatable,
                    textureLocation,
                    bufferSource,
                    partialTick,
                    config.getRenderType(this.currentEntity, animatable),
                    config.alpha(animatable)
            );
        } else {
            // A render type passed by the caller overrides the config.
            this.renderType = renderType;
        }

        // A vertex consumer passed by the caller is kept. If the render type is still null after
        // the default lookup, the consumer stays null as well.
        if (this.vertexConsumer == null && this.renderType != null) {
            this.vertexConsumer = bufferSource.getBuffer(this.renderType);
        }


    }
}
