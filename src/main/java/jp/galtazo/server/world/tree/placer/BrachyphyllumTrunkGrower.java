/*
 * Grows a straight column of logs ringed by flat leaf discs over its upper part, topped by a
 * plus-shaped leaf cap. It takes the height the tree feature rolled, takes its leaf blocks from
 * the configuration's foliage provider, and hands no attachment points back to the foliage placer.
 */
package jp.galtazo.server.world.tree.placer;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import jp.galtazo.server.world.tree.JSTrunkPlacerTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class BrachyphyllumTrunkGrower extends TrunkPlacer {
    /**
     * Serializes only the three shared trunk height ints, in the order the constructor takes them.
     */
    public static final MapCodec<BrachyphyllumTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(builder ->
            trunkPlacerParts(builder).apply(builder, BrachyphyllumTrunkGrower::new));

    public BrachyphyllumTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    /**
     * Reads the supplier at call time, so the type must already be registered when the tree is
     * placed or saved.
     */
    @Override
    protected TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.BRACHYPHYLLUM.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        // Turns the block under the trunk base into dirt, following the configuration's rules.
        setDirtAt(level, blockSetter, random, pos.below(), config);
        // freeTreeHeight comes from getTreeHeight, where each nextInt bound is inclusive of the
        // setting. For example, base 6 with 2 and 2 gives 6 to 10 logs.
        int height = freeTreeHeight;

        BlockPos.MutableBlockPos cursor = pos.mutable();

        for (int y = 0; y < height; y++) {
            placeLog(level, blockSetter, random, cursor, config);

            // Relative height from 0 up to just under 1. For height 10, rows 0 and 1 stay bare,
            // row 2 (0.2) gets radius 1, rows 3 to 8 (0.3 to 0.8) get radius 3, and row 9 (0.9)
            // gets radius 2.
            float h = (float) y / height;

            if (h > 0.15f) {
                int radius = h < 0.25f ? 1 : (h > 0.85f ? 2 : 3);
                placeSolidBushLeaves(level, blockSetter, random, cursor, radius, config);
            }
            cursor.move(Direction.UP);
        }

        // After the loop the cursor sits one above the top log, so below() is the top log and the
        // cap lands in the five cells around the block right above it.
        placeLeafCap(level, blockSetter, random, cursor.below(), config);

        // Empty because all leaves are placed here, so the foliage placer has no attachment points
        // to work from.
        return List.of();
    }

    private void placeSolidBushLeaves(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos center, int radius, TreeConfiguration config) {
        // A single leaf state is drawn once and used for the whole disc.
        BlockState leaf = config.foliageProvider.getState(random, center);

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Skips the center cell, which holds the trunk log.
                if (dx == 0 && dz == 0) continue;

                // Euclidean disc. Radius 1 covers only the 4 orthogonal neighbours, radius 2
                // covers 12 cells, and radius 3 covers 28 cells, not counting the center.
                if (dx * dx + dz * dz <= radius * radius) {
                    BlockPos target = center.offset(dx, 0, dz);
                    // Only air is replaced, so discs never overwrite logs or earlier leaves,
                    // unlike the cap, which writes without checking.
                    if (level.isStateAtPosition(target, BlockBehaviour.BlockStateBase::isAir)) {
                        blockSetter.accept(target, leaf);
                    }
                }
            }
        }
    }

    /**
     * Writes directly through blockSetter with no air check, so the cap can replace whatever is
     * already in those five cells.
     */
    private void placeLeafCap(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos top, TreeConfiguration config) {
        BlockState leaf = config.foliageProvider.getState(random, top);
        blockSetter.accept(top.above(), leaf);
        blockSetter.accept(top.above().north(), leaf);
        blockSetter.accept(top.above().south(), leaf);
        blockSetter.accept(top.above().east(), leaf);
        blockSetter.accept(top.above().west(), leaf);
    }
}
