/*
 * Builds the mod's five creative-mode tabs (items, blocks, plants, genetics and spawn eggs) and
 * registers them in the built-in creative tab registry. init() hands each tab to TABS.register as
 * a lambda that calls JSHelper.jsPlatform.registerMenu with a translatable title, an icon supplier
 * and a (version, output) callback that fills output and returns it. Every callback compares
 * version against Versions.ALL first, so ALL lists entries from all versions while a specific
 * version lists only its own. The BLOCKS and PLANTS callbacks send entries through a local
 * set-backed consumer so each object yields at most one stack, and addToOutput lets whole block
 * collections go through that consumer. The static tab suppliers stay null until init() has run.
 */
package jp.galtazo.server.item;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSTravelersItems;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.item.obj.egg.FertileEggItem;
import jp.galtazo.server.item.obj.genetics.GeneItem;
import jp.galtazo.server.util.JSHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

import travelers.TravelersMain;
import travelers.util.helper.TravelersRegistry;

/**
 * Holds no instance state; everything lives in static fields that init() fills, so callers must
 * run init() before reading ITEMS, BLOCKS, PLANTS, GENETICS or SPAWN_EGGS.
 */
public class JSItemGroups {

    /**
     * All tabs register under the "galtazo" namespace in the built-in creative tab registry.
     */
    public static final TravelersRegistry<CreativeModeTab> TABS = new TravelersRegistry<>(BuiltInRegistries.CREATIVE_MODE_TAB, "galtazo");

    /**
     * Handle to the general items tab, assigned from TABS.register in init(); null until init()
     * runs.
     */
    public static Supplier<CreativeModeTab> ITEMS;
    /**
     * Handle to the building blocks tab, assigned in init(); null before that.
     */
    public static Supplier<CreativeModeTab> BLOCKS;
    /**
     * Handle to the plants and wood tab, assigned in init(); null before that.
     */
    public static Supplier<CreativeModeTab> PLANTS;

    /**
     * Handle to the gene item tab, assigned in init(); null before that.
     */
    public static Supplier<CreativeModeTab> GENETICS;
    /**
     * Handle to the spawn egg tab, assigned in init(); null before that.
     */
    public static Supplier<CreativeModeTab> SPAWN_EGGS;



    /**
     * Registers the five tabs in a fixed order under the ids "js.items", "js.blocks", "js.plants",
     * "js.genetics" and "js.spawn_eggs". Each callback receives a version and an output, appends
     * default item stacks to output and returns that same output. Calling init() again reassigns
     * the static fields with what the new register calls return.
     */
    public static void init() {
        ITEMS = TABS.register("js.items", () ->
                JSHelper.jsPlatform.registerMenu(
                        Component.translatable("itemGroup.galtazo.items"), JSItems.PADDOCK_SIGN, (version, output) -> {
                            // Extinct animals go into both lists, because the isExtinct check has
                            // no else. ITEM_ARRAY covers every animal that matches the version, and
                            // EXTINCT_ITEM_ARRAY is the extinct subset of it. Only fossil remains
                            // read the extinct list.
                            ArrayList<JSTravelersItems<?>> ITEM_ARRAY = new ArrayList<>();
                            ArrayList<JSTravelersItems<?>> EXTINCT_ITEM_ARRAY = new ArrayList<>();
                            // Builds the two lists once per callback so the loops below can group
                            // output by item kind rather than by animal.
                            for (JSAnimal<? extends JSAnimalBase> animal : JSAnimals.getAnimals()) {
                                // Filters animals by their own version unless ALL was requested;
                                // an animal from another version adds nothing to either list.
                                if (version == Versions.ALL || animal.getAnimalAttributes().getMiscProperties().getVersion() == version) {
                                    if (animal.getAnimalAttributes().getMiscProperties().isExtinct())
                                        EXTINCT_ITEM_ARRAY.add(animal.getItems());
                                    ITEM_ARRAY.add(animal.getItems());
                                }
                            }
                            // Hatched eggs come first. The version test is repeated on the items'
                            // own attributes, so an entry is shown only when both its animal and
                            // its items match the requested version.
                            for (JSTravelersItems<?> items : ITEM_ARRAY) {
                                if (version == Versions.ALL || items.getAttributes().getMiscProperties().getVersion() == version) {
                                    // Animals without a hatched egg are skipped; the same null
                                    // test pattern guards buckets, coins, meat and fossil remains
                                    // in the loops below.
                                    if (items.getHatched_egg() != null) {
                                        output.add(items.getHatched_egg().get().getDefaultInstance());

                                        // In debug mode each hatched egg is followed by a fertile
                                        // egg stack carrying the animal's default genetics. The
                                        // egg type's item must be a FertileEggItem, or the cast
                                        // throws a ClassCastException.
                                        if (TravelersMain.isDebugging()) {
                                            EggType eggWithAnimal = items.getAttributes().getItemProperties().getEggtype();
                                            FertileEggItem item = (FertileEggItem) JSItems.getItemFromEggType(eggWithAnimal).get();
                                            JSGeneData genData = items.getAttributes().getGeneticProperties().getDefaultGenetics();
                                            // writeToStack stores the default gene data on a fresh
                                            // default instance, so the stack already in output is
                                            // not changed.
                                            ItemStack stack = JSGeneUtil.writeToStack(item.getDefaultInstance(), genData);
                                            output.add(stack);
                                        }
                                    }
                                }
                            }
                            // Each item kind has its own pass over ITEM_ARRAY, so with animals A
                            // and B that both have eggs and buckets the order is eggA, eggB,
                            // bucketA, bucketB rather than eggA, bucketA, eggB, bucketB.
                            for (JSTravelersItems<?> items : ITEM_ARRAY) {
                                if (version == Versions.ALL || items.getAttributes().getMiscProperties().getVersion() == version) {
                                    if (items.getBucket() != null)
                                        output.add(items.getBucket().get().getDefaultInstance());
                                }
                            }

                            // Coins for animals come after all buckets, still in ITEM_ARRAY order.
                            for (JSTravelersItems<?> items : ITEM_ARRAY) {
                                if (version == Versions.ALL || items.getAttributes().getMiscProperties().getVersion() == version) {
                                    if (items.getCoin() != null)
                                        output.add(items.getCoin().get().getDefaultInstance());
                                }
                            }

                            // Entity gene coins are sorted by the path of the entity type's
                            // registry key so their order does not depend on map iteration order.
                            // The check inside forEach only passes for ALL, so a specific version
                            // gets none of these coins, even though the stream still runs.
                            JSGenetics.ENTITY_DEFAULT_GENE_DATA.entrySet().stream().sorted(Comparator.comparing(a -> BuiltInRegistries.ENTITY_TYPE.getKey(a.getKey()).getPath())).forEach(entry -> {
                                if (version == Versions.ALL) {
                                    output.add(entry.getValue().coin().get().getDefaultInstance());
                                }
                            });
                            // Plant coins are sorted by map key and, unlike entity coins, are
                            // filtered by each entry's version field, so a matching version does
                            // see its own plant coins.
                            JSGenetics.PLANT_GENETIC_INFORMATION.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(entry -> {
                                if (version == Versions.ALL || version == entry.getValue().version)
                                    output.add(entry.getValue().coin.get().getDefaultInstance());
                            });


                            for (JSTravelersItems<?> items : ITEM_ARRAY) {
                                if (version == Versions.ALL || items.getAttributes().getMiscProperties().getVersion() == version) {
                                    // Raw meat is read only when cooked meat exists, so every
                                    // entry that has cooked meat must also have raw meat or
                                    // getRawMeat().get() fails. Each pair is emitted cooked first,
                                    // then raw.
                                    if (items.getCookedMeat() != null) {
                                        output.add(items.getCookedMeat().get().getDefaultInstance());
                                        output.add(items.getRawMeat().get().getDefaultInstance());
                                    }
                                }
                            }

                            // Fossil remains are taken from the extinct subset only, so an animal
                            // that is not extinct contributes none even if its items define them.
                            for (JSTravelersItems<?> items : EXTINCT_ITEM_ARRAY) {
                                if (version == Versions.ALL || items.getAttributes().getMiscProperties().getVersion() == version) {
                                    if (items.getFossil_remains() != null)
                                        output.add(items.getFossil_remains().get().getDefaultInstance());
                                }
                            }

                            for (JSTravelersItems<?> items : ITEM_ARRAY) {
                                if (version == Versions.ALL || items.getAttributes().getMiscProperties().getVersion() == version) {
                                    // Custom items are emitted from the map's values; the
                                    // droppable key is ignored, and the order follows the map's
                                    // own iteration order.
                                    items.getCustom_items().forEach((droppableItem, itemDeferredItem) -> output.add(itemDeferredItem.get().getDefaultInstance()));
                                }
                            }


                            // Everything in this block appears only in the ALL view:
                            // era-registered items, vehicles, tools, lab items, small creatures
                            // and signs.
                            if (version == Versions.ALL) {

                                for (Era value : Era.values()) {
                                    // Each era contributes every item in its registry map, in
                                    // Era.values() order and then map iteration order.
                                    value.getRegistryMap().forEach((result, itemDeferredItem) -> output.add(itemDeferredItem.get().getDefaultInstance()));
                                }
                                output.add(JSItems.GUIDEBOOK.get().getDefaultInstance());
                                output.add(JSItems.JEEP_WRANGLER.get().getDefaultInstance());
                                output.add(JSItems.JEEP_WRANGLER_COVER.get().getDefaultInstance());
                                output.add(JSItems.RANGER_HELICOPTER.get().getDefaultInstance());
                                output.add(JSItems.VISITOR_HELICOPTER.get().getDefaultInstance());
                                output.add(JSItems.FORD_EXPLORER.get().getDefaultInstance());
                                output.add(JSItems.WRENCH.get().getDefaultInstance());


                                output.add(JSItems.CLICKER.get().getDefaultInstance());
                                output.add(JSItems.KEYCARD.get().getDefaultInstance());


                                output.add(JSItems.EMPTY_TEST_TUBE.get().getDefaultInstance());
                                output.add(JSItems.SYRINGE.get().getDefaultInstance());

                                output.add(JSItems.RED_EYED_TREE_FROG.get().getDefaultInstance());
                                output.add(JSItems.REED_FROG.get().getDefaultInstance());

                                output.add(JSItems.MOSQUITO.get().getDefaultInstance());
                                output.add(JSItems.SQUID.get().getDefaultInstance());
                                output.add(JSItems.SQUID_COOKED.get().getDefaultInstance());


                                output.add(JSItems.PADDOCK_SIGN.get().getDefaultInstance());
                                output.add(JSItems.FACILITY_SIGN.get().getDefaultInstance());

                            }

                            // Special eggs and the claw are shown for ALL and for VERSION_1, so
                            // they stay visible when the tab is filtered to that version.
                            if (version == Versions.ALL || version == Versions.VERSION_1) {
                                output.add(JSItems.ALLIGATOR_EGG.get().getDefaultInstance());
                                output.add(JSItems.FISH_EGG.get().getDefaultInstance());
                                output.add(JSItems.OSTRICH_EGG.get().getDefaultInstance());
                                output.add(JSItems.FROG_EGG.get().getDefaultInstance());
                                output.add(JSItems.BASILISK_EGG.get().getDefaultInstance());
                                output.add(JSItems.SPIDER_EGG.get().getDefaultInstance());

                                output.add(JSItems.VELOCIRAPTOR_CLAW.get().getDefaultInstance());
                            }

                            // Returns the same output it was given, now holding the appended
                            // stacks.
                            return output;
                        }));
        // The block tab uses a lambda icon that resolves BIG_TILE's item when it is called.
        BLOCKS = TABS.register("js.blocks", () ->
                JSHelper.jsPlatform.registerMenu(
                        Component.translatable("itemGroup.galtazo.blocks"), () -> JSBlocks.BIG_TILE.get().asItem(), (version, output) -> {
                            // The set is created inside the callback, so each call starts empty
                            // and duplicates are removed only within one fill.
                            Set<ItemLike> added = new HashSet<>();
                            // adds each entry only once
                            Consumer<ItemLike> safeOutput = item -> {
                                // HashSet.add returns false for an object already present, which
                                // stops a second stack; the set compares the objects passed, so a
                                // block and its item count as different entries.
                                if (added.add(item)) {
                                    output.add(item.asItem().getDefaultInstance());
                                }
                            };

                            // VERSION_1 blocks: machines, feeders, doors, corrugated iron and roof
                            // variants, ores, thatch, tiles, paths, barriers and facility
                            // concrete.
                            if (version == Versions.ALL || version == Versions.VERSION_1) {
                                safeOutput.accept(JSBlocks.BUG_ZAPPER.get());
                                safeOutput.accept(JSBlocks.CULTIVATOR.get());
                                safeOutput.accept(JSBlocks.DNA_MODIFIER.get());
                                safeOutput.accept(JSBlocks.GENE_EXTRACTOR.get());
                                safeOutput.accept(JSBlocks.GENETIC_ANALYZER.get());
                                safeOutput.accept(JSBlocks.INCUBATOR.get());
                                safeOutput.accept(JSBlocks.HERBIVORE_FEEDER.get());
                                safeOutput.accept(JSBlocks.AQUATIC_FEEDER.get());
                                safeOutput.accept(JSBlocks.CARNIVORE_FEEDER.get());

                                safeOutput.accept(JSBlocks.SECURE_GRID_DOOR.get());
                                safeOutput.accept(JSBlocks.GRID_DOOR.get());
                                safeOutput.accept(JSBlocks.GLASS_DOOR.get());
                                safeOutput.accept(JSBlocks.VEHICLE_GATE.get());
                                safeOutput.accept(JSBlocks.VISITOR_CENTER_DOORS.get());
                                safeOutput.accept(JSBlocks.JP_GATE.get());


                                // Colored glass doors are converted to their items before reaching
                                // safeOutput, so the set records the item objects rather than the
                                // blocks.
                                for (ItemLike itemLike : JSBlocks.COLORED_GLASS_DOORS.collect()) {
                                    safeOutput.accept(itemLike.asItem());
                                }

                                // Each plain block is emitted just before its colored family, so
                                // every plain variant heads its colors in the tab.
                                safeOutput.accept(JSBlocks.CORRUGATED_IRON.get());
                                for (ItemLike itemLike : JSBlocks.COLORED_CORRUGATED_IRONS.collect()) {
                                    safeOutput.accept(itemLike.asItem());
                                }

                                safeOutput.accept(JSBlocks.CORRUGATED_IRON_SLAB.get());
                                for (ItemLike itemLike : JSBlocks.COLORED_CORRUGATED_IRONS_SLAB.collect()) {
                                    safeOutput.accept(itemLike.asItem());
                                }

                                safeOutput.accept(JSBlocks.CORRUGATED_IRON_STAIR.get());
                                for (ItemLike itemLike : JSBlocks.COLORED_CORRUGATED_IRONS_STAIR.collect()) {
                                    safeOutput.accept(itemLike.asItem());
                                }

                                safeOutput.accept(JSBlocks.ROOF_TILES.get());

                                for (ItemLike itemLike : JSBlocks.COLORED_ROOF_TILES.collect()) {
                                    safeOutput.accept(itemLike.asItem());
                                }

                                safeOutput.accept(JSBlocks.ROOF_TILES_SLAB.get());
                                for (ItemLike itemLike : JSBlocks.COLORED_ROOF_TILES_SLAB.collect()) {
                                    safeOutput.accept(itemLike.asItem());
                                }

                                safeOutput.accept(JSBlocks.ROOF_TILES_STAIR.get());
                                for (ItemLike itemLike : JSBlocks.COLORED_ROOF_TILES_STAIRS.collect()) {
                                    safeOutput.accept(itemLike.asItem());
                                }

                                // Reused holder for each era's ore supplier; eras without a fossil
                                // or marine ore return null and are skipped, so an era can have
                                // either, both or neither.
                                Supplier<Block> ore;
                                for (Era value : Era.values()) {
                                    ore = value.getFossilOre();
                                    if (ore != null)
                                        safeOutput.accept(ore.get());
                                    ore = value.getMarineOre();
                                    if (ore != null)
                                        safeOutput.accept(ore.get());
                                }


                                safeOutput.accept(JSBlocks.THATCH.get());
                                safeOutput.accept(JSBlocks.THATCH_SLAB.get());
                                safeOutput.accept(JSBlocks.THATCH_STAIRS.get());

                                safeOutput.accept(JSBlocks.IRON_PILLAR.get());

                                safeOutput.accept(JSBlocks.BIG_TILE.get());
                                safeOutput.accept(JSBlocks.BIG_TILE_SLAB.get());
                                safeOutput.accept(JSBlocks.BIG_TILE_STAIR.get());

                                safeOutput.accept(JSBlocks.MIXED_PATH.get());
                                safeOutput.accept(JSBlocks.MIXED_PATH_SLAB.get());
                                safeOutput.accept(JSBlocks.MIXED_PATH_STAIR.get());

                                safeOutput.accept(JSBlocks.CAMO_NET.get());
                                safeOutput.accept(JSBlocks.CLEAR_GLASS.get());
                                safeOutput.accept(JSBlocks.REINFORCED_GLASS.get());
                                safeOutput.accept(JSBlocks.HEAVY_DUTY_BARS.get());
                                safeOutput.accept(JSBlocks.HEAVY_DUTY_BARS_SLAB.get());
                                safeOutput.accept(JSBlocks.HEAVY_DUTY_BARS_STAIRS.get());
                                safeOutput.accept(JSBlocks.HEAVY_DUTY_GRID.get());
                                safeOutput.accept(JSBlocks.HEAVY_DUTY_GRID_SLAB.get());
                                safeOutput.accept(JSBlocks.HEAVY_DUTY_GRID_STAIRS.get());

                                // Facility concrete families go through addToOutput, which feeds
                                // each member of the collection to safeOutput in iteration order,
                                // so they share the same duplicate check.
                                addToOutput(JSBlocks.FACILITY_CONCRETE.collect(), safeOutput);
                                addToOutput(JSBlocks.FACILITY_CONCRETE_BRICKS.collect(), safeOutput);
                                addToOutput(JSBlocks.FACILITY_CONCRETE_BRICKS_CRACKED.collect(), safeOutput);
                                addToOutput(JSBlocks.FACILITY_CONCRETE_BRICKS_MOSSY.collect(), safeOutput);
                                addToOutput(JSBlocks.FACILITY_CONCRETE_CRACKED.collect(), safeOutput);
                                addToOutput(JSBlocks.FACILITY_CONCRETE_MOSSY.collect(), safeOutput);
                                addToOutput(JSBlocks.FACILITY_CONCRETE_PANEL.collect(), safeOutput);
                                addToOutput(JSBlocks.FACILITY_CONCRETE_PANEL_MOSSY.collect(), safeOutput);
                                // Pillars are added one by one because they are single blocks, not
                                // collections.
                                safeOutput.accept(JSBlocks.FACILITY_CONCRETE_PILLAR.get());
                                safeOutput.accept(JSBlocks.FACILITY_CONCRETE_PILLAR_CRACKED.get());
                                safeOutput.accept(JSBlocks.FACILITY_CONCRETE_PILLAR_MOSSY.get());
                            }
                            // VERSION_2 blocks are checked separately, so ALL shows VERSION_1
                            // blocks followed by VERSION_2 blocks.
                            if (version == Versions.ALL || version == Versions.VERSION_2) {
                                safeOutput.accept(JSBlocks.MUD.get());
                                safeOutput.accept(JSBlocks.VOLCANIC_MAGMA.get());
                                safeOutput.accept(JSBlocks.GEYSER_BLOCK.get());
                                safeOutput.accept(JSBlocks.FUMAROLE.get());
                                safeOutput.accept(JSBlocks.VOLCANIC_ROCK.get());
                                safeOutput.accept(JSBlocks.DEAD_WOOD.get());
                                safeOutput.accept(JSBlocks.BURNING_LOG.get());
                                safeOutput.accept(JSBlocks.BURNT_LOG.get());
                                safeOutput.accept(JSBlocks.ASH.get());
                                safeOutput.accept(JSBlocks.SCORCHED_EARTH.get());
                                safeOutput.accept(JSBlocks.BIN.get());
                                safeOutput.accept(JSBlocks.LAB_DOOR.get());
                                safeOutput.accept(JSBlocks.HIGH_SECURITY_DOOR.get());
                                safeOutput.accept(JSBlocks.AMBER_BLOCK.get());
                                safeOutput.accept(JSBlocks.ROUGH_AMBER_BLOCK.get());
                                // Each stone family is given safeOutput itself, so whatever it
                                // emits passes through the same set as the blocks added directly.
                                JSBlocks.SHALE.accept(safeOutput);
                                JSBlocks.POLISHED_SHALE.accept(safeOutput);
                                JSBlocks.MOSSY_POLISHED_SHALE.accept(safeOutput);
                                JSBlocks.SHALE_BRICKS.accept(safeOutput);
                                JSBlocks.MOSSY_SHALE_BRICKS.accept(safeOutput);
                                JSBlocks.INTRICATE_SHALE_BRICKS.accept(safeOutput);
                                JSBlocks.MOSSY_INTRICATE_SHALE_BRICKS.accept(safeOutput);
                                JSBlocks.RHYOLITE.accept(safeOutput);
                                JSBlocks.POLISHED_RHYOLITE.accept(safeOutput);
                                JSBlocks.MOSSY_POLISHED_RHYOLITE.accept(safeOutput);
                                JSBlocks.RHYOLITE_BRICKS.accept(safeOutput);
                                JSBlocks.MOSSY_RHYOLITE_BRICKS.accept(safeOutput);
                                JSBlocks.INTRICATE_RHYOLITE_BRICKS.accept(safeOutput);
                                JSBlocks.MOSSY_INTRICATE_RHYOLITE_BRICKS.accept(safeOutput);
                                safeOutput.accept(JSBlocks.TOUR_RAIL.get());
                                safeOutput.accept(JSBlocks.TOUR_RAIL_TRIGGER.get());



                                safeOutput.accept(JSBlocks.LEGACY_POLE.get());
                                safeOutput.accept(JSBlocks.LOW_POWERED_POLE.get());
                                safeOutput.accept(JSBlocks.MEDIUM_POWERED_POLE.get());
                                safeOutput.accept(JSBlocks.WIRE_BLOCK.get());
                                // WIRE is an item from JSItems, not a block, and still goes
                                // through safeOutput because both are ItemLike.
                                safeOutput.accept(JSItems.WIRE.get());
                                safeOutput.accept(JSBlocks.GEOTHERMAL_MACHINE.get());
                                safeOutput.accept(JSBlocks.SUBSTATION.get());
                            }
                            // Returns the filled output to registerMenu.
                            return output;
                        }));

        // The plant tab's icon lambda resolves SWISS_CHEESE_PLANT's item when it is called.
        PLANTS = TABS.register("js.plants", () ->
                JSHelper.jsPlatform.registerMenu(
                        Component.translatable("itemGroup.galtazo.plants"), () -> JSBlocks.SWISS_CHEESE_PLANT.get().asItem(), (version, output) -> {
                            // A fresh set for each call, separate from the block tab's set, so an
                            // object listed in both tabs appears in each.
                            Set<ItemLike> added = new HashSet<>();
                            // adds each entry only once
                            Consumer<ItemLike> safeOutput = item -> {
                                if (added.add(item)) {
                                    output.add(item.asItem().getDefaultInstance());
                                }
                            };

                            // VERSION_1 plants: four wood families, each followed by its boats,
                            // sapling and bench, then log benches, flowers and other plants.
                            if (version == Versions.ALL || version == Versions.VERSION_1) {
                                // Every member of the wood family collection is emitted in
                                // collection order before the boats and sapling; if the collection
                                // also holds the sapling, the later sapling call adds nothing.
                                for (ItemLike stack : JSBlocks.ARAUCARIOXYLON.collect()) {
                                    safeOutput.accept(stack);
                                }
                                safeOutput.accept(JSItems.ARAUCARIOXYLON_BOAT.get());
                                safeOutput.accept(JSItems.ARAUCARIOXYLON_CHEST_BOAT.get());
                                safeOutput.accept(JSBlocks.ARAUCARIOXYLON_SAPLING.get());
                                safeOutput.accept(JSBlocks.BENCH_ARAUCARIOXYLON.get());


                                for (ItemLike stack : JSBlocks.GORDONPTERIS.collect()) {
                                    safeOutput.accept(stack);
                                }
                                safeOutput.accept(JSItems.GORDONOPTERIS_BOAT.get());
                                safeOutput.accept(JSItems.GORDONOPTERIS_CHEST_BOAT.get());
                                safeOutput.accept(JSBlocks.GORDONPTERIS_SAPLING.get());
                                safeOutput.accept(JSBlocks.BENCH_GORDONOPTERIS.get());


                                for (ItemLike stack : JSBlocks.LEPIDODENDRON.collect()) {
                                    safeOutput.accept(stack);
                                }
                                safeOutput.accept(JSItems.LEPIDODENDRON_BOAT.get());
                                safeOutput.accept(JSItems.LEPIDODENDRON_CHEST_BOAT.get());
                                safeOutput.accept(JSBlocks.LEPIDODENDRON_SAPLING.get());
                                safeOutput.accept(JSBlocks.BENCH_LEPIDODENDRON.get());

                                for (ItemLike stack : JSBlocks.SPINIFRUCTUS.collect()) {
                                    safeOutput.accept(stack);
                                }
                                safeOutput.accept(JSItems.SPINIFRUCTUS_BOAT.get());
                                safeOutput.accept(JSItems.SPINIFRUCTUS_CHEST_BOAT.get());
                                safeOutput.accept(JSBlocks.SPINIFRUCTUS_SAPLING.get());
                                safeOutput.accept(JSBlocks.BENCH_SPINIFRUCTUS.get());

                                // BENCH_ACACIA_LOG is passed here and again a few lines below; the
                                // set drops the second call, so the acacia bench appears once, at
                                // this position.
                                safeOutput.accept(JSBlocks.BENCH_ACACIA_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_OAK_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_SPRUCE_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_BIRCH_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_JUNGLE_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_ACACIA_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_DARK_OAK_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_MANGROVE_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_CHERRY_LOG.get());
                                safeOutput.accept(JSBlocks.BENCH_CRIMSON_STEM.get());
                                safeOutput.accept(JSBlocks.BENCH_WARPED_STEM.get());

                                safeOutput.accept(JSBlocks.ALETHOPTERIS.get());
                                safeOutput.accept(JSBlocks.ARCHAEOMARASMIUS.get());
                                safeOutput.accept(JSBlocks.CLADOPHLEBIS.get());
                                safeOutput.accept(JSBlocks.CYCADEOIDEA.get());
                                safeOutput.accept(JSBlocks.LADINA_SIMPLEX.get());
                                safeOutput.accept(JSBlocks.NEUROPTERIS.get());
                                safeOutput.accept(JSBlocks.VERIFORMANS.get());
                                safeOutput.accept(JSBlocks.SELAGINELLITES.get());

                                safeOutput.accept(JSBlocks.ZINGIBEROPSIS_BASIC.get());
                                safeOutput.accept(JSBlocks.ZINGIBEROPSIS_ORANGE.get());
                                safeOutput.accept(JSBlocks.ZINGIBEROPSIS_PINK.get());
                                safeOutput.accept(JSBlocks.ZINGIBEROPSIS_RED.get());
                                safeOutput.accept(JSBlocks.ZINGIBEROPSIS_WHITE.get());
                                safeOutput.accept(JSBlocks.ZINGIBEROPSIS_YELLOW.get());
                                safeOutput.accept(JSBlocks.HELICONIA.get());
                                safeOutput.accept(JSBlocks.ROYAL_FERN.get());
                                safeOutput.accept(JSBlocks.WEST_INDIAN_LILAC.get());

                                safeOutput.accept(JSBlocks.SWISS_CHEESE_PLANT.get());

                                safeOutput.accept(JSBlocks.CAPRINA.get());
                                safeOutput.accept(JSBlocks.CREMNOCERAMUS.get());
                                safeOutput.accept(JSBlocks.HIPPURITELLA.get());
                                safeOutput.accept(JSBlocks.INOCERAMUS.get());
                                safeOutput.accept(JSBlocks.COBANNIA_CORRUGATA_ITEM.get());
                                safeOutput.accept(JSBlocks.NEOCALAMITES.get());
                                safeOutput.accept(JSBlocks.OMPHALOPHLOIOS.get());
                                safeOutput.accept(JSBlocks.RHAMNUS_SALICIFOLIUS.get());
                                safeOutput.accept(JSBlocks.TEMPSKYA.get());


                            }
                            // VERSION_2 plants: flowers and ferns, then four wood families, each
                            // with its sapling and boats ahead of the family collection, the
                            // reverse of the VERSION_1 order.
                            if (version == Versions.ALL || version == Versions.VERSION_2) {

                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_BASIC.get());
                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_BLUE.get());
                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_LIGHTBLUE.get());
                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_MAGENTA.get());
                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_ORANGE.get());
                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_PINK.get());
                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_RED.get());
                                safeOutput.accept(JSBlocks.BRASENITES_KANSENSE_YELLOW.get());
                                safeOutput.accept(JSBlocks.MONTSECHIA.get());
                                safeOutput.accept(JSBlocks.NATHORSTIANA.get());
                                safeOutput.accept(JSBlocks.ORONTIUM_MACKII.get());
                                safeOutput.accept(JSBlocks.GONDWANAGARICITES.get());
                                safeOutput.accept(JSBlocks.MABELIA_BASIC.get());
                                safeOutput.accept(JSBlocks.MABELIA_LIGHTBLUE.get());
                                safeOutput.accept(JSBlocks.MABELIA_ORANGE.get());
                                safeOutput.accept(JSBlocks.MABELIA_PINK.get());
                                safeOutput.accept(JSBlocks.MABELIA_RED.get());
                                safeOutput.accept(JSBlocks.MABELIA_WHITE.get());
                                safeOutput.accept(JSBlocks.MABELIA_YELLOW.get());
                                safeOutput.accept(JSBlocks.PLEUROMEIA.get());
                                safeOutput.accept(JSBlocks.WILLIAMSONIA.get());
                                safeOutput.accept(JSBlocks.ZAMITES.get());
                                safeOutput.accept(JSBlocks.DICKSONIA.get());
                                safeOutput.accept(JSBlocks.DICROIDIUM.get());
                                safeOutput.accept(JSBlocks.SCALY_TREE_FERN.get());
                                safeOutput.accept(JSBlocks.ELEPHANT_GRASS.get());
                                safeOutput.accept(JSBlocks.BASSONIA.get());
                                safeOutput.accept(JSBlocks.BASSONIA_LARGE.get());
                                safeOutput.accept(JSBlocks.YUKONENSIS_BLOCK.get());
                                safeOutput.accept(JSBlocks.YUKONENSIS_DEAD_BLOCK.get());

                                safeOutput.accept(JSBlocks.BRACHYPHYLLUM_SAPLING.get());
                                safeOutput.accept(JSItems.BRACHYPHYLLUM_BOAT.get());
                                safeOutput.accept(JSItems.BRACHYPHYLLUM_CHEST_BOAT.get());
                                // addToOutput emits the family's members after the sapling and
                                // boats; a member equal to an object already added is skipped by
                                // the set.
                                addToOutput(JSBlocks.BRACHYPHYLLUM.collect(), safeOutput);


                                safeOutput.accept(JSBlocks.CHEIROLEPIDIAN_SAPLING.get());
                                safeOutput.accept(JSItems.CHEIROLEPIDIAN_BOAT.get());
                                safeOutput.accept(JSItems.CHEIROLEPIDIAN_CHEST_BOAT.get());
                                addToOutput(JSBlocks.CHEIROLEPIDIAN.collect(), safeOutput);


                                safeOutput.accept(JSBlocks.DOG_WOOD_SAPLING.get());
                                safeOutput.accept(JSItems.DOGWOOD_BOAT.get());
                                safeOutput.accept(JSItems.DOGWOOD_CHEST_BOAT.get());
                                addToOutput(JSBlocks.DOG_WOOD.collect(), safeOutput);

                                safeOutput.accept(JSBlocks.SAHNIOXYLON_SAPLING.get());
                                safeOutput.accept(JSItems.SAHNIOXYLON_BOAT.get());
                                safeOutput.accept(JSItems.SAHNIOXYLON_CHEST_BOAT.get());
                                addToOutput(JSBlocks.SAHNIOXYLON.collect(), safeOutput);


                            }
                            // VERSION_4 only adds the redwood family; VERSION_3 gets no plants
                            // from this callback.
                            if (version == Versions.ALL || version == Versions.VERSION_4) {
                                safeOutput.accept(JSBlocks.REDWOOD_SAPLING.get());
                                safeOutput.accept(JSItems.REDWOOD_BOAT.get());
                                safeOutput.accept(JSItems.REDWOOD_CHEST_BOAT.get());
                                addToOutput(JSBlocks.REDWOOD.collect(), safeOutput);

                            }

                            // Returns the filled output to registerMenu.
                            return output;
                        }));
        // The genetics tab lists gene items; its icon requires JSGenetics.LUX to have an entry in
        // GENE_ITEMS, or the lookup returns null and .get() throws.
        GENETICS = TABS.register("js.genetics", () ->
                JSHelper.jsPlatform.registerMenu(
                        Component.translatable("itemGroup.galtazo.genetics"), () -> JSGenetics.GENE_ITEMS.get(JSGenetics.LUX).get(), (version, output) -> {
                            // Resolves every gene item supplier and sorts by the item's registry
                            // path, so the listing order comes from the registered names and not
                            // from map order.
                            JSGenetics.GENE_ITEMS.values().stream().map(Supplier::get).sorted(Comparator.comparing(a -> BuiltInRegistries.ITEM.getKey(a).getPath())).forEach(item -> {
                                // Values that are not GeneItem instances are skipped, since only
                                // GeneItem exposes the gene whose getVersionAdded() drives the
                                // filter.
                                if (item instanceof GeneItem geneItem) {
                                    // A gene is shown for ALL, or when the version it was added in
                                    // equals the requested version exactly; later versions do not
                                    // include earlier genes.
                                    if (version == Versions.ALL || geneItem.getGene().getVersionAdded() == version) {
                                        output.add(item.getDefaultInstance());
                                    }
                                }
                            });
                            // Returns the filled output to registerMenu.
                            return output;
                        }));
        // The spawn egg tab uses the velociraptor's spawn egg as its icon.
        SPAWN_EGGS = TABS.register("js.spawn_eggs", () ->
                JSHelper.jsPlatform.registerMenu(
                        Component.translatable("itemGroup.galtazo.spawn_eggs"), () -> (JSAnimals.VELOCIRAPTOR.getItems().getSpawnEgg().get()), (version, output) -> {
                            // Animals are sorted by their version's versionId as a double before
                            // filtering, so the ALL view groups spawn eggs by version in ascending
                            // versionId order. Every animal that passes the filter must have a
                            // spawn egg, since getSpawnEgg().get() is called without a null check.
                            JSAnimals.getAnimals().stream()
                                    .sorted(Comparator.comparingDouble(a -> a.getAnimalAttributes().getMiscProperties().getVersion().versionId()))
                                    .filter(a -> version == Versions.ALL || a.getAnimalAttributes().getMiscProperties().getVersion() == version)
                                    .map(a -> a.getItems().getSpawnEgg().get().getDefaultInstance())
                                    .forEach(output::add);
                            // Returns the filled output to registerMenu.
                            return output;
                        })
        );
    }

    /**
     * Feeds every element of a block collection to the given consumer in iteration order; with
     * safeOutput as the consumer, elements already added are skipped, and an empty collection adds
     * nothing.
     */
    private static void addToOutput(Collection<ItemLike> collect, Consumer<ItemLike> output) {
        for (ItemLike itemLike : collect) {
            output.accept(itemLike);
        }
    }
}
