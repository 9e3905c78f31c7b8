/*
 * Carves a hot-spring pool into flat solid ground. It first finds the surface and shrinks the pool
 * radius until a full disc of solid ground lies under it. It then clears a bowl of air above,
 * fills tapering layers of water with walls of mud, magma and dripstone, and places at most one
 * geyser block on the floor. A mud ring finishes the ground around the pool. Unbreakable blocks
 * are never cleared or replaced.
 */
package jp.galtazo.server.world.feature.obj;

import com.mojang.serialization.Codec;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.GeyserBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class GeiserFeature extends Feature<NoneFeatureConfiguration> {

    public GeiserFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // 找到地表
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, origin);
        while (level.isEmptyBlock(surface) && surface.getY() > level.getMinBuildHeight()) {
            surface = surface.below();
        }

        // Gives up on non-solid ground such as leaves or fluid.
        if (!level.getBlockState(surface).isSolid()) return false;

        // 随机参数
        int radius = 4 + random.nextInt(4);  // 水的半径
        int depth = 3 + random.nextInt(3);   // 水的深度

        int cupRadius = radius + 2; // 外部的圆圈
        int cupHeight = 8;          // 杯子壁高度

        // 检查地面是否平整（缩小 radius 直到通过检查）
        int checkedRadius = radius;
        // Checks a disc one block below the surface. For example, a radius of 6 that fails is
        // retried at 5, 4 and then 3. If 3 also fails, the loop ends at 2 and the check below
        // rejects the spot.
        while (checkedRadius > 2) {
            boolean flat = true;
            for (int dx = -checkedRadius; dx <= checkedRadius; dx++) {
                for (int dz = -checkedRadius; dz <= checkedRadius; dz++) {
                    double d = Math.sqrt((double) dx * dx + dz * dz);
                    if (d <= checkedRadius + 0.5) {
                        BlockPos ground = surface.below(1).offset(dx, 0, dz);
                        if (level.isEmptyBlock(ground) || !level.getBlockState(ground).isSolid()) {
                            flat = false;
                            break;
                        }
                    }
                }
                if (!flat) break;
            }
            if (flat) break;
            checkedRadius -= 1; // 缩小半径
        }

        if (checkedRadius < 3) return false; // 如果最终半径太小，放弃生成
        radius = checkedRadius;

        // 清除空腔（圆形）
        for (int dx = -cupRadius; dx <= cupRadius; dx++) {
            for (int dz = -cupRadius; dz <= cupRadius; dz++) {
                double d = Math.sqrt((double) dx * dx + dz * dz);
                if (d <= cupRadius + 0.5) {
                    // The clearing height falls from 8 at the centre to 2 at the rim. For example,
                    // with cupRadius 8 and d=4 it is lerp(0.5, 8, 2) = 5 blocks.
                    int localHeight = (int) Mth.lerp(d / cupRadius, cupHeight, 2);
                    BlockPos cleanStart = surface.offset(dx, 1, dz);
                    for (int y = 0; y < localHeight; y++) {
                        BlockPos cleanPos = cleanStart.above(y);
                        // A destroy speed of -1 marks an unbreakable block; the column stops
                        // there.
                        if (level.getBlockState(cleanPos).getDestroySpeed(level, cleanPos) == -1) {
                            break; // 遇到不可破坏的方块就停止清除
                        }
                        level.setBlock(cleanPos, Blocks.AIR.defaultBlockState(), 2);
                    }
                }
            }
        }

        // 为 true 时不再生成间歇泉方块
        boolean geyserFlag = random.nextBoolean();

        // 填充水池（圆形）
        for (int y = 0; y <= depth; y++) {
            // Each layer's radius tapers toward the bottom and never goes below 1. For example,
            // with radius 5 and depth 4, y=0 gives 5, y=2 gives round(5 × 0.556) = 3, and y=4
            // gives 1.
            int layerRadius = Math.max(1, (int) Math.round(radius * (1.0 - y / (depth + 0.5))));
            for (int dx = -layerRadius - 2; dx <= layerRadius + 2; dx++) {
                for (int dz = -layerRadius - 2; dz <= layerRadius + 2; dz++) {
                    double d = Math.sqrt((double) dx * dx + dz * dz);
                    BlockPos target = surface.below(y).offset(dx, 0, dz);

                    // 不替换不可破坏的方块
                    if(level.getBlockState(target).getDestroySpeed(level, target) != -1) {
                        // Cells inside the layer radius become water; the floor layer (y == depth)
                        // gets magma, a geyser or mud instead.
                        if (d <= layerRadius + 0.1) {
                            // 水池底部
                            if (y == depth) {
                                if (random.nextFloat() < 0.3f) {
                                    level.setBlock(target, JSBlocks.VOLCANIC_MAGMA.get().defaultBlockState(), 2);
                                } else if (random.nextFloat() > 0.5f && !geyserFlag) {
                                    BlockState blockstate = JSBlocks.GEYSER_BLOCK.get().defaultBlockState();

                                    // With depth 3 to 5 and radius 3 to 7 this gives 10 to 16; the
                                    // clamps keep it within 8 to 16.
                                    int geyserHeight = depth + radius + 4;
                                    geyserHeight = Math.min(16, geyserHeight);
                                    geyserHeight = Math.max(8, geyserHeight);

                                    blockstate = blockstate.setValue(GeyserBlock.HEIGHT, Math.max(8, Math.min(16, geyserHeight)));
                                    level.setBlock(target, blockstate, 2);
                                    // Schedules a tick one tick ahead so the placed geyser block
                                    // starts ticking.
                                    level.scheduleTick(target, JSBlocks.GEYSER_BLOCK.get(), 1);

                                    geyserFlag = true;
                                } else {
                                    level.setBlock(target, Blocks.MUD.defaultBlockState(), 2);
                                }
                            } else {
                                level.setBlock(target, Blocks.WATER.defaultBlockState(), 2);
                            }
                        } else if (d <= layerRadius + 2.1) {
                            // 外壁处理
                            if (random.nextFloat() < 0.3f && y > depth / 3) {
                                // depth / 3 is integer division, so with depth 4 magma can only
                                // appear from y=2 down. At y=0 this test always fails, although it
                                // still draws a random number.
                                level.setBlock(target, JSBlocks.VOLCANIC_MAGMA.get().defaultBlockState(), 2);
                            } else if (random.nextFloat() > 0.55f && y == 0) {
                                // On the top wall layer, about 45% of cells are decorated. Of
                                // those, 30% become dripstone, which gets a pointed dripstone on
                                // top 10% of the time; the rest become packed mud.
                                float roll = random.nextFloat();
                                if (roll > 0.7f) {
                                    level.setBlock(target, Blocks.DRIPSTONE_BLOCK.defaultBlockState(), 2);
                                    if (random.nextFloat() > 0.9f) {
                                        level.setBlock(target.above(), Blocks.POINTED_DRIPSTONE.defaultBlockState(), 2);
                                    }
                                } else {
                                    level.setBlock(target, Blocks.PACKED_MUD.defaultBlockState(), 2);
                                }
                            } else {
                                level.setBlock(target, Blocks.MUD.defaultBlockState(), 2);
                            }
                        }
                    }
                }
            }
        }

        // 地面修整（圆形）
        for (int dx = -radius - 3; dx <= radius + 3; dx++) {
            for (int dz = -radius - 3; dz <= radius + 3; dz++) {
                double d = Math.sqrt((double) dx * dx + dz * dz);
                // The ring runs from just past the pool radius out to 3 blocks beyond it, at
                // surface height. Only replaceable blocks or air are turned into mud.
                if (d > radius && d <= radius + 3) {
                    BlockPos target = surface.offset(dx, 0, dz);
                    if (level.getBlockState(target).canBeReplaced() || level.getBlockState(target).isAir()) {
                        level.setBlock(target, Blocks.MUD.defaultBlockState(), 2);
                    }
                }
            }
        }
        // Reports success once the pool is carved, whether or not a geyser block was placed.
        return true;
    }
}
