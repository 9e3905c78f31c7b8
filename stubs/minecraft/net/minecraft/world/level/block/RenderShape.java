// Stand-in for Minecraft: net.minecraft.world.level.block.RenderShape, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL;
}
