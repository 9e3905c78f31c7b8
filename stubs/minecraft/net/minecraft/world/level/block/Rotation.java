// Stand-in for Minecraft: net.minecraft.world.level.block.Rotation, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

public enum Rotation {
    CLOCKWISE_180, CLOCKWISE_90, COUNTERCLOCKWISE_90;
}
