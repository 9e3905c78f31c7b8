/*
 * Draws closed eyelids over an animal by re-rendering its model with an eyelid texture while its
 * eyes are shut. The texture comes from the animal's locator, so only animals whose locator is a
 * JSAnimalBaseLocator and which return a texture get the pass. The shared context's vertex
 * consumer and render type are swapped for the pass and restored afterwards. The other two hooks
 * are empty.
 */
package jp.galtazo.client.base.renderer.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.entity.SmartAnimalBase;

public class EyelidLayer implements AzRenderLayer<UUID, SmartAnimalBase> {
    @Override
    public void preRender(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {

    }

    @Override
    public void render(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {
        // The context only guarantees a SmartAnimalBase, and eye state lives on JSAnimalBase, so
        // other animals are skipped.
        if (context.animatable() instanceof JSAnimalBase base) {
            if (!base.getEyesClosed()) return;

            // Any other locator type has no eyelid lookup, so no eyelids are drawn for that
            // animal.
            if (base.getAnimal().getAnimalAttributes().getEntityBaseProperties().getLocator() instanceof JSAnimalBaseLocator locator) {
                AzRendererPipeline<UUID, SmartAnimalBase> renderPipeline = context.rendererPipeline();
                ResourceLocation textureLocation = locator.getEyelidLocation(base);
                // A null texture ends the method before any context state is touched, so nothing
                // needs restoring.
                if (textureLocation == null) return;

                VertexConsumer prevVertexConsumer = context.vertexConsumer();
                RenderType prevRenderType = context.renderType();

                RenderType renderType = RenderType.entityTranslucent(textureLocation);

                // Both values are replaced before reRender and both are restored after it, so the
                // next layer sees the original pipeline state.
                context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));
                context.setRenderType(renderType);
                renderPipeline.reRender(context);

                context.setRenderType(prevRenderType);
                context.setVertexConsumer(prevVertexConsumer);
            }
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext context, AzBone bone) {

    }
}
