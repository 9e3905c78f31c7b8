/*
 * Draws a pulsing, full-bright glow pass over a pole block entity's model, but only when the pole
 * is powered and is the top block. The render step builds a glowmask texture path from the pole
 * block's fence name. It then swaps four values in the pipeline context (render type, light,
 * colour and vertex consumer) and re-renders the model through the pipeline. Afterwards it puts
 * the four saved values back. preRender and renderForBone do nothing.
 */
package jp.galtazo.client.v2.renderer.block.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v2.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.v2.block.obj.fence.AbstractPoleBlock;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PoleLightLayer implements AzRenderLayer<Long, PoleBlockEntity> {

    @Override
    public void preRender(AzRendererPipelineContext<Long, PoleBlockEntity> context) {

    }

    @Override
    public void render(AzRendererPipelineContext<Long, PoleBlockEntity> context) {
        var be = context.animatable();
        // Unpowered poles and poles that are not the top block get no glow pass at all.
        if (!be.hasPower() || !be.isTopBlock()) return;

        Level level = be.getLevel();
        if (level == null) return;



        // Time advances 0.1 per tick, smoothed by partialTick, so the sine completes one pulse
        // roughly every 63 ticks (2π / 0.1).
        float time = (level.getGameTime() + context.partialTick()) * 0.1F;
        // Maps sin's -1..1 range onto 0..1; for example, sin = 0 gives 0.5.
        float brightness = 0.5F + 0.5F * (float) Math.sin(time);
        // Keeps the glow from dropping below 0.1 during the dark half of the pulse.
        if (brightness < 0.1F) {
            brightness = Math.max(brightness, 0.1F);
        }

        BlockState blockState = level.getBlockState(be.getBlockPos());
        if (blockState.getBlock() instanceof AbstractPoleBlock poweredPole) {
            ResourceLocation textureLocation = JSCommon.createId("textures/geo/block/fence/" + poweredPole.fenceName() + "_glowmask.png");


            AzRendererPipeline<Long, PoleBlockEntity> renderPipeline = context.rendererPipeline();
            RenderType renderType = RenderType.entityTranslucent(textureLocation);

            // The current context state is saved so that later rendering continues with its own
            // settings after the glow pass.
            RenderType prevRenderType = context.renderType();
            int prevPackedLight = context.packedLight();
            int prevColor = context.renderColor();
            VertexConsumer prevVertexConsumer = context.vertexConsumer();

            int value = (int) (255.0F * brightness);
            // Builds an opaque grey with equal channels: brightness 0.5 gives value 127 and color
            // 0xFF7F7F7F.
            int color = 0xFF << 24 | value << 16 | value << 8 | value;
            context.setRenderType(renderType);
            // 0xF000F0 packs maximum block and sky light, so the glowmask is drawn full-bright
            // whatever the world lighting.
            context.setPackedLight(0xF000F0);
            context.setRenderColor(color);
            context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));

            renderPipeline.reRender(context);

            context.setRenderType(prevRenderType);
            context.setPackedLight(prevPackedLight);
            context.setRenderColor(prevColor);
            context.setVertexConsumer(prevVertexConsumer);
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<Long, PoleBlockEntity> context, AzBone bone) {

    }

}
