/*
 * Implements a pole block without a block entity: a horizontal facing, four flags for whether the
 * left, right, front and back neighbours are wire, vehicle gates or full collision blocks, and a
 * powered flag. Connections and power are recomputed on placement, on every shape update, and on a
 * tick scheduled one tick after a neighbour changes. Only the bottom pole of a stack reads
 * redstone, and each pole above copies the power of the pole below it. The north-facing shape is
 * built once and rotated to give the other three.
 */
package jp.galtazo.server.block.obj.fence;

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

public class LegacyPole extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty CONNECTED_LEFT = BooleanProperty.create("attached_left");
	public static final BooleanProperty CONNECTED_RIGHT = BooleanProperty.create("attached_right");
	public static final BooleanProperty CONNECTED_FWD = BooleanProperty.create("attached_forward");
	public static final BooleanProperty CONNECTED_RWD = BooleanProperty.create("attached_back");
	public static final BooleanProperty POWERED = BooleanProperty.create("powered");

	public static final VoxelShape SHAPE_NORTH = getShape();
	/**
	 * Static fields initialise in order, so SHAPE_NORTH must be declared before the rotated copies
	 * that read it.
	 */
	public static final VoxelShape SHAPE_EAST = JSUtils.rotateShape(SHAPE_NORTH, Rotation.CLOCKWISE_90);
	public static final VoxelShape SHAPE_SOUTH = JSUtils.rotateShape(SHAPE_NORTH, Rotation.CLOCKWISE_180);
	public static final VoxelShape SHAPE_WEST = JSUtils.rotateShape(SHAPE_NORTH, Rotation.COUNTERCLOCKWISE_90);

	public LegacyPole(Properties properties) {
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, CONNECTED_LEFT, CONNECTED_RIGHT, CONNECTED_FWD, CONNECTED_RWD, POWERED);
	}

	@Override
	protected boolean isPathfindable(@NotNull BlockState ignoredState, @NotNull PathComputationType ignoredType) {
		return false;
	}

	@Override
	protected @NotNull VoxelShape getShape(BlockState state, @NotNull BlockGetter ignoredLevel, @NotNull BlockPos ignoredPos, @NotNull CollisionContext ignoredContext) {
		return switch (state.getValue(FACING)) {
			case EAST -> SHAPE_EAST;
			case SOUTH -> SHAPE_SOUTH;
			case WEST -> SHAPE_WEST;
			// NORTH, and any value the switch does not list, uses the unrotated shape.
			default -> SHAPE_NORTH;
		};
	}

	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The pole faces back toward the placer; all flags start false, and onPlace then works out
		// the real connections and power.
		return defaultBlockState()
				.setValue(FACING, context.getHorizontalDirection().getOpposite())
				.setValue(CONNECTED_LEFT, false)
				.setValue(CONNECTED_RIGHT, false)
				.setValue(CONNECTED_FWD, false)
				.setValue(CONNECTED_RWD, false)
				.setValue(POWERED, false);
	}

	@Override
	public @NotNull BlockState updateShape(@NotNull BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState, @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
		// Recomputes all four sides and power whatever the changed direction was, so it does not
		// matter which neighbour triggered it.
		return updateConnections(state, level, pos);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		if (level.isClientSide) return;
		BlockState updated = updateConnections(state, level, pos);
		// setValue returns the same canonical state when nothing changes, so != only catches a
		// real change; flag 2 sends it to clients without notifying neighbours.
		if (updated != state) level.setBlock(pos, updated, 2);
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
		if (level.isClientSide) return;
		// The recompute happens on the next tick rather than during the neighbour update.
		level.scheduleTick(pos, this, 1);
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource ignoredRand) {
		BlockState updated = updateConnections(state, level, pos);
		if (updated != state) level.setBlock(pos, updated, 2);
	}

	private BlockState updateConnections(BlockState state, LevelAccessor level, BlockPos pos) {
		Direction facing = state.getValue(FACING);
		// For a pole facing north: left is west, right is east, forward is north and behind is
		// south.
		Direction left = facing.getCounterClockWise();
		Direction right = facing.getClockWise();
		Direction forward = facing;
		Direction behind = facing.getOpposite();

		state = state.setValue(CONNECTED_LEFT, isWire(level, pos.relative(left)));
		state = state.setValue(CONNECTED_RIGHT, isWire(level, pos.relative(right)));
		state = state.setValue(CONNECTED_RWD, isWire(level, pos.relative(behind)));
		state = state.setValue(CONNECTED_FWD, isWire(level, pos.relative(forward)));

		return updatePower(state, level, pos);
	}

	private boolean isBottomPole(LevelAccessor level, BlockPos pos) {
		return !(level.getBlockState(pos.below()).getBlock() instanceof LegacyPole);
	}

	private boolean isPoweredFromRedstone(LevelAccessor level, BlockPos pos) {
		// True if redstone power reaches the pole from any side.
		return level.hasNeighborSignal(pos);
	}

	// Only the bottom pole reads redstone; poles above inherit the power of the one below
	private BlockState updatePower(BlockState state, LevelAccessor level, BlockPos pos) {
		boolean powered = false;
		if (isBottomPole(level, pos)) {
			powered = isPoweredFromRedstone(level, pos);
		} else {
			BlockState below = level.getBlockState(pos.below());
			// This pole is not the bottom one, so the block below is a LegacyPole and has POWERED.
			powered = below.getValue(POWERED);
		}
		state = state.setValue(POWERED, powered);
		return state;
	}

	private boolean isWire(LevelAccessor level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		// A full collision block beside the pole, such as a solid cube, also counts as a
		// connection.
		return state.is(JSBlocks.WIRE_BLOCK.get())
				|| state.is(JSBlocks.VEHICLE_GATE.get())
				|| state.isCollisionShapeFullBlock(level, pos);
	}

	@Override
	protected @NotNull BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}

	@Override
	protected @NotNull BlockState mirror(BlockState state, Mirror mirror) {
		// Mirroring is expressed as the rotation that the mirror maps this facing to.
		return state.rotate(mirror.getRotation(state.getValue(FACING)));
	}

	public static VoxelShape getShape() {
		// Block.box takes pixel units from 0 to 16; all parts run the full height of the block.
		VoxelShape side1 = Block.box(5.25f, 0f, 10f, 10.75f, 16f, 12f);
		VoxelShape side2 = Block.box(5.25f, 0f, 20f, 10.75f, 16f, 22f);
		VoxelShape center = Block.box(6.25f, 0f, 12f, 9.75f, 16f, 20f);
		VoxelShape pos1 = Block.box(7.75f, 11.5f, 9f, 8.25f, 12.5f, 10.5f);
		VoxelShape pos2 = Block.box(7.75f, 11f, 7f, 8.25f, 13f, 9f);
		VoxelShape pos3 = Block.box(7.75f, 3.5f, 9f, 8.25f, 4.5f, 10.5f);
		VoxelShape pos4 = Block.box(7.75f, 3f, 7f, 8.25f, 5f, 9f);
		// The stream always holds seven shapes, so reduce always produces a value for get().
		return Stream.of(
				side1,
				side2,
				center,
				pos1, pos2, pos3, pos4
		).reduce((v1, v2) -> Shapes.join(v1, v2, BooleanOp.OR)).get();
	}
}
