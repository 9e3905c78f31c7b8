package jp.galtazo.server.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;

public class JSBlockHelpers
{
	/**
	 * The switch covers every PathComputationType constant, so adding a constant to that enum
	 * stops this compiling until it is handled.
	 */
	public static boolean isPathfindableDefault(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, PathComputationType pathComputationType) {
		return switch (pathComputationType) {
			case LAND, AIR -> !blockState.m_60838_(blockGetter, blockPos);
			// Water paths accept only fluids carrying the f_13131_ tag.
			case WATER -> blockState.m_60819_().m_205070_(FluidTags.f_13131_);
		};
	}
}
