// Stand-in for Minecraft: net.minecraft.world.level.levelgen.heightproviders.UniformHeight, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;

// a height drawn evenly between two anchors, both included
public class UniformHeight extends HeightProvider {
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;

    private UniformHeight(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformHeight of(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new UniformHeight(minInclusive, maxInclusive);
    }

    @Override
    public int sample(RandomSource random, int minY) {
        int lo = minInclusive.resolveY(minY);
        int hi = maxInclusive.resolveY(minY);
        return hi < lo ? lo : lo + random.nextInt(hi - lo + 1);
    }
}
