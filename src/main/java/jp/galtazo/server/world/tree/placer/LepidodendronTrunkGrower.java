/*
 * Builds a tall single-stem trunk with its own leaf crown for the tree feature. placeTrunk sets
 * dirt under the base and raises a 3x3 block of columns: the centre reaches full height, while the
 * side and corner columns stay stubby. Low corners sprout short roots, and diagonal stubs are
 * scattered near the top. It then calls placeCrownSupports and placeCrown, which stamp circular
 * leaf discs through placeLeafLayer; leaves go only where isValid reads air. The one foliage
 * attachment returned sits just above the last trunk block placed.
 */
package jp.galtazo.server.world.tree.placer;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import jp.galtazo.server.world.tree.JSTrunkPlacerTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

import org.jetbrains.annotations.NotNull;

public class LepidodendronTrunkGrower extends TrunkPlacer {
    public static final MapCodec<LepidodendronTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(instance ->
            trunkPlacerParts(instance).apply(instance, LepidodendronTrunkGrower::new)
    );

    public LepidodendronTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @NotNull
    @Override
    protected TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.LEPIDODENDRON.get();
    }

    /**
     * The configured parts, then clamped to 30..40, so that the tree feature checks the room for
     * the height the trunk is built to. E.g. base 25, randA 4, randB 4 gives 25..33, clamped to
     * 30..33.
     */
    @Override
    public int getTreeHeight(@NotNull RandomSource random) {
        return Math.max(30, Math.min(40, super.getTreeHeight(random)));
    }

    @Override
    @NotNull
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(@NotNull LevelSimulatedReader level, @NotNull BiConsumer<BlockPos, BlockState> blockSetter, @NotNull RandomSource random, int freeTreeHeight, BlockPos pos, @NotNull TreeConfiguration config) {
        // Only the cell under the centre column is set to dirt, not those under the side or corner
        // columns.
        setDirtAt(level, blockSetter, random, pos.below(), config);

        // The height the tree feature rolled with getTreeHeight (clamped to 30..40 there) and
        // checked for free space.
        int height = freeTreeHeight;

        // One column per offset in the 3x3 around pos, each starting at full height; the next loop
        // lowers all but the centre.
        List<Column> columns = new ArrayList<>();
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                columns.add(new Column(dx, dz, height));
            }
        }

        for (Column c : columns) {
            // dist is 0 for the centre, 1 for the four sides and about 1.41 for the four corners,
            // so the 1.0 and 0.1 thresholds split them into three groups.
            double dist = Math.sqrt(c.dx * c.dx + c.dz * c.dz);
            if (dist > 1.0) {
                // diagonal offsets -> max height 0 ~ 2
                c.maxY = random.nextInt(3);
            } else if (dist > 0.1) {
                // side offsets -> max height 3 ~ 5
                c.maxY = 3 + random.nextInt(3);
            } else {
                // center -> max height tree height
                c.maxY = height;
            }
        }

        BlockPos topPos = pos;
        for (int y = 0; y < height; y++) {
            for (Column c : columns) {

                // A column fills every y from 0 through its maxY, and y 0 is always placed, so a
                // corner with maxY 0 still gets one block. A side with maxY 4 fills y 0..4. The
                // centre's maxY equals height, so it fills y 0..height-1.
                if (y != 0 && y > c.maxY) continue;

                BlockPos trunkPos = pos.offset(c.dx, y, c.dz);
                blockSetter.accept(trunkPos, config.trunkProvider.getState(random, pos));
                // Columns run with the (1,1) corner last, but once y passes 5 only the centre is
                // left. So for any height above 6, topPos ends on the centre at pos plus height-1.
                topPos = trunkPos;

                // Root generation
                if (y == 0 && c.maxY <= 1) {
                    // Only corners can pass the maxY <= 1 test, since sides have at least 3 and
                    // the centre the full height; each such corner gets a root of 1..3 blocks.
                    int rootLength = 1 + random.nextInt(3);
                    for (int f = 1; f <= rootLength; f++) {
                        // Roots vary slightly in height as they extend
                        int yOffset = 0;
                        // The tip drops one block half the time; a middle block drops with chance
                        // 0.3, otherwise rises with chance 0.3 (about 0.21 overall).
                        if (f == rootLength) {
                            yOffset = random.nextFloat() < 0.5 ? -1 : 0;
                        } else {
                            if (random.nextFloat() < 0.3) yOffset = -1;
                            else if (random.nextFloat() < 0.3) yOffset = 1;
                        }

                        // f + 1 starts the root two cells out along the corner's diagonal, past
                        // the column itself. For the (1,1) corner with length 3, the blocks land
                        // at (2,2), (3,3) and (4,4).
                        BlockPos rootPos = pos.offset(c.dx * (f + 1), yOffset, c.dz * (f + 1));
                        blockSetter.accept(rootPos, config.trunkProvider.getState(random, pos));
                    }
                }
            }
        }

        // Starting height of the crown support branches
        int crownBaseY = (int) (height * 0.925);

        // Seven tries, each kept with chance 0.7. For height 30, crownBaseY is 27 (27.75
        // truncated), so stubs start at y 27..29; s/2 lifts the second and third blocks by one.
        for (int i = 0; i < 7; i++) {
            if (random.nextFloat() < 0.7f) {
                int dx = random.nextBoolean() ? 1 : -1;
                int dz = random.nextBoolean() ? 1 : -1;
                int supportLength = 2 + random.nextInt(2);

                // Vertical offset from the base to allow multiple branches at different heights
                int startY = crownBaseY + random.nextInt(3);
                BlockPos supportPos = pos.above(startY);

                for (int s = 1; s <= supportLength; s++) {
                    BlockPos branch = supportPos.offset(dx * s, s / 2, dz * s);
                    blockSetter.accept(branch, config.trunkProvider.getState(random, pos));
                }
            }
        }

        // With topPos at height-1, the supports grow from height-2. The crown's layers span
        // height-3 to height+4, so its widest disc (radius 6) sits at height.
        placeCrownSupports(level, blockSetter, random, pos.above(height - 2), config);
        placeCrown(level, blockSetter, random, topPos.below(1), config);

        // spotless:off
        return ImmutableList.of(
                new FoliagePlacer.FoliageAttachment(topPos.above(), 0, false)
        );
        // spotless:on
    }

    private static class Column {
        final int dx;
        final int dz;
        int maxY;

        Column(int dx, int dz, int maxY) {
            this.dx = dx;
            this.dz = dz;
            this.maxY = maxY;
        }
    }

    /**
     * Draws 6..8 diagonal arms of 2..3 logs, starting 0..2 blocks above pos. s/3 lifts only a
     * third block. Each arm tip gets a radius-2 disc of 13 cells, and one log state is shared by
     * all arms.
     */
    private void placeCrownSupports(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        BlockState log = config.trunkProvider.getState(random, pos);

        int branchCount = 6 + random.nextInt(3);

        for (int i = 0; i < branchCount; i++) {
            int dx = random.nextBoolean() ? 1 : -1;
            int dz = random.nextBoolean() ? 1 : -1;
            int length = 2 + random.nextInt(2);
            int baseY = random.nextInt(3);

            BlockPos branchBase = pos.above(baseY);

            for (int s = 1; s <= length; s++) {
                BlockPos branch = branchBase.offset(dx * s, s / 3, dz * s);
                blockSetter.accept(branch, log);
                if (s == length) {
                    BlockState leaves = config.foliageProvider.getState(random, branch);
                    placeLeafLayer(level, blockSetter, branch, leaves, 2);
                }
            }
        }
    }

    private void placeCrown(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos pos, TreeConfiguration config) {
        BlockState leaves = config.foliageProvider.getState(random, pos);

        placeLeafLayer(level, blockSetter, pos.below(), leaves, 3);
        placeLeafLayer(level, blockSetter, pos, leaves, 4);
        placeLeafLayer(level, blockSetter, pos.above(), leaves, 5);
        placeLeafLayer(level, blockSetter, pos.above(2), leaves, 6);
        placeLeafLayer(level, blockSetter, pos.above(3), leaves, 5);
        placeLeafLayer(level, blockSetter, pos.above(4), leaves, 4);
        placeLeafLayer(level, blockSetter, pos.above(5), leaves, 5);
        placeLeafLayer(level, blockSetter, pos.above(6), leaves, 3);
    }

    private void placeLeafLayer(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, BlockPos pos, BlockState leaves, int radius) {
        // Fills the disc dx²+dz² <= radius²: radius 2 covers 13 cells, radius 3 covers 29.
        int rSq = radius * radius;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz <= rSq) {
                    BlockPos leafPos = pos.offset(dx, 0, dz);
                    tryPlaceLeaf(level, blockSetter, leafPos, leaves);
                }
            }
        }
    }

    private void tryPlaceLeaf(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, BlockPos pos, BlockState state) {
        if (isValid(level, pos)) {
            blockSetter.accept(pos, state);
        }
    }

    public boolean isValid(LevelSimulatedReader level, BlockPos pos) {
        return level.isStateAtPosition(pos, BlockBehaviour.BlockStateBase::isAir);
    }
}
