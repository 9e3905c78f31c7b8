/*
 * Boots once, then checks that the mod's registry holder classes filled each public static
 * supplier field with an object some built-in registry knows. It also checks that the species
 * fields of JSAnimals match JSAnimals.getAnimals() and that each species' entity type is
 * registered. boot runs before both tests and fills the static fields they read, so neither test
 * boots on its own.
 */
package jp.galtazo.neo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.JSMenus;

import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JSModBootTest {
    @BeforeAll
    static void boot() {
        StandInHost.boot();
    }

    /** Every static supplier the registry classes declare was assigned and gives an object of a registry. */
    @Test
    void everyRegistryFieldIsFilled() throws Exception {
        // Each holder class is checked on its own, so a failure message names the class whose
        // fields are unfilled.
        for (Class<?> holder : List.of(JSBlocks.class, JSItems.class, JSEntities.class, JSBlockEntities.class, JSMenus.class))
            checkSuppliers(holder);
    }

    /** Each species JSAnimals built is listed and has its entity type in the registry. */
    @Test
    void everySpeciesIsRegistered() throws Exception {
        // getFields returns public fields only; a field counts when it is static, typed JSAnimal
        // or a subtype, and not null.
        Set<JSAnimal<?>> built = new HashSet<>();
        for (Field field : JSAnimals.class.getFields())
            if (Modifier.isStatic(field.getModifiers()) && JSAnimal.class.isAssignableFrom(field.getType()) && field.get(null) != null)
                built.add((JSAnimal<?>) field.get(null));
        // Without this, an empty field scan and an empty animal list would still pass the equality
        // below.
        assertFalse(built.isEmpty());
        // Set equality drops order and duplicates, and nulls in getAnimals are filtered out first;
        // a listed species with no field, or a field not listed, fails here.
        assertEquals(built, new HashSet<>(JSAnimals.getAnimals().stream().filter(a -> a != null).toList()));
        for (JSAnimal<?> animal : built)
            assertTrue(BuiltInRegistries.ENTITY_TYPE.getKey(animal.getEntityType().get()) != null, animal.toString());
    }

    /**
     * Collects every unfilled field name before asserting, so one run reports all of them; a null
     * field, a null value, or a value no registry has a key for all count as unfilled.
     */
    private static void checkSuppliers(Class<?> holder) throws Exception {
        List<String> unfilled = new ArrayList<>();
        int checked = 0;
        for (Field field : holder.getFields()) {
            // The declared field type decides, so a field typed as something other than either
            // Supplier interface is skipped even if it holds a supplier.
            if (!Modifier.isStatic(field.getModifiers())
                    || !(java.util.function.Supplier.class.isAssignableFrom(field.getType()) || com.google.common.base.Supplier.class.isAssignableFrom(field.getType())))
                continue;
            // The three gate blocks share MULTI_GATE (see JSBlockEntities); nothing fills or reads JP_GATE.
            if (holder == JSBlockEntities.class && field.getName().equals("JP_GATE"))
                continue;
            Object supplier = field.get(null);
            Object value = supplier == null ? null
                    : supplier instanceof java.util.function.Supplier<?> s ? s.get() : ((com.google.common.base.Supplier<?>) supplier).get();
            // The field type does not say which registry owns the value, so every built-in
            // registry is asked, and one non-null key is enough.
            if (value == null || BuiltInRegistries.all().stream().noneMatch(registry -> registry.getKey(cast(value)) != null))
                unfilled.add(field.getName());
            // Unfilled fields are counted too, so the count only reaches zero when the class has
            // no supplier fields at all.
            checked++;
        }
        assertTrue(checked > 0, holder.getSimpleName());
        assertTrue(unfilled.isEmpty(), holder.getSimpleName() + " fields not filled: " + unfilled);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        // The unchecked cast only lets a plain Object be passed to the generic getKey of whichever
        // registry is being asked.
        return (T) value;
    }
}
