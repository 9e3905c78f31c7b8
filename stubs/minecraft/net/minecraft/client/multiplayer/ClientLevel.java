// Stand-in for Minecraft: net.minecraft.client.multiplayer.ClientLevel, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
}
