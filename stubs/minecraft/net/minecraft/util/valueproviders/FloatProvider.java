// Stand-in for Minecraft: net.minecraft.util.valueproviders.FloatProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class FloatProvider {
    public abstract float sample(RandomSource random);
}
