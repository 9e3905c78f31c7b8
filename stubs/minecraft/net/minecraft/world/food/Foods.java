// Stand-in for Minecraft: net.minecraft.world.food.Foods (shared food values of vanilla items; the numbers are plain picks for the stand-in), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.food;

public class Foods {
    public static final FoodProperties COOKED_SALMON = new FoodProperties.Builder().nutrition(6).saturationModifier(0.8F).build();
}
