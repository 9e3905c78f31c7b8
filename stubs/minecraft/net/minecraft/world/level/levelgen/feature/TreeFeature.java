// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.TreeFeature, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

// Grows a tree: the trunk placer builds the trunk, then the foliage placer grows leaves at each attachment it returned.
public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    // a tree may grow into air and into blocks trees replace
    public static boolean validTreePos(LevelSimulatedReader level, BlockPos pos) {
        return level.isStateAtPosition(pos, state -> state.isAir() || state.is(BlockTags.REPLACEABLE_BY_TREES));
    }

    @Override
    public boolean place(FeaturePlaceContext<TreeConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        TreeConfiguration config = context.config();
        if (!validTreePos(level, origin)) {
            return false;
        }
        // flag 3: update neighbours and send to clients
        Set<BlockPos> placed = new LinkedHashSet<>();
        BiConsumer<BlockPos, BlockState> setter = (pos, state) -> {
            level.setBlock(pos, state, 3);
            placed.add(pos.immutable());
        };
        int height = config.trunkPlacer.getTreeHeight(random);
        List<FoliagePlacer.FoliageAttachment> attachments = config.trunkPlacer.placeTrunk(level, setter, random, height, origin, config);
        for (FoliagePlacer.FoliageAttachment attachment : attachments) {
            config.foliagePlacer.createFoliage(level, setter, random, config, attachment);
        }
        updateLeaves(level, placed);
        return true;
    }

    // The grown leaves learn how far they are from the tree's logs: the number of steps from a log
    // through the tree's leaves, up to the decay distance (where leaves out of reach stay).
    private static void updateLeaves(WorldGenLevel level, Set<BlockPos> placed) {
        Map<BlockPos, Integer> distance = new HashMap<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        for (BlockPos pos : placed) {
            if (level.getBlockState(pos).is(BlockTags.LOGS)) {
                distance.put(pos, 0);
                queue.add(pos);
            }
        }
        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            int next = distance.get(pos) + 1;
            if (next >= LeavesBlock.DECAY_DISTANCE) {
                continue;
            }
            for (Direction direction : Direction.values()) {
                BlockPos neighbour = pos.relative(direction);
                if (placed.contains(neighbour) && !distance.containsKey(neighbour)
                        && level.getBlockState(neighbour).hasProperty(LeavesBlock.DISTANCE)) {
                    distance.put(neighbour, next);
                    queue.add(neighbour);
                }
            }
        }
        distance.forEach((pos, steps) -> {
            BlockState state = level.getBlockState(pos);
            if (steps > 0 && state.hasProperty(LeavesBlock.DISTANCE)) {
                level.setBlock(pos, state.setValue(LeavesBlock.DISTANCE, steps), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
        });
    }
}
