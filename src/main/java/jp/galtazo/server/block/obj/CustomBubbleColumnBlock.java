/*
 * Keeps a column of custom blocks in water source blocks above a volcanic magma block, and
 * DRAG_DOWN chooses between a downward current and rising bubbles. updateColumn writes one column
 * state at a start position and keeps writing it upward through every block that canExistIn
 * accepts, so a single call from below rebuilds the whole column. Each column block schedules its
 * own tick when neighbours change, and tick recomputes its state from the block beneath, which
 * turns the column back into plain water once its base is gone. The block reports a water source
 * fluid, has no outline shape or drawn model, and is picked up as a water bucket.
 */
package jp.galtazo.server.block.obj;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * A column block that canSurvive accepts only above another of itself or above VOLCANIC_MAGMA;
 * getColumnState picks its DRAG_DOWN value from the block underneath.
 */
public class CustomBubbleColumnBlock extends Block implements BucketPickup {
	public static final MapCodec<CustomBubbleColumnBlock> CODEC = simpleCodec(CustomBubbleColumnBlock::new);

	/**
	 * Reuses the vanilla drag property; true selects the downward current particles and is the
	 * value handed to the entity column callbacks.
	 */
	public static final BooleanProperty DRAG_DOWN;

	public CustomBubbleColumnBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// New instances default to DRAG_DOWN true, the same value getColumnState produces over
		// volcanic magma.
		registerDefaultState(stateDefinition.any().setValue(DRAG_DOWN, true));
	}

	/**
	 * The block currently at pos is the host to test, and state is the block beneath, which
	 * decides the column type.
	 */
	public static void updateColumn(LevelAccessor level, BlockPos pos, BlockState state) {
		updateColumn(level, pos, level.getBlockState(pos), state);
	}

	/**
	 * fluid must pass canExistIn or nothing is written, and state is the block below from which
	 * getColumnState derives the column. Example: magma at y=60 with water sources at 61 to 63 and
	 * air at 64 gives column blocks at 61, 62 and 63, and the loop stops at air.
	 */
	public static void updateColumn(LevelAccessor level, BlockPos pos, BlockState fluid, BlockState state) {
		if (canExistIn(fluid)) {
			BlockState blockstate = getColumnState(state);
			// Flag 2 sends the change to clients without notifying neighbours.
			level.setBlock(pos, blockstate, 2);
			BlockPos.MutableBlockPos mutablepos = pos.above().mutable();

			// Existing column blocks pass canExistIn too, so a rerun overwrites the whole column
			// with the new state, for example with water once the base is gone.
			while (canExistIn(level.getBlockState(mutablepos))) {
				// A refused write ends the walk and leaves every block above unchanged.
				if (!level.setBlock(mutablepos, blockstate, 2)) {
					return;
				}

				mutablepos.move(Direction.UP);
			}
		}
	}

	/**
	 * The || binds loosest. The custom bubble block always passes, while Blocks.WATER passes
	 * only when both fluid checks are true.
	 */
	private static boolean canExistIn(BlockState blockState) {
		return blockState.is(JSBlocks.CUSTOM_BUBBLE_BLOCK.get()) ||
				blockState.is(Blocks.WATER)
						&& blockState.getFluidState().getAmount() >= 8
						&& blockState.getFluidState().isSource();
	}

	/**
	 * A custom bubble state is kept as is, so it keeps its DRAG_DOWN. VOLCANIC_MAGMA yields a
	 * custom bubble with DRAG_DOWN true. Any other block resets to the default Blocks.WATER
	 * state.
	 */
	private static BlockState getColumnState(BlockState blockState) {
		if (blockState.is(JSBlocks.CUSTOM_BUBBLE_BLOCK.get())) {
			return blockState;
		} else if (blockState.is(JSBlocks.VOLCANIC_MAGMA.get())) {
			return JSBlocks.CUSTOM_BUBBLE_BLOCK.get().defaultBlockState().setValue(DRAG_DOWN, true);
		} else {
			return Blocks.WATER.defaultBlockState();
		}
	}

	@NotNull
	public MapCodec<CustomBubbleColumnBlock> codec() {
		return CODEC;
	}

	@Override
	public void entityInside(@NotNull BlockState state, Level level, BlockPos pos, @NotNull Entity entity) {
		BlockState blockstate = level.getBlockState(pos.above());
		// Which entity call runs depends on whether the block directly above passes isAir; both
		// branches pass DRAG_DOWN.
		if (blockstate.isAir()) {
			entity.onAboveBubbleCol(state.getValue(DRAG_DOWN));

			if (!level.isClientSide) {
				// The cast holds because this branch runs only when isClientSide is false.
				ServerLevel serverLevel = (ServerLevel) level;

				// Two rounds each emit one splash and one bubble particle at a random x and z
				// inside the block's footprint, level with its top face; the values after the
				// count give the spread and speed.
				for (int i = 0; i < 2; ++i) {
					serverLevel.sendParticles(ParticleTypes.SPLASH,
							pos.getX() + level.random.nextDouble(),
							pos.getY() + 1,
							pos.getZ() + level.random.nextDouble(), 1, 0.0, 0.0, 0.0, 1.0);
					serverLevel.sendParticles(ParticleTypes.BUBBLE,
							pos.getX() + level.random.nextDouble(),
							pos.getY() + 1,
							pos.getZ() + level.random.nextDouble(), 1, 0.0, 0.01, 0.0, 0.2);
				}
			}
		} else {
			entity.onInsideBubbleColumn(state.getValue(DRAG_DOWN));
		}
	}

	public void tick(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
		// This block's own state is passed as the host, and it always passes canExistIn, so the
		// column is rewritten from the block below. Over magma it becomes DRAG_DOWN true, over
		// another column block it copies that state, and over anything else it and every column
		// block above turn back to water.
		updateColumn(level, pos, state, level.getBlockState(pos.below()));
	}

	@Override
	@NotNull
	public FluidState getFluidState(@NotNull BlockState state) {
		// Reports a still water source, so anything reading the fluid state sees the column as
		// water.
		return Fluids.WATER.getSource(false);
	}

	public void animateTick(BlockState state, @NotNull Level level, BlockPos pos, @NotNull RandomSource random) {
		double pointX = pos.getX();
		double pointY = pos.getY();
		double pointZ = pos.getZ();
		if (state.getValue(DRAG_DOWN)) {
			level.addAlwaysVisibleParticle(ParticleTypes.CURRENT_DOWN,
					pointX + 0.5, pointY + 0.8, pointZ, 0.0, 0.0, 0.0);
			// With a 1 in 200 chance per call, plays the whirlpool sound at volume 0.2 to 0.4 and
			// pitch 0.9 to 1.05.
			if (random.nextInt(200) == 0) {
				level.playLocalSound(pointX, pointY, pointZ, SoundEvents.BUBBLE_COLUMN_WHIRLPOOL_AMBIENT, SoundSource.BLOCKS,
						0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}
		} else {
			// Shows one rising particle at the bottom centre and one at a random point inside the
			// block.
			level.addAlwaysVisibleParticle(ParticleTypes.BUBBLE_COLUMN_UP,
					pointX + 0.5, pointY, pointZ + 0.5, 0.0, 0.04, 0.0);
			level.addAlwaysVisibleParticle(ParticleTypes.BUBBLE_COLUMN_UP,
					pointX + random.nextFloat(), pointY + random.nextFloat(),
					pointZ + random.nextFloat(), 0.0, 0.04, 0.0);
			if (random.nextInt(200) == 0) {
				level.playLocalSound(pointX, pointY, pointZ, SoundEvents.BUBBLE_COLUMN_UPWARDS_AMBIENT, SoundSource.BLOCKS,
						0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}
		}
	}

	@Override
	@NotNull
	public BlockState updateShape(BlockState state, @NotNull Direction facing, @NotNull BlockState facingState,
							  LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos facingPos) {
		// Every neighbour change schedules a water fluid tick at this position.
		level.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
		// && binds tighter than ||, so a self tick is scheduled when the block can't survive, when
		// the neighbour below changes, or when the block above is a water source that is not yet a
		// column block. In the last case tick extends the column upward, so a water source placed
		// on top is converted five ticks later.
		if (!state.canSurvive(level, currentPos)
				|| facing == Direction.DOWN || facing == Direction.UP
				&& !facingState.is(JSBlocks.CUSTOM_BUBBLE_BLOCK.get())
				&& canExistIn(facingState)) {
			level.scheduleTick(currentPos, this, 5);
		}

		return super.updateShape(state, facing, facingState, level, currentPos, facingPos);
	}

	public boolean canSurvive(@NotNull BlockState state, LevelReader level, BlockPos pos) {
		// Only column blocks or volcanic magma hold the column up, and a false result makes
		// updateShape schedule the tick that reverts it.
		BlockState blockstate = level.getBlockState(pos.below());
		return blockstate.is(JSBlocks.CUSTOM_BUBBLE_BLOCK.get()) ||
				blockstate.is(JSBlocks.VOLCANIC_MAGMA.get());
	}

	@NotNull
	public VoxelShape getShape(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
							  @NotNull CollisionContext context) {
		// An empty shape gives the column no outline.
		return Shapes.empty();
	}

	@NotNull
	public RenderShape getRenderShape(@NotNull BlockState state) {
		return RenderShape.INVISIBLE;
	}

	public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(DRAG_DOWN);
	}

	@NotNull
	public ItemStack pickupBlock(LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
		// Flag 11 notifies neighbours, sends the change to clients and rerenders immediately.
		// Pickup always empties the cell and yields a water bucket, whatever the DRAG_DOWN value.
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
		return new ItemStack(Items.WATER_BUCKET);
	}

	@NotNull
	public ItemStack pickupBlock(Player player, LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
		// Does the same removal as the overload without a player, and the player is not used.
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
		return new ItemStack(Items.WATER_BUCKET);
	}

	@NotNull
	public Optional<SoundEvent> getPickupSound() {
		// Uses the water pickup sound, matching the water bucket result.
		return Fluids.WATER.getPickupSound();
	}

	static {
		// Set at class load, so DRAG_DOWN is non-null before the constructor or createBlockStateDefinition reads it.
		DRAG_DOWN = BlockStateProperties.DRAG;
	}

}
