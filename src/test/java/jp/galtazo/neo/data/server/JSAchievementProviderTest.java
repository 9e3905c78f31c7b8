/*
 * Checks the advancements that JSAchievementProvider produces. A one-time setup boots StandInHost,
 * runs generate with a collecting consumer, and copies each holder into a shared map keyed by
 * advancement id. One test checks the tree shape: every parent exists, the roots come in order and
 * each has a background, and the welcome advancement has the right trigger and reward. The other
 * walks JSAnimals.getAnimals() and matches each qualifying species to its challenge. The map is
 * static and filled once, so the tests only read it.
 */
package jp.galtazo.neo.data.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.item.JSItems;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The advancements the advancement provider generates. */
class JSAchievementProviderTest {
    /**
     * Insertion order matters here: the roots list in the first test is built in map iteration
     * order, so the exact-order assertion only passes if generate saved welcome first and then
     * each version tab in order.
     */
    private static final Map<ResourceLocation, Advancement> generated = new LinkedHashMap<>();

    @BeforeAll
    static void generate() {
        StandInHost.boot();
        List<AdvancementHolder> saved = new ArrayList<>();
        // Only the consumer is used; the other two arguments are passed as null. saved::add
        // records every holder in the order generate emits them.
        new JSAchievementProvider().generate(null, saved::add, null);
        // Map.put returns the previous value, so a non-null result means two holders shared one
        // id, and setup fails before any test runs.
        for (AdvancementHolder holder : saved)
            assertTrue(generated.put(holder.id(), holder.value()) == null, "saved twice: " + holder.id());
    }

    /**
     * The advancements form trees: every parent is generated, the roots are the welcome tab and one tab per
     * version (each with a background), and the welcome advancement is granted on the first player tick with
     * its loot reward.
     */
    @Test
    void advancementsFormTabsWithExistingParents() {
        List<ResourceLocation> roots = new ArrayList<>();
        generated.forEach((id, advancement) -> {
            // A parent counts as present only if it was emitted by the same generate run, since
            // the map holds nothing else.
            advancement.parent().ifPresent(parent -> assertTrue(generated.containsKey(parent), id + " has a missing parent " + parent));
            if (advancement.parent().isEmpty()) {
                roots.add(id);
                // orElseThrow also makes a root without display info fail here, so every root must
                // have a display with a background texture.
                assertTrue(advancement.display().orElseThrow().getBackground().isPresent(), id.toString());
            }
        });
        // This is an exact list comparison, so an extra root, a missing one or a different save
        // order all fail.
        assertEquals(List.of(id("base/welcome"), id("base/v1.0"), id("base/v2.0"), id("base/v2.5"), id("base/v4.0")), roots);
        assertEquals(id("textures/gui/advancements/backgrounds/v2.5.png"), generated.get(id("base/v2.5")).display().orElseThrow().getBackground().orElseThrow());

        Advancement welcome = generated.get(id("base/welcome"));
        assertInstanceOf(PlayerTrigger.TriggerInstance.class, welcome.criteria().get("join").triggerInstance());
        // The loot keys are mapped to their locations so that they compare with a plain
        // ResourceLocation.
        assertEquals(List.of(id("advancement/welcome_reward")), welcome.rewards().loot().stream().map(key -> key.location()).toList());
        // The machines hang off the fossils, the hatched egg off the incubator.
        assertEquals(id("base/fossils"), generated.get(id("base/machines/analyzer")).parent().orElseThrow());
        assertEquals(id("base/machines/incubator"), generated.get(id("base/hatched_egg")).parent().orElseThrow());
    }

    /**
     * Each extinct animal with a hatch egg has a hidden challenge under its version's tab, earned by holding
     * its hatch egg, with its coin as the icon; the version tab shows the remains of its first extinct animal.
     */
    @Test
    void everyExtinctAnimalHasAChallengeUnderItsVersion() {
        int animals = 0;
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            // A float concatenates with its decimal point, so a versionId of 1.0f gives "v1.0" and
            // 2.5f gives "v2.5", matching the tab ids of the roots.
            String version = "v" + animal.getAnimalAttributes().getMiscProperties().getVersion().versionId();
            ResourceLocation id = id("base/animals/" + version + "/" + animal.getAnimalAttributes().getAnimalName());
            boolean wanted = animal.getAnimalAttributes().getMiscProperties().isExtinct() && animal.getItems().getHatched_egg() != null;
            // This checks both directions: a challenge must exist for every wanted species, and
            // none may exist for the others.
            assertEquals(wanted, generated.containsKey(id), id.toString());
            if (!wanted)
                continue;
            animals++;
            Advancement advancement = generated.get(id);
            assertEquals(id("base/" + version), advancement.parent().orElseThrow());
            DisplayInfo display = advancement.display().orElseThrow();
            assertEquals(AdvancementType.CHALLENGE, display.getType());
            assertTrue(display.isHidden());
            // The expected icon is the species' coin, falling back to FAILED_EGG when the species
            // has no coin.
            assertSame(animal.getItems().getCoin() != null ? animal.getItems().getCoin().get() : JSItems.FAILED_EGG.get(), display.getIcon().getItem());
            InventoryChangeTrigger.TriggerInstance trigger = (InventoryChangeTrigger.TriggerInstance) advancement.criteria().get("has_item").triggerInstance();
            // The criterion's first item predicate must list exactly one item, the species' hatch
            // egg.
            assertEquals(List.of(animal.getItems().getHatched_egg().get()), trigger.items().get(0).items());
        }
        // This guards against a vacuous pass in which no species qualified and the loop asserted
        // nothing.
        assertTrue(animals > 0);

        // This takes the first match in getAnimals order that is extinct, has a version of exactly
        // 1.0f and has fossil remains.
        JSAnimal<?> firstV1 = JSAnimals.getAnimals().stream()
                .filter(a -> a.getAnimalAttributes().getMiscProperties().isExtinct()
                        && a.getAnimalAttributes().getMiscProperties().getVersion().versionId() == 1.0f
                        && a.getItems().getFossil_remains() != null)
                .findFirst().orElseThrow();
        assertSame(firstV1.getItems().getFossil_remains().get(), generated.get(id("base/v1.0")).display().orElseThrow().getIcon().getItem());
    }

    /**
     * Every id in these tests uses the galtazo namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("galtazo", path);
    }
}
