/*
 * Grows a forked broadleaf tree for the tree feature. placeStraightTrunk from the base class lays
 * the soil and the straight trunk. A leaf ball goes just above the top log, then each limb climbs
 * outwards from the fork height and ends in the same kind of ball. Leaves go in only through
 * placeIfAir, so they never replace a log, and overlapping balls merge.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * Broadleaf tree: a straight trunk that forks into two or three rising limbs in its upper third,
 * each ending in a round leaf ball. Leaves are placed here, so no foliage attachments are returned.
 */
public class SahnioxylonTrunkGrower extends JSTrunkGrower {
    /**
     * trunkPlacerParts reads the base height and the two random height terms that the constructor
     * passes on.
     */
    public static final MapCodec<SahnioxylonTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(builder ->
            trunkPlacerParts(builder).apply(builder, SahnioxylonTrunkGrower::new));

    public SahnioxylonTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.SAHNIOXYLON.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        int height = placeStraightTrunk(level, blockSetter, random, freeTreeHeight, pos, config);
        BlockPos top = pos.above(height - 1);
        placeLeafBall(level, blockSetter, random, top.above(), 2, config);

        // Limbs start at two thirds of the height and climb one level per step outwards.
        int forkY = height * 2 / 3;
        // There are two or three limbs. The second always points opposite the first and the third
        // turns clockwise from the first, so no two limbs share a direction.
        int limbs = 2 + random.nextInt(2);
        Direction first = Direction.Plane.HORIZONTAL.getRandomDirection(random);
        for (int l = 0; l < limbs; l++) {
            Direction dir = l == 0 ? first : (l == 1 ? first.getOpposite() : first.getClockWise());
            BlockPos p = pos.above(forkY);
            int length = 2 + random.nextInt(2);
            for (int i = 0; i < length; i++) {
                // Each step moves one block out and one block up. With height 9 the fork is at y
                // 6, and a three-step limb heading north puts logs at y 7, 8 and 9, one to three
                // blocks out.
                p = p.relative(dir).above();
                placeLog(level, blockSetter, random, p, config);
            }
            placeLeafBall(level, blockSetter, random, p, 2, config);
        }
        return List.of();
    }

    /**
     * The ball reaches radius blocks up and sideways but only one level down, and the +1 on the
     * bound rounds out its edges. With radius 2, the offsets (2,1,0) and (1,2,0) pass with a sum
     * of 5, while (2,1,1) at 6 does not.
     */
    private void placeLeafBall(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos center, int radius, TreeConfiguration config) {
        BlockState leaf = config.foliageProvider.getState(random, center);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -1; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dy * dy + dz * dz <= radius * radius + 1) {
                        BlockPos p = center.offset(dx, dy, dz);
                        placeIfAir(level, blockSetter, p, leaf);
                    }
                }
            }
        }
    }
}
