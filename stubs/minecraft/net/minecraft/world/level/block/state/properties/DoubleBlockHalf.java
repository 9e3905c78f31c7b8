// Stand-in for Minecraft: net.minecraft.world.level.block.state.properties.DoubleBlockHalf, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER;
}
