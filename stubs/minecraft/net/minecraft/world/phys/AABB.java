// Stand-in for Minecraft: net.minecraft.world.phys.AABB, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.phys;

public class AABB {
}
