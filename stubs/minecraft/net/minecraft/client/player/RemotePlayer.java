// Stand-in for Minecraft: net.minecraft.client.player.RemotePlayer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.player;

public class RemotePlayer extends net.minecraft.client.player.AbstractClientPlayer {
}
