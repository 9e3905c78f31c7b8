// Stand-in for Minecraft: net.minecraft.world.entity.MobSpawnType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

public enum MobSpawnType {
    BREEDING, CHUNK_GENERATION, COMMAND, MOB_SUMMONED, NATURAL, SPAWNER, SPAWN_EGG;
}
