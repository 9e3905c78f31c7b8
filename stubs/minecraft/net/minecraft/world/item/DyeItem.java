// Stand-in for Minecraft: net.minecraft.world.item.DyeItem, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.item;

public class DyeItem extends net.minecraft.world.item.Item {
}
