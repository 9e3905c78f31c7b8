/*
 * Render pipeline for egg entities that scales the egg model by a size taken from the animal the
 * egg belongs to.
 */
package jp.galtazo.client.base.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import jp.galtazo.server.base.entity.obj.egg.EggEntity;

import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline;

public class JSEggPipeline extends AzEntityRendererPipeline<EggEntity> {

    public JSEggPipeline(AzEntityRendererConfig<EggEntity> config, AzEntityRenderer<EggEntity> entityRenderer) {
        super(config, entityRenderer);
    }

    @Override
    protected void scaleModelForRender(AzRendererPipelineContext<UUID, EggEntity> context, float widthScale, float heightScale, boolean isReRender) {
        // Scaling only on the first pass keeps a re-render from multiplying the pose stack by the
        // scale a second time.
        if (!isReRender) {
            PoseStack poseStack = context.poseStack();

            // With no animal attached, the pose stack is left untouched. Otherwise the double egg
            // render scale is narrowed to float and applied to all three axes, so a value of 0.5
            // halves the egg uniformly on x, y and z.
            if(context.animatable().getAnimal() != null){
                float scale = (float) context.animatable().getAnimal().getAnimalAttributes().getGeneticProperties().getEggRenderScale();
                poseStack.scale(scale, scale, scale);
            }


        }
    }
}
