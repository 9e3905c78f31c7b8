// Stand-in for Minecraft: net.minecraft.client.player.LocalPlayer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.world.entity.Entity {
}
