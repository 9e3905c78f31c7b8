// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;

// a blob of leaves 'height' layers high
public class BlobFoliagePlacer extends FoliagePlacer {
    protected final int height;

    public BlobFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset);
        this.height = height;
    }

    @Override
    protected int foliageHeight(RandomSource random) {
        return height;
    }
}
