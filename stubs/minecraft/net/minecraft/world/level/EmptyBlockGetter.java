// Stand-in for Minecraft: net.minecraft.world.level.EmptyBlockGetter, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// A world of air, for shape questions that do not depend on surroundings.
public enum EmptyBlockGetter implements BlockGetter {
    INSTANCE;

    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    public BlockState getBlockState(BlockPos pos) {
        return Blocks.AIR.defaultBlockState();
    }

    public int getHeight() {
        return 0;
    }

    public int getMinBuildHeight() {
        return 0;
    }
}
