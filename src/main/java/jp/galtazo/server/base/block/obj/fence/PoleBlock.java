/*
 * Defines a horizontally facing pole block that tracks which of its four sides touch a wire, a
 * vehicle gate or a full collision block, and whether it carries power. Placement sets the facing
 * and clears every flag. After that, onPlace, updateShape and a tick scheduled after each
 * neighbour change recompute the flags through updateConnections. Power comes from a redstone
 * signal at the lowest pole of a stack and is copied upward from pole to pole.
 */
package jp.galtazo.server.base.block.obj.fence;

import java.util.stream.Stream;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class PoleBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * The connection flags are relative to FACING, not world directions; updateConnections maps
     * them.
     */
    public static final BooleanProperty CONNECTED_LEFT = BooleanProperty.create("attached_left");
    public static final BooleanProperty CONNECTED_RIGHT = BooleanProperty.create("attached_right");
    public static final BooleanProperty CONNECTED_FWD = BooleanProperty.create("attached_forward");
    public static final BooleanProperty CONNECTED_RWD = BooleanProperty.create("attached_back");
    /**
     * True when the lowest pole in the column sees a redstone signal, while each higher pole
     * copies the pole beneath it.
     */
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");

    /**
     * Built once at class load; the east, south and west shapes are quarter, half and
     * three-quarter turns of it.
     */
    public static final VoxelShape SHAPE_NORTH = getShape();
    public static final VoxelShape SHAPE_EAST = JSUtils.rotateShape(SHAPE_NORTH, Rotation.CLOCKWISE_90);
    public static final VoxelShape SHAPE_SOUTH = JSUtils.rotateShape(SHAPE_NORTH, Rotation.CLOCKWISE_180);
    public static final VoxelShape SHAPE_WEST = JSUtils.rotateShape(SHAPE_NORTH, Rotation.COUNTERCLOCKWISE_90);

    public PoleBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, CONNECTED_LEFT, CONNECTED_RIGHT, CONNECTED_FWD, CONNECTED_RWD, POWERED);
    }

    @Override
    protected boolean isPathfindable(@NotNull BlockState blockState, @NotNull PathComputationType pathComputationType) {
        return false;
    }

    @Override
    protected @NotNull VoxelShape getShape(BlockState blockState, @NotNull BlockGetter blockGetter, @NotNull BlockPos blockPos, @NotNull CollisionContext collisionContext) {
        // FACING holds only the four horizontal values, so the default branch is reached only for
        // NORTH.
        return switch (blockState.getValue(FACING)) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The pole faces back toward the placer; connections and power start false and are filled
        // in by onPlace and later updates.
        return this.defaultBlockState()
                .setValue(FACING, ctx.getHorizontalDirection().getOpposite())
                .setValue(CONNECTED_LEFT, false)
                .setValue(CONNECTED_RIGHT, false)
                .setValue(CONNECTED_FWD, false)
                .setValue(CONNECTED_RWD, false)
                .setValue(POWERED, false);
    }

    @Override
    public @NotNull BlockState updateShape(@NotNull BlockState state, @NotNull Direction facing, @NotNull BlockState facingState, @NotNull LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos facingPos) {
        // Recomputes every flag and the power on any neighbour shape change, whichever side it
        // came from, and returns the new state for the level to store.
        return updateConnections(state, level, currentPos);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs only on the server. Flag 2 sends the new state to clients, and the write is skipped
        // when updateConnections produced the same state instance.
        if (!level.isClientSide) {
            BlockState updated = updateConnections(state, level, pos);
            if (updated != state) {
                level.setBlock(pos, updated, 2);
            }
        }
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        if (!level.isClientSide) {
            // Defers the recompute by one tick instead of doing it inside the neighbour update;
            // tick then stores the result.
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        BlockState updated = updateConnections(state, level, pos);
        if (updated != state) {
            level.setBlock(pos, updated, 2);
        }
    }

    private BlockState updateConnections(BlockState state, LevelAccessor level, BlockPos pos) {
        // Get the direction the pole is facing
        Direction facing = state.getValue(FACING);
        // For a pole facing NORTH, left is WEST, right is EAST, front is NORTH and back is SOUTH.
        Direction left = facing.getCounterClockWise();
        Direction right = facing.getClockWise();
        Direction front = facing;
        Direction back = facing.getOpposite();

        // Check for neighboring connectable blocks (e.g., wire blocks)
        state = state
                .setValue(CONNECTED_LEFT, isWire(level, pos.relative(left)))
                .setValue(CONNECTED_RIGHT, isWire(level, pos.relative(right)))
                .setValue(CONNECTED_RWD, isWire(level, pos.relative(back)))
                .setValue(CONNECTED_FWD, isWire(level, pos.relative(front)));

        // Update the powered status based on redstone or the state of the bottom pole
        state = updatePower(state, level, pos);

        return state;
    }

    private boolean isBottomPole(LevelAccessor level, BlockPos pos) {
        // True when the block below is anything but a pole, including air, so a lone pole counts
        // as the bottom of its stack.
        return !(level.getBlockState(pos.below()).getBlock() instanceof PoleBlock);
    }

    private boolean isPoweredFromRedstone(LevelAccessor level, BlockPos pos) {
        // Counts a signal arriving from any of the six neighbours.
        return level.hasNeighborSignal(pos);
    }

    private BlockState updatePower(BlockState state, LevelAccessor level, BlockPos pos) {
        boolean powered;

        if (isBottomPole(level, pos)) {
            // If it's the bottom pole, check for redstone signal
            powered = isPoweredFromRedstone(level, pos);
        } else {
            // Otherwise, inherit power state from below
            BlockState below = level.getBlockState(pos.below());
            // Reading POWERED cannot fail here, because the block below has just been found to be
            // a PoleBlock, which always has that property. A stack of three poles over a powered
            // base therefore shows all three as powered.
            powered = below.getValue(POWERED);
        }

        return state.setValue(POWERED, powered);
    }

    private boolean isWire(LevelAccessor level, BlockPos pos) {
        BlockState neighborState = level.getBlockState(pos);
        // A neighbour counts as connected if it is a wire block, a vehicle gate, or any block
        // whose collision shape fills the whole cube.
        return neighborState.is(JSBlocks.WIRE_BLOCK.get()) || neighborState.is(JSBlocks.VEHICLE_GATE.get()) || (neighborState.isCollisionShapeFullBlock(level, pos));
    }

    @Override
    protected @NotNull BlockState rotate(BlockState state, Rotation direction) {
        // Only FACING turns; for example CLOCKWISE_90 takes NORTH to EAST. The connection flags
        // stay as they are until the next recompute.
        return state.setValue(FACING, direction.rotate(state.getValue(FACING)));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected @NotNull BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is applied as a rotation. LEFT_RIGHT on a NORTH or SOUTH pole gives a half
        // turn, so NORTH becomes SOUTH, while FRONT_BACK leaves a Z-axis facing unchanged.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    public static VoxelShape getShape() {
        // Joins seven boxes, in sixteenths of a block, into one shape with OR; the list is never
        // empty, so get always has a value.
        return Stream.of(
                Block.box(5.25, 0, 10, 10.75, 16, 12),
                Block.box(5.25, 0, 20, 10.75, 16, 22),
                Block.box(6.25, 0, 12, 9.75, 16, 20),
                Block.box(7.75, 11.5, 9, 8.25, 12.5, 10.5),
                Block.box(7.75, 11, 7, 8.25, 13, 9),
                Block.box(7.75, 3.5, 9, 8.25, 4.5, 10.5),
                Block.box(7.75, 3, 7, 8.25, 5, 9)
        ).reduce((v1, v2) -> Shapes.join(v1, v2, BooleanOp.OR)).get();
    }
}
