package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Implemented by blocks that react to a wrench. The caller passes the clicked state and position
 * together with the raw use context.
 */
public interface IBlockWrenchInteract {

    /**
     * Called when the block is interacted with using a wrench
     * @param state The state of the block itself
     * @param clickedPos The position of the block
     * @param level The level in which the block is in
     * @param context The use context of the interaction
     * @return If the interaction was accepted or not
     */
    @NotNull
    InteractionResult useOn(
        BlockState state,
        BlockPos clickedPos,
        Level level,
        UseOnContext context
    );
}
