package jp.galtazo.server.block.obj.bases;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Blocks that share footprint math with multiblock previews. */
public interface MultiBlockPreview
{
	/** All previewed positions, including the base, relative to {@code basePos}. */
	List<BlockPos> getPreviewFootprint(Level level, BlockPos basePos, Direction facing);

	/** The BooleanProperty that distinguishes this block's base (owns entity) from children. */
	BooleanProperty getBaseProperty();

	/**
	 * Facing used for the footprint. Defaults to this block's {@code HORIZONTAL_FACING} property,
	 * or NORTH if the block has none.
	 * Override if your block syncs facing differently or uses a base-owned facing property.
	 */
	default Direction getFootprintFacing(BlockState state)
	{
		// findBase reads facing from the member's state and also from each candidate's state, so a
		// base is only found when both carry the same facing.
		return state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)
				? state.getValue(BlockStateProperties.HORIZONTAL_FACING)
				: Direction.NORTH;
	}
}
