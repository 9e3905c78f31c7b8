// Stand-in for Minecraft: net.minecraft.world.level.block.grower.TreeGrower, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.grower;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

// Which configured tree feature a sapling grows into: a mega tree for a 2x2 of saplings,
// otherwise a normal tree, each with a secondary choice taken with the given chance.
public final class TreeGrower {
    private final String name;
    private final float secondaryChance;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryMegaTree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryTree;
    /**
     * The two flower keys are stored but never read in this stub. Minecraft's grower picks them
     * when flowers stand near the sapling; here the choice is always tree or secondaryTree.
     */
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryFlowers;

    public TreeGrower(String name, float secondaryChance,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryMegaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryFlowers) {
        this.name = name;
        this.secondaryChance = secondaryChance;
        this.megaTree = megaTree;
        this.secondaryMegaTree = secondaryMegaTree;
        this.tree = tree;
        this.secondaryTree = secondaryTree;
        this.flowers = flowers;
        this.secondaryFlowers = secondaryFlowers;
    }

    // Grows the tree at pos (or at the corner of a 2x2 of this sapling) from the level's
    // configured features. The saplings are removed first and put back if the feature fails.
    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        Optional<ResourceKey<ConfiguredFeature<?, ?>>> mega = random.nextFloat() < secondaryChance && secondaryMegaTree.isPresent() ? secondaryMegaTree : megaTree;
        if (mega.isPresent()) {
            for (int dx = 0; dx >= -1; dx--) {
                for (int dz = 0; dz >= -1; dz--) {
                    BlockPos corner = pos.offset(dx, 0, dz);
                    if (isTwoByTwo(state, level, corner)) {
                        BlockState air = Blocks.AIR.defaultBlockState();
                        BlockPos[] cells = {corner, corner.east(), corner.south(), corner.south().east()};
                        for (BlockPos c : cells) {
                            level.setBlock(c, air, Block.UPDATE_INVISIBLE);
                        }
                        // If the mega key is missing from the registry, place gives false, the
                        // saplings are restored and growTree returns false. Minecraft's grower
                        // skips the mega step in that case and still tries a single tree.
                        if (place(level, mega.get(), corner, random)) {
                            return true;
                        }
                        for (BlockPos c : cells) {
                            level.setBlock(c, state, Block.UPDATE_INVISIBLE);
                        }
                        return false;
                    }
                }
            }
        }
        Optional<ResourceKey<ConfiguredFeature<?, ?>>> single = random.nextFloat() < secondaryChance && secondaryTree.isPresent() ? secondaryTree : tree;
        if (single.isEmpty()) {
            return false;
        }
        level.setBlock(pos, level.getFluidState(pos).createLegacyBlock(), Block.UPDATE_INVISIBLE);
        if (place(level, single.get(), pos, random)) {
            return true;
        }
        level.setBlock(pos, state, Block.UPDATE_INVISIBLE);
        return false;
    }

    private static boolean isTwoByTwo(BlockState state, ServerLevel level, BlockPos corner) {
        Block b = state.getBlock();
        return level.getBlockState(corner).is(b) && level.getBlockState(corner.east()).is(b)
                && level.getBlockState(corner.south()).is(b) && level.getBlockState(corner.south().east()).is(b);
    }

    private static boolean place(ServerLevel level, ResourceKey<ConfiguredFeature<?, ?>> key, BlockPos pos, RandomSource random) {
        Registry<ConfiguredFeature<?, ?>> registry = level.registryAccess().registryOrThrow(Registries.CONFIGURED_FEATURE);
        Optional<? extends Holder<ConfiguredFeature<?, ?>>> feature = registry.getHolder(key);
        return feature.isPresent() && feature.get().value().place(level, random, pos);
    }
}
