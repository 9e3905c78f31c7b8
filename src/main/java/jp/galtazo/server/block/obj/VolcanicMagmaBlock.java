/*
 * Makes a floor block that hurts living entities walking on it and keeps a downward column in the
 * water above it. Placing it, or water appearing directly above it, schedules a tick 20 game ticks
 * later. The tick asks CustomBubbleColumnBlock.updateColumn to turn the water sources above into
 * column blocks with DRAG_DOWN true. On the client it also emits steam particles while water sits
 * on top.
 */
package jp.galtazo.server.block.obj;

import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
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
	public void stepOn(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, Entity entity) {
		// Damage applies only to living entities for which isSteppingCarefully is false; super still runs for
		// every entity.
		if (!entity.isSteppingCarefully() && entity instanceof LivingEntity) {
			// Deals one point of hot floor damage on each stepOn call that passes the check.
			entity.hurt(level.damageSources().hotFloor(), 1.0f);
		}
		super.stepOn(level, pos, state, entity);
	}

	public void tick(@NotNull BlockState state, @NotNull ServerLevel level, BlockPos pos, @NotNull RandomSource random) {
		// The block above is the host to test and this magma state is the base, so getColumnState
		// yields a column block with DRAG_DOWN true. When the block above is neither a water
		// source nor a column block, nothing changes.
		CustomBubbleColumnBlock.updateColumn(level, pos.above(), state);
	}

	@Override
	@NotNull
	public BlockState updateShape(@NotNull BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState,
							  @NotNull LevelAccessor level, @NotNull BlockPos pos, @NotNull BlockPos neighborPos) {
		// Only a Blocks.WATER neighbour directly above triggers the call; other changes just go
		// to super.
		if (direction == Direction.UP && neighborState.is(Blocks.WATER)) {
			level.scheduleTick(pos, this, 20);
		}

		return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
	}

	public void animateTick(@NotNull BlockState state, Level level, BlockPos pos, @NotNull RandomSource random) {
		// Steam appears only when the block above holds Fluids.WATER.
		if (!level.getBlockState(pos.above()).getFluidState()
				.is(Fluids.WATER)) {
			return;
		}

		// Each margin is the difference of two values in [0, 0.1), so the sideways speed lies in
		// (-0.1, 0.1) and centres on zero; for example, 0.07 minus 0.02 gives 0.05.
		float marginX = random.nextFloat() * 0.1f;
		marginX -= random.nextFloat() * 0.1f;
		float marginZ = random.nextFloat() * 0.1f;
		marginZ -= random.nextFloat() * 0.1f;
		// Steam starts at the top centre of the block and rises with a vertical speed from 0.1 to
		// 0.2.
		level.addParticle((ParticleOptions) JSParticles.STEAM.get(), true,
				pos.getX() + 0.5, pos.getY() + 1.0,
				pos.getZ() + 0.5, marginX, 0.1 + random.nextFloat() * 0.1f, marginZ);
	}

	public void onPlace(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean isMoving) {
		// Placing the block always schedules the first tick, so magma set under water that is
		// already there builds its column without any neighbour change.
		level.scheduleTick(pos, this, 20);
	}
}
