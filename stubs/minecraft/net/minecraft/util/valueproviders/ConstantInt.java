// Stand-in for Minecraft: net.minecraft.util.valueproviders.ConstantInt, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.valueproviders;

public class ConstantInt {
}
