// Stand-in for Minecraft: net.minecraft.core.SectionPos (16-block section coordinates), written from the mod's calls (not Minecraft's code).
package net.minecraft.core;

public class SectionPos {
    public static int blockToSectionCoord(int blockCoord) {
        return blockCoord >> 4;
    }
}
