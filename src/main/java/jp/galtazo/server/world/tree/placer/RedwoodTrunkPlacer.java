/*
 * Grows a giant conifer: a 2x2 trunk flared at the foot, a one-block-wide leader on top, and a
 * crown of branch whorls and needles, all placed here rather than by a foliage placer. placeTrunk
 * checks the site and rolls the height, crown start, leader length and widest branch reach. It
 * then runs prepareSoil, placeBase, placeTrunkColumn, placeLeader and placeCrown in that order.
 * The offset tables are shared by the soil and base steps, so the dirt pad lines up with the
 * flared logs. placeCrown drives placeWhorl, placeBranchArm and addBranchNeedles per tier and ends
 * with placeTopNeedles; every needle goes through tryPlaceLeaf.
 */
package jp.galtazo.server.world.tree.placer;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.world.tree.JSTrunkPlacerTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class RedwoodTrunkPlacer extends TrunkPlacer {
    public static final MapCodec<RedwoodTrunkPlacer> CODEC = RecordCodecBuilder.mapCodec(
            instance -> trunkPlacerParts(instance)
                    .apply(instance, RedwoodTrunkPlacer::new)
    );

    /**
     * (x, z) offsets from pos for the 2x2 trunk, which extends toward +x and +z from the start
     * cell.
     */
    private static final int[][] CORE = {
            {0, 0},
            {1, 0},
            {0, 1},
            {1, 1}
    };

    /**
     * The eight cells touching the faces of the core; with BASE_CORNERS they fill the 4x4 square
     * spanning -1..2 on both axes.
     */
    private static final int[][] BASE_RING = {
            {-1, 0},
            {-1, 1},

            {2, 0},
            {2, 1},

            {0, -1},
            {1, -1},

            {0, 2},
            {1, 2}
    };

    /**
     * The four diagonal corners of that 4x4 square, given shorter columns than the ring.
     */
    private static final int[][] BASE_CORNERS = {
            {-1, -1},
            {-1, 2},

            {2, -1},
            {2, 2}
    };

    /**
     * A pair of cells two out from each face of the core, one beyond the ring, for the lowest
     * flare.
     */
    private static final int[][] ROOT_PAD = {
            {-2, 0},
            {-2, 1},

            {3, 0},
            {3, 1},

            {0, -2},
            {1, -2},

            {0, 3},
            {1, 3}
    };

    /**
     * Unit steps in the four horizontal directions, used by the whorl collar.
     */
    private static final int[][] CARDINALS = {
            {1, 0},
            {-1, 0},
            {0, 1},
            {0, -1}
    };

    public RedwoodTrunkPlacer(final int baseHeight, final int heightRandA, final int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.REDWOOD.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(final LevelSimulatedReader level,
                                                            final BiConsumer<BlockPos, BlockState> setter,
                                                            final RandomSource random,
                                                            final int treeHeight,
                                                            final BlockPos pos,
                                                            final TreeConfiguration config) {
        // Without a ServerLevelAccessor, with an invalid start cell, or without plain dirt or a
        // grass block beneath, nothing is placed and the list is empty.
        if (!(level instanceof ServerLevelAccessor server)) {
            return List.of();
        }
        if (!TreeFeature.validTreePos(level, pos)) {
            return List.of();
        }

        final BlockState state = server.getBlockState(pos.below());
        if (!state.is(Blocks.DIRT) && !state.is(Blocks.GRASS_BLOCK)) {
            return List.of();
        }

        // The rolled height is stretched by a factor in [1, 2.5), so treeHeight 20 gives 20..49.
        // For height 30: crownBase is 10..15, leaderHeight 3..4 and maxLeafRadius 3..8.
        final int height = (int) (treeHeight * (1D + random.nextDouble() * 1.5D));
        final int crownBase = Math.max(5, height / 3 + random.nextInt(6));
        final int leaderHeight = 3 + random.nextInt(2);
        final int maxLeafRadius = (height / 10) + random.nextInt(6);

        // Picks one of the four core columns to carry the leader and the top needle cap.
        final int leaderX = random.nextBoolean() ? 1 : 0;
        final int leaderZ = random.nextBoolean() ? 1 : 0;

        prepareSoil(server, setter, random, pos, config);

        placeBase(level, setter, random, pos, config, height);
        placeTrunkColumn(level, setter, random, pos, config, height);
        placeLeader(level, setter, random, pos, config, height, leaderHeight, leaderX, leaderZ);
        placeCrown(level, setter, random, pos, config, crownBase, height, leaderHeight, maxLeafRadius, leaderX, leaderZ);

        // No foliage attachment is returned on success either, so the crown consists only of the
        // leaves placed above.
        return List.of();
    }

    /**
     * Calls setDirtAt one below each of the 24 cells in the four tables, so the whole flared base
     * gets soil, not just the trunk.
     */
    private void prepareSoil(final ServerLevelAccessor level, final BiConsumer<BlockPos, BlockState> setter,
                             final RandomSource random, final BlockPos pos, final TreeConfiguration config) {
        for (final int[] offset : CORE) {
            setDirtAt(level, setter, random, pos.offset(offset[0], -1, offset[1]), config);
        }
        for (final int[] offset : BASE_RING) {
            setDirtAt(level, setter, random, pos.offset(offset[0], -1, offset[1]), config);
        }
        for (final int[] offset : BASE_CORNERS) {
            setDirtAt(level, setter, random, pos.offset(offset[0], -1, offset[1]), config);
        }
        for (final int[] offset : ROOT_PAD) {
            setDirtAt(level, setter, random, pos.offset(offset[0], -1, offset[1]), config);
        }
    }

    /**
     * Flares the foot: ring columns reach height/5, corners height/10 and the pad height/20, each
     * less 0..1 in placeShortColumn. For height 40 that is 7..8, 3..4 and 1..2 blocks.
     */
    private void placeBase(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                           final RandomSource random, final BlockPos pos, final TreeConfiguration config,
                           final int height) {
        for (final int[] offset : BASE_RING) {
            placeShortColumn(level, setter, random, pos, config, offset[0], offset[1], height / 5);
        }
        for (final int[] offset : BASE_CORNERS) {
            placeShortColumn(level, setter, random, pos, config, offset[0], offset[1], height / 10);
        }
        for (final int[] offset : ROOT_PAD) {
            placeShortColumn(level, setter, random, pos, config, offset[0], offset[1], height / 20);
        }
    }

    private void placeShortColumn(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                                  final RandomSource random, final BlockPos pos, final TreeConfiguration config,
                                  final int offsetX, final int offsetZ, final int maxHeight) {
        final BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        // At least one block: at height 10 the pad's height/20 is 0, and max lifts it to 1.
        final int height = Math.max(1, maxHeight - random.nextInt(2));
        for (int y = 0; y < height; y++) {
            mutable.setWithOffset(pos, offsetX, y, offsetZ);
            placeLogIfFree(level, setter, random, mutable, config);
        }
    }

    private void placeTrunkColumn(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                                  final RandomSource random, final BlockPos pos, final TreeConfiguration config,
                                  final int height) {
        final BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        // Fills the 2x2 core from y 0 to height-1, reusing one mutable position for every cell.
        for (int y = 0; y < height; y++) {
            for (final int[] offset : CORE) {
                mutable.setWithOffset(pos, offset[0], y, offset[1]);
                placeLogIfFree(level, setter, random, mutable, config);
            }
        }
    }

    private void placeLeader(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                             final RandomSource random, final BlockPos pos, final TreeConfiguration config,
                             final int height, final int leaderHeight, final int leaderX, final int leaderZ) {
        // Stacks leaderHeight logs on the chosen core column from y height up; its top block,
        // height+leaderHeight-1, is the crownTop used by placeCrown.
        for (int i = 0; i < leaderHeight; i++) {
            placeLog(level, setter, random, pos.offset(leaderX, height + i, leaderZ), config);
        }
    }

    private void placeCrown(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                            final RandomSource random, final BlockPos pos, final TreeConfiguration config,
                            final int crownBase, final int height, final int leaderHeight,
                            final int maxLeafRadius, final int leaderX, final int leaderZ) {
        // Tiers sit every second block from crownBase up to crownTop. Example: height 30, leader 3
        // and crownBase 12 give crownTop 32 and 11 tiers at y 12, 14, ..., 32.
        final int crownTop = height + leaderHeight - 1;
        final int tierCount = Math.max(4, (crownTop - crownBase) / 2 + 1);
        for (int tierIndex = 0; tierIndex < tierCount; tierIndex++) {
            final int y = crownBase + tierIndex * 2;
            // The minimum of 4 tiers only shapes the radius curve; crownTop 7 with crownBase 5
            // still places tiers at 5 and 7 only.
            if (y > crownTop) {
                break;
            }

            final int branchLength = crownRadius(tierIndex, tierCount, maxLeafRadius);
            placeWhorl(level, setter, random, pos, config, y, branchLength);
        }

        placeTopNeedles(level, setter, pos, height, crownTop, leaderX, leaderZ);
    }

    /**
     * Tent-shaped profile: the reach grows linearly from 1 at the lowest tier to maxLeafRadius at
     * the middle tier, then falls back to 1 at the top. Values are truncated and never below 1.
     * With 11 tiers and a maximum of 6: tier 0 gives 1, tier 2 gives 3 (1 + 0.4 * 5), tier 5 gives
     * 6 and tier 10 gives 1.
     */
    private int crownRadius(final int tierIndex, final int tierCount, final int maxLeafRadius) {
        if (tierCount <= 1) {
            return maxLeafRadius;
        }

        final float progress = (float) tierIndex / (float) (tierCount - 1);
        final float radius;
        if (progress <= 0.5F) {
            radius = Mth.lerp((progress / 0.5F), 1.0F, (float) maxLeafRadius);
        } else {
            radius = Mth.lerp(((progress - 0.5F) / 0.5F), (float) maxLeafRadius, 1.0F);
        }
        return (int) Math.max(1.0F, radius);
    }

    private void placeWhorl(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                            final RandomSource random, final BlockPos pos, final TreeConfiguration config,
                            final int y, final int branchLength) {
        placeWhorlCollar(level, setter, pos.above(y), branchLength);

        // Longer arms (4 or more) come 3..6 per tier, shorter ones 4..6. Arms are spaced evenly
        // from a random start angle, each shifted by up to 0.12 radians.
        final int branchCount = branchLength >= 4 ? 3 + random.nextInt(4) : 4 + random.nextInt(3);
        final double rotation = random.nextDouble() * (Math.PI * 2D);

        for (int i = 0; i < branchCount; i++) {
            double angle = rotation + ((Math.PI * 2D) * i / branchCount);
            angle += (random.nextDouble() - 0.5D) * 0.24D;
            placeBranchArm(level, setter, random, pos, config, y, angle, branchLength);
        }
    }

    /**
     * Rasterizes a straight arm of up to length logs along angle at height y, starting from the
     * core column on the side the arm points to.
     */
    private void placeBranchArm(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                                final RandomSource random, final BlockPos pos, final TreeConfiguration config,
                                final int y, final double angle, final int length) {
        final double xDirection = Math.cos(angle);
        final double zDirection = Math.sin(angle);
        final BlockPos start = pos.offset(selectEdge(xDirection, random), y, selectEdge(zDirection, random));

        // MIN_VALUE guarantees step 1 is never taken for a repeat.
        int previousX = Integer.MIN_VALUE;
        int previousZ = Integer.MIN_VALUE;
        for (int step = 1; step <= length; step++) {
            final int branchX = (int) Math.round(xDirection * step);
            final int branchZ = (int) Math.round(zDirection * step);
            // Rounding can map two steps to one cell, and the repeat is skipped with no log or
            // needles. At 45 degrees, steps 1 and 2 both round to (1,1) and step 3 gives (2,2), so
            // a length-3 arm has two logs.
            if (branchX == previousX && branchZ == previousZ) {
                continue;
            }

            previousX = branchX;
            previousZ = branchZ;

            final BlockPos branchPos = start.offset(branchX, 0, branchZ);
            placeLog(level, setter, random, branchPos, config);
            addBranchNeedles(level, setter, branchPos, angle, step, length);
        }
    }

    /**
     * Maps one direction component to a core offset: clearly positive picks the +1 side, clearly
     * negative the 0 side, and within ±0.2 either side at random.
     */
    private int selectEdge(final double direction, final RandomSource random) {
        if (direction > 0.2D) {
            return 1;
        }
        if (direction > -0.2D) {
            return random.nextBoolean() ? 1 : 0;
        }
        return 0;
    }

    /**
     * Rings the trunk with needles at whorl level: the 12 cells around the 2x2 core in the 4x4
     * square, one cell above and below at each cardinal step from pos, and one above pos.
     */
    private void placeWhorlCollar(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                                  final BlockPos base, final int branchLength) {
        tryPlaceLeaf(level, setter, base.above());

        for (int x = -1; x <= 2; x++) {
            for (int z = -1; z <= 2; z++) {
                if (x >= 0 && x <= 1 && z >= 0 && z <= 1) {
                    continue;
                }
                tryPlaceLeaf(level, setter, base.offset(x, 0, z));
            }
        }

        for (final int[] direction : CARDINALS) {
            tryPlaceLeaf(level, setter, base.offset(direction[0], -1, direction[1]));
            tryPlaceLeaf(level, setter, base.offset(direction[0], 1, direction[1]));
        }
    }

    private void addBranchNeedles(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                                  final BlockPos branchPos, final double angle, final int step, final int length) {
        // Snapped along-arm direction; sideX and sideZ come from (-sin, cos), the arm direction
        // turned 90 degrees, so they point across the arm.
        final int dirX = roundedDirection(Math.cos(angle));
        final int dirZ = roundedDirection(Math.sin(angle));
        final int sideX = roundedDirection(-Math.sin(angle));
        final int sideZ = roundedDirection(Math.cos(angle));

        tryPlaceLeaf(level, setter, branchPos.above());
        tryPlaceLeaf(level, setter, branchPos.offset(sideX, 0, sideZ));
        tryPlaceLeaf(level, setter, branchPos.offset(-sideX, 0, -sideZ));

        // A cell gets needles below from step 2 on. The four-cell forward cluster starts at step
        // max(2, length-1), and lower side needles cover the last three steps of arms of 4 or
        // more. Example length 5: cluster at steps 4 and 5, lower sides at steps 3..5; a length-1
        // arm gets no cluster.
        if (step > 1) {
            tryPlaceLeaf(level, setter, branchPos.below());
        }

        if (step >= Math.max(2, length - 1)) {
            tryPlaceLeaf(level, setter, branchPos.offset(dirX, 0, dirZ));
            tryPlaceLeaf(level, setter, branchPos.offset(dirX, -1, dirZ));
            tryPlaceLeaf(level, setter, branchPos.offset(dirX + sideX, 0, dirZ + sideZ));
            tryPlaceLeaf(level, setter, branchPos.offset(dirX - sideX, 0, dirZ - sideZ));
        }

        if (length >= 4 && step >= length - 2) {
            tryPlaceLeaf(level, setter, branchPos.offset(sideX, -1, sideZ));
            tryPlaceLeaf(level, setter, branchPos.offset(-sideX, -1, -sideZ));
        }
    }

    /**
     * Snaps a component to -1, 0 or 1 with a 0.35 dead zone. At 45 degrees both axes give 1; at 10
     * degrees, cos 0.98 gives 1 and sin 0.17 gives 0.
     */
    private int roundedDirection(final double value) {
        if (value > 0.35D) {
            return 1;
        }
        if (value < -0.35D) {
            return -1;
        }
        return 0;
    }

    /**
     * Caps the leader. For leaderHeight 3, layers at height-1 and height get radius 2, and those
     * at height+1 and height+2 (crownTop) get radius 1. For leaderHeight 4, the range starts at
     * height instead. A radius-1 layer above crownTop and two single needles finish the spire.
     */
    private void placeTopNeedles(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                                 final BlockPos pos, final int height, final int crownTop,
                                 final int leaderX, final int leaderZ) {
        for (int y = Math.max(height - 2, crownTop - 3); y <= crownTop; y++) {
            final BlockPos layerCenter = pos.offset(leaderX, y, leaderZ);
            final int radius = y <= crownTop - 2 ? 2 : 1;
            placeTopLayer(level, setter, layerCenter, radius);
        }

        final BlockPos top = pos.offset(leaderX, crownTop + 1, leaderZ);
        placeTopLayer(level, setter, top, 1);
        tryPlaceLeaf(level, setter, top.above());
        tryPlaceLeaf(level, setter, top.above(2));
    }

    private void placeTopLayer(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                               final BlockPos center, final int radius) {
        // The |x|+|z| <= radius+1 test keeps all nine cells at radius 1, and the 5x5 minus its
        // four corners (21 cells) at radius 2.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (Math.abs(x) + Math.abs(z) > radius + 1) {
                    continue;
                }
                tryPlaceLeaf(level, setter, center.offset(x, 0, z));
            }
        }

        // Only radius-2 layers get a needle straight above and below the centre.
        if (radius >= 2) {
            tryPlaceLeaf(level, setter, center.above());
            tryPlaceLeaf(level, setter, center.below());
        }
    }

    private void tryPlaceLeaf(final LevelSimulatedReader level, final BiConsumer<BlockPos, BlockState> setter,
                              final BlockPos pos) {
        // Always redwood leaves at distance 1, not config.foliageProvider, since the trunk setter
        // treats these cells as roots and never updates their distance; only air or
        // REPLACEABLE_BY_TREES cells are filled.
        if (level.isStateAtPosition(pos, state -> state.isAir() || state.is(BlockTags.REPLACEABLE_BY_TREES))) {
            setter.accept(pos, JSBlocks.REDWOOD.LEAVES.get().defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
        }
    }
}
