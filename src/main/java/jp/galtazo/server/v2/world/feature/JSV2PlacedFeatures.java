/*
 * Builds placed features by pairing configured features with lists of placement modifiers and
 * registering them under keys in the galtazo namespace. The keys are created when the class loads,
 * but bootstrap must run before the private register helpers, because it stores the context and
 * the configured-feature lookup in static fields that those helpers read. The two rock features
 * are registered straight on the context. Elephant grass goes through the varargs register, which
 * wraps its modifiers into a list and hands them to the list overload. registerPlant builds a
 * rarity-filtered surface placement on top of the same helpers.
 */
package jp.galtazo.server.v2.world.feature;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

/**
 * Placed features for the "galtazo" namespace, registered through the bootstrap context.
 */
public class JSV2PlacedFeatures {
    /**
     * Null until bootstrap assigns it, so calling either register overload earlier throws a
     * NullPointerException.
     */
    private static BootstrapContext<PlacedFeature> currentContext;
    private static HolderGetter<ConfiguredFeature<?, ?>> cfg;

    public static final ResourceKey<PlacedFeature> SHALE = createKey("shale");
    public static final ResourceKey<PlacedFeature> RHYOLITE = createKey("rhyolite");

    public static final ResourceKey<PlacedFeature> ELEPHANT_GRASS = createKey("elephant_grass");

    /**
     * Registers two rocks and one plant. Elephant grass first passes
     * RarityFilter.onAverageOnceEvery(2), so about half of all chunks continue. Each of those gets
     * 64 spread attempts on the heightmap surface, and then the biome check.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // Must be set before the register call below, which writes through this field rather than
        // through the parameter.
        currentContext = context;
        cfg = context.lookup(Registries.CONFIGURED_FEATURE);

        // 岩石
        Holder<ConfiguredFeature<?, ?>> shale = context.lookup(Registries.CONFIGURED_FEATURE).getOrThrow(JSV2ConfiguredFeatures.SHALE);
        // getOrThrow fails bootstrap with an exception if the configured feature key has no entry
        // in the lookup.
        Holder<ConfiguredFeature<?, ?>> rhyolite = context.lookup(Registries.CONFIGURED_FEATURE).getOrThrow(JSV2ConfiguredFeatures.RHYOLITE);

        // 岩石の配置設定
        context.register(SHALE, new PlacedFeature(
                shale,
                List.of(
                        CountPlacement.of(10), // 1チャンクに10個生成
                        InSquarePlacement.spread(), // チャンク内でランダムに散らす
                        HeightRangePlacement.uniform(VerticalAnchor.bottom(), VerticalAnchor.absolute(128)), // 配置可能高さ
                        BiomeFilter.biome() // バイオーム判定
                )
        ));
        // Uses the same four modifiers as shale: 10 attempts per chunk at random heights from the
        // world bottom up to y=128.
        context.register(RHYOLITE, new PlacedFeature(
                rhyolite,
                List.of(
                        CountPlacement.of(10), // 1チャンクに10個生成
                        InSquarePlacement.spread(), // チャンク内でランダムに散らす
                        HeightRangePlacement.uniform(VerticalAnchor.bottom(), VerticalAnchor.absolute(128)), // 配置可能高さ
                        BiomeFilter.biome() // バイオーム判定
                )
        ));

        // 植物の配置設定
        register(ELEPHANT_GRASS, cfg.getOrThrow(JSV2ConfiguredFeatures.ELEPHANT_GRASS),
                RarityFilter.onAverageOnceEvery(2), CountPlacement.of(64), InSquarePlacement.spread(),
                PlacementUtils.HEIGHTMAP, BiomeFilter.biome());

    }

    /**
     * For example, "shale" becomes galtazo:shale.
     */
    private static ResourceKey<PlacedFeature> createKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("galtazo", name));
    }

    /**
     * List overload that every other register path ends in. List.copyOf gives the PlacedFeature an
     * unmodifiable list and throws if any modifier is null.
     */
    private static void register(
            ResourceKey<PlacedFeature> key,
            Holder<ConfiguredFeature<?, ?>> configuration,
            List<PlacementModifier> modifiers
    ) {
        currentContext.register(
                key,
                new PlacedFeature(configuration, List.copyOf(modifiers))
        );
    }

    // 植物配置
    private static void registerPlant(
            ResourceKey<PlacedFeature> resourceKey,
            ResourceKey<ConfiguredFeature<?, ?>> resourceKey2,
            int rarity
    ) {
        // Has no CountPlacement, so each chunk that passes the rarity filter gets exactly one
        // attempt. For example, rarity 4 gives about one plant placement per four chunks.
        register(
                resourceKey,
                cfg.getOrThrow(resourceKey2),
                RarityFilter.onAverageOnceEvery(rarity),   // 稀にしか出ない
                InSquarePlacement.spread(),                // 同じ高度で散らす
                PlacementUtils.HEIGHTMAP,                  // 地表に置く
                BiomeFilter.biome()                        // バイオーム判定
        );
    }

    /**
     * Varargs entry point. List.of rejects null elements before the list overload copies them
     * again.
     */
    private static void register(
            ResourceKey<PlacedFeature> key,
            Holder<ConfiguredFeature<?, ?>> configuration,
            PlacementModifier... modifiers
    ) {
        register(key, configuration, List.of(modifiers));
    }
}
