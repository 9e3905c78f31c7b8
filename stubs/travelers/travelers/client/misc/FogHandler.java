// Stand-in for the travelers library: travelers.client.misc.FogHandler, written from the mod's calls (not the library's own code).
package travelers.client.misc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Fixed fog settings per biome, kept for the fog renderer.
 */
public class FogHandler {
    private static final Map<ResourceKey<Biome>, BiomeFogData> BIOME_FOG = new HashMap<>();

    public static synchronized void registerBiomeFog(ResourceKey<Biome> biome, BiomeFogData fog) {
        BIOME_FOG.put(biome, fog);
    }
}
