// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

// how much room a tree needs; minClippedHeight is the lowest height it may be cut down to
public abstract class FeatureSize {
    protected final OptionalInt minClippedHeight;

    protected FeatureSize(OptionalInt minClippedHeight) {
        this.minClippedHeight = minClippedHeight;
    }
}
