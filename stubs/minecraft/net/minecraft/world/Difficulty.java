// Stand-in for Minecraft: net.minecraft.world.Difficulty, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

public enum Difficulty {
    EASY, HARD, PEACEFUL;
}
