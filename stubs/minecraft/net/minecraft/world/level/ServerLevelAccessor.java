// Stand-in for Minecraft: net.minecraft.world.level.ServerLevelAccessor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
