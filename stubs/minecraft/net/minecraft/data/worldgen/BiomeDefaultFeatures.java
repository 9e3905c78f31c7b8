// Stand-in for Minecraft: net.minecraft.data.worldgen.BiomeDefaultFeatures, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data.worldgen;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.MobSpawnSettings;

// Adds the game's own feature sets and spawns to a biome being built. The stand-in has none of the game's own
// placed features, so the feature sets add nothing; the spawns are added.
public class BiomeDefaultFeatures {
    public static void addDefaultCrystalFormations(BiomeGenerationSettings.Builder builder) {
    }

    public static void addDefaultMonsterRoom(BiomeGenerationSettings.Builder builder) {
    }

    public static void addDefaultUndergroundVariety(BiomeGenerationSettings.Builder builder) {
    }

    public static void addDefaultOres(BiomeGenerationSettings.Builder builder) {
    }

    public static void addDefaultSoftDisks(BiomeGenerationSettings.Builder builder) {
    }

    public static void addDesertVegetation(BiomeGenerationSettings.Builder builder) {
    }

    public static void addDefaultMushrooms(BiomeGenerationSettings.Builder builder) {
    }

    // zombies (drowned under water), zombie villagers and skeletons with the given weights
    public static void monsters(MobSpawnSettings.Builder builder, int zombieWeight, int zombieVillagerWeight, int skeletonWeight, boolean isUnderwater) {
        builder.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(isUnderwater ? EntityType.DROWNED : EntityType.ZOMBIE, zombieWeight, 4, 4));
        builder.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.ZOMBIE_VILLAGER, zombieVillagerWeight, 1, 1));
        builder.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(EntityType.SKELETON, skeletonWeight, 4, 4));
    }

    // the ambient cave mobs: bats
    public static void caveSpawns(MobSpawnSettings.Builder builder) {
        builder.addSpawn(MobCategory.AMBIENT, new MobSpawnSettings.SpawnerData(EntityType.BAT, 10, 8, 8));
    }
}
