/*
 * Abstract base for see-through blocks built on TransparentBlock. It also offers a static test
 * that subclasses can use to tell whether a neighbouring block is half-transparent or leaves.
 */
package jp.galtazo.compat.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * 半透明ブロック基底。{@link TransparentBlock} を継承する。
 */
public abstract class JSTransparentBase extends TransparentBlock {

    protected JSTransparentBase(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * 隣接ブロックが半透明（HalfTransparentBlock または LeavesBlock）か判定する。
     */
    public static boolean isTranslucentNeighbour(Block block) {
        // Only the block's type is checked, not its state, and subclasses of either type also
        // match.
        return block instanceof HalfTransparentBlock
                || block instanceof LeavesBlock;
    }
}
