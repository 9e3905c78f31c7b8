// Stand-in for Minecraft: net.minecraft.world.entity.Pose, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

public enum Pose {
    STANDING;
}
