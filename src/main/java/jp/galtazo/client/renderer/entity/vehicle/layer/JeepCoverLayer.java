/*
 * Draws a cover texture over the jeep, but only when the jeep reports that it has a cover. Like
 * the colour layer, it swaps the render type and vertex consumer on the pipeline context, redraws
 * the model and restores both. The render colour is left untouched.
 */
package jp.galtazo.client.renderer.entity.vehicle.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.other.vehicle.JeepWranglerEntity;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class JeepCoverLayer implements AzRenderLayer<UUID, JeepWranglerEntity> {
    private static final ResourceLocation loc = JSCommon.createId("textures/entity/vehicle/jeep_wrangler_cover.png");

    @Override
    public void preRender(AzRendererPipelineContext<UUID, JeepWranglerEntity> context) {
    }

    @Override
    public void render(AzRendererPipelineContext<UUID, JeepWranglerEntity> context) {
        // When hasCover returns false, this layer draws nothing.
        if (context.animatable() instanceof JeepWranglerEntity jeep && jeep.hasCover()) {
            AzRendererPipeline<UUID, JeepWranglerEntity> renderPipeline = context.rendererPipeline();
            // Re-render the same model with a different texture
            RenderType renderType = RenderType.entityTranslucent(loc);

            // If the context has no current render type, the cover is skipped.
            if (context.renderType() != null) {
                RenderType prevRenderType = context.renderType();
                // These are saved and restored so that later drawing through the same context goes
                // back to the base texture's buffer.
                VertexConsumer prevVertexConsumer = context.vertexConsumer();
                context.setRenderType(renderType);
                // The buffer for the cover's render type comes from the frame's buffer source, so
                // the cover's vertices are collected separately from the base pass.
                context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));
                renderPipeline.reRender(context);

                context.setRenderType(prevRenderType);
                context.setVertexConsumer(prevVertexConsumer);
            }
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<UUID, JeepWranglerEntity> context, AzBone bone) {
    }
}
