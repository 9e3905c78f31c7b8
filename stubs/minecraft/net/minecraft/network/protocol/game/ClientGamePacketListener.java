// Stand-in for Minecraft: net.minecraft.network.protocol.game.ClientGamePacketListener (the client side that game packets are for; there is no client here), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
