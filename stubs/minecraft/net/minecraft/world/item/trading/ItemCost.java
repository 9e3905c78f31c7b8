// Stand-in for Minecraft: net.minecraft.world.item.trading.ItemCost (what a villager asks for: an item and a count), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;

public record ItemCost(Item item, int count) {
}
