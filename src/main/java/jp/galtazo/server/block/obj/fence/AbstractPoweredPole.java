/*
 * Extends the pole with a POWERED state property that makes the block emit light level 8 when true
 * and 0 when false. Any block that is an AbstractPoweredPole counts as compatible, not only the
 * same block, and isPowered reports true for every position.
 */
package jp.galtazo.server.block.obj.fence;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class AbstractPoweredPole extends AbstractPoleBlock {
	public static final BooleanProperty POWERED = BooleanProperty.create("powered");

	public AbstractPoweredPole(Properties properties) {
		// The light function reads POWERED, which is only valid because createBlockStateDefinition
		// below adds that property to every state.
		super(properties.lightLevel(
				state -> state.getValue(POWERED) ? 8 : 0
		));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(POWERED);
	}

	@Override
	public boolean isCompatibleWith(BlockState state) {
		return state.getBlock() instanceof AbstractPoweredPole;
	}

	@Override
	public boolean isPowered(Level level, BlockPos pos) {
		return true;
	}
}
