// Stand-in for Minecraft: net.minecraft.world.inventory.ContainerData, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.inventory;

public interface ContainerData {
}
