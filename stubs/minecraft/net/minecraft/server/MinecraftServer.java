// Stand-in for Minecraft: net.minecraft.server.MinecraftServer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server;

public class MinecraftServer {
}
