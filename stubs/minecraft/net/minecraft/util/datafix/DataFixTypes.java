// Stand-in for Minecraft: net.minecraft.util.datafix.DataFixTypes (which fixer applies to a saved file; no fixing is done here), written from the mod's calls (not Minecraft's code).
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
