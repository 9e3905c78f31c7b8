/*
 * Draws the jeep's cover as an extra pass of the same model, only while the entity reports that it
 * has a cover. It swaps the shared render context to a translucent cover texture and its own
 * buffer, re-renders the model through the pipeline, and then restores the previous render type
 * and vertex consumer. Unlike the colour layer it leaves the render colour alone.
 */
package jp.galtazo.client.base.renderer.entity.vehicle.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.entity.obj.other.vehicle.JeepWranglerEntity;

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
        if (context.animatable() instanceof JeepWranglerEntity base) {
            // Returning here, before any context change, leaves nothing to restore when the cover
            // is off.
            if (!base.hasCover()) return;

            AzRendererPipeline<UUID, JeepWranglerEntity> renderPipeline = context.rendererPipeline();

            RenderType renderType = RenderType.entityTranslucent(loc);

            if (context.renderType() != null) {
                RenderType prevRenderType = context.renderType();
                VertexConsumer prevVertexConsumer = context.vertexConsumer();

                context.setRenderType(renderType);
                context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));

                // The render colour is not changed, so the cover uses whatever colour the context
                // already carries.
                renderPipeline.reRender(context);

                // Both saved values go back so that later layers keep drawing with the original
                // texture.
                context.setRenderType(prevRenderType);
                context.setVertexConsumer(prevVertexConsumer);
            }
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<UUID, JeepWranglerEntity> context, AzBone bone) {

    }
}
