/*
 * Checks the five creative tabs by building each tab's list the way the creative screen would:
 * initTabs().accept is called with a version and an empty list. The results are compared with the
 * live creative screen's menu and checked against per-version contents, checked for duplicates,
 * and checked for spawn-egg order. Fertile eggs are expected only when the debug system property
 * is set. The host is booted once per class. The property is cleared after every test, so a test
 * that turns debug mode on cannot change what the other tests see.
 */
package jp.galtazo.server.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.item.obj.JSTab;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.item.obj.egg.HatchedEgg;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JSItemGroupsTest {
    @BeforeAll
    static void boot() {
        StandInHost.boot();
    }

    /**
     * Runs even when a test fails. Without it, the property set by debugModeAddsFertileEggs would
     * add fertile eggs to the item lists of tests that run later.
     */
    @AfterEach
    void debugOff() {
        System.clearProperty("travelers.debug");
    }

    private static JSTab tab(String id) {
        // Looks the tab up under the galtazo namespace. assertInstanceOf fails with the id as its
        // message when the tab is missing or of another class, and otherwise returns it already
        // cast.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("galtazo", id));
        return assertInstanceOf(JSTab.class, tab, id);
    }

    /** What the creative screen shows for a tab at the selected version. */
    private static List<Item> shown(String tab, Versions.Version version) {
        // Stacks are reduced to their items, so the comparisons ignore counts and components and
        // look only at which items appear and in what order.
        return tab(tab).initTabs().accept(version, new ArrayList<>()).stream().map(ItemStack::getItem).toList();
    }

    private static List<Item> items(ItemLike... likes) {
        return java.util.Arrays.stream(likes).map(ItemLike::asItem).toList();
    }

    /**
     * The five creative tabs are registered and list the mod's items, blocks, plants, genes and spawn eggs.
     * The creative screen opens on the first of them, listing all versions, with a button per version beside it
     * (the CreativeGuiScreen mixin); clicking the second lists version 1 only.
     */
    @Test
    void tabsListTheModsContent() {
        Player player = StandInHost.startServer().player(0, 64, 0);
        CreativeModeInventoryScreen.ItemPickerMenu menu = new CreativeModeInventoryScreen.ItemPickerMenu(player);
        CreativeModeInventoryScreen screen = new CreativeModeInventoryScreen(menu, player.getInventory(), Component.empty());
        // Opening the screen fills menu.items, and the first comparison expects those items to
        // equal the all-versions list of the items tab.
        Minecraft.getInstance().setScreen(screen);
        assertEquals(shown("js.items", Versions.ALL), menu.items.stream().map(ItemStack::getItem).toList());
        // the buttons stand 11 apart in a column 12 left of the screen's 176 x 166 image, from 3 below its top
        screen.mouseClicked((screen.width - 176) / 2 - 12 + 8, (screen.height - 166) / 2 + 3 + 11 + 5, 0);
        assertEquals(shown("js.items", Versions.VERSION_1), menu.items.stream().map(ItemStack::getItem).toList());
        // Closes the screen so that it does not stay open for the tests that follow.
        Minecraft.getInstance().setScreen(null);

        for (String id : List.of("js.items", "js.blocks", "js.plants", "js.genetics", "js.spawn_eggs")) {
            CreativeModeTab tab = (CreativeModeTab) tab(id);
            assertFalse(tab.getSearchTabDisplayItems().isEmpty(), id);
            assertFalse(tab.getIconItem().isEmpty(), id);
        }
        List<Item> items = shown("js.items", Versions.ALL);
        assertTrue(items.containsAll(items(JSItems.GUIDEBOOK.get(), JSItems.WRENCH.get(), JSItems.PADDOCK_SIGN.get(), JSItems.FACILITY_SIGN.get(),
                JSItems.VELOCIRAPTOR_CLAW.get(), JSItems.SQUID_COOKED.get())));
        assertTrue(shown("js.blocks", Versions.ALL).containsAll(items(JSBlocks.GEYSER_BLOCK.get(), JSBlocks.CULTIVATOR.get(), JSBlocks.BIN.get())));
        assertTrue(shown("js.plants", Versions.ALL).containsAll(items(JSBlocks.REDWOOD_SAPLING.get(), JSBlocks.CYCADEOIDEA.get(),
                JSItems.DOGWOOD_BOAT.get(), JSBlocks.BENCH_WARPED_STEM.get())));
        List<Item> eggs = shown("js.spawn_eggs", Versions.ALL);
        // Null entries in the animal list are skipped; every other animal must have its spawn egg
        // in the all-versions view.
        for (JSAnimal<?> animal : JSAnimals.getAnimals())
            if (animal != null)
                assertTrue(eggs.contains(animal.getItems().getSpawnEgg().get()), animal.toString());
    }

    /** A version shows only its own entries; the all-versions view lists each entry once. */
    @Test
    void versionFilters() {
        List<Item> v1 = shown("js.blocks", Versions.VERSION_1);
        List<Item> v2 = shown("js.blocks", Versions.VERSION_2);
        // CULTIVATOR belongs to version 1 only and GEYSER_BLOCK to version 2 only, so each
        // version's list excludes the other's block.
        assertTrue(v1.contains(JSBlocks.CULTIVATOR.get().asItem()) && !v1.contains(JSBlocks.GEYSER_BLOCK.get().asItem()));
        assertTrue(v2.contains(JSBlocks.GEYSER_BLOCK.get().asItem()) && !v2.contains(JSBlocks.CULTIVATOR.get().asItem()));
        for (String id : List.of("js.blocks", "js.plants")) {
            List<Item> all = shown(id, Versions.ALL);
            // A set built from the list has the same size only when no item appears twice.
            assertEquals(new HashSet<>(all).size(), all.size(), id + " lists an entry twice");
        }
        assertFalse(shown("js.plants", Versions.VERSION_2).contains(JSBlocks.REDWOOD_SAPLING.get().asItem()));
        assertTrue(shown("js.plants", Versions.VERSION_4).contains(JSBlocks.REDWOOD_SAPLING.get().asItem()));

        List<Item> itemsV1 = shown("js.items", Versions.VERSION_1);
        assertTrue(itemsV1.contains(JSItems.VELOCIRAPTOR_CLAW.get()));
        assertFalse(itemsV1.contains(JSItems.GUIDEBOOK.get()));

        // Spawn eggs: exactly the version's animals, in the species order; each animal once in the all view, ordered by version.
        for (Versions.Version version : List.of(Versions.VERSION_1, Versions.VERSION_2, Versions.VERSION_4)) {
            // Filters the species list with == on the version, so the expected eggs keep the
            // species order that the tab must reproduce.
            List<Item> expected = JSAnimals.getAnimals().stream().filter(Objects::nonNull)
                    .filter(a -> a.getAnimalAttributes().getMiscProperties().getVersion() == version)
                    .<Item>map(a -> a.getItems().getSpawnEgg().get()).toList();
            // Without this check, a version with no animals would pass the equality below without
            // testing anything.
            assertFalse(expected.isEmpty(), version.toString());
            assertEquals(expected, shown("js.spawn_eggs", version));
        }
        assertEquals(JSAnimals.getAnimals().size(), shown("js.spawn_eggs", Versions.ALL).size());
        // Starting at negative infinity lets the first egg pass. The ids must then never fall:
        // 1.0, 1.0, 2.0 passes, while 2.0 followed by 1.0 fails.
        float last = Float.NEGATIVE_INFINITY;
        for (Item egg : shown("js.spawn_eggs", Versions.ALL)) {
            // Maps each egg back to its animal by item identity; orElseThrow fails the test if an
            // egg belongs to no animal.
            JSAnimal<?> animal = JSAnimals.getAnimals().stream().filter(Objects::nonNull)
                    .filter(a -> a.getItems().getSpawnEgg().get() == egg).findFirst().orElseThrow();
            float id = animal.getAnimalAttributes().getMiscProperties().getVersion().versionId();
            assertTrue(id >= last);
            last = id;
        }
    }

    /** In debug mode each hatched egg in the items tab is followed by a fertile egg carrying genes. */
    @Test
    void debugModeAddsFertileEggs() {
        assertFalse(shown("js.items", Versions.ALL).stream().anyMatch(i -> i instanceof FertileEggItem));
        // Set before the tab is built again, so this build sees debug mode; debugOff clears the
        // property afterwards.
        System.setProperty("travelers.debug", "true");
        List<ItemStack> stacks = tab("js.items").initTabs().accept(Versions.ALL, new ArrayList<>());
        int hatched = 0;
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).getItem() instanceof HatchedEgg) {
                hatched++;
                // If a hatched egg were the last stack, i + 1 would be out of range and the test
                // would fail with an exception.
                assertInstanceOf(FertileEggItem.class, stacks.get(i + 1).getItem());
                // hasData must be true, meaning the fertile egg's stack carries gene data.
                assertTrue(jp.galtazo.server.generic.gene.JSGeneUtil.readFromStack(stacks.get(i + 1)).hasData());
            }
        }
        assertTrue(hatched > 0);
    }
}
