// Stand-in for the travelers library: travelers.server.world.TravelersBiomeModifications, written from the mod's calls (not the library's own code).
package travelers.server.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import travelers.server.world.obj.BiomeHolder;

/**
 * Natural spawns a mod adds to biomes, collected per mod id; NeoTravelersBiomeModificator turns
 * them into biome modifiers.
 */
public class TravelersBiomeModifications {
    private static final Map<String, List<Spawn>> SPAWNS = new LinkedHashMap<>();

    private final String modId;

    public TravelersBiomeModifications(String modId) {
        this.modId = modId;
    }

    public void addSpawn(String name, BiomeHolder biomes, MobCategory category, Supplier<? extends EntityType<?>> type,
                         int weight, int minGroup, int maxGroup) {
        synchronized (SPAWNS) {
            SPAWNS.computeIfAbsent(this.modId, key -> new ArrayList<>())
                    .add(new Spawn(name, biomes, category, type, weight, minGroup, maxGroup));
        }
    }

    /**
     * The spawns added so far for a mod.
     */
    public static List<Spawn> getSpawns(String modId) {
        synchronized (SPAWNS) {
            return List.copyOf(SPAWNS.getOrDefault(modId, List.of()));
        }
    }

    public record Spawn(String name, BiomeHolder biomes, MobCategory category, Supplier<? extends EntityType<?>> type,
                        int weight, int minGroup, int maxGroup) {
    }
}
