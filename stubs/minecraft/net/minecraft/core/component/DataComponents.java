// Stand-in for Minecraft: net.minecraft.core.component.DataComponents, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core.component;

public class DataComponents {
}
