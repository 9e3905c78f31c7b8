package jp.galtazo.server.animal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The species catalogue built by JSAnimals.init and registered through Travelers. */
class SpeciesCatalogueTest {
    @BeforeAll
    static void boot() {
        StandInHost.boot();
    }

    /** A species is found by name, has its items and its entity type, and the type makes its entity. */
    @Test
    void speciesIsRegisteredWithItemsAndEntityType() {
        JSAnimal<?> raptor = JSAnimals.getAnimal("galtazo:velociraptor");
        assertSame(JSAnimals.VELOCIRAPTOR, raptor);
        for (String item : List.of("_raw", "_cooked", "_coin", "_fossil_remains", "_spawn_egg", "_hatch_egg"))
            assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.fromNamespaceAndPath("galtazo", "velociraptor" + item)), item);

        AnimalWorld world = new AnimalWorld(4);
        VelociraptorEntity entity = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        assertInstanceOf(VelociraptorEntity.class, entity);
        assertSame(raptor, entity.getAnimal());
        assertEquals(80.0, entity.getAttributeValue(Attributes.MAX_HEALTH), 1e-6);
        assertEquals(80.0F, entity.getHealth(), 1e-6);
    }

    /** Lookup ignores case and the namespace; the list is name-sorted; only extinct species sit in an era. */
    @Test
    void lookupOrderAndEras() {
        assertSame(JSAnimals.TYRANNOSAURUS, JSAnimals.getAnimal("TYRANNOSAURUS"));
        assertSame(JSAnimals.GOAT, JSAnimals.getAnimal("other:goat"));
        assertNull(JSAnimals.getAnimal("unicorn"));

        List<String> names = JSAnimals.getAnimals().stream().map(a -> a.getAnimalAttributes().getAnimalName()).toList();
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(Comparator.naturalOrder());
        assertEquals(sorted, names);

        assertTrue(JSAnimals.getAnimalMap().get(Era.CRETACEOUS).contains(JSAnimals.VELOCIRAPTOR));
        assertFalse(JSAnimals.getAnimalMap().values().stream().anyMatch(list -> list.contains(JSAnimals.GOAT)));
        // Species behind the experimental flag stay null in a default start.
        assertNull(JSAnimals.SEGISAURUS);
    }
}
