// Stand-in for Minecraft: net.minecraft.world.level.LevelSimulatedReader, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelSimulatedReader {
    boolean isStateAtPosition(BlockPos pos, Predicate<BlockState> predicate);
}
