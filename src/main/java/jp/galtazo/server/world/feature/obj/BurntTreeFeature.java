/*
 * Places one dead trunk of burnt logs on solid ground at the no-leaves heightmap surface. About
 * 75% of trees are marked burning, and in those each log has a 60% chance to be a burning log
 * instead. One tree in five is a fallen trunk that follows the ground sideways; the others stand
 * upright, 3 to 6 blocks tall.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BurntTreeFeature extends Feature<NoneFeatureConfiguration> {

    public BurntTreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        final WorldGenLevel level = context.level();
        BlockPos pos = context.origin();

        // 定位到地表（无树叶高度图）
        pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

        RandomSource random = context.random();

        // The block under the surface has to be solid and not air, or nothing is placed.
        if (level.getBlockState(pos.below()).isAir() || !level.getBlockState(pos.below()).isSolid()) {
            return false;
        }

        // nextFloat above 0.25 means about 75% of trees are burning.
        boolean burning = random.nextFloat() > 0.25f;
        BlockState log = JSBlocks.BURNT_LOG.get().defaultBlockState();
        BlockState burningLog = JSBlocks.BURNING_LOG.get().defaultBlockState();

        // 随机高度 3~6
        int height = 3 + random.nextInt(4);

        // 20% 概率生成水平倒下的树干
        if (random.nextFloat() < 0.2f) {
            // The log's axis is set to match the direction the trunk falls, so the logs lie along
            // it.
            Direction dir = Direction.Plane.HORIZONTAL.getRandomDirection(random);
            BlockState horizLog = log.setValue(BlockStateProperties.AXIS, dir.getAxis());
            BlockState horizBurn = burningLog.setValue(BlockStateProperties.AXIS, dir.getAxis());

            BlockPos current = pos;
            for (int i = 0; i < height; i++) {
                // Each step moves one block sideways and drops to the heightmap of that new
                // column, so the trunk follows the terrain. The first log goes one block away from
                // the origin, not on it.
                BlockPos step = current.relative(dir);
                // 获取新位置的地面
                int groundY = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, step).getY();
                BlockPos logPos = new BlockPos(step.getX(), groundY, step.getZ());
                // The fallen trunk ends at the first column whose surface block is occupied, so it
                // can be shorter than height.
                if (level.isEmptyBlock(logPos)) {
                    if (burning && random.nextFloat() > 0.4f) {
                        level.setBlock(logPos, horizBurn, 2);
                    } else {
                        level.setBlock(logPos, horizLog, 2);
                    }
                    current = logPos;
                } else {
                    break;
                }
            }
            return true;
        }

        // 否则生成竖直树干
        for (int y = 0; y < height; y++) {
            // Occupied cells are skipped rather than ending the loop, so the upright trunk can
            // have gaps.
            BlockPos logPos = pos.above(y);
            if (level.isEmptyBlock(logPos)) {
                if (burning && random.nextFloat() > 0.4f) {
                    level.setBlock(logPos, burningLog, 2);
                } else {
                    level.setBlock(logPos, log, 2);
                }
            }
        }

        return true;
    }
}
