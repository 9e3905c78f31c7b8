/*
 * Draws a second, tinted pass of the jeep model. When the pipeline reaches this layer, it points
 * the shared render context at a translucent colour texture and the entity's own colour, then
 * re-renders the whole model through the same pipeline. Afterwards it puts back the render type,
 * colour and vertex consumer so that later layers draw as before. The preRender and renderForBone
 * hooks do nothing.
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

public class JeepColorLayer implements AzRenderLayer<UUID, JeepWranglerEntity> {
    private static final ResourceLocation loc = JSCommon.createId("textures/entity/vehicle/jeep_wrangler_color.png");

    @Override
    public void preRender(AzRendererPipelineContext<UUID, JeepWranglerEntity> context) {

    }

    @Override
    public void render(AzRendererPipelineContext<UUID, JeepWranglerEntity> context) {
        if (context.animatable() instanceof JeepWranglerEntity base) {
            AzRendererPipeline<UUID, JeepWranglerEntity> renderPipeline = context.rendererPipeline();

            RenderType renderType = RenderType.entityTranslucent(loc);

            // The pass runs only when the context already holds a render type, which is saved here
            // and set back once the extra pass is done.
            if (context.renderType() != null) {
                RenderType prevRenderType = context.renderType();
                VertexConsumer prevVertexConsumer = context.vertexConsumer();

                // The incoming colour is saved before being overwritten so that it can be restored
                // after reRender.
                int color = context.renderColor();

                context.setRenderType(renderType);
                // reRender draws into whatever consumer the context holds, so a buffer for the
                // translucent type must be fetched and installed first.
                context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));

                // The entity's colour tints every vertex of this pass, so one texture can show any
                // body colour.
                context.setRenderColor(base.getColor());

                renderPipeline.reRender(context);

                // Without restoring these three values, every later layer would draw with the
                // colour texture and tint.
                context.setRenderType(prevRenderType);

                context.setRenderColor(color);
                context.setVertexConsumer(prevVertexConsumer);
            }
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<UUID, JeepWranglerEntity> context, AzBone bone) {

    }
}
