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
 * Araucaria-like conifer: a tall bare trunk, whorls of four level branches with leafy tips in the
 * upper half, and a flat leaf crown on top. Leaves are placed here, so no foliage attachments are
 * returned.
 */
public class AraucarioxylonTrunkGrower extends JSTrunkGrower {
    public static final MapCodec<AraucarioxylonTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(builder ->
            trunkPlacerParts(builder).apply(builder, AraucarioxylonTrunkGrower::new));

    public AraucarioxylonTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.ARAUCARIOXYLON.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        int height = placeStraightTrunk(level, blockSetter, random, freeTreeHeight, pos, config);

        // Whorls every third layer from half height to just under the crown. Branches get shorter
        // towards the top: with height 20 the whorls sit at y 10, 13 and 16 with lengths 4, 3 and 2.
        int firstWhorl = height / 2;
        for (int y = firstWhorl; y < height - 2; y += 3) {
            float t = (float) (y - firstWhorl) / Math.max(1, height - 2 - firstWhorl);
            int length = Math.max(2, 4 - (int) (t * 3));
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos tip = pos.above(y);
                for (int i = 1; i <= length; i++) {
                    tip = pos.above(y).relative(dir, i);
                    placeLog(level, blockSetter, random, tip, config);
                }
                placeLeafCluster(level, blockSetter, random, tip, config);
            }
        }

        // The crown: a disc of radius 3 on the top log and a smaller one above it.
        BlockPos top = pos.above(height - 1);
        placeLeafDisc(level, blockSetter, random, top, 3, config);
        placeLeafDisc(level, blockSetter, random, top.above(), 2, config);
        placeIfAir(level, blockSetter, top.above(2), config.foliageProvider.getState(random, top));
        return List.of();
    }

    /**
     * Leaves on every free side of a branch tip and above and below it.
     */
    private void placeLeafCluster(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos tip, TreeConfiguration config) {
        BlockState leaf = config.foliageProvider.getState(random, tip);
        for (Direction d : Direction.values()) {
            placeIfAir(level, blockSetter, tip.relative(d), leaf);
        }
    }

    private void placeLeafDisc(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos center, int radius, TreeConfiguration config) {
        BlockState leaf = config.foliageProvider.getState(random, center);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz <= radius * radius) {
                    placeIfAir(level, blockSetter, center.offset(dx, 0, dz), leaf);
                }
            }
        }
    }
}
