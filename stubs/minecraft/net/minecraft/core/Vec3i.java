// Stand-in for Minecraft: net.minecraft.core.Vec3i, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public class Vec3i {
}
