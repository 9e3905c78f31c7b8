// Stand-in for Minecraft: net.minecraft.world.food.FoodProperties, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.food;

public class FoodProperties {
    public static class Builder {
    }
}
