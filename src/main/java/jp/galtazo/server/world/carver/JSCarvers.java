/*
 * Declares a key for a configured canyon carver and builds its settings during data generation.
 * createKey namespaces the key through JSCommon.createId, and bootstrap registers a canyon
 * configuration under it using the block-tag lookup from the context.
 */
package jp.galtazo.server.world.carver;

import jp.galtazo.JSCommon;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.carver.CanyonCarverConfiguration;
import net.minecraft.world.level.levelgen.carver.CarverDebugSettings;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;

import travelers.util.helper.TravelersRegistry;

public class JSCarvers {

    /**
     * Registry helper bound to the built-in carver registry with the "galtazo" namespace; nothing
     * is added to it in this class.
     */
    public static final TravelersRegistry<WorldCarver<?>> FEATURES = new TravelersRegistry<>(BuiltInRegistries.CARVER, "galtazo");

    public static final ResourceKey<ConfiguredWorldCarver<?>> UNDERWATER_CANYON = createKey("canyon");

    /**
     * Calling this is enough to initialise the class, which creates FEATURES and the canyon key.
     */
    public static void init() {

    }

    public static void bootstrap(BootstrapContext<ConfiguredWorldCarver<?>> ctx) {
        HolderGetter<Block> holdergetter = ctx.lookup(Registries.BLOCK);

        // Canyons occur with chance 0.2, start at y 65 to 90 and use a fixed y scale of 80, with
        // the lava level at y 50. Debug mode is off, only blocks in the overworld
        // carver-replaceable tag are cut, and vertical rotation is -0.125 to 0.125. The shape uses
        // a distance factor of 0.9 to 1.2, thickness of 6 to 8, width smoothness of 12, a
        // horizontal radius factor of 1.0 to 1.2, and vertical radius factors of 1.0 and 0.0.
        ctx.register(UNDERWATER_CANYON, WorldCarver.CANYON.configured(new CanyonCarverConfiguration(0.2F,
                UniformHeight.of(VerticalAnchor.absolute(65), VerticalAnchor.absolute(90)),
                ConstantFloat.of(80.0F),
                VerticalAnchor.absolute(50),
                CarverDebugSettings.of(false, Blocks.WARPED_BUTTON.defaultBlockState()),
                holdergetter.getOrThrow(BlockTags.OVERWORLD_CARVER_REPLACEABLES),
                UniformFloat.of(-0.125F, 0.125F),
                new CanyonCarverConfiguration.CanyonShapeConfiguration(
                        UniformFloat.of(0.9F, 1.2F),
                        UniformFloat.of(6.0F, 8.0F),
                        12,
                        UniformFloat.of(1.0F, 1.2F),
                        1.0F,
                        0.0F))));
    }

    private static ResourceKey<ConfiguredWorldCarver<?>> createKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_CARVER, JSCommon.createId(name));
    }

}
