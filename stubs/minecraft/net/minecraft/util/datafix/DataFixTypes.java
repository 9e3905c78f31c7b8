// Stand-in for Minecraft: net.minecraft.util.datafix.DataFixTypes, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.datafix;

public class DataFixTypes {
}
