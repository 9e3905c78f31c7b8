// Stand-in for Minecraft: net.minecraft.world.level.levelgen.heightproviders.HeightProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.util.RandomSource;

public abstract class HeightProvider {
    // a height for a world whose bottom is minY
    public abstract int sample(RandomSource random, int minY);
}
