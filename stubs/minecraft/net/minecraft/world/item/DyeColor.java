// Stand-in for Minecraft: net.minecraft.world.item.DyeColor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.item;

public class DyeColor extends net.minecraft.world.entity.animal.TropicalFish.Variant {
}
