/*
 * Checks the galtazo spawn entries from TravelersBiomeModifications and the spawn placements
 * recorded at boot against the species in JSAnimals. The goat test also runs its placement
 * predicate on an AnimalWorld level, changing blocks to show each condition failing.
 */
package jp.galtazo.server.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

import org.junit.jupiter.api.Test;

import travelers.server.world.TravelersBiomeModifications;

/** Natural spawns of the species, as biome spawn entries and spawn placement rules. */
class AnimalSpawningTest {
    /** The goat spawns in overworld biomes (weight 12, groups of 2 to 4) on grass in daylight. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void goatSpawnsOnLitGrassInOverworldBiomes() {
        AnimalWorld world = new AnimalWorld(4);
        List<TravelersBiomeModifications.Spawn> spawns = TravelersBiomeModifications.getSpawns("galtazo");
        // The entry is found by its name; orElseThrow fails if there is no goat_overworld entry.
        TravelersBiomeModifications.Spawn goat = spawns.stream().filter(s -> s.name().equals("goat_overworld")).findFirst().orElseThrow();
        assertSame(JSAnimals.GOAT.getEntityType().get(), goat.type().get());
        assertEquals(MobCategory.CREATURE, goat.category());
        assertEquals(BiomeTags.IS_OVERWORLD, goat.biomes().getTag());
        assertEquals(12, goat.weight());
        assertEquals(2, goat.minGroup());
        assertEquals(4, goat.maxGroup());

        // A raw EntityType lets the wildcard predicate accept it; the suppressed warnings come
        // from these raw uses.
        EntityType type = JSAnimals.GOAT.getEntityType().get();
        RegisterSpawnPlacementsEvent.Placement<?> placement = StandInHost.boot().getSpawnPlacements().get(type);
        assertNotNull(placement);
        assertEquals(SpawnPlacementTypes.ON_GROUND, placement.placementType());
        assertEquals(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, placement.heightmap());
        SpawnPlacements.SpawnPredicate predicate = placement.predicate();
        RandomSource random = RandomSource.create(1);
        // The spawn spot stands one block above FLOOR_Y, on the floor block.
        BlockPos onGrass = new BlockPos(0, AnimalWorld.FLOOR_Y + 1, 0);
        assertTrue(predicate.test(type, world.server.level(), MobSpawnType.NATURAL, onGrass, random));

        // Turning the floor to stone under a second column shows that the ground block decides.
        world.server.level().setBlockAndUpdate(new BlockPos(1, AnimalWorld.FLOOR_Y, 1), Blocks.STONE.defaultBlockState());
        assertFalse(predicate.test(type, world.server.level(), MobSpawnType.NATURAL, new BlockPos(1, AnimalWorld.FLOOR_Y + 1, 1), random), "not on stone");

        // A stone block two above the grass spot roofs it; the same spot that passed now fails.
        world.server.level().setBlockAndUpdate(new BlockPos(0, AnimalWorld.FLOOR_Y + 3, 0), Blocks.STONE.defaultBlockState());
        assertFalse(predicate.test(type, world.server.level(), MobSpawnType.NATURAL, onGrass, random), "not in the dark");
    }

    /** Every spawn entry is named animal_target and only species with a spawn predicate get a placement rule. */
    @Test
    void entriesAndPlacementsMatchTheSpecies() {
        // The loader is booted before the spawn lists are read.
        StandInHost.boot();
        for (TravelersBiomeModifications.Spawn spawn : TravelersBiomeModifications.getSpawns("galtazo")) {
            // Each entry is matched to its species by entity type identity; orElseThrow fails for
            // an entry that belongs to no species.
            JSAnimal<?> animal = JSAnimals.getAnimals().stream().filter(a -> a.getEntityType().get() == spawn.type().get()).findFirst().orElseThrow();
            assertTrue(spawn.name().startsWith(animal.getAnimalAttributes().getAnimalName() + "_"), spawn.name());
        }
        // A placement must exist exactly when the species has a spawn predicate, no more and no
        // less.
        for (JSAnimal<?> animal : JSAnimals.getAnimals())
            assertEquals(animal.getAnimalAttributes().getMiscProperties().getSpawnPredicate() != null,
                    StandInHost.boot().getSpawnPlacements().containsKey(animal.getEntityType().get()), animal.getAnimalAttributes().getAnimalName());
    }
}
