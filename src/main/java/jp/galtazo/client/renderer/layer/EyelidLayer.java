/*
 * Draws closed eyelids over an animal by rendering its model a second time with an eyelid texture.
 * The render method acts only for JSAnimalBase animatables whose eyes are closed and whose locator
 * is a JSAnimalBaseLocator that returns an eyelid texture. It swaps the shared pipeline context to
 * a translucent render type for the second pass, then puts the previous values back.
 */
package jp.galtazo.client.renderer.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.entity.SmartAnimalBase;

public class EyelidLayer implements AzRenderLayer<UUID, SmartAnimalBase> {
    @Override
    public void preRender(AzRendererPipelineContext<UUID, SmartAnimalBase> azRendererPipelineContext) {

    }

    @Override
    public void render(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {

        // Animatables that are not JSAnimalBase fall through, so other SmartAnimalBase types get
        // no eyelid pass.
        if (context.animatable() instanceof JSAnimalBase base) {
            if (base.getEyesClosed()) {
                if (base.getAnimal().getAnimalAttributes().getEntityBaseProperties().getLocator() instanceof JSAnimalBaseLocator locator) {

                    final var renderPipeline = context.rendererPipeline();
                    ResourceLocation textureLocation = locator.getEyelidLocation(base);
                    // A null eyelid texture means this animal has none, so nothing is drawn and
                    // the context is left untouched.
                    if (textureLocation == null) return;

                    VertexConsumer prevVertexConsumer = context.vertexConsumer();
                    RenderType prevRenderType = context.renderType();
                    RenderType renderType = RenderType.entityTranslucent(textureLocation);

                    // The buffer must be fetched for the new render type so that the vertices of
                    // the second pass land in the translucent eyelid buffer.
                    context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));
                    context.setRenderType(renderType);

                    renderPipeline.reRender(context);

                    // Restoring both values after reRender keeps later layers from drawing with
                    // the eyelid texture.
                    context.setRenderType(prevRenderType);
                    context.setVertexConsumer(prevVertexConsumer);
                }
            }
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext context, AzBone azBone) {

    }
}
