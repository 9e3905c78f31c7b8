/*
 * Declares resource keys for configured world features and, in bootstrap, binds them to a feature
 * plus its configuration: custom features with fixed configs, random plant patches, ore veins and
 * trees. bootstrap stores its context in a static field so the private register helpers can reach
 * it, which means those helpers only work during or after a bootstrap call. Blocks come from
 * JSBlocks and features from JSFeatures through suppliers, so both must be filled in first;
 * JSFeatures.init sets the feature suppliers. It also builds a fossil ore and a marine ore for
 * each Era that has them and records the keys in ERA_KEYS for lookup.
 */
package jp.galtazo.server.world.feature;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.OptionalInt;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.world.feature.obj.JSSimpleBlockFeature;
import jp.galtazo.server.world.feature.obj.RavineFeature;
import jp.galtazo.server.world.tree.placer.AraucarioxylonTrunkGrower;
import jp.galtazo.server.world.tree.placer.BrachyphyllumTrunkGrower;
import jp.galtazo.server.world.tree.placer.CheirolepidianTrunkGrower;
import jp.galtazo.server.world.tree.placer.GordonopterisTrunkGrower;
import jp.galtazo.server.world.tree.placer.LepidodendronTrunkGrower;
import jp.galtazo.server.world.tree.placer.RedwoodTrunkPlacer;
import jp.galtazo.server.world.tree.placer.SahnioxylonTrunkGrower;
import jp.galtazo.server.world.tree.placer.SpinifructusTrunkGrower;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.FancyTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class JSConfiguredFeatures {
    /**
     * These six keys get their ids from JSCommon.createId, while the keys below are built by
     * registerKey with the fixed galtazo namespace.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> GEISER_CONFIG = ResourceKey.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("geiser"));
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEAD_TREE_CONFIG = ResourceKey.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("dead_tree"));
    public static final ResourceKey<ConfiguredFeature<?, ?>> BURNT_TREE_CONFIG = ResourceKey.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("burnt_tree"));
    public static final ResourceKey<ConfiguredFeature<?, ?>> BOULDER_CONFIG = ResourceKey.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("boulder"));
    public static final ResourceKey<ConfiguredFeature<?, ?>> B_FOREST_BOULDER_CONFIG = ResourceKey.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("b_forest_boulder"));
    public static final ResourceKey<ConfiguredFeature<?, ?>> RAVINE = ResourceKey.create(Registries.CONFIGURED_FEATURE, JSCommon.createId("ravine"));
    // Per era: (fossil ore key, marine ore key), EMPTY where the era has no such ore
    public static final HashMap<Era, Pair<ResourceKey<ConfiguredFeature<?, ?>>, ResourceKey<ConfiguredFeature<?, ?>>>> ERA_KEYS = new HashMap<>();
    /**
     * Only a key; bootstrap registers no feature under it. ERA_KEYS puts it on whichever side of a
     * pair lacks an ore, so lookups never see null.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> EMPTY = registerKey("empty");
    public static final ResourceKey<ConfiguredFeature<?, ?>> HELICONIA = registerKey("heliconia");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ROYAL_FERN = registerKey("royal_fern");
    public static final ResourceKey<ConfiguredFeature<?, ?>> WEST_INDIAN_LILAC = registerKey("west_indian_lilac");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SWISS_CHEESE_PLANT = registerKey("swiss_cheese_plant");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ARAUCARIOXYLON = registerKey("araucarioxylon_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> GORDONOPTERIS = registerKey("gordonopteris_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LEPIDODENDRON = registerKey("lepidodendron_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPINIFRUCTUS = registerKey("spinifructus_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SHALE = registerKey("shale");
    public static final ResourceKey<ConfiguredFeature<?, ?>> RHYOLITE = registerKey("rhyolite");
    public static final ResourceKey<ConfiguredFeature<?, ?>> DOG_WOOD = registerKey("dog_wood");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FANCY_DOG_WOOD = registerKey("fancy_dog_wood");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SAHNIOXYLON = registerKey("sahnioxylon");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BRACHYPHYLLUM = registerKey("brachyphyllum");
    public static final ResourceKey<ConfiguredFeature<?, ?>> CHEIROLEPIDIAN = registerKey("cheirolepidian");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ELEPHANT_GRASS = registerKey("elephant_grass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> REDWOOD = registerKey("redwood");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPARSE_TAIGA = registerKey("sparse_taiga");

    /**
     * Set at the start of bootstrap and read by register. It is null until then, so register
     * called earlier throws a NullPointerException. After bootstrap returns it still points at the
     * last context.
     */
    private static BootstrapContext<ConfiguredFeature<?, ?>> currentContext;
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // Must come first, because registerSimplePlant and register below write through
        // currentContext.
        currentContext = context;
        // Each get() reads a JSFeatures supplier, which is null until JSFeatures.init runs. The
        // cast to raw Feature lets the Feature<?> value be paired with NoneFeatureConfiguration
        // without a generic type check.
        context.register(GEISER_CONFIG, new ConfiguredFeature((Feature) JSFeatures.GEISER.get(), NoneFeatureConfiguration.INSTANCE));
        context.register(DEAD_TREE_CONFIG, new ConfiguredFeature((Feature) JSFeatures.DEAD_TREE.get(), NoneFeatureConfiguration.INSTANCE));
        context.register(BURNT_TREE_CONFIG, new ConfiguredFeature((Feature) JSFeatures.BURNT_TREE.get(), NoneFeatureConfiguration.INSTANCE));
        context.register(BOULDER_CONFIG, new ConfiguredFeature((Feature) JSFeatures.BOULDER.get(), NoneFeatureConfiguration.INSTANCE));
        context.register(B_FOREST_BOULDER_CONFIG, new ConfiguredFeature((Feature) JSFeatures.BURNT_FOREST_BOULDER.get(), NoneFeatureConfiguration.INSTANCE));
        // Ravine is the only custom feature here with a configuration that carries values;
        // RavineFeature reads the three numbers.
        context.register(RAVINE, new ConfiguredFeature((Feature) JSFeatures.RAVINE.get(), new RavineFeature.RavineFeatureConfig(7, 18, 20)));

        // Fossil veins below use both tests and may replace stone-type or deepslate-type blocks.
        // Marine veins use only the stone test, so they form only where the stone tag matches.
        RuleTest deepslateRuletest = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);
        RuleTest stoneRuletest = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);

        // Each plant is a random patch of 16 placement tries, spread up to 10 blocks horizontally
        // and 7 vertically around the origin (see registerSimplePlant).
        registerSimplePlant(HELICONIA, 16, 10, 7, JSBlocks.HELICONIA.get());
        registerSimplePlant(ROYAL_FERN, 16, 10, 7, JSBlocks.ROYAL_FERN.get());
        registerSimplePlant(WEST_INDIAN_LILAC, 16, 10, 7, JSBlocks.WEST_INDIAN_LILAC.get());
        registerSimplePlant(SWISS_CHEESE_PLANT, 16, 10, 7, JSBlocks.SWISS_CHEESE_PLANT.get());

        // Every Era value gets an entry in ERA_KEYS, even an era with neither ore. Calling
        // bootstrap again overwrites the entries.
        for (Era era : Era.values()) {
            // These stay null when the era lacks that ore, and the put at the end of the loop
            // swaps null for EMPTY.
            ResourceKey<ConfiguredFeature<?, ?>> fossilOreKey = null;
            ResourceKey<ConfiguredFeature<?, ?>> marineOreKey = null;

            if (era.isHasFossilOre()) {
                // The key is built from the era name, for example "<era>_fossil_placed" in the
                // galtazo namespace. getFossilOre() must be present whenever isHasFossilOre()
                // is true, or get() throws.
                fossilOreKey = registerKey(era.getEraName() + "_fossil_placed");
                // Both targets place the same fossil block, so a vein uses it in whichever host
                // rock it meets.
                List<OreConfiguration.TargetBlockState> fossilTargets = List.of(
                        OreConfiguration.target(stoneRuletest, era.getFossilOre().get().defaultBlockState()),
                        OreConfiguration.target(deepslateRuletest, era.getFossilOre().get().defaultBlockState()));
                // Vein size comes from the era's generation settings. The final 0 is the discard
                // chance on air exposure, so blocks touching air are kept.
                register(fossilOreKey, Feature.ORE, new OreConfiguration(fossilTargets, era.getGenerationSettings().size(), 0));
            }
            if (era.isHasMarineOre()) {
                // Same naming pattern with a _marine_placed suffix. getMarineOre() must hold a
                // value whenever isHasMarineOre() is true.
                marineOreKey = registerKey(era.getEraName() + "_marine_placed");
                List<OreConfiguration.TargetBlockState> marineTargets = List.of(
                        OreConfiguration.target(stoneRuletest, era.getMarineOre().get().defaultBlockState())
                );
                register(marineOreKey, Feature.ORE, new OreConfiguration(marineTargets, era.getGenerationSettings().size(), 0));
            }
            // Example: an era with fossil ore but no marine ore maps to (its _fossil_placed key,
            // EMPTY).
            ERA_KEYS.put(era, Pair.of(fossilOreKey == null ? EMPTY : fossilOreKey, marineOreKey == null ? EMPTY : marineOreKey));
        }

        // The builder takes the log provider, trunk placer, leaves provider, foliage placer and
        // minimum feature size, in that order. BlobFoliagePlacer(radius 0, offset 0, height 2) and
        // TwoLayersFeatureSize(limit 1, lower 1, upper 2) repeat across most custom trees, and
        // only the trunk grower and blocks change.
        register(ARAUCARIOXYLON, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.ARAUCARIOXYLON.LOG.get()),
                new AraucarioxylonTrunkGrower(14,1,14),
                BlockStateProvider.simple(JSBlocks.ARAUCARIOXYLON.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2),
                new TwoLayersFeatureSize(1, 1, 2)).build());

        register(GORDONOPTERIS, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.GORDONPTERIS.LOG.get()),
                new GordonopterisTrunkGrower(2,1,2),
                BlockStateProvider.simple(JSBlocks.GORDONPTERIS.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2),
                new TwoLayersFeatureSize(1, 1, 2)).build());

        register(LEPIDODENDRON, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.LEPIDODENDRON.LOG.get()),
                new LepidodendronTrunkGrower(25,5,10),
                BlockStateProvider.simple(JSBlocks.LEPIDODENDRON.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2),
                new TwoLayersFeatureSize(1, 1, 2)).build());

        register(SPINIFRUCTUS, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.SPINIFRUCTUS.LOG.get()),
                new SpinifructusTrunkGrower(5,3,5),
                BlockStateProvider.simple(JSBlocks.SPINIFRUCTUS.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2),
                new TwoLayersFeatureSize(1, 1, 2)).build());

        // Uses the same tag as stoneRuletest, so shale and rhyolite replace only blocks matching
        // the stone tag.
        RuleTest stoneReplaceable = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        List<OreConfiguration.TargetBlockState> shaleTargets = List.of(
                OreConfiguration.target(stoneReplaceable, JSBlocks.SHALE.BLOCK.get().defaultBlockState())
        );
        // The two-argument OreConfiguration sets vein size 33 with a discard chance of 0. Calling
        // context.register directly has the same effect as the register helper.
        context.register(SHALE, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(shaleTargets, 33)));

        List<OreConfiguration.TargetBlockState> rhyoliteTargets = List.of(
                OreConfiguration.target(stoneReplaceable, JSBlocks.RHYOLITE.BLOCK.get().defaultBlockState())
        );
        context.register(RHYOLITE, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(rhyoliteTargets, 33)));


        // Both dogwood variants share the DOG_WOOD log and leaves; only the trunk and foliage
        // shapes differ.
        register(DOG_WOOD, Feature.TREE, createDogWood().build());
        register(FANCY_DOG_WOOD, Feature.TREE, createFancyDogWood().build());

        register(SAHNIOXYLON, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.SAHNIOXYLON.LOG.get()),
                new SahnioxylonTrunkGrower(5,3,5),
                BlockStateProvider.simple(JSBlocks.SAHNIOXYLON.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2),
                new TwoLayersFeatureSize(1, 1, 2)).build());

        register(BRACHYPHYLLUM, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.BRACHYPHYLLUM.LOG.get()),
                new BrachyphyllumTrunkGrower(5,3,5),
                BlockStateProvider.simple(JSBlocks.BRACHYPHYLLUM.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2),
                new TwoLayersFeatureSize(1, 1, 2)).build());

        register(CHEIROLEPIDIAN, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.CHEIROLEPIDIAN.LOG.get()),
                new CheirolepidianTrunkGrower(5,3,5),
                BlockStateProvider.simple(JSBlocks.CHEIROLEPIDIAN.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2),
                new TwoLayersFeatureSize(1, 1, 2)).build());

        // Same patch shape as the other plants but with 64 tries, so more attempts are made in
        // each patch.
        registerSimplePlant(ELEPHANT_GRASS, 64, 10, 7, JSBlocks.ELEPHANT_GRASS.get());

        // Unlike the other custom trees, the foliage has radius 2 and height 3, and the minimum
        // size uses limit 2, lower 1, upper 3.
        register(REDWOOD, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(JSBlocks.REDWOOD.LOG.get()),
                new RedwoodTrunkPlacer(22,10,8),
                BlockStateProvider.simple(JSBlocks.REDWOOD.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), 3),
                new TwoLayersFeatureSize(2, 1, 3)).build());
    }
    /**
     * Builds a straight trunk with blob foliage. StraightTrunkPlacer picks a height of baseHeight
     * plus a random 0..heightRandA plus a random 0..heightRandB. The blob uses the given radius,
     * offset 0 and height 3. The builder is returned unbuilt so callers can add options such as
     * ignoreVines.
     */
    private static TreeConfiguration.TreeConfigurationBuilder createStraightBlobTree(Block logBlock, Block leavesBlock, int baseHeight, int heightRandA, int heightRandB, int radius) {
        return new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.simple(logBlock), new StraightTrunkPlacer(baseHeight, heightRandA, heightRandB), BlockStateProvider.simple(leavesBlock), new BlobFoliagePlacer(ConstantInt.of(radius), ConstantInt.of(0), 3), new TwoLayersFeatureSize(1, 0, 1));
    }
    private static TreeConfiguration.TreeConfigurationBuilder createDogWood() {
        // Worked example: base 4, randA 2 and randB 0 give trunk heights from 4 to 6, with foliage
        // radius 2.
        return createStraightBlobTree(JSBlocks.DOG_WOOD.LOG.get(), JSBlocks.DOG_WOOD.LEAVES.get(), 4, 2, 0, 2).ignoreVines();
    }

    private static TreeConfiguration.TreeConfigurationBuilder createFancyDogWood() {
        // FancyTrunkPlacer(3, 5, 0) gives heights from 3 to 8 by the same rule. The fancy foliage
        // uses radius 2, offset 4 and height 4, and the size limit carries a minimum clipped
        // height of 4.
        return new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.simple(JSBlocks.DOG_WOOD.LOG.get()), new FancyTrunkPlacer(3, 5, 0), BlockStateProvider.simple(JSBlocks.DOG_WOOD.LEAVES.get()), new FancyFoliagePlacer(ConstantInt.of(2), ConstantInt.of(4), 4), new TwoLayersFeatureSize(0, 0, 0, OptionalInt.of(4))).ignoreVines();
    }
    /**
     * Only builds the key in the galtazo namespace. Nothing is registered until bootstrap passes
     * the key to a register call.
     */
    public static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("galtazo", name));
    }
    /**
     * The type parameters tie the configuration type to the feature's type, so a mismatched pair
     * fails to compile. Depends on the currentContext set by bootstrap.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC configuration) {
        currentContext.register(key, new ConfiguredFeature<>(feature, configuration));
    }
    private static void registerSimplePlant(ResourceKey<ConfiguredFeature<?, ?>> featureResourceKey, int tries, int xzSpread, int ySpread, Block block) {
        // The cast holds as long as the SIMPLE_BLOCK supplier returns the JSSimpleBlockFeature
        // built in JSFeatures.init.
        JSSimpleBlockFeature feature = (JSSimpleBlockFeature) JSFeatures.SIMPLE_BLOCK.get();
        // Wraps the single-block feature in a placed feature filtered by ONLY_IN_AIR_PREDICATE, so
        // each try places the block only when its target position is air. The random patch repeats
        // that the given number of tries within the given spreads.
        register(featureResourceKey, Feature.RANDOM_PATCH, new RandomPatchConfiguration(tries, xzSpread, ySpread,                PlacementUtils.filtered(
                feature, new SimpleBlockConfiguration(
                        BlockStateProvider.simple(block)), BlockPredicate.allOf(BlockPredicate.ONLY_IN_AIR_PREDICATE))));
    }
}
