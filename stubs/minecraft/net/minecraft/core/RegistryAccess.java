// Stand-in for Minecraft: net.minecraft.core.RegistryAccess, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.core;

public class RegistryAccess {
}
