// Stand-in for Minecraft: net.minecraft.world.item.component.ItemAttributeModifiers, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.item.component;

public class ItemAttributeModifiers {
}
