// Stand-in for Minecraft: net.minecraft.client.color.item.ItemColor, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

// The tint of one layer of an item's model, as 0xAARRGGBB; -1 leaves the layer untinted.
@FunctionalInterface
public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
