// Stand-in for Minecraft: net.minecraft.network.protocol.Packet (a packet for a listener type), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
