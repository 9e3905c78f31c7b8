// Stand-in for Minecraft: net.minecraft.core.Direction, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public enum Direction {
    CODEC, DOWN, EAST, NORTH, SOUTH, UP, WEST;
    public enum Axis {
        X, Y, Z;
    }
    public enum Plane {
        HORIZONTAL;
    }
}
