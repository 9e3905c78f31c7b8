// Stand-in for Minecraft: net.minecraft.data.PackOutput, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.data;

public class PackOutput {
}
