package jp.galtazo.server.world.tree.placer;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/**
 * Trunk placer for trees that place their own leaves: soil under a straight trunk of the given
 * height, and leaves only into air.
 */
public abstract class JSTrunkGrower extends TrunkPlacer {
    protected JSTrunkGrower(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    /**
     * Soil under pos and a straight trunk from pos upwards, height logs high; gives that height.
     * The height is the freeTreeHeight placeTrunk was given: the tree feature rolled it with
     * getTreeHeight (the base plus 0..heightRandA plus 0..heightRandB) and checked the room for it.
     */
    protected int placeStraightTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int height, BlockPos pos, TreeConfiguration config) {
        setDirtAt(level, blockSetter, random, pos.below(), config);
        for (int y = 0; y < height; y++) {
            placeLog(level, blockSetter, random, pos.above(y), config);
        }
        return height;
    }

    protected static void placeIfAir(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, BlockPos pos, BlockState state) {
        if (level.isStateAtPosition(pos, BlockBehaviour.BlockStateBase::isAir)) {
            blockSetter.accept(pos, state);
        }
    }
}
