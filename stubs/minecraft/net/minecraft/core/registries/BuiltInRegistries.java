// Stand-in for Minecraft: net.minecraft.core.registries.BuiltInRegistries, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
