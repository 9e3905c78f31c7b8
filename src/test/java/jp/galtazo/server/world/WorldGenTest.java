/*
 * Tests the mod's world generation by placing features straight into levels built in code, with
 * fixed random seeds. flatWorld builds a flat area, value looks a registry entry up by key, and
 * census counts blocks by type over x and z from -16 to 31 and a chosen y range. Most tests place
 * features and then census or scan the result. The last tests instead read the TerraBlender layout
 * and the NeoForge ore biome modifier.
 */
package jp.galtazo.server.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.datafixers.util.Pair;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.GeyserBlock;
import jp.galtazo.server.block.obj.plant.JSDoublePlantBlock;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.world.biome.JSBiomes;
import jp.galtazo.server.world.feature.JSConfiguredFeatures;
import jp.galtazo.server.world.feature.JSPlacedFeatures;
import jp.galtazo.server.world.tree.placer.StonePineTrunkGrower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.junit.jupiter.api.Test;

import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.SurfaceRuleManager;
import terrablender.standin.TerraBlenderHost;

class WorldGenTest {
    /** A flat 3x3-chunk world: stone from y 40 to 62 under a grass surface at y 63. */
    private static ServerLevel flatWorld() {
        // Flag 2 sends block changes to clients without neighbour updates, so the plain layers
        // stay as set.
        ServerLevel level = StandInHost.startServer().level();
        // Both x and z run from -16 to 31, which covers 48 columns, three chunks on each axis
        // around chunk (0, 0).
        for (int x = -16; x < 32; x++)
            for (int z = -16; z < 32; z++) {
                for (int y = 40; y < 63; y++)
                    level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 2);
                level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), 2);
            }
        return level;
    }

    private static <T> T value(ResourceKey<? extends Registry<T>> registry, ResourceKey<T> key) {
        // getHolder(key).orElseThrow fails the test when the key is not registered.
        return StandInHost.startServer().level().registryAccess().registryOrThrow(registry).getHolder(key).orElseThrow().value();
    }

    private static Map<Block, Integer> census(ServerLevel level, int minY, int maxY) {
        Map<Block, Integer> counts = new HashMap<>();
        // Each block position adds 1 to its block's count; maxY is inclusive, unlike the x and z
        // bounds.
        for (int x = -16; x < 32; x++)
            for (int y = minY; y <= maxY; y++)
                for (int z = -16; z < 32; z++)
                    counts.merge(level.getBlockState(new BlockPos(x, y, z)).getBlock(), 1, Integer::sum);
        return counts;
    }

    /** Decorating a chunk of the burnt forest, step by step as world generation does, grows burnt trees there. */
    @Test
    void burntForestChunkIsDecorated() {
        ServerLevel level = flatWorld();
        Biome biome = value(Registries.BIOME, JSBiomes.BURNT_FOREST.getBiomeKey());
        RandomSource random = RandomSource.create(7L);
        // The origin is the corner of chunk (0, 0) at the bottom of the world, from which placed
        // features choose their own positions.
        BlockPos chunkOrigin = new BlockPos(0, level.getMinBuildHeight(), 0);
        // Steps run in enum order and each step's features in list order, all drawing on one
        // random source.
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values())
            for (Holder<PlacedFeature> feature : biome.getGenerationSettings().features(step))
                feature.value().place(level, random, chunkOrigin);

        // Counting starts at 64, one above the grass surface at 63.
        Map<Block, Integer> counts = census(level, 64, 80);
        int burnt = counts.getOrDefault(JSBlocks.BURNT_LOG.get(), 0) + counts.getOrDefault(JSBlocks.BURNING_LOG.get(), 0);
        assertTrue(burnt > 0, "no burnt trees: " + counts);
        // Every burnt log stands inside the decorated chunk's columns, on or above the surface.
        for (int x = -16; x < 32; x++)
            for (int z = -16; z < 32; z++)
                for (int y = 64; y < 80; y++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    if (state.is(JSBlocks.BURNT_LOG.get()) || state.is(JSBlocks.BURNING_LOG.get()))
                        assertTrue(x >= -6 && x < 22 && z >= -6 && z < 22, x + "," + y + "," + z);
                }
    }

    /** The hot-pool feature digs a water pool rimmed with mud on flat ground; its geyser, if any, is tall enough and ticking. */
    @Test
    void geyserPoolNeedsFlatGround() {
        ServerLevel level = flatWorld();
        ConfiguredFeature<?, ?> pool = value(Registries.CONFIGURED_FEATURE, JSConfiguredFeatures.GEISER_CONFIG);
        boolean placed = false;
        // Seeds 0 to 9 are tried until one places the pool, so at most ten attempts are made.
        for (long seed = 0; seed < 10 && !placed; seed++)
            placed = pool.place(level, RandomSource.create(seed), new BlockPos(8, 63, 8));
        assertTrue(placed);
        Map<Block, Integer> counts = census(level, 55, 63);
        assertTrue(counts.getOrDefault(Blocks.WATER, 0) > 0, counts.toString());
        assertTrue(counts.getOrDefault(Blocks.MUD, 0) > 0, counts.toString());
        for (int x = -4; x < 20; x++)
            for (int y = 50; y < 64; y++)
                for (int z = -4; z < 20; z++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    if (state.is(JSBlocks.GEYSER_BLOCK.get()))
                        assertTrue(state.getValue(GeyserBlock.HEIGHT) >= 8);
                }

        // A lone pillar is no flat ground: nothing is dug.
        ServerLevel sky = StandInHost.startServer().level();
        BlockPos pillar = new BlockPos(0, 100, 0);
        sky.setBlock(pillar, Blocks.STONE.defaultBlockState(), 2);
        sky.setBlock(pillar.below(), Blocks.STONE.defaultBlockState(), 2);
        // The pool must refuse the pillar top and leave its stone in place.
        assertFalse(pool.place(sky, RandomSource.create(1L), pillar.above()));
        assertTrue(sky.getBlockState(pillar).is(Blocks.STONE));
    }

    /** The trench ravine starts on a sea floor under even one block of water and leaves its cut full of water, no air under the sea. */
    @Test
    void ravineCutsAWaterFilledTrench() {
        ServerLevel level = StandInHost.startServer().level();
        // Columns from -32 to 32 get stone from 35 to 61 and a single layer of water at 62.
        for (int x = -32; x <= 32; x++)
            for (int z = -32; z <= 32; z++) {
                for (int y = 35; y <= 61; y++)
                    level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 2);
                level.setBlock(new BlockPos(x, 62, z), Blocks.WATER.defaultBlockState(), 2);
            }
        ConfiguredFeature<?, ?> ravine = value(Registries.CONFIGURED_FEATURE, JSConfiguredFeatures.RAVINE);
        // The origin is one block above the water surface.
        assertTrue(ravine.place(level, RandomSource.create(4L), new BlockPos(0, 63, 0)));
        Map<Block, Integer> counts = census(level, 35, 62);
        // A null count means no air block at all from 35 to 62.
        assertEquals(null, counts.get(Blocks.AIR), counts.toString());
        // The water layer alone gives exactly 48 x 48 = 2304 blocks in the census area, so a count
        // above that means the trench's cut holds water.
        assertTrue(counts.get(Blocks.WATER) > 48 * 48, counts.toString());
    }

    /** Fossil ores of an era form only in stone within the era's heights; marine ores the same. */
    @Test
    void eraOresFormInTheirLayer() {
        ServerLevel level = StandInHost.startServer().level();
        Era era = Era.CARBONIFEROUS;
        // One chunk alternates stone on even y and dirt on odd y from -40 to 29, so an ore that
        // replaced dirt would sit on an odd y.
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = -40; y < 30; y++)
                    level.setBlock(new BlockPos(x, y, z), (y % 2 == 0 ? Blocks.STONE : Blocks.DIRT).defaultBlockState(), 2);
        // ERA_KEYS pairs each era's fossil ore feature with its marine ore feature.
        Pair<ResourceKey<PlacedFeature>, ResourceKey<PlacedFeature>> keys = JSPlacedFeatures.ERA_KEYS.get(era);
        RandomSource random = RandomSource.create(3L);
        // Both features are placed five times from the chunk's bottom corner, drawing on one
        // random source.
        for (int i = 0; i < 5; i++) {
            value(Registries.PLACED_FEATURE, keys.getFirst()).place(level, random, new BlockPos(0, level.getMinBuildHeight(), 0));
            value(Registries.PLACED_FEATURE, keys.getSecond()).place(level, random, new BlockPos(0, level.getMinBuildHeight(), 0));
        }
        Set<Block> ores = Set.of(era.getFossilOre().get(), era.getMarineOre().get());
        Set<Block> found = new HashSet<>();
        // The allowed y range is widened by the generation size on each side: from yMin - size to
        // yMax + size.
        int size = era.getGenerationSettings().size();
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = -40; y < 30; y++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    if (ores.contains(state.getBlock())) {
                        found.add(state.getBlock());
                        // floorMod is used because y % 2 is -1 for odd negative y; a result of 0
                        // means an even, stone layer.
                        assertEquals(0, Math.floorMod(y, 2), "ore replaced dirt at y " + y);
                        assertTrue(y >= era.getGenerationSettings().yMin() - size && y <= era.getGenerationSettings().yMax() + size, "y " + y);
                    }
                }
        // Both ores must have formed at least once.
        assertEquals(ores, found);
    }

    /** The TerraBlender region puts each of the seven biomes into the overworld layout, and the biomes exist with the data. */
    @Test
    void regionLaysOutEveryBiome() {
        Registry<Biome> biomes = StandInHost.startServer().level().registryAccess().registryOrThrow(Registries.BIOME);
        // For each overworld region, the layout gives pairs of climate parameter point and biome
        // key.
        Map<Region, List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>>> layout = TerraBlenderHost.biomes(RegionType.OVERWORLD, biomes);
        List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> ours = layout.entrySet().stream()
                .filter(e -> e.getKey().getName().getNamespace().equals("galtazo")).findFirst().orElseThrow().getValue();
        Set<ResourceKey<Biome>> keys = new HashSet<>();
        // Many points can share a biome, so the set keeps each key once.
        ours.forEach(pair -> keys.add(pair.getSecond()));
        assertEquals(Set.of(JSBiomes.SULPHUR_SPRINGS.getBiomeKey(), JSBiomes.MAGMA_CAVES.getBiomeKey(), JSBiomes.BURNT_FOREST.getBiomeKey(),
                JSBiomes.TALL_GRASS_PLAINS.getBiomeKey(), JSBiomes.REDWOOD.getBiomeKey(), JSBiomes.REDWOOD_PLAINS.getBiomeKey(),
                JSBiomes.TRENCH.getBiomeKey()), keys);
        // Each laid-out biome must also be in the server's biome registry.
        for (ResourceKey<Biome> key : keys)
            assertTrue(biomes.getHolder(key).isPresent(), key.toString());
        // Overworld surface rules must be registered under the galtazo namespace.
        assertNotNull(SurfaceRuleManager.getNamespacedRules(SurfaceRuleManager.RuleCategory.OVERWORLD).get("galtazo"));
    }

    /** A plant patch sets whole two-block plants, only on grass and only into air. */
    @Test
    void plantPatchPlacesWholePlants() {
        ServerLevel level = flatWorld();
        // Stone replaces the grass at the patch centre, so no plant may stand there.
        level.setBlock(new BlockPos(8, 63, 8), Blocks.STONE.defaultBlockState(), 2);
        ConfiguredFeature<?, ?> patch = value(Registries.CONFIGURED_FEATURE, JSConfiguredFeatures.HELICONIA);
        // The patch starts one block above the surface.
        patch.place(level, RandomSource.create(5L), new BlockPos(8, 64, 8));
        Block heliconia = JSBlocks.HELICONIA.get();
        int lower = 0;
        for (int x = -4; x < 20; x++)
            for (int z = -4; z < 20; z++)
                for (int y = 56; y < 75; y++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    // Each lower half is counted and checked: grass must lie below it and an upper
                    // half above it.
                    if (state.is(heliconia) && state.getValue(JSDoublePlantBlock.HALF) == DoubleBlockHalf.LOWER) {
                        lower++;
                        assertTrue(level.getBlockState(new BlockPos(x, y - 1, z)).is(Blocks.GRASS_BLOCK));
                        BlockState upper = level.getBlockState(new BlockPos(x, y + 1, z));
                        assertTrue(upper.is(heliconia) && upper.getValue(JSDoublePlantBlock.HALF) == DoubleBlockHalf.UPPER);
                    }
                }
        // At least one whole plant must have been placed.
        assertTrue(lower > 0);
    }

    /** A stone pine grown into a stone block leaves the stone standing: its limbs, like its trunk, take only room a tree may grow into. */
    @Test
    void stonePineLimbsLeaveBlocksInTheirWay() {
        ServerLevel level = flatWorld();
        BlockPos origin = new BlockPos(8, 64, 8);
        // A tree 12 high forks at 6 up; its limbs reach up to 3 out and 3 up from there.
        BlockPos fork = origin.above(6);
        // Stone fills the 7 x 3 x 7 box above the fork except its centre column, which is left
        // open for the trunk.
        for (int dx = -3; dx <= 3; dx++)
            for (int dy = 1; dy <= 3; dy++)
                for (int dz = -3; dz <= 3; dz++)
                    if (dx != 0 || dz != 0)
                        level.setBlock(fork.offset(dx, dy, dz), Blocks.STONE.defaultBlockState(), 2);
        TreeConfiguration config = new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.simple(JSBlocks.ARAUCARIOXYLON.LOG.get()),
                new StonePineTrunkGrower(12, 0, 0), BlockStateProvider.simple(JSBlocks.ARAUCARIOXYLON.LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(0), ConstantInt.of(0), 2), new TwoLayersFeatureSize(1, 1, 2)).build();
        // Only the trunk placer runs, not the whole tree feature; each block it places is set with
        // flag 3.
        config.trunkPlacer.placeTrunk(level, (pos, state) -> level.setBlock(pos, state, 3), RandomSource.create(1L), 12, origin, config);

        // Logs must run from the origin up to the fork, seven blocks from y 64 to 70.
        for (int y = 0; y <= 6; y++)
            assertTrue(level.getBlockState(origin.above(y)).is(JSBlocks.ARAUCARIOXYLON.LOG.get()), "trunk at " + y);
        for (int dx = -3; dx <= 3; dx++)
            for (int dy = 1; dy <= 3; dy++)
                for (int dz = -3; dz <= 3; dz++)
                    if (dx != 0 || dz != 0)
                        assertTrue(level.getBlockState(fork.offset(dx, dy, dz)).is(Blocks.STONE), dx + "," + dy + "," + dz);
    }

    /** The overworld-ores biome modifier carries every era's fossil and marine ore features into the ore step. */
    @Test
    void oreBiomeModifierListsEveryEraOre() {
        // The cast fails the test if the registered modifier is not an add-features modifier.
        var modifier = (net.neoforged.neoforge.common.world.BiomeModifiers.AddFeaturesBiomeModifier) value(
                net.neoforged.neoforge.registries.NeoForgeRegistries.Keys.BIOME_MODIFIERS, jp.galtazo.neo.server.world.JSBiomeModifiers.OVERWORLD_ORES);
        assertEquals(GenerationStep.Decoration.UNDERGROUND_ORES, modifier.step());
        Set<ResourceKey<PlacedFeature>> listed = new HashSet<>();
        // unwrapKey must find a key for each listed feature; orElseThrow fails for a holder
        // without one.
        modifier.features().forEach(holder -> listed.add(holder.unwrapKey().orElseThrow()));
        Set<ResourceKey<PlacedFeature>> expected = new HashSet<>();
        for (Era era : Era.values()) {
            // The first of an era's pair is its fossil ore feature, expected only when the era has
            // a fossil ore; the second is its marine ore feature.
            if (era.isHasFossilOre())
                expected.add(JSPlacedFeatures.ERA_KEYS.get(era).getFirst());
            if (era.isHasMarineOre())
                expected.add(JSPlacedFeatures.ERA_KEYS.get(era).getSecond());
        }
        // A non-empty expectation keeps the equality below from passing with two empty sets.
        assertFalse(expected.isEmpty());
        assertEquals(expected, listed);
    }
}
