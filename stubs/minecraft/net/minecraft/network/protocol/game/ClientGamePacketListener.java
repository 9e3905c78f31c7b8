// Stand-in for Minecraft: net.minecraft.network.protocol.game.ClientGamePacketListener, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.protocol.game;

public class ClientGamePacketListener {
}
