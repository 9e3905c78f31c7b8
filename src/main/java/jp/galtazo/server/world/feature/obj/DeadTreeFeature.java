/*
 * Places one dead-wood tree on the surface above the origin. It first checks the ground, then
 * builds the trunk upwards, then adds random horizontal branches from the trunk's upper half.
 * Every cell is tested for emptiness before a block is set, so the tree never overwrites existing
 * blocks.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A bare, leafless deadwood trunk, 3 to 5 logs high, with up to two short side branches.
 */
public class DeadTreeFeature extends Feature<NoneFeatureConfiguration> {

    public DeadTreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        final WorldGenLevel level = context.level();
        RandomSource random = context.random();
        // This heightmap ignores leaves, so the trunk can start under a canopy, in the first cell
        // above the highest motion-blocking block that is not leaves.
        BlockPos pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, context.origin());

        // Only on solid ground: not on water, leaves or plants.
        if (level.getBlockState(pos.below()).isAir() || !level.getBlockState(pos.below()).isSolid()) {
            return false;
        }

        BlockState log = JSBlocks.DEAD_WOOD.get().defaultBlockState();
        // nextInt(3) gives 0 to 2, so the height is 3, 4 or 5.
        int height = 3 + random.nextInt(3);
        for (int y = 0; y < height; y++) {
            BlockPos logPos = pos.above(y);
            // If the trunk stops early, the method returns without adding branches, and it reports
            // success only when at least one log went in.
            if (!level.isEmptyBlock(logPos)) {
                // The trunk ends at the first occupied cell.
                return y > 0;
            }
            level.setBlock(logPos, log, 2);
        }

        // Branches grow sideways from the upper half, lying along their own direction.
        int branches = random.nextInt(3);
        // Zero to two branches are added. Two branches can pick the same direction, and the second
        // then stops at the first one's logs.
        for (int i = 0; i < branches; i++) {
            Direction dir = Direction.Plane.HORIZONTAL.getRandomDirection(random);
            // The start always lies on the trunk. Height 5 gives 2 plus 0 to 2, so y 2 to 4.
            // Height 3 gives 1 plus 0 or 1, so y 1 or 2.
            BlockPos start = pos.above(height / 2 + random.nextInt(height - height / 2));
            // The dead wood block must have the AXIS property, or setValue throws.
            BlockState branch = log.setValue(BlockStateProperties.AXIS, dir.getAxis());
            int length = 1 + random.nextInt(2);
            for (int j = 1; j <= length; j++) {
                BlockPos branchPos = start.relative(dir, j);
                if (!level.isEmptyBlock(branchPos)) {
                    break;
                }
                level.setBlock(branchPos, branch, 2);
            }
        }
        return true;
    }
}
