// Stand-in for Minecraft: net.minecraft.network.protocol.PacketFlow, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.protocol;

// The direction a packet travels: to the server or to a client.
public enum PacketFlow {
    SERVERBOUND, CLIENTBOUND;
}
