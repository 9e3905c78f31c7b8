// Stand-in for Minecraft: net.minecraft.world.level.ItemLike, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
