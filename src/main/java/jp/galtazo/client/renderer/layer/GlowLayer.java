/*
 * Makes adult animals glow by re-rendering their model with a glow render type and a fixed packed
 * light value. The glow pass runs when the genetic variant asks for it or the species attributes
 * require it, and only when the growth stage is ADULT. Before reRender it saves the render type,
 * light and vertex consumer of the shared pipeline context, and it restores them afterwards. A
 * separate helper picks a render type from the growth stage.
 */
package jp.galtazo.client.renderer.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

import mod.azure.azurelib.common.cache.texture.AutoGlowingTexture;
import mod.azure.azurelib.common.cache.texture.AzAbstractTexture;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;
import mod.azure.azurelib.common.util.client.ClientUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;

public class GlowLayer implements AzRenderLayer<UUID, SmartAnimalBase> {
    @Override
    public void preRender(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {

    }

    @Override
    public void render(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {
        if (context.animatable() instanceof JSAnimalBase base) {
            // Either source enables the glow: the gene variant's shouldGlow flag or the
            // species-wide requiresGlow property.
            if (base.getModules().getGeneticModule().getGeneData().getVariant().shouldGlow() || base.getAnimal().getAnimalAttributes().getMiscProperties().isRequiresGlow()) {
                if (base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    SmartAnimalBase animatable = context.animatable();
                    final var renderPipeline = context.rendererPipeline();

                    // The texture comes from the renderer's own config, not from the locator, so
                    // the glow pass matches the base model's texture.
                    ResourceLocation textureLocation = renderPipeline.config().textureLocation(animatable);

                    var renderType = AzAbstractTexture.getRenderType(textureLocation);

                    // Outline handling overrides the default glow type: an entity that is
                    // invisible but still visible to the client player gets a plain outline, and
                    // one that should appear glowing gets AzureLib's outline variant. The
                    // invisible case is checked first.
                    if (context.animatable() instanceof Entity entity) {
                        final boolean isInvisibleButVisibleToPlayer = entity.isInvisible()
                                && !entity.isInvisibleTo(ClientUtils.getClientPlayer());
                        final boolean shouldAppearGlowing = Minecraft.getInstance().shouldEntityAppearGlowing(entity);

                        if (isInvisibleButVisibleToPlayer) {
                            renderType = RenderType.outline(textureLocation);
                        } else if (shouldAppearGlowing) {
                            renderType = AzAbstractTexture.getOutlineRenderType(textureLocation);
                        }
                    }

                    // The pass is skipped when no base render type is set on the context, because
                    // there would then be no value to restore.
                    if (context.renderType() != null) {
                        final var prevRenderType = context.renderType();
                        final var prevPackedLight = context.packedLight();
                        final var prevVertexConsumer = context.vertexConsumer();

                        context.setRenderType(renderType);
                        // A fixed packed light value replaces the entity's own lighting during the
                        // pass, so the glow does not depend on world light; the original light is
                        // restored afterwards.
                        context.setPackedLight(15728640);
                        context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));
                        renderPipeline.reRender(context);
                        context.setRenderType(prevRenderType);
                        context.setPackedLight(prevPackedLight);
                        context.setVertexConsumer(prevVertexConsumer);
                    }
                }
            }
        }
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<UUID, SmartAnimalBase> azRendererPipelineContext, AzBone azBone) {

    }

    /**
     * Returns AzureLib's auto-glowing render type for the locator's texture when the animal is
     * adult, and plain translucent otherwise.
     */
    protected RenderType getRenderType(JSAnimalBase animatable, @Nullable MultiBufferSource bufferSource) {
        if (animatable instanceof JSAnimalBase entity) {
            if (entity.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                return AutoGlowingTexture.getRenderType(
                        animatable.getAnimal().getAnimalAttributes().getEntityBaseProperties()
                            .getLocator().getTextureLocation(animatable));
            } else return RenderType.translucent();
        } else {
            return RenderType.translucent();
        }


    }
}
