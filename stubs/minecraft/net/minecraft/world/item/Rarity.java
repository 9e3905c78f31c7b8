// Stand-in for Minecraft: net.minecraft.world.item.Rarity, written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

public enum Rarity {
    RARE;
}
