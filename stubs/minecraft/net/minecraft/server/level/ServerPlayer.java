// Stand-in for Minecraft: net.minecraft.server.level.ServerPlayer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
}
