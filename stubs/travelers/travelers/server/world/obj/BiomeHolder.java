// Stand-in for the travelers library: travelers.server.world.obj.BiomeHolder, written from the mod's calls (not the library's own code).
package travelers.server.world.obj;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * The biomes something applies to: every biome of a tag, or a list of biomes.
 */
public class BiomeHolder {
    private final TagKey<Biome> tag;
    private final List<ResourceKey<Biome>> biomes;

    public BiomeHolder(TagKey<Biome> tag) {
        this.tag = tag;
        this.biomes = List.of();
    }

    @SafeVarargs
    public BiomeHolder(ResourceKey<Biome>... biomes) {
        this.tag = null;
        this.biomes = List.of(biomes);
    }

    /**
     * The tag, or null when the biomes are listed.
     */
    public TagKey<Biome> getTag() {
        return this.tag;
    }

    public List<ResourceKey<Biome>> getBiomes() {
        return this.biomes;
    }
}
