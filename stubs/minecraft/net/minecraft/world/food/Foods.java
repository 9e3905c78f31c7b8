// Stand-in for Minecraft: net.minecraft.world.food.Foods, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.food;

public class Foods {
}
