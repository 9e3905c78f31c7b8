package jp.galtazo.server.world.tree.placer;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import jp.galtazo.server.world.tree.JSTrunkPlacerTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * Tree fern: a short trunk crowned by eight fronds that reach out from the top and droop at their
 * ends. Leaves are placed here, so no foliage attachments are returned.
 */
public class GordonopterisTrunkGrower extends JSTrunkGrower {
    public static final MapCodec<GordonopterisTrunkGrower> CODEC = RecordCodecBuilder.mapCodec(builder ->
            trunkPlacerParts(builder).apply(builder, GordonopterisTrunkGrower::new));

    public GordonopterisTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected TrunkPlacerType<?> type() {
        return JSTrunkPlacerTypes.GORDONOPTERIS.get();
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int freeTreeHeight, BlockPos pos, TreeConfiguration config) {
        int height = placeStraightTrunk(level, blockSetter, random, freeTreeHeight, pos, config);

        BlockPos top = pos.above(height - 1);
        BlockState leaf = config.foliageProvider.getState(random, top);
        placeIfAir(level, blockSetter, top.above(), leaf);
        // Eight fronds, straight and diagonal, each 2 or 3 leaves long on the top level, then one
        // leaf a level lower at the end.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) continue;
                int length = 2 + random.nextInt(2);
                BlockPos p = top;
                for (int i = 1; i <= length; i++) {
                    p = top.offset(dx * i, 0, dz * i);
                    placeIfAir(level, blockSetter, p, leaf);
                }
                placeIfAir(level, blockSetter, p.offset(dx, -1, dz), leaf);
            }
        }
        return List.of();
    }
}
