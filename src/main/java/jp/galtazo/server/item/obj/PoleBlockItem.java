package jp.galtazo.server.item.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Block item for pole blocks that extends a column upward when used on an existing pole. A click
 * on any other block places normally. A click on a pole climbs the column, at most 15 steps, to
 * the first replaceable spot above it. If no spot is found, null is returned and nothing is
 * placed.
 */
public class PoleBlockItem extends BlockItem {
    public PoleBlockItem(Block pBlock, Properties pProperties) {
        super(pBlock, pProperties);
    }

    @Override
    public @Nullable BlockPlaceContext updatePlacementContext(BlockPlaceContext pContext) {
        Level level = pContext.getLevel();
        Block block = this.getBlock();
        BlockPos pos = pContext.getClickedPos();
        // Steps back against the clicked face to reach the block the player clicked.
        BlockPos clickedPos = pos.relative(pContext.getClickedFace().getOpposite());
        BlockState state = level.getBlockState(clickedPos);
        if(!state.is(this.getBlock())) return super.updatePlacementContext(pContext);
        else {
            Direction direction = Direction.UP;
            BlockPos.MutableBlockPos mpos = clickedPos.mutable().move(direction);
            // Starts one block above the clicked pole and moves up past each pole block. For
            // example, on a pole filling y=64 to 66, a click on y=64 checks 65 and 66 (both pole)
            // and then places at 67 if it is replaceable.
            for(int i = 0; i < 15; ++i) {
                // Leaving the world's height range ends the search with no placement.
                if(!level.isInWorldBounds(mpos)) return null;
                BlockState blockstate = level.getBlockState(mpos);
                if(blockstate.is(block)) {
                    mpos.move(direction);
                } else if(blockstate.canBeReplaced(pContext)) {
                    return BlockPlaceContext.at(pContext, mpos, direction);
                } else {
                    // A solid non-pole block stops the column from growing.
                    return null;
                }
            }
            // Fifteen pole blocks in a row above the clicked one also block placement.
            return null;
        }
    }
}
