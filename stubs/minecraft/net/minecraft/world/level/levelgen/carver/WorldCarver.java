// Stand-in for Minecraft: net.minecraft.world.level.levelgen.carver.WorldCarver, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.carver;

// A kind of carver; configured(...) pairs it with its settings. The stand-in keeps no chunk carving.
public class WorldCarver<C extends CarverConfiguration> {
    public static final WorldCarver<CanyonCarverConfiguration> CANYON = new WorldCarver<>();

    public ConfiguredWorldCarver<C> configured(C config) {
        return new ConfiguredWorldCarver<>(this, config);
    }
}
