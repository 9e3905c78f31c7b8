// Stand-in for Minecraft: net.minecraft.util.valueproviders.FloatProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.valueproviders;

public abstract class FloatProvider {
}
