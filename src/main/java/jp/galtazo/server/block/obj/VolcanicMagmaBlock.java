package jp.galtazo.server.block.obj;

import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

import org.jetbrains.annotations.NotNull;

public class VolcanicMagmaBlock extends Block {

	public VolcanicMagmaBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public void m_141947_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, Entity entity) {
		// Damage applies only to living entities for which m_20161_ is false; super still runs for
		// every entity.
		if (!entity.m_20161_() && entity instanceof LivingEntity) {
			entity.m_6469_(level.m_269111_().m_269047_(), 1.0f);
		}
		super.m_141947_(level, pos, state, entity);
	}

	public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, BlockPos pos, @NotNull RandomSource random) {
		// Starts the column one block up and passes this magma state, so getColumnState yields
		// custom bubbles with DRAG_DOWN true.
		CustomBubbleColumnBlock.updateColumn(level, pos.m_7494_(), state);
	}

	@Override
	@NotNull
	public BlockState m_7417_(@NotNull BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
							  @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
		// Only a Blocks.f_49990_ neighbour directly above triggers the call; other changes just go
		// to super.
		if (direction == Direction.UP && neighborState.m_60713_(Blocks.f_49990_)) {
			level.m_186460_(pos, this, 20);
		}

		return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
	}

	public void m_214162_(@NotNull BlockState state, Level level, BlockPos pos, @NotNull RandomSource random) {
		// Steam appears only when the block above holds Fluids.f_76193_.
		if (!level.m_8055_(pos.m_7494_()).m_60819_()
				.m_164512_(Fluids.f_76193_)) {
			return;
		}

		float marginX = random.m_188501_() * 0.1f;
		// Draws of 0.7 and 0.2 scaled by 0.1 give 0.07 - 0.02 = 0.05. The subtraction lets the X
		// and Z drift go either way.
		marginX -= random.m_188501_() * 0.1f;
		float marginZ = random.m_188501_() * 0.1f;
		marginZ -= random.m_188501_() * 0.1f;
		level.m_6493_(JSParticles.STEAM.get(), true,
				pos.m_123341_() + 0.5, pos.m_123342_() + 1.0,
				pos.m_123343_() + 0.5, marginX, 0.1 + random.m_188501_() * 0.1f, marginZ);
	}

	public void m_6807_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean isMoving) {
		level.m_186460_(pos, this, 20);
	}
}
