// Stand-in for Minecraft: net.minecraft.world.entity.player.Player, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.player;

public class Player extends net.minecraft.world.entity.Entity {
}
