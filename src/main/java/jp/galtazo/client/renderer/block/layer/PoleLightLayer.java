/*
 * Draws a pulsing glow on the top block of a powered pole by rendering its model a second time
 * with a glowmask texture. render temporarily swaps the context's render type, packed light,
 * colour and vertex consumer, and asks the pipeline to re-render. It then restores all four, so
 * later layers and passes see the original values. preRender and renderForBone do nothing.
 */
package jp.galtazo.client.renderer.block.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class PoleLightLayer implements AzRenderLayer<Long, PoleBlockEntity> {

    @Override
    public void preRender(AzRendererPipelineContext<Long, PoleBlockEntity> context) {

    }

    @Override
    public void render(AzRendererPipelineContext<Long, PoleBlockEntity> context) {
        PoleBlockEntity be = context.animatable();

        // Unpowered poles and lower pole segments draw no glow at all.
        if (!be.hasPower() || !be.isTopBlock()) {
            return;
        }

        Level level = be.getLevel();
        if (level == null) {
            return;
        }

        // Adding the partial tick keeps the pulse smooth between ticks. Scaling by 0.1 makes one
        // sine period about 62.8 ticks (2π / 0.1).
        float time = (level.getGameTime() + context.partialTick()) * 0.1F;
        // This maps sine's range of -1 to 1 onto 0 to 1. For example, time π/2 gives 1.0 and time
        // 3π/2 gives 0.0.
        float brightness = 0.5F + 0.5F * (float) Math.sin(time);

        // The brightness floor is raised to 0.1, so the glow never fully disappears and the range
        // becomes 0.1 to 1.
        if (brightness < 0.1F) {
            brightness = Math.max(brightness, 0.1F);
        }

        if (level.getBlockState(be.getBlockPos()).getBlock() instanceof AbstractPoleBlock poweredPole) {
            // The glowmask path is built from the block's fenceName, so each pole type needs its
            // own _glowmask.png file.
            ResourceLocation textureLocation = JSCommon.createId("textures/geo/block/fence/" + poweredPole.fenceName() + "_glowmask.png");
            AzRendererPipeline<Long, PoleBlockEntity> renderPipeline = context.rendererPipeline();
            RenderType renderType = RenderType.entityTranslucent(textureLocation);

            RenderType prevRenderType = context.renderType();
            int prevPackedLight = context.packedLight();
            int prevColor = context.renderColor();
            VertexConsumer prevVertexConsumer = context.vertexConsumer();

            // For example, brightness 0.5 gives 127 and the colour 0xFF7F7F7F. Equal RGB channels
            // dim the glow without tinting it, and alpha stays fully opaque.
            int value = (int) (brightness * 255.0F);
            int color = 0xFF000000 | value << 16 | value << 8 | value;

            context.setRenderType(renderType);
            // Full-bright light makes the glow independent of the world's light level.
            context.setPackedLight(LightTexture.FULL_BRIGHT);
            context.setRenderColor(color);
            context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));

            renderPipeline.reRender(context);

            // These values are restored after reRender so that the rest of the pipeline draws with
            // its original settings.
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
