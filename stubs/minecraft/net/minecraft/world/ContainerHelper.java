// Stand-in for Minecraft: net.minecraft.world.ContainerHelper, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

public class ContainerHelper {
}
