// Stand-in for Minecraft: net.minecraft.core.dispenser.BlockSource (the dispenser that is dispensing: level, position, state), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public record BlockSource(ServerLevel level, BlockPos pos, BlockState state) {
}
