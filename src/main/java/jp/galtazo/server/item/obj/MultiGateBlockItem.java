/*
 * Block item for MultiGateBlock that places a whole structure rather than a single block. The
 * server works out the placement state, and the block's placeStructure decides whether the
 * placement succeeds. An item is used up only when it does.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.block.obj.entity.MultiGateBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class MultiGateBlockItem extends BlockItem {
    public MultiGateBlockItem(Block pBlock, Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        if (level.isClientSide) {
            // The client reports success without placing anything; the server does the real work.
            return InteractionResult.SUCCESS;
        } else {
            // The structure is anchored at the block next to the clicked face.
            BlockPos pos = ctx.getClickedPos().relative(ctx.getClickedFace());
            BlockState state = this.getBlock().getStateForPlacement(new BlockPlaceContext(ctx));
            // A block that refuses placement in this context gives FAIL, and no item is used.
            if(state == null) return InteractionResult.FAIL;
            if(this.getBlock() instanceof MultiGateBlock block) {
                // If the structure cannot be placed, the stack is left untouched.
                if(!block.placeStructure(level, pos, state)) {
                    return InteractionResult.FAIL;
                }
                ItemStack itemstack = ctx.getItemInHand();
                itemstack.consume(1, ctx.getPlayer());
                return InteractionResult.CONSUME;
            } else return InteractionResult.FAIL;
        }
    }
}
