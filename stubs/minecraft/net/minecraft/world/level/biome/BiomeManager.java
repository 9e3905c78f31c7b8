// Stand-in for Minecraft: net.minecraft.world.level.biome.BiomeManager, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.biome;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

// Finds the biome at a block position from the level's biome source.
public class BiomeManager {
    private final Function<BlockPos, Holder<Biome>> source;

    public BiomeManager(Function<BlockPos, Holder<Biome>> source) {
        this.source = source;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return source.apply(pos);
    }
}
