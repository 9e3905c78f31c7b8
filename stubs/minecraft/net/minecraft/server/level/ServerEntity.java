// Stand-in for Minecraft: net.minecraft.server.level.ServerEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server.level;

// The server's tracker of one entity for the clients that see it.
public class ServerEntity {
}
