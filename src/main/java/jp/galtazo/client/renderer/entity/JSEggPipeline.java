/*
 * Render pipeline for eggs that replaces the default model scaling with a uniform scale read from
 * the genetic properties of the egg's animal. Scaling happens only on the first render pass;
 * re-render passes leave the pose stack untouched. An egg with no animal is drawn at the model's
 * own size.
 */
package jp.galtazo.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import jp.galtazo.server.entity.obj.egg.EggEntity;

import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline;

import org.jetbrains.annotations.NotNull;

public class JSEggPipeline extends AzEntityRendererPipeline<EggEntity> {
    public JSEggPipeline(
            @NotNull final AzEntityRendererConfig<EggEntity> config, @NotNull final AzEntityRenderer<EggEntity> entityRenderer
    ) {
        super(config, entityRenderer);
    }

    @Override
    protected void scaleModelForRender(
            final AzRendererPipelineContext<UUID, EggEntity> context,
            final float widthScale,
            final float heightScale,
            final boolean isReRender
    ) {
        if (!isReRender) {
            final PoseStack poseStack = context.poseStack();
            if (context.animatable().getAnimal() != null) {
                // The egg render scale is a double, cast to float and applied on all three axes.
                // For example, 1.5 draws the egg at one and a half times model size. The
                // widthScale and heightScale arguments are not used.
                final float size = (float) context.animatable().getAnimal().getAnimalAttributes().getGeneticProperties().getEggRenderScale();
                poseStack.scale(size, size, size);
            }
        }
    }
}
