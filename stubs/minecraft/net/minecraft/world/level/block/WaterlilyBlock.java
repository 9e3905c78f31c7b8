// Stand-in for Minecraft: net.minecraft.world.level.block.WaterlilyBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// A lily pad: a thin plant that may only stand on water (or ice) below it.
public class WaterlilyBlock extends BushBlock {
    private static final VoxelShape AABB = Block.box(1, 0, 1, 15, 1.5, 15);

    public WaterlilyBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends WaterlilyBlock> codec() {
        return MapCodec.unit(() -> new WaterlilyBlock(Properties.of()));
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return AABB;
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        FluidState below = level.getFluidState(pos);
        FluidState above = level.getFluidState(pos.above());
        return (below.getType() == Fluids.WATER) && above.isEmpty();
    }
}
