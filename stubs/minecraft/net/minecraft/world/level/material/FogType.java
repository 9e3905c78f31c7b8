// Stand-in for Minecraft: net.minecraft.world.level.material.FogType (what the camera is inside, for fog), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.material;

public enum FogType {
    LAVA,
    WATER,
    NONE
}
