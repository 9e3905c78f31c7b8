// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

// below height 'limit' the tree needs lowerSize free blocks around it, from there on upperSize
public class TwoLayersFeatureSize extends FeatureSize {
    public final int limit;
    public final int lowerSize;
    public final int upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        this(limit, lowerSize, upperSize, OptionalInt.empty());
    }

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight);
        this.limit = limit;
        this.lowerSize = lowerSize;
        this.upperSize = upperSize;
    }
}
