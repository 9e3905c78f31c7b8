// Stand-in for Minecraft: net.minecraft.world.Containers, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

public class Containers {
}
