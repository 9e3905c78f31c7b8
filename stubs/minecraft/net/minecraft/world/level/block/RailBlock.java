// Stand-in for Minecraft: net.minecraft.world.level.block.RailBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// A flat rail with a shape (straight, curved or ascending), laid along the placer's facing.
public class RailBlock extends Block {
    public static final EnumProperty<RailShape> SHAPE = BlockStateProperties.RAIL_SHAPE;

    public RailBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(SHAPE, RailShape.NORTH_SOUTH));
    }

    @Override
    protected MapCodec<? extends RailBlock> codec() {
        return simpleCodec(RailBlock::new);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SHAPE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        boolean eastWest = context.getHorizontalDirection().getAxis() == Direction.Axis.X;
        // Unlike Minecraft, where a placed rail then connects to neighbouring rails and may curve
        // or ascend, this stub only ever picks a straight north-south or east-west shape.
        return defaultBlockState().setValue(SHAPE, eastWest ? RailShape.EAST_WEST : RailShape.NORTH_SOUTH);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(SHAPE).isAscending() ? Block.box(0, 0, 0, 16, 8, 16) : Block.box(0, 0, 0, 16, 2, 16);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }
}
