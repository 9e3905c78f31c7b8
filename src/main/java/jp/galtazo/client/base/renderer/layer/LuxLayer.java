/*
 * Gives adult animals with the LUX gene a glow that gets stronger as their surroundings get
 * darker. Brightness is 15 minus the surrounding light and is smoothed per entity across frames in
 * a static map. That value becomes a colour whose hue is fixed by the gene seed and whose value
 * and alpha rise with brightness. The model is then re-rendered with an emissive translucent type
 * at full light. The render type, packed light, vertex consumer and colour are restored
 * afterwards.
 */
package jp.galtazo.client.base.renderer.layer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.base.generic.gene.JSGenetics;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LightLayer;

import travelers.server.animal.entity.SmartAnimalBase;

public class LuxLayer implements AzRenderLayer<UUID, SmartAnimalBase> {
    /**
     * Holds the last smoothed brightness for each entity UUID. It is static, so every LuxLayer
     * shares it, and each call to getLerpedBrightness writes to it.
     */
    public static final Map<UUID, Float> previousBrightness = new HashMap<>();

    @Override
    public void preRender(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {

    }

    @Override
    public void render(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {
        if (context.animatable() instanceof JSAnimalBase base) {
            if (base.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return;
            if (!base.getModules().getGeneticModule().getGeneData().hasGene(JSGenetics.LUX)) return;

            float brightness = this.getLerpedBrightness(base);

            // A value of zero or less means full light around the animal, so no glow is drawn and
            // the context is left untouched.
            if (brightness <= 0) return;

            if (base.getAnimal().getAnimalAttributes().getEntityBaseProperties().getLocator() instanceof JSAnimalBaseLocator locator) {
                AzRendererPipeline<UUID, SmartAnimalBase> renderPipeline = context.rendererPipeline();
                ResourceLocation textureLocation = locator.getLuxLocation(base);
                if (textureLocation == null) return;

                RenderType renderType = RenderType.entityTranslucentEmissive(textureLocation);

                RenderType prevRenderType = context.renderType();

                // Light and colour are saved as well, since this pass overrides both.
                int prevPackedLight = context.packedLight();

                int prevRenderColor = context.renderColor();

                VertexConsumer prevVertexConsumer = context.vertexConsumer();

                context.setRenderType(renderType);
                // full sky light, no block light
                context.setPackedLight(15728640);

                context.setVertexConsumer(context.multiBufferSource().getBuffer(renderType));

                // The gene seed fixes each animal's hue, and brightness scales how strong the glow
                // is.
                int color = this.getHueShiftColor(base.getModules().getGeneticModule().getGeneData().getGeneSeed(), brightness);

                context.setRenderColor(color);

                renderPipeline.reRender(context);

                // All four overridden values are put back so that later layers render with the
                // entity's real lighting and colour.
                context.setRenderType(prevRenderType);

                context.setPackedLight(prevPackedLight);
                context.setVertexConsumer(prevVertexConsumer);
                context.setRenderColor(prevRenderColor);
            }
        }
    }

    /**
     * Returns 15 minus the light level at the animal's block, eased towards that target by 0.25%
     * per call. For example, if block light is 4 at night, the target is 11. The first call
     * returns 11. If the animal then moves into light 15, the next call gives 11 + 0.0025 × (0 −
     * 11) = 10.9725, so the glow fades slowly rather than snapping.
     */
    public float getLerpedBrightness(JSAnimalBase base) {
        // Static creatures skip the smoothing and return 16, above the maximum of 15;
        // getHueShiftColor clamps this to full strength.
        if (base.isStaticCreature()) return 16;

        UUID id = base.getUUID();

        // Day is taken as the first half of the 24000-tick cycle. At night sky light is ignored,
        // so an animal in the open still glows.
        boolean isDay = base.level().getDayTime() % 24000L < 12000L;

        float brightnessSky = isDay ? base.level().getBrightness(LightLayer.SKY, base.blockPosition()) : 0f;
        float brightnessGround = base.level().getBrightness(LightLayer.BLOCK, base.blockPosition());
        // Block light plus daytime sky light can exceed 15, so the sum is capped before it is
        // inverted.
        float blockLight = Math.min(15f, brightnessGround + brightnessSky);
        float invertedBlockLight = 15f - blockLight;

        // An entity seen for the first time starts at its target value, so there is no fade-in.
        float previous = previousBrightness.getOrDefault(id, invertedBlockLight);
        float lerped = Mth.lerp(0.0025f, previous, invertedBlockLight);
        previousBrightness.put(id, lerped);

        return lerped;
    }

    /**
     * A new Random with the same seed gives the same two draws on every call, so hue and base
     * saturation stay fixed per animal. For example, brightness 7.5 gives a factor of 0.5, so
     * value is 0.5, alpha is (int)127.5 = 127, and saturation lies halfway between 1 and a draw in
     * [0.45, 0.55).
     */
    public int getHueShiftColor(int seed, float brightness) {
        Random random = new Random(seed);
        float brightnessFactor = Mth.clamp(brightness / 15, 0f, 1f);
        float hueShift = random.nextFloat();
        float saturation = Mth.lerp(brightnessFactor, 1f, random.nextFloat(0.1f) + 0.45f);
        int rgb = Color.HSBtoRGB(hueShift, saturation, brightnessFactor);
        int alpha = (int) (brightnessFactor * 255F);
        // HSBtoRGB sets its own top byte, so it is masked off and replaced by the brightness-based
        // alpha.
        return alpha << 24 | (rgb & 0xFFFFFF);
    }

    @Override
    public void renderForBone(AzRendererPipelineContext<UUID, SmartAnimalBase> context, AzBone bone) {

    }
}
