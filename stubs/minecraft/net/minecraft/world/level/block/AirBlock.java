// Stand-in for Minecraft: net.minecraft.world.level.block.AirBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// Empty space (and other invisible shapeless blocks such as light).
public class AirBlock extends Block {
    public AirBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends AirBlock> codec() {
        return simpleCodec(AirBlock::new);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }
}
