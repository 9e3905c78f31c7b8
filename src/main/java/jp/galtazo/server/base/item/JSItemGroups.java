/*
 * Defines the mod's five creative tabs and fills each one for a chosen version. Each tab is
 * registered through TABS with a factory that calls the platform helper's registerMenu. That call
 * receives a translated title, an icon supplier and a callback taking a Versions value and an
 * output collection. Each callback adds stacks to output and returns it. Versions.ALL shows
 * everything, while any other value keeps only entries whose recorded version matches. The items
 * tab groups stacks by kind across all animals, and the block and plant tabs drop duplicate items
 * through a seen-set.
 */
package jp.galtazo.server.base.item;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import jp.galtazo.server.base.animal.JSAnimals;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.animal.obj.JSTravelersItems;
import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.gene.JSGeneUtil;
import jp.galtazo.server.base.generic.gene.JSGenetics;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;
import jp.galtazo.server.base.generic.obj.EggType;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.item.obj.egg.FertileEggItem;
import jp.galtazo.server.base.item.obj.genetics.GeneItem;
import jp.galtazo.server.util.JSHelper;
import jp.galtazo.server.v1.animal.JSV1Animals;
import jp.galtazo.server.v1.block.JSV1Blocks;
import jp.galtazo.server.v1.item.JSV1Items;
import jp.galtazo.server.v2.block.JSV2Blocks;
import jp.galtazo.server.v2.item.JSV2Items;
import jp.galtazo.server.v4.block.JSV4Blocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import travelers.TravelersMain;
import travelers.util.helper.TravelersRegistry;

public class JSItemGroups {
    /**
     * Creative tabs are registered through this wrapper rather than straight into the vanilla
     * registry.
     */
    public static final TravelersRegistry<CreativeModeTab> TABS = new TravelersRegistry<>(BuiltInRegistries.CREATIVE_MODE_TAB, "galtazo");

    /**
     * Assigned in init(); each field is null until it runs.
     */
    public static Supplier<CreativeModeTab> ITEMS;
    public static Supplier<CreativeModeTab> BLOCKS;
    public static Supplier<CreativeModeTab> PLANTS;
    public static Supplier<CreativeModeTab> GENETICS;
    public static Supplier<CreativeModeTab> SPAWN_EGGS;

    /**
     * The registration lambdas and content callbacks are only passed along here. The item and
     * block suppliers they read are called when those callbacks execute.
     */
    public static void init() {
        ITEMS = TABS.register("js.items", () -> JSHelper.jsPlatform.registerMenu(
                    Component.translatable("itemGroup.galtazo.items"),
                    JSV1Items.PADDOCK_SIGN,
                    ((version, output) -> {
                        // The animals are filtered by version once. Extinct animals' item sets go
                        // into both lists, so EXTINCT_ITEM_ARRAY is a subset used only for fossil
                        // remains. Every later loop walks these lists in the same order, so within
                        // each category stacks follow getAnimals() order.
                        ArrayList<JSTravelersItems<?>> ITEM_ARRAY = new ArrayList<>();
                        ArrayList<JSTravelersItems<?>> EXTINCT_ITEM_ARRAY = new ArrayList<>();

                        for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                            if (version != Versions.ALL && animal.getAnimalAttributes().getMiscProperties().getVersion() != version) continue;
                            if (animal.getAnimalAttributes().getMiscProperties().isExtinct()) EXTINCT_ITEM_ARRAY.add(animal.getItems());
                            ITEM_ARRAY.add(animal.getItems());
                        }

                        // The first category is hatched eggs; sets whose hatched egg is null are
                        // skipped.
                        for (JSTravelersItems<?> items : ITEM_ARRAY) {
                            if (
                                    version != Versions.ALL && items.getAttributes().getMiscProperties().getVersion() != version ||
                                    items.getHatched_egg() == null
                            ) continue;

                            output.add(items.getHatched_egg().get().getDefaultInstance());

                            // In debug mode, each hatched egg is followed by a fertile egg
                            // carrying the animal's default genetics. The egg-type item must be a
                            // FertileEggItem, or the cast throws ClassCastException.
                            if (TravelersMain.isDebugging()) {
                                EggType eggWithAnimal = items.getAttributes().getItemProperties().getEggtype();
                                FertileEggItem item = (FertileEggItem) JSV1Items.getItemFromEggType(eggWithAnimal).get();
                                JSGeneData genData = items.getAttributes().getGeneticProperties().getDefaultGenetics();
                                // The gene data is written onto a fresh default instance, so each
                                // debug egg starts from the item's defaults.
                                ItemStack stack = JSGeneUtil.writeToStack(item.getDefaultInstance(), genData);

                                output.add(stack);
                            }
                        }

                        // Buckets come next, skipping sets that have none.
                        for (JSTravelersItems<?> items : ITEM_ARRAY) {
                            if (
                                    version != Versions.ALL && items.getAttributes().getMiscProperties().getVersion() != version ||
                                    items.getBucket() == null
                            ) continue;

                            output.add(items.getBucket().get().getDefaultInstance());
                        }

                        // Per-animal coins follow, skipping sets that have none.
                        for (JSTravelersItems<?> items : ITEM_ARRAY) {
                            if (
                                    version != Versions.ALL && items.getAttributes().getMiscProperties().getVersion() != version ||
                                            items.getCoin() == null
                            ) continue;

                            output.add(items.getCoin().get().getDefaultInstance());
                        }

                        // Entity gene-data coins are sorted by entity registry path, so their
                        // order does not depend on map iteration. The filter inside only checks
                        // for ALL, so a specific version omits every entry here.
                        JSGenetics.ENTITY_DEFAULT_GENE_DATA.entrySet()
                                .stream()
                                .sorted(Comparator.comparing(a -> BuiltInRegistries.ENTITY_TYPE.getKey(a.getKey()).getPath()))
                                .forEach(entry -> {
                                    if (version != Versions.ALL) return;
                                    output.add(entry.getValue().coin().get().getDefaultInstance());
                                });

                        // Plant coins are sorted by map key and filtered by each entry's own
                        // version field. Under ALL, all of them appear.
                        JSGenetics.PLANT_GENETIC_INFORMATION.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(entry -> {
                            if (version != Versions.ALL && version != entry.getValue().version) return;

                            output.add(entry.getValue().coin.get().getDefaultInstance());
                        });

                        // Whether a set has cooked meat decides whether both meats are added.
                        // getRawMeat() is read without a null check, so any set with cooked meat
                        // must also supply raw meat.
                        for (JSTravelersItems<?> items : ITEM_ARRAY) {
                            if (
                                    version != Versions.ALL && items.getAttributes().getMiscProperties().getVersion() != version ||
                                            items.getCookedMeat() == null
                            ) continue;

                            output.add(items.getCookedMeat().get().getDefaultInstance());
                            output.add(items.getRawMeat().get().getDefaultInstance());
                        }

                        // Fossil remains are only taken from extinct animals' sets.
                        for (JSTravelersItems<?> items : EXTINCT_ITEM_ARRAY) {
                            if (
                                    version != Versions.ALL && items.getAttributes().getMiscProperties().getVersion() != version ||
                                            items.getFossil_remains() == null
                            ) continue;

                            output.add(items.getFossil_remains().get().getDefaultInstance());
                        }
                        // Every custom item of each matching set is added, in the custom-item
                        // map's iteration order.
                        for (JSTravelersItems<?> items : ITEM_ARRAY) {
                            if (
                                    version != Versions.ALL && items.getAttributes().getMiscProperties().getVersion() != version
                            ) continue;

                            items.getCustom_items().forEach((droppableItem, itemDeferredItem) -> output.add(itemDeferredItem.get().getDefaultInstance()));
                        }

                        // These items only appear under ALL. The Era registry maps are filled by
                        // JSItems' static initializer, one fossil item per era and result.
                        if (version == Versions.ALL) {
                            for (Era value : Era.values()) {
                                value.getRegistryMap().forEach((result, itemDeferredItem) -> output.add(itemDeferredItem.get().getDefaultInstance()));
                            }
                            output.add(JSItems.GUIDEBOOK.get().getDefaultInstance());
                            output.add(JSItems.JEEP_WRANGLER.get().getDefaultInstance());
                            output.add(JSItems.JEEP_WRANGLER_COVER.get().getDefaultInstance());
                            output.add(JSItems.RANGER_HELICOPTER.get().getDefaultInstance());
                            output.add(JSItems.VISITOR_HELICOPTER.get().getDefaultInstance());
                            output.add(JSItems.FORD_EXPLORER.get().getDefaultInstance());

                            output.add(JSV2Items.WRENCH.get().getDefaultInstance());

                            output.add(JSV1Items.CLICKER.get().getDefaultInstance());
                            output.add(JSV1Items.KEYCARD.get().getDefaultInstance());
                            output.add(JSV1Items.EMPTY_TEST_TUBE.get().getDefaultInstance());
                            output.add(JSV1Items.SYRINGE.get().getDefaultInstance());

                            output.add(JSV1Items.RED_EYED_TREE_FROG.get().getDefaultInstance());
                            output.add(JSV1Items.REED_FROG.get().getDefaultInstance());
                            output.add(JSV1Items.MOSQUITO.get().getDefaultInstance());

                            output.add(JSV1Items.SQUID.get().getDefaultInstance());
                            output.add(JSV1Items.SQUID_COOKED.get().getDefaultInstance());

                            output.add(JSV1Items.PADDOCK_SIGN.get().getDefaultInstance());
                            output.add(JSV1Items.FACILITY_SIGN.get().getDefaultInstance());
                        }

                        // These eggs and the claw count as version 1 content, so they show under
                        // ALL and VERSION_1.
                        if (version == Versions.ALL || version == Versions.VERSION_1) {
                            output.add(JSV1Items.ALLIGATOR_EGG.get().getDefaultInstance());
                            output.add(JSV1Items.FISH_EGG.get().getDefaultInstance());
                            output.add(JSV1Items.OSTRICH_EGG.get().getDefaultInstance());
                            output.add(JSV1Items.FROG_EGG.get().getDefaultInstance());
                            output.add(JSV1Items.BASILISK_EGG.get().getDefaultInstance());
                            output.add(JSV1Items.SPIDER_EGG.get().getDefaultInstance());
                            output.add(JSV1Items.VELOCIRAPTOR_CLAW.get().getDefaultInstance());
                        }

                        // The same output collection is returned after being filled in place.
                        return output;
                    })
        ));

        BLOCKS = TABS.register("js.blocks",
                () -> JSHelper.jsPlatform.registerMenu(
                        Component.translatable("itemGroup.galtazo.blocks"),
                        () -> JSV1Blocks.BIG_TILE.get().asItem(),
                        (version, output) -> {
                            // added.add returns false for an item already seen. An item offered by
                            // more than one version's block list therefore appears once, at its
                            // first position.
                            Set<ItemLike> added = new HashSet<>();
                            Consumer<ItemLike> safeOutput = item -> {
                                if (added.add(item)) { // Add unique items only
                                    output.add(item.asItem().getDefaultInstance());
                                }
                            };
                            if (version == Versions.ALL || version == Versions.VERSION_1) {
                                // addBlocks returns a task. Calling run() at once feeds its items
                                // through safeOutput in that task's order.
                                JSV1Blocks.addBlocks(safeOutput).run();
                            }

                            if (version == Versions.ALL || version == Versions.VERSION_2) {
                                JSV2Blocks.addBlocks(safeOutput).run();
                            }

                            if (version == Versions.ALL || version == Versions.VERSION_4) {
                                JSV4Blocks.addBlocks(safeOutput).run();
                            }

                            return output;
                        }
                )
        );

        PLANTS = TABS.register("js.plants",
                () -> JSHelper.jsPlatform.registerMenu(
                        Component.translatable("itemGroup.galtazo.plants"),
                        () -> JSV1Blocks.SWISS_CHEESE_PLANT.get().asItem(),
                        (version, output) -> {
                            // Plants use the same first-seen deduplication as the blocks tab, with
                            // a fresh set for each call.
                            Set<ItemLike> added = new HashSet<>();
                            Consumer<ItemLike> safeOutput = item -> {
                                if (added.add(item)) { // Add unique items only
                                    output.add(item.asItem().getDefaultInstance());
                                }
                            };
                            if (version == Versions.ALL || version == Versions.VERSION_1) {
                                JSV1Blocks.addPlants(safeOutput).run();
                            }

                            if (version == Versions.ALL || version == Versions.VERSION_2) {
                                JSV2Blocks.addPlants(safeOutput).run();
                            }

                            if (version == Versions.ALL || version == Versions.VERSION_4) {
                                JSV4Blocks.addPlants(safeOutput).run();
                            }

                            return output;
                        }
                )
        );

        // The icon is the gene item stored for JSGenetics.LUX. If GENE_ITEMS has no such key,
        // get() is called on null.
        GENETICS = TABS.register("js.genetics",
            () -> JSHelper.jsPlatform.registerMenu(
                Component.translatable("itemGroup.galtazo.genetics"),
                () -> JSGenetics.GENE_ITEMS.get(JSGenetics.LUX).get(),
                (version, output) -> {
                    // Gene items are sorted by item registry path for a stable alphabetical order.
                    // Entries that are not GeneItem are skipped, and the rest match on the version
                    // their gene was added in.
                    JSGenetics.GENE_ITEMS.values()
                            .stream()
                            .map(Supplier::get)
                            .sorted(Comparator.comparing(a -> BuiltInRegistries.ITEM.getKey(a).getPath()))
                            .forEach(o -> {
                                if (o instanceof GeneItem geneItem) {
                                    if (version == Versions.ALL || geneItem.getGene().getVersionAdded() == version)
                                        output.add(o.getDefaultInstance());
                                }
                            });
                    return output;
                }
            )
        );

        SPAWN_EGGS = TABS.register("js.spawn_eggs",
                () -> JSHelper.jsPlatform.registerMenu(
                    Component.translatable("itemGroup.galtazo.spawn_eggs"),
                    () -> JSV1Animals.VELOCIRAPTOR.getItems().getSpawnEgg().get(),
                    (version, output) -> {
                        // Animals are sorted by numeric version id before filtering, so under ALL
                        // older versions come first. Stream sorting is stable, so animals with the
                        // same version keep the source order.
                        JSAnimals.getAnimals()
                                .stream()
                                .sorted(Comparator.comparingDouble(a -> a.getAnimalAttributes().getMiscProperties().getVersion().versionId()))
                                .filter(a -> version == Versions.ALL || (a.getAnimalAttributes().getMiscProperties().getVersion() == version))
                                .map(a -> a.getItems().getSpawnEgg().get().getDefaultInstance())
                                .forEach(output::add);
                        return output;
                    }
                )
        );
    }
}
