// Stand-in for Minecraft: net.minecraft.util.valueproviders.IntProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int sample(RandomSource random);
}
