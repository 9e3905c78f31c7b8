// Stand-in for Minecraft: net.minecraft.world.entity.MobCategory, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

public enum MobCategory {
    AMBIENT, CREATURE, MISC, WATER_AMBIENT, WATER_CREATURE;
}
