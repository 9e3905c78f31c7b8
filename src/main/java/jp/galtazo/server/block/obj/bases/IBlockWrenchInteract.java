/*
 * Single-method contract for blocks that handle a use action. useOn receives the state, position,
 * level and UseOnContext, and must return a non-null InteractionResult.
 */
package jp.galtazo.server.block.obj.bases;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public interface IBlockWrenchInteract
{
	@NotNull InteractionResult useOn(BlockState state, BlockPos pos, Level world, UseOnContext context);
}
