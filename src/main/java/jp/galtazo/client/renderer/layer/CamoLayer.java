/*
 * Tints an animal with a camouflage colour taken from the leaf-tagged blocks around it, for
 * animals whose attributes allow camouflage. render samples the surroundings through
 * sampleNearbyLeafColor at most once per RESAMPLE_INTERVAL_TICKS and passes the average through
 * muteColor to get a target colour. On every frame it moves a per-animal displayed colour toward
 * that target, then re-renders the model with the locator's camo texture in that colour. Three
 * static maps keyed by the animal's UUID hold the target, the displayed colour and the last sample
 * tick, and clear removes all three.
 */
package jp.galtazo.client.renderer.layer;

import collinvht.travelers.client.azure.common.model.AzBone;
import collinvht.travelers.client.azure.common.render.AzRendererPipeline;
import collinvht.travelers.client.azure.common.render.AzRendererPipelineContext;
import collinvht.travelers.client.azure.common.render.layer.AzRenderLayer;
import collinvht.travelers.server.animal.entity.SmartAnimalBase;
import collinvht.travelers.server.animal.obj.locator.ResourceLocator;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animals.obj.locator.JSGenderTextureLocator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;

public class CamoLayer implements AzRenderLayer<UUID, SmartAnimalBase> {
    private static final int RESAMPLE_INTERVAL_TICKS = 10;
    private static final float BLEND_SPEED = 0.001f;
    private static final int BASE_HORIZONTAL_RADIUS = 6;
    private static final int CANOPY_SEARCH_HEIGHT_ABOVE_FEET = 10;
    private static final float FOREST_COLUMN_COVERAGE = 0.15F;
    private static final int NEUTRAL_COLOR = 0xFFFFFF;

    /**
     * Shared by every CamoLayer instance; entries are only removed by clear, or for blendedColors
     * once a fade-out finishes.
     */
    private static final Map<UUID, Integer> targetColors = new HashMap<>();
    private static final Map<UUID, float[]> blendedColors = new HashMap<>();
    private static final Map<UUID, Long> lastSampleTick = new HashMap<>();

    /**
     * Forget cached camo state for an animal.
     */
    public static void clear(UUID uuid) {
        targetColors.remove(uuid);
        blendedColors.remove(uuid);
        lastSampleTick.remove(uuid);
    }

    @Override
    public void preRender(AzRendererPipelineContext<UUID, SmartAnimalBase> azRendererPipelineContext) {

    }

    @Override
    public void render(AzRendererPipelineContext<UUID, SmartAnimalBase> context) {
        // These early returns happen before any map is touched, so animals that cannot camouflage
        // never get cached state.
        if (!(context.animatable() instanceof JSAnimalBase base)) return;
        if (!base.getAnimal().getAnimalAttributes().getMiscProperties().isCanCamouflage()) return;

        Level level = base.m_9236_();
        if (level == null) return;
        UUID id = base.m_20148_();

        // Resample the surrounding canopy at a low rate so the tint tracks foliage
        // changes gradually as the animal moves.
        long tick = level.m_46467_();
        Long last = lastSampleTick.get(id);
        // The first render has no stored tick and samples at once; after that, a sample at tick
        // 100 is followed by the next at tick 110 or later.
        if (last == null || tick - last >= RESAMPLE_INTERVAL_TICKS) {
            lastSampleTick.put(id, tick);
            Integer sampled = sampleNearbyLeafColor(level, base);
            // No canopy dense enough -> fade back to neutral (no camouflage tint).
            targetColors.put(id, sampled != null ? sampled : NEUTRAL_COLOR);
        }

        int target = targetColors.getOrDefault(id, NEUTRAL_COLOR);

        // Slowly blend the displayed color toward the target so the shift is subtle/gradual.
        float[] blend = blendedColors.computeIfAbsent(id, k -> new float[]{255f, 255f, 255f});
        // Each channel is pulled out of the packed target with shifts and masks and moved from its
        // current value by Mth.m_14179_ with BLEND_SPEED.
        blend[0] = Mth.m_14179_(BLEND_SPEED, blend[0], (target >> 16) & 0xFF);
        blend[1] = Mth.m_14179_(BLEND_SPEED, blend[1], (target >> 8) & 0xFF);
        blend[2] = Mth.m_14179_(BLEND_SPEED, blend[2], target & 0xFF);

        // Once fully faded out (neutral target reached), stop drawing entirely.
        if (target == NEUTRAL_COLOR && blend[0] >= 250 && blend[1] >= 250 && blend[2] >= 250) {
            // Removing the entry means that if a canopy is found later, the fade starts again from
            // white rather than from the last partial value.
            blendedColors.remove(id);
            return;
        }

        // The float channels are truncated to ints and packed back into 0xRRGGBB.
        int blended = ((int) blend[0] << 16) | ((int) blend[1] << 8) | (int) blend[2];

        ResourceLocator<? extends  JSAnimalBase> locatorObj = base.getAnimal().getAnimalAttributes().getEntityBaseProperties().getLocator();
        ResourceLocation textureLocation = null;
        if (locatorObj instanceof JSAnimalBaseLocator locator) {
            textureLocation = locator.getCamoLayerLocation(base);
        } else if (locatorObj instanceof JSGenderTextureLocator locator) {
            textureLocation = locator.getCamoLayerLocation(base);
        }

        // The blend has already advanced by this point, so it keeps moving even when no camo
        // texture is available.
        if (textureLocation == null) return;

        AzRendererPipeline<UUID, SmartAnimalBase> renderPipeline = context.rendererPipeline();
        RenderType renderType = RenderType.m_110473_(textureLocation);

        // The previous render type, vertex consumer and colour are saved so the extra pass does
        // not leak into layers rendered after this one.
        RenderType prevRenderType = context.renderType();
        VertexConsumer prevVertexConsumer = context.vertexConsumer();
        int prevRenderColor = context.renderColor();
        context.setRenderType(renderType);
        context.setVertexConsumer(context.multiBufferSource().m_6299_(renderType));
        // The alpha byte is forced to 0xFF so the tint is drawn fully opaque.
        context.setRenderColor(0xFF000000 | blended);

        renderPipeline.reRender(context);

        //Restore original context
        context.setRenderType(prevRenderType);
        context.setVertexConsumer(prevVertexConsumer);
        context.setRenderColor(prevRenderColor);
    }

    /**
     * Returns null when there are no leaf-tagged blocks, or when too few columns contain any,
     * which render treats as neutral white.
     */
    private static Integer sampleNearbyLeafColor(Level level, JSAnimalBase base) {
        BlockPos feet = base.m_20183_();

        // Wider search area for larger entities (bigger bounding box).
        int horizontalRadius = BASE_HORIZONTAL_RADIUS + Mth.m_14167_(base.m_20205_() / 2.0F);

        long r = 0;
        long g = 0;
        long b = 0;
        int leafSamples = 0;
        int coveredColumns = 0;

        for (int dx = -horizontalRadius; dx <= horizontalRadius; dx++) {
            for (int dz = -horizontalRadius; dz <= horizontalRadius; dz++) {
                boolean columnCovered = false;

                // Each column is checked from two blocks below the feet to
                // CANOPY_SEARCH_HEIGHT_ABOVE_FEET above, which is 13 blocks.
                for (int dy = -2; dy <= CANOPY_SEARCH_HEIGHT_ABOVE_FEET; dy++) {
                    BlockPos pos = feet.m_7918_(dx, dy, dz);

                    if (!level.m_8055_(pos).m_204336_(BlockTags.f_13035_)) continue;

                    // A column counts once for coverage however many leaf blocks it has, but every
                    // leaf block adds to the colour average.
                    columnCovered = true;

                    int color = BiomeColors.m_108804_(level, pos);
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    leafSamples++;
                }

                if (columnCovered) coveredColumns++;
            }
        }

        int totalColumns = (2 * horizontalRadius + 1) * (2 * horizontalRadius + 1);
        // With 225 columns the threshold is 33.75, so at least 34 covered columns are needed.
        if (leafSamples == 0 || coveredColumns < totalColumns * FOREST_COLUMN_COVERAGE) return null;

        // The average is taken per channel with integer division, so fractions are dropped.
        int rgb = (((int) (r / leafSamples)) << 16)
                | (((int) (g / leafSamples)) << 8)
                | (int) (b / leafSamples);
        return muteColor(rgb);
    }

    /**
     * Desaturate the sampled foliage color and clamp its brightness so the camouflage
     * reads as a subtle tint. Keeps the hue so it still matches the local biome greenery.
     */
    private static int muteColor(int rgb) {
        float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
        float hue = hsb[0];
        // Example: a saturation of 0.9 becomes 0.72 and is held at 0.60, and a brightness of 0.2
        // is raised to 0.35.
        float saturation = Mth.m_14036_(hsb[1] * 0.80F, 0.20F, 0.60F);
        float brightness = Mth.m_14036_(hsb[2], 0.35F, 0.80F);
        // HSBtoRGB puts an alpha byte in the top bits; the mask removes it so the result matches
        // the 0xRRGGBB form used in render.
        return Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF;
    }

    @Override
    public void renderForBone(AzRendererPipelineContext azRendererPipelineContext, AzBone azBone) {

    }
}
