// Stand-in for Minecraft: net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

public class FoliagePlacer {
    public static class FoliageAttachment {
    }
}
