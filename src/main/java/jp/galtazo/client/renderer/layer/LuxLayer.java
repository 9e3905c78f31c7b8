/*
 * Renders an emissive glow overlay on adult animals that carry the LUX gene, and the glow gets
 * stronger as the surroundings get darker. For each JSAnimalBase, getLerpedBrightness turns sky
 * and block light into a darkness value from 0 to 15 and eases it toward the current value, with
 * state kept per UUID in a static map. getHueShiftColor turns that value and the animal's gene
 * seed into an ARGB tint. render then swaps the context's render type, light, vertex consumer and
 * color, runs reRender, and restores all four.
 */
package jp.galtazo.client.renderer.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.generic.gene.JSGenetics;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LightLayer;

import travelers.server.animal.entity.SmartAnimalBase;

public class LuxLayer implements AzRenderLayer<UUID, SmartAnimalBase> {
    /**
     * Last smoothed darkness per entity UUID, so each animal fades on its own between frames.
     */
    public static final Map<UUID, Float> previousBrightness = new HashMap<>();

    @Override
    public void preRender(AzRendererPipelineContext<UUID, SmartAnimalBase> azRendererPipelineContext) {

    }

    @Override
    public void render(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {
        if (context.animatable() instanceof JSAnimalBase base) {
            if (base.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                if (base.getModules().getGeneticModule().getGeneData().hasGene(JSGenetics.LUX)) {
                    final float brightness = getLerpedBrightness(base);
                    // Zero darkness means fully lit surroundings, so the glow pass is skipped.
                    if (brightness > 0) {
                        if (base.getAnimal().getAnimalAttributes().getEntityBaseProperties().getLocator() instanceof JSAnimalBaseLocator locator) {
                            final var renderPipeline = context.rendererPipeline();
                            ResourceLocation textureLocation = locator.getLuxLocation(base);
                            if (textureLocation == null) return;
                            RenderType renderType = RenderType.entityTranslucentEmissive(textureLocation);

                            RenderType prevRenderType = context.renderType();
                            int prevPackedLight = context.packedLight();
                            VertexConsumer prevVertexConsumer = context.vertexConsumer();
                            int prevRenderColor = context.renderColor();

                            context.setRenderType(renderType);
                            context.setPackedLight(15728640);
                            context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));
                            // Seeding the color with the gene seed gives each animal a stable hue
                            // across frames and sessions.
                            int color = getHueShiftColor(base.getModules().getGeneticModule().getGeneData().getGeneSeed(), brightness);
                            context.setRenderColor(color);
                            renderPipeline.reRender(context);

                            context.setRenderType(prevRenderType);
                            context.setPackedLight(prevPackedLight);
                            context.setVertexConsumer(prevVertexConsumer);
                            context.setRenderColor(prevRenderColor);
                        }
                    }
                }
            }
        }
    }

    public float getLerpedBrightness(JSAnimalBase base) {
        // Static creatures skip the light sampling and return 16, which the color step clamps to
        // full intensity.
        if (base.isStaticCreature()) return 16;
        UUID id = base.getUUID();
        // Sky light counts only during the first half of the 24000-tick day; at night only block
        // light contributes.
        float brightness = base.level().getDayTime() % 24000 < 12000 ? base.level().getBrightness(LightLayer.SKY, base.blockPosition()) : 0;
        float blockBrightness = base.level().getBrightness(LightLayer.BLOCK, base.blockPosition());
        brightness = Math.min(15, blockBrightness + brightness);
        // Inverts light into darkness: total light 15 gives 0 and total light 0 gives 15.
        float currentBrightness = 15 - brightness;
        // The first sample for an entity starts at the current value, so a new animal does not
        // fade in from zero.
        float previousBrightnessThisIndex = previousBrightness.getOrDefault(id, currentBrightness);
        // Each call moves only 0.25% of the way toward the target. For example, previous 0 and
        // current 15 give 0.0375, so changes show up slowly over many frames.
        float lerpedBrightness = Mth.lerp(0.0025f, previousBrightnessThisIndex, currentBrightness);
        previousBrightness.put(id, lerpedBrightness);
        return lerpedBrightness;
    }

    public int getHueShiftColor(int seed, float brightness) {
        // The order of the nextFloat calls fixes which random value becomes the hue and which
        // becomes the saturation offset, so reordering them changes every animal's color.
        Random random = new Random(seed);
        // Darkness is scaled to the 0 to 1 range; 7.5 gives 0.5, and 16 from a static creature
        // clamps to 1.
        float x = Mth.clamp(brightness / 15.0f, 0, 1);
        float hue = random.nextFloat();
        // Saturation goes from 1 at x = 0 down to a seeded value in roughly 0.45 to 0.55 at x = 1.
        float saturation = Mth.lerp(x, 1f, (random.nextFloat(0.1f)) + 0.45f);
        int color = Color.HSBtoRGB(hue, saturation, x);
        // Alpha follows intensity, so x = 0.5 gives alpha 127, and the HSB value channel uses the
        // same x.
        int alpha = (int) (x * 255);
        // Replaces the alpha byte that HSBtoRGB sets with the computed alpha and keeps the RGB
        // bits.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }

    @Override
    public void renderForBone(AzRendererPipelineContext azRendererPipelineContext, AzBone azBone) {

    }
}
