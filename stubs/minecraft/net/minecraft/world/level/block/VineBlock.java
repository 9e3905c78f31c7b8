// Stand-in for Minecraft: net.minecraft.world.level.block.VineBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// A climbable hanging plant with nothing to collide with.
public class VineBlock extends Block {
    private static final MapCodec<VineBlock> CODEC = simpleCodec(VineBlock::new);

    public VineBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends VineBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }
}
