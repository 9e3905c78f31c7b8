// Stand-in for NeoForge: net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Mod bus: mods set where and when their entity types may spawn naturally. Entries go into the map
// the loader passes in, one per entity type.
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    private final Map<EntityType<?>, Placement<?>> placements;

    public RegisterSpawnPlacementsEvent(Map<EntityType<?>, Placement<?>> placements) {
        this.placements = placements;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // REPLACE drops whatever rule the type had before.
        if (operation == Operation.REPLACE)
            placements.put(entityType, new Placement<>(placementType, heightmap, predicate));
    }

    public record Placement<T extends Entity>(SpawnPlacementType placementType, Heightmap.Types heightmap,
                                              SpawnPlacements.SpawnPredicate<T> predicate) {
    }

    public enum Operation {
        REPLACE;
    }
}
