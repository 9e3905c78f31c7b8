// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure.placement;

// how the offset inside a spacing cell is drawn
public enum RandomSpreadType {
    LINEAR;
}
