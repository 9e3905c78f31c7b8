// Stand-in for Minecraft: net.minecraft.network.protocol.Packet, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
