// Stand-in for Minecraft: net.minecraft.world.level.pathfinder.PathComputationType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.pathfinder;

// What kind of mover a path question is for.
public enum PathComputationType {
    LAND, WATER, AIR;
}
