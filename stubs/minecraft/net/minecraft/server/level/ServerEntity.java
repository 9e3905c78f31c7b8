// Stand-in for Minecraft: net.minecraft.server.level.ServerEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.server.level;

public class ServerEntity {
}
