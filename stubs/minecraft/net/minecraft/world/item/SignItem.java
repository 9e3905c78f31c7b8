// Stand-in for Minecraft: net.minecraft.world.item.SignItem (places the standing sign, or the wall sign when a side face is clicked), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SignItem extends BlockItem {
    private final Block wallBlock;

    public SignItem(Properties properties, Block standingBlock, Block wallBlock) {
        super(standingBlock, properties);
        this.wallBlock = wallBlock;
        BY_BLOCK.put(wallBlock, this);
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        return context.getClickedFace().getAxis().isHorizontal() ? wallBlock.getStateForPlacement(context) : super.getPlacementState(context);
    }
}
