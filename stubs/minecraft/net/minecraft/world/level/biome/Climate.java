// Stand-in for Minecraft: net.minecraft.world.level.biome.Climate, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.biome;

public class Climate {
    public static class ParameterPoint {
    }
}
