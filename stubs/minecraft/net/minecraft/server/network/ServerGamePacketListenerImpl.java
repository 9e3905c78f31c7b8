// Stand-in for Minecraft: net.minecraft.server.network.ServerGamePacketListenerImpl, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
}
