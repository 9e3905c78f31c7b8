// Stand-in for Minecraft: net.minecraft.world.level.levelgen.carver.CarverDebugSettings, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.carver;

import net.minecraft.world.level.block.state.BlockState;

// in debug mode a carver fills carved air with airState instead
public record CarverDebugSettings(boolean debugMode, BlockState airState) {
    public static CarverDebugSettings of(boolean debugMode, BlockState airState) {
        return new CarverDebugSettings(debugMode, airState);
    }
}
