// Stand-in for Minecraft: net.minecraft.world.entity.item.ItemEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.item;

public class ItemEntity extends net.minecraft.world.entity.Entity {
}
