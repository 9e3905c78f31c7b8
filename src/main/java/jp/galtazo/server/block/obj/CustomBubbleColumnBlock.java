package jp.galtazo.server.block.obj;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import jp.galtazo.compat.JSCodecs;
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
import net.minecraft.world.level.block.BubbleColumnBlock;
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
 * A column block that m_7898_ accepts only above another of itself or above VOLCANIC_MAGMA;
 * getColumnState picks its DRAG_DOWN value from the block underneath.
 */
public class CustomBubbleColumnBlock extends Block implements BucketPickup {
	public static final MapCodec<BubbleColumnBlock> CODEC = JSCodecs.simpleCodec(BubbleColumnBlock::new);

	public static final BooleanProperty DRAG_DOWN;

	public CustomBubbleColumnBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(f_49792_.m_61090_().m_61124_(DRAG_DOWN, true));
	}

	/**
	 * Tests whatever is currently at pos, with state as the block the column grows from.
	 */
	public static void updateColumn(LevelAccessor level, BlockPos pos, BlockState state) {
		updateColumn(level, pos, level.m_8055_(pos), state);
	}

	/**
	 * Does nothing unless canExistIn accepts fluid. One state from getColumnState is written at
	 * pos and then upward one block at a time. It stops at the first position canExistIn rejects
	 * or where the write returns false.
	 */
	public static void updateColumn(LevelAccessor level, BlockPos pos, BlockState fluid, BlockState state) {
		if (canExistIn(fluid)) {
			BlockState blockstate = getColumnState(state);
			level.m_7731_(pos, blockstate, 2);
			BlockPos.MutableBlockPos mutablepos = pos.m_7494_().m_122032_();

			while (canExistIn(level.m_8055_(mutablepos))) {
				if (!level.m_7731_(mutablepos, blockstate, 2)) {
					return;
				}

				mutablepos.m_122173_(Direction.UP);
			}
		}
	}

	/**
	 * The || binds loosest. The custom bubble block always passes, while Blocks.f_49990_ passes
	 * only when both fluid checks are true.
	 */
	private static boolean canExistIn(BlockState blockState) {
		return blockState.m_60713_(JSBlocks.CUSTOM_BUBBLE_BLOCK.get()) ||
				blockState.m_60713_(Blocks.f_49990_)
						&& blockState.m_60819_().m_76186_() >= 8
						&& blockState.m_60819_().m_76170_();
	}

	/**
	 * A custom bubble state is kept as is, so it keeps its DRAG_DOWN. VOLCANIC_MAGMA yields a
	 * custom bubble with DRAG_DOWN true. Any other block resets to the default Blocks.f_49990_
	 * state.
	 */
	private static BlockState getColumnState(BlockState blockState) {
		if (blockState.m_60713_(JSBlocks.CUSTOM_BUBBLE_BLOCK.get())) {
			return blockState;
		} else if (blockState.m_60713_(JSBlocks.VOLCANIC_MAGMA.get())) {
			return JSBlocks.CUSTOM_BUBBLE_BLOCK.get().m_49966_().m_61124_(DRAG_DOWN, true);
		} else {
			return Blocks.f_49990_.m_49966_();
		}
	}

	@NotNull
	public MapCodec<BubbleColumnBlock> codec() {
		return CODEC;
	}

	@Override
	public void m_7892_(@NotNull BlockState state, Level level, BlockPos pos, @NotNull Entity entity) {
		BlockState blockstate = level.m_8055_(pos.m_7494_());
		// Which entity call runs depends on whether the block directly above passes m_60795_; both
		// branches pass DRAG_DOWN.
		if (blockstate.m_60795_()) {
			entity.m_6845_(state.m_61143_(DRAG_DOWN));

			if (!level.f_46443_) {
				// The cast holds because this branch runs only when f_46443_ is false.
				ServerLevel serverLevel = (ServerLevel) level;

				for (int i = 0; i < 2; ++i) {
					serverLevel.m_8767_(ParticleTypes.f_123769_,
							pos.m_123341_() + level.f_46441_.m_188500_(),
							pos.m_123342_() + 1,
							pos.m_123343_() + level.f_46441_.m_188500_(), 1, 0.0, 0.0, 0.0, 1.0);
					serverLevel.m_8767_(ParticleTypes.f_123795_,
							pos.m_123341_() + level.f_46441_.m_188500_(),
							pos.m_123342_() + 1,
							pos.m_123343_() + level.f_46441_.m_188500_(), 1, 0.0, 0.01, 0.0, 0.2);
				}
			}
		} else {
			entity.m_20321_(state.m_61143_(DRAG_DOWN));
		}
	}

	public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource random) {
		// Rebuilds the column starting from this position, keyed on the block below it.
		updateColumn(level, pos, state, level.m_8055_(pos.m_7495_()));
	}

	@Override
	@NotNull
	public FluidState m_5888_(@NotNull BlockState state) {
		return Fluids.f_76193_.m_76068_(false);
	}

	public void m_214162_(BlockState state, @NotNull Level level, BlockPos pos, @NotNull RandomSource random) {
		double pointX = pos.m_123341_();
		double pointY = pos.m_123342_();
		double pointZ = pos.m_123343_();
		if (state.m_61143_(DRAG_DOWN)) {
			level.m_7107_(ParticleTypes.f_123773_,
					pointX + 0.5, pointY + 0.8, pointZ, 0.0, 0.0, 0.0);
			if (random.m_188503_(200) == 0) {
				level.m_7785_(pointX, pointY, pointZ, SoundEvents.f_11776_, SoundSource.BLOCKS,
						0.2F + random.m_188501_() * 0.2F, 0.9F + random.m_188501_() * 0.15F, false);
			}
		} else {
			level.m_7107_(ParticleTypes.f_123774_,
					pointX + 0.5, pointY, pointZ + 0.5, 0.0, 0.04, 0.0);
			level.m_7107_(ParticleTypes.f_123774_,
					pointX + random.m_188501_(), pointY + random.m_188501_(),
					pointZ + random.m_188501_(), 0.0, 0.04, 0.0);
			if (random.m_188503_(200) == 0) {
				level.m_7785_(pointX, pointY, pointZ, SoundEvents.f_11774_, SoundSource.BLOCKS,
						0.2F + random.m_188501_() * 0.2F, 0.9F + random.m_188501_() * 0.15F, false);
			}
		}
	}

	@Override
	@NotNull
	public BlockState m_7417_(BlockState state, @NotNull Direction facing, @NotNull BlockState facingState,
							  LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos facingPos) {
		level.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
		// Parses as A || B || (C && D && E). Any change from below fires. A change from above
		// fires only when canExistIn accepts that block and it is not already a custom bubble.
		if (!state.m_60710_(level, currentPos)
				|| facing == Direction.DOWN || facing == Direction.UP
				&& !facingState.m_60713_(JSBlocks.CUSTOM_BUBBLE_BLOCK.get())
				&& canExistIn(facingState)) {
			level.m_186460_(currentPos, this, 5);
		}

		return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
	}

	public boolean m_7898_(@NotNull BlockState state, LevelReader level, BlockPos pos) {
		BlockState blockstate = level.m_8055_(pos.m_7495_());
		return blockstate.m_60713_(JSBlocks.CUSTOM_BUBBLE_BLOCK.get()) ||
				blockstate.m_60713_(JSBlocks.VOLCANIC_MAGMA.get());
	}

	@NotNull
	public VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos,
							  @NotNull CollisionContext context) {
		return Shapes.m_83040_();
	}

	@NotNull
	public RenderShape m_7514_(@NotNull BlockState state) {
		return RenderShape.INVISIBLE;
	}

	public void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(DRAG_DOWN);
	}

	@NotNull
	public ItemStack m_142598_(LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
		// Kept identical to pickupBlock so both call paths clear the block and return the same
		// stack.
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
		return new ItemStack(Items.f_42447_);
	}

	@NotNull
	public ItemStack pickupBlock(Player player, LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockState state) {
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
		return new ItemStack(Items.f_42447_);
	}

	@NotNull
	public Optional<SoundEvent> m_142298_() {
		return Fluids.f_76193_.m_142520_();
	}

	static {
		// Set at class load, so DRAG_DOWN is non-null before the constructor or m_7926_ reads it.
		DRAG_DOWN = BlockStateProperties.f_61430_;
	}

}
