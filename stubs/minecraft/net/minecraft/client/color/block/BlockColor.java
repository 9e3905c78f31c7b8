// Stand-in for Minecraft: net.minecraft.client.color.block.BlockColor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

// The tint of a block's model at a place; level and pos are null when the block is drawn outside a level.
@FunctionalInterface
public interface BlockColor {
    int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex);
}
