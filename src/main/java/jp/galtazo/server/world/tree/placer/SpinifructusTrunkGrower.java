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
 * Spreading tree: a trunk with short side branches from its middle up, every branch and the top
 * wrapped in a small leaf clump, so the crown is loose and uneven. Leaves are placed here, so no
 * foliage attachments are returned.
 */
public class SpinifructusTrunkGrower extends JSTrunkGrower {
    public static final MapCodec<SpinifructusTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(builder ->
            trunkPlacerParts(builder).apply(builder, SpinifructusTrunkGrower::new));

    public SpinifructusTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.SPINIFRUCTUS.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        setDirtAt(level, blockSetter, random, pos.below(), config);
        int height = freeTreeHeight;

        for (int y = 0; y < height; y++) {
            BlockPos log = pos.above(y);
            placeLog(level, blockSetter, random, log, config);
            // From half height up, each layer has a 40% chance of a one- or two-log side branch.
            if (y >= height / 2 && y < height - 1 && random.nextFloat() < 0.4f) {
                Direction dir = Direction.Plane.HORIZONTAL.getRandomDirection(random);
                BlockPos tip = log;
                int length = 1 + random.nextInt(2);
                for (int i = 0; i < length; i++) {
                    tip = tip.relative(dir);
                    placeLog(level, blockSetter, random, tip, config);
                }
                placeClump(level, blockSetter, random, tip, config);
            }
        }
        placeClump(level, blockSetter, random, pos.above(height - 1), config);
        placeClump(level, blockSetter, random, pos.above(height), config);
        return List.of();
    }

    /**
     * A 3x3x2 clump around and above the given block, with a quarter of the outer cells left open.
     */
    private void placeClump(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, BlockPos center, TreeConfiguration config) {
        BlockState leaf = config.foliageProvider.getState(random, center);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    boolean outer = dx != 0 && dz != 0;
                    if (outer && random.nextFloat() < 0.25f) continue;
                    BlockPos p = center.offset(dx, dy, dz);
                    placeIfAir(level, blockSetter, p, leaf);
                }
            }
        }
    }
}
