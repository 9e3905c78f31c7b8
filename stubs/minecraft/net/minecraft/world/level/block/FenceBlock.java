// Stand-in for Minecraft: net.minecraft.world.level.block.FenceBlock, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// A fence post with arms to the sides it connects to (fences, gates, sturdy faces). It is one
// and a half blocks tall to collide with, so mobs cannot jump it.
public class FenceBlock extends Block {
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    public FenceBlock(Properties properties) {
        super(properties);
        // Minecraft's fence also has a WATERLOGGED property; this stub has only the four sides.
        registerDefaultState(defaultBlockState().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false));
    }

    @Override
    protected MapCodec<? extends FenceBlock> codec() {
        return MapCodec.unit(() -> new FenceBlock(Properties.of()));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST);
    }

    private static BooleanProperty side(Direction d) {
        return switch (d) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            default -> null;
        };
    }

    public boolean connectsTo(BlockState neighbor, boolean sturdy, Direction direction) {
        // Any fence or gate counts here, whatever its kind or facing, and so does any sturdy face;
        // Minecraft keeps wooden and non-wooden fences apart, joins a gate only when it lies
        // across that side, and skips some sturdy blocks such as leaves.
        return neighbor.getBlock() instanceof FenceBlock || neighbor.getBlock() instanceof FenceGateBlock || sturdy;
    }

    private BlockState connect(BlockState state, BlockGetter level, BlockPos pos) {
        for (Direction d : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            BlockPos np = pos.relative(d);
            BlockState n = level.getBlockState(np);
            state = state.setValue(side(d), connectsTo(n, n.isFaceSturdy(level, np, d.getOpposite()), d.getOpposite()));
        }
        return state;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return connect(defaultBlockState(), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                                     BlockPos pos, BlockPos neighborPos) {
        if (direction.getAxis() == Direction.Axis.Y) {
            return state;
        }
        return state.setValue(side(direction), connectsTo(neighborState, neighborState.isFaceSturdy(level, neighborPos, direction.getOpposite()), direction.getOpposite()));
    }

    private VoxelShape shape(BlockState state, double height) {
        VoxelShape shape = Block.box(6, 0, 6, 10, height, 10);
        if (state.getValue(NORTH)) {
            shape = Shapes.or(shape, Block.box(6, 0, 0, 10, height, 6));
        }
        if (state.getValue(SOUTH)) {
            shape = Shapes.or(shape, Block.box(6, 0, 10, 10, height, 16));
        }
        if (state.getValue(WEST)) {
            shape = Shapes.or(shape, Block.box(0, 0, 6, 6, height, 10));
        }
        if (state.getValue(EAST)) {
            shape = Shapes.or(shape, Block.box(10, 0, 6, 16, height, 10));
        }
        return shape;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 16);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state, 24);
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return false;
    }
}
