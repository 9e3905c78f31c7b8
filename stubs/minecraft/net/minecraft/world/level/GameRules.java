// Stand-in for Minecraft: net.minecraft.world.level.GameRules, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

public class GameRules {
    public static class BooleanValue {
    }
    public static class Category {
    }
    public static class IntegerValue {
    }
    public static class Key<T> {
    }
}
