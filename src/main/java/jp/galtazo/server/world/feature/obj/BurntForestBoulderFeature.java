/*
 * Places a rough ball of rock resting on the first non-empty block below the origin, thinning out
 * toward its bottom. Most balls are volcanic rock; about one in ten is a mix of stone and
 * cobblestone instead. Nothing is placed if fluid is found at the ground block or the block above
 * it.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BurntForestBoulderFeature extends Feature<NoneFeatureConfiguration> {
    public BurntForestBoulderFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.level();
        BlockPos pos = ctx.origin();
        RandomSource random = ctx.random();

        // A mutable copy lets the search move down without changing the origin.
        BlockPos.MutableBlockPos ground = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());

        // 往下找地面
        while (ground.getY() > level.getMinBuildHeight() && level.isEmptyBlock(ground)) {
            // The descent stops at the first non-empty block or at the minimum build height.
            ground.move(0, -1, 0);
        }

        // 避免水中生成（只检查地面和它上方是否有水）
        if (!level.getFluidState(ground).isEmpty() || !level.getFluidState(ground.above()).isEmpty()) {
            // Rejection happens before any block is written, so a refused spot leaves the world
            // unchanged.
            return false;
        }

        // 贴近地面一点点
        ground.move(0, -random.nextInt(2), 0);

        // The radius is 3 or 4.
        int radius = 3 + random.nextInt(2);
        // nextFloat above 0.9 gives about a 10% chance of the stone variant.
        boolean stone = random.nextFloat() > 0.9f;

        // 生成球体，下半部分逐渐稀疏
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double dist = Math.sqrt(x * x + y * y + z * z);
                    // Up to 0.2 of random slack on the radius roughens the ball's outline.
                    if (dist <= radius + random.nextFloat() * 0.2f) {
                        BlockPos target = ground.offset(x, y, z);
                        // For y at or above 0 the fade is at least 1, so every block there is
                        // placed. Below the centre it drops off: with radius 3 and y=-3 it is 1 -
                        // 3/4.5 ≈ 0.33.
                        double fade = Math.max(0, 1.0 - (-y / (radius * 1.5))); // 向底部变稀
                        if (random.nextFloat() < fade) {
                            if (stone) {
                                if(random.nextFloat() > 0.5) {
                                    // Flag 2 sends the change to clients without triggering
                                    // neighbour block updates.
                                    level.setBlock(target, Blocks.COBBLESTONE.defaultBlockState(), 2);
                                } else {
                                    level.setBlock(target, Blocks.STONE.defaultBlockState(), 2);
                                }

                            } else {
                                level.setBlock(target, JSBlocks.VOLCANIC_ROCK.get().defaultBlockState(), 2);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
