// Stand-in for Minecraft: net.minecraft.world.level.biome.MobSpawnSettings, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    public static class Builder {
    }
}
