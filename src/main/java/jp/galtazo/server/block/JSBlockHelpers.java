/*
 * Gives the default pathfinding test for blocks. Land and air routes pass any block whose
 * collision shape is not a full block. Water routes pass only states whose fluid has the water
 * tag.
 */
package jp.galtazo.server.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;

public class JSBlockHelpers
{
	public static boolean isPathfindableDefault(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, PathComputationType pathComputationType) {
		// The switch lists every PathComputationType constant, so it needs no default branch.
		return switch (pathComputationType) {
			case LAND, AIR -> !blockState.isCollisionShapeFullBlock(blockGetter, blockPos);
			// Water paths accept only fluids carrying the water tag.
			case WATER -> blockState.getFluidState().is(FluidTags.WATER);
		};
	}
}
