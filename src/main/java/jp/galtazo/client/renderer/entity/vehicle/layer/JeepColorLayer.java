/*
 * Draws the jeep a second time with a colour texture tinted by the jeep's colour. render swaps the
 * pipeline context's render type, vertex consumer and colour, asks the pipeline to redraw the
 * model, then puts the saved values back. The other two hooks do nothing.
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

public class JeepColorLayer implements AzRenderLayer<UUID, JeepWranglerEntity> {
    /**
     * Built once and shared by every jeep drawn with this layer.
     */
    private static final ResourceLocation loc = JSCommon.createId("textures/entity/vehicle/jeep_wrangler_color.png");

    @Override
    public void preRender(AzRendererPipelineContext<UUID, JeepWranglerEntity> context) {
    }

    @Override
    public void render(AzRendererPipelineContext<UUID, JeepWranglerEntity> context) {
        if (context.animatable() instanceof JeepWranglerEntity jeep) {
            AzRendererPipeline<UUID, JeepWranglerEntity> renderPipeline = context.rendererPipeline();
            // Re-render the same model with a different texture
            RenderType renderType = RenderType.entityTranslucent(loc);

            // If the context has no current render type, this layer draws nothing.
            if (context.renderType() != null) {
                RenderType prevRenderType = context.renderType();
                VertexConsumer prevVertexConsumer = context.vertexConsumer();
                // These are saved so the base pass's state can be restored afterward. Without
                // that, anything drawn next with this context would keep the colour texture and
                // tint.
                int prevRenderColor = context.renderColor();
                context.setRenderType(renderType);
                context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));
                // The tint is the jeep's colour value and applies to this redraw only.
                context.setRenderColor(jeep.getColor());
                renderPipeline.reRender(context);

                context.setRenderType(prevRenderType);
                context.setRenderColor(prevRenderColor);
                context.setVertexConsumer(prevVertexConsumer);
            }
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<UUID, JeepWranglerEntity> context, AzBone bone) {
    }
}
