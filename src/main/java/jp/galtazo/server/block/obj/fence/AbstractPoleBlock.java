/*
 * Defines a vertical pole block that has a block entity, a 16-step ROTATION, one fixed box shape
 * and a list of wire attachment offsets. Placement picks the rotation: a pole with no pole below
 * faces the placer, a pole stacked on another copies that pole's rotation, and sneaking rewrites
 * the rotation of the whole column below. Placing or removing a pole refreshes the top flag on the
 * block entity at that position and on the ones directly above and below, on the server only.
 * Every tick is handed to PoleBlockEntity, and subclasses add their own attachment points and
 * fence name.
 */
package jp.galtazo.server.block.obj.fence;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.entity.obj.fence.PoleBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AbstractPoleBlock extends BaseEntityBlock {
	/**
	 * The codec can only rebuild this exact class, which is why each subclass keeps its own codec
	 * field and overrides codec().
	 */
	private final MapCodec<AbstractPoleBlock> codec = simpleCodec(AbstractPoleBlock::new);
	/**
	 * Each block instance has its own list, filled by subclass constructors; insertion order is
	 * kept and is the order attachmentPoints() returns.
	 */
	protected final List<WireAttachmentPoint> points = new ArrayList<>();

	public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_16;
	public static final int MAX = RotationSegment.getMaxSegmentIndex();
	/**
	 * Number of rotation segments, one more than the highest index; rotate() and mirror() wrap
	 * values within this count.
	 */
	private static final int ROTATIONS = MAX + 1;
	/**
	 * Built once and shared by every state, since the shape does not depend on rotation.
	 */
	private static final VoxelShape SHAPE = makeShape();

	public AbstractPoleBlock(Properties properties) {
		super(properties);
	}

	public String fenceName() {
		return "";
	}

	public boolean isCompatibleWith(BlockState state) {
		return state.is(this);
	}

	public int maxLength() {
		return 16;
	}

	public boolean isPowered(Level level, BlockPos pos) {
		return false;
	}

	protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
		return codec;
	}

	/**
	 * toArray creates a new array, so callers cannot add to or remove from the list through the
	 * result.
	 */
	public final WireAttachmentPoint[] attachmentPoints() {
		return points.toArray(new WireAttachmentPoint[0]);
	}

	/**
	 * The three-argument record constructor gives the point the BOTH type.
	 */
	public void addAttachmentPoint(float x, float y, float z) {
		points.add(new WireAttachmentPoint(x, y, z));
	}

	public void addAttachmentPoint(float x, float y, float z, AttachmentType type) {
		points.add(new WireAttachmentPoint(x, y, z, type));
	}

	/**
	 * Rebuilds the attachment points; subclasses clear points and add the same ones as their
	 * constructor.
	 */
	public void initWires() {
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(ROTATION);
	}

	@Override
	protected boolean isPathfindable(@NotNull BlockState ignoredState, @NotNull PathComputationType ignoredType) {
		return false;
	}

	/**
	 * The box is centred (0.109375 and 0.890625 are equally far from 0.5), so one shape fits all
	 * 16 rotations.
	 */
	@Override
	protected @NotNull VoxelShape getShape(@NotNull BlockState ignoredState, @NotNull BlockGetter ignoredLevel, @NotNull BlockPos ignoredPos, @NotNull CollisionContext ignoredContext) {
		return SHAPE;
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@NotNull Level ignoredLevel, @NotNull BlockState ignoredState, @NotNull BlockEntityType<T> ignoredBlockEntityType) {
		// The same ticker is returned for every block entity type and for both sides; it acts only
		// on a PoleBlockEntity.
		return (lvl, pos, st, blockEntity) -> {
			if (blockEntity instanceof PoleBlockEntity be) be.tick(lvl, pos, st);
		};
	}

	/**
	 * A pole with no pole beneath takes the placer's rotation; otherwise sneaking re-rotates the
	 * column, and not sneaking copies the rotation of the pole directly below.
	 */
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = defaultBlockState();
		if (isBottomPole(context.getLevel(), context.getClickedPos())) {
			state = state.setValue(ROTATION, RotationSegment.convertToSegment(context.getRotation()));
		} else {
			if (context.getPlayer() != null && context.getPlayer().isShiftKeyDown()) {
				// Sneaking applies the new rotation to the whole pole below
				BlockPos.MutableBlockPos mutable = context.getClickedPos().below().mutable();
				int rot = RotationSegment.convertToSegment(context.getRotation());
				// Walks down from the pole under the new one, rotating each pole that still has a
				// pole beneath it. With three stacked poles, the top two are set here, and the
				// loop stops on the lowest one because nothing below it is a pole.
				while (!isBottomPole(context.getLevel(), mutable)) {
					BlockState newState = context.getLevel().getBlockState(mutable);
					if (!(newState.getBlock() instanceof AbstractPoleBlock)) break;
					newState = newState.setValue(ROTATION, rot);
					// Flag 3 notifies neighbours and sends the change to clients.
					context.getLevel().setBlock(mutable, newState, 3);
					// move() changes the mutable position in place and returns it.
					mutable = mutable.move(0, -1, 0);
				}
				// The loop leaves the lowest pole untouched, so it is rotated here.
				if (isBottomPole(context.getLevel(), mutable)) {
					BlockState newState = context.getLevel().getBlockState(mutable).setValue(ROTATION, rot);
					context.getLevel().setBlock(mutable, newState, 3);
				}
				// Returns here so the new pole gets the same rotation as the column it was just
				// applied to.
				return state.setValue(ROTATION, rot);
			} else {
				BlockState belowState = context.getLevel().getBlockState(context.getClickedPos().below());
				if (belowState.getBlock() instanceof AbstractPoleBlock) {
					state = state.setValue(ROTATION, belowState.getValue(ROTATION));
				}
			}
		}
		return state;
	}

	public static boolean isBottomPole(LevelAccessor level, BlockPos pos) {
		// Any AbstractPoleBlock subclass counts, so mixed pole types form one column.
		return !(level.getBlockState(pos.below()).getBlock() instanceof AbstractPoleBlock);
	}

	public static boolean isTopPole(LevelAccessor level, BlockPos pos) {
		return !(level.getBlockState(pos.above()).getBlock() instanceof AbstractPoleBlock);
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.onPlace(state, level, pos, oldState, isMoving);
		// The neighbours are refreshed too, because whether a pole is the top one depends on the
		// block above it.
		updatePole(level, pos);
		updatePole(level, pos.above());
		updatePole(level, pos.below());
	}

	@Override
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
		if (level.getBlockEntity(pos) instanceof PoleBlockEntity be) {
			// Runs before super.onRemove, while the block entity can still be looked up.
			be.onRemove(state, level, pos, newState);
		}
		super.onRemove(state, level, pos, newState, movedByPiston);
		// After the removal, the pole below has nothing above it and so becomes the top.
		updatePole(level, pos);
		updatePole(level, pos.above());
		updatePole(level, pos.below());
	}

	private void updatePole(Level level, BlockPos pos) {
		if (level.isClientSide) return;
		// The typed lookup returns an empty Optional when there is no block entity of the POLE
		// type at the position.
		var entity = level.getBlockEntity(pos, JSBlockEntities.POLE.get());
		if (entity.isPresent() && entity.get() instanceof PoleBlockEntity poleEntity) {
			poleEntity.setIsTop(isTopPole(level, pos));
			// Marks the block entity as changed so the new top flag gets saved.
			poleEntity.setChanged();
		}
	}

	@Override
	protected @NotNull BlockState rotate(BlockState state, Rotation rotation) {
		// Rotation steps are scaled to 16 segments: CLOCKWISE_90 adds 4 and wraps, so 14 becomes
		// 2.
		return state.setValue(ROTATION, rotation.rotate(state.getValue(ROTATION), ROTATIONS));
	}

	@Override
	protected @NotNull BlockState mirror(BlockState state, Mirror mirror) {
		return state.setValue(ROTATION, mirror.mirror(state.getValue(ROTATION), ROTATIONS));
	}

	@Override
	protected @NotNull RenderShape getRenderShape(@NotNull BlockState ignoredState) {
		// No static block model is drawn; rendering is left to the block entity renderer.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
		return new PoleBlockEntity(blockPos, blockState);
	}

	/**
	 * Three offsets and an attachment type; the three-argument constructor uses BOTH.
	 */
	public record WireAttachmentPoint(float xOffset, float yOffset, float zOffset, AttachmentType type) {
		public WireAttachmentPoint(float xOffset, float yOffset, float zOffset) {
			this(xOffset, yOffset, zOffset, AttachmentType.BOTH);
		}
	}

	public static VoxelShape makeShape() {
		// Joining one box with the empty shape gives just that box, inset 1.75 pixels on each
		// horizontal side and full height.
		VoxelShape shape = Shapes.empty();
		shape = Shapes.join(shape, Shapes.box(0.109375, 0.0, 0.109375, 0.890625, 1.0, 0.890625), BooleanOp.OR);
		return shape;
	}
}
