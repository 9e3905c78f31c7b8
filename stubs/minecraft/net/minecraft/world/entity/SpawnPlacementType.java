// Stand-in for Minecraft: net.minecraft.world.entity.SpawnPlacementType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

// Where an entity type may be placed when it spawns naturally.
public interface SpawnPlacementType {
    boolean isSpawnPositionOk(LevelReader level, BlockPos pos, EntityType<?> type);
}
