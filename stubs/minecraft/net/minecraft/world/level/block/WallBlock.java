// Stand-in for Minecraft: net.minecraft.world.level.block.WallBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// A wall post: one and a half blocks tall to collide with, so mobs cannot jump it.
public class WallBlock extends Block {
    private static final MapCodec<WallBlock> CODEC = simpleCodec(WallBlock::new);
    private static final VoxelShape POST = Block.box(4, 0, 4, 12, 16, 12);
    private static final VoxelShape POST_COLLISION = Block.box(4, 0, 4, 12, 24, 12);

    public WallBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends WallBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return POST;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return POST_COLLISION;
    }
}
