// Stand-in for Minecraft: net.minecraft.world.entity.MobSpawnType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

// Why a mob is being spawned.
public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, BREEDING, MOB_SUMMONED, SPAWN_EGG, COMMAND;

    // Spawns made on purpose (spawners and eggs) do not check the light level.
    public static boolean ignoresLightRequirements(MobSpawnType type) {
        return type == SPAWNER || type == SPAWN_EGG;
    }
}
