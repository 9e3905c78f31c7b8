// Stand-in for Minecraft: net.minecraft.world.entity.player.Inventory, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.player;

public class Inventory {
}
