// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

// the canopy of fancy trees; the stand-in grows it as a blob
public class FancyFoliagePlacer extends BlobFoliagePlacer {
    public FancyFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset, height);
    }
}
