// Stand-in for Minecraft: net.minecraft.world.item.component.CustomModelData (the number that picks an item model), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.component;

public record CustomModelData(int value) {
}
