// Stand-in for Minecraft: net.minecraft.world.item.BlockItem, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.item;

public class BlockItem extends net.minecraft.world.item.Item {
}
