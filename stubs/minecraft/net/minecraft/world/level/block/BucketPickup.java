// Stand-in for Minecraft: net.minecraft.world.level.block.BucketPickup, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

// A block a bucket can take a fluid from.
public interface BucketPickup {
    ItemStack pickupBlock(Player player, LevelAccessor level, BlockPos pos, BlockState state);
}
