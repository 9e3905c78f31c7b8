package jp.galtazo.client.jei;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.galtazo.client.jei.category.JSJeiCategory;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.entity.obj.machine.GeneticAnalyzerMachineEntity;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.generic.obj.EggType;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.FossilKind;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.generic.obj.ResultType;
import jp.galtazo.server.generic.util.JSFossilOreDrops;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.animal.AnimalRemains;
import jp.galtazo.server.item.obj.egg.FertileEggItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class JSJeiRecipes {

    /**
     * Emits one display per page of drops for each era and fossil kind, so a single host block can
     * appear on several pages.
     */
    public static List<JSJeiDisplays.FossilOre> ores() {
        List<JSJeiDisplays.FossilOre> list = new ArrayList<>();
        for (Era era : Era.values()) {
            for (FossilKind kind : oreKinds(era)) {
                List<ItemStack> ores = oreStacks(era, kind);
                if (ores.isEmpty()) continue; // era/kind without registered hosts
                JSJeiDisplays.FossilOre display = oreDisplay(era, kind, ores);
                // A host block can yield many fossils; page the grid.
                for (List<JSJeiDisplays.ChanceStack> page : JSJeiCategory.paged(display.drops())) {
                    list.add(new JSJeiDisplays.FossilOre(display.ores(), display.era(), display.marine(), page));
                }
            }
        }
        return list;
    }

    /**
     * The ore kinds an era places: its fluvial fossil ore and its marine fossil ore (the main
     * line's Era keeps one ore block of each kind, see JSBlocks).
     */
    private static List<FossilKind> oreKinds(Era era) {
        List<FossilKind> kinds = new ArrayList<>();
        if (era.isHasFossilOre()) kinds.add(FossilKind.FLUVIAL);
        if (era.isHasMarineOre()) kinds.add(FossilKind.MARINE);
        return kinds;
    }

    /** The ore block item of an era and fossil kind; empty when that ore is not registered. */
    private static List<ItemStack> oreStacks(Era era, FossilKind kind) {
        Supplier<Block> ore = kind == FossilKind.MARINE ? era.getMarineOre() : era.getFossilOre();
        if (ore == null || ore.get() == null) return List.of();
        return List.of(new ItemStack(ore.get().asItem()));
    }

    private static JSJeiDisplays.FossilOre oreDisplay(Era era, FossilKind kind, List<ItemStack> ores) {
        List<JSFossilOreDrops.OreDrop> drops = JSFossilOreDrops.dropsFor(era, kind);
        int total = JSFossilOreDrops.totalWeight(drops);
        List<JSJeiDisplays.ChanceStack> chances = new ArrayList<>();
        for (JSFossilOreDrops.OreDrop drop : drops) {
            // Weights 1 and 3 give a total of 4, so the drops show 25.0 and 75.0.
            chances.add(new JSJeiDisplays.ChanceStack(new ItemStack(drop.item()), 100.0 * drop.weight() / total));
        }
        // The sort runs before paging, so the likeliest drops land on the first page.
        chances.sort(Comparator.comparingDouble(JSJeiDisplays.ChanceStack::percent).reversed());
        return new JSJeiDisplays.FossilOre(ores, era, kind.isMarine(), chances);
    }

    public static List<JSJeiDisplays.Analyzer> analyzer() {
        // Both analyzer() and coins() call this before the result table is read by
        // analyzerOutputs.
        GeneticAnalyzerMachineEntity.ensureInit();
        List<JSJeiDisplays.Analyzer> list = new ArrayList<>();
        for (Era era : Era.values()) {
            era.getRegistryMap().forEach((result, supplier) -> {
                List<JSJeiDisplays.ChanceStack> outputs = analyzerOutputs(era, result.getResultType());
                // Registry entries whose result type has no analyzer results for this era are left
                // out.
                if (outputs.isEmpty()) return;
                for (List<JSJeiDisplays.ChanceStack> page : JSJeiCategory.paged(outputs)) {
                    list.add(new JSJeiDisplays.Analyzer(new ItemStack(supplier.get()), era, result.isAmber(), page));
                }
            });
        }

        // An animal's own remains always yield its coin.
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            // Both are needed: the remains item is the input, and coinStack reads the coin without
            // a null check.
            if (animal.getItems().getFossil_remains() == null || animal.getItems().getCoin() == null) continue;
            Item remains = animal.getItems().getFossil_remains().get();
            // The coin shown is the one of the animal the remains report, not necessarily the
            // loop's animal.
            if (!(remains instanceof AnimalRemains animalRemains)) continue;
            List<Era> eras = erasOf(animal);
            list.add(new JSJeiDisplays.Analyzer(new ItemStack(remains),
                    eras.isEmpty() ? Era.NONE : eras.get(0), false,
                    List.of(new JSJeiDisplays.ChanceStack(coinStack(animalRemains.getAnimal()), 100.0))));
        }
        return list;
    }

    /**
     * Chance in percent of each output for a result of a given era/type. Every
     * analyzer result of that era gets an equal share, split among its items by
     * their weights, and the shares of the same item are added up.
     */
    private static List<JSJeiDisplays.ChanceStack> analyzerOutputs(Era era, ResultType type) {
        Map<Era, ArrayList<GeneticAnalyzerMachineEntity.AnalyzerResult>> byEra =
                GeneticAnalyzerMachineEntity.getResultPossibilityHashMap().get(type);
        if (byEra == null) return List.of();
        List<GeneticAnalyzerMachineEntity.AnalyzerResult> results = byEra.get(era);
        if (results == null || results.isEmpty()) return List.of();

        // Insertion-ordered so that items with equal percent keep first-seen order after the sort.
        Map<Item, Double> merged = new LinkedHashMap<>();
        // Example: with two results, one giving A:1 and B:3 and the other A:2, A gets 0.5*1/4 +
        // 0.5*2/2 = 0.625 and B gets 0.5*3/4 = 0.375, shown as 62.5 and 37.5.
        double resultShare = 1.0 / results.size();
        for (GeneticAnalyzerMachineEntity.AnalyzerResult result : results) {
            int total = 0;
            for (GeneticAnalyzerMachineEntity.AnalyzerChanceItem chanceItem : result.getChanceItems()) total += chanceItem.chance();
            // A result whose chances sum to zero or less adds nothing, but it still counts in
            // resultShare. Its share is not passed on, so the percents then sum below 100.
            if (total <= 0) continue;
            for (GeneticAnalyzerMachineEntity.AnalyzerChanceItem chanceItem : result.getChanceItems()) {
                merged.merge(chanceItem.item(), resultShare * chanceItem.chance() / total, Double::sum);
            }
        }
        List<JSJeiDisplays.ChanceStack> outputs = new ArrayList<>();
        merged.forEach((item, share) -> outputs.add(new JSJeiDisplays.ChanceStack(item.getDefaultInstance(), share * 100.0)));
        outputs.sort(Comparator.comparingDouble(JSJeiDisplays.ChanceStack::percent).reversed());
        return outputs;
    }

    /**
     * One section per animal that has a coin, listing the ores and fossils the
     * coin can come from.
     */
    public static List<JSJeiDisplays.DnaCoin> coins() {
        GeneticAnalyzerMachineEntity.ensureInit();
        List<JSJeiDisplays.DnaCoin> list = new ArrayList<>();
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            if (animal.getItems().getCoin() == null) continue;
            Item coin = animal.getItems().getCoin().get();
            List<Era> eras = erasOf(animal);

            // Ores whose fossils can yield this coin.
            List<ItemStack> ores = new ArrayList<>();
            // Fossils yielding this coin, gathered across all of the animal's eras.
            List<JSJeiDisplays.ChanceStack> fossils = new ArrayList<>();
            // Keyed by item across all eras and sources, so a host that carries several
            // coin-yielding results is listed once.
            Set<Item> seenOres = new LinkedHashSet<>();
            for (Era era : eras) {
                // Era.NONE and null have no fossils or ores to scan.
                if (era == null || era == Era.NONE) continue;
                for (FossilSource source : fossilsYielding(era, coin)) {
                    fossils.add(source.fossil());
                    for (FossilKind kind : oreKinds(era)) {
                        // Only ore kinds that carry this fossil's result can produce it.
                        if (!kind.carries(source.result())) continue;
                        for (ItemStack oreStack : oreStacks(era, kind)) {
                            if (seenOres.add(oreStack.getItem())) ores.add(oreStack);
                        }
                    }
                }
            }
            // The animal's own remains always yield the coin.
            if (animal.getItems().getFossil_remains() != null) {
                // Added after the era scan, so the remains come last before paging.
                fossils.add(new JSJeiDisplays.ChanceStack(new ItemStack(animal.getItems().getFossil_remains().get()), 100));
            }
            // Animals with neither ores nor fossils get no section at all.
            if (ores.isEmpty() && fossils.isEmpty()) continue;

            // A grid can need several pages; keep the ore and fossil pages
            // in step by emitting a section per page of the longer of the two.
            List<List<ItemStack>> orePages = JSJeiCategory.paged(ores);
            List<List<JSJeiDisplays.ChanceStack>> fossilPages = JSJeiCategory.paged(fossils);
            // Example: 2 ore pages and 1 fossil page give 2 sections, and the second has an empty
            // fossil list.
            int pages = Math.max(orePages.size(), fossilPages.size());
            for (int page = 0; page < pages; page++) {
                // Every section carries the animal's full era list, including any NONE or null
                // entries.
                list.add(new JSJeiDisplays.DnaCoin(coinStack(animal), eras,
                        page < orePages.size() ? orePages.get(page) : List.of(),
                        page < fossilPages.size() ? fossilPages.get(page) : List.of()));
            }
        }
        return list;
    }

    /** A fossil that yields a coin, with the result it belongs to. */
    private record FossilSource(JSJeiDisplays.ChanceStack fossil, PossibleResult result) { }

    /** The fossils of an era whose analysis can yield the given coin. */
    private static List<FossilSource> fossilsYielding(Era era, Item coin) {
        List<FossilSource> found = new ArrayList<>();
        // analyzerOutputs depends only on era and result type, so entries of the same type
        // recompute the same list.
        era.getRegistryMap().forEach((result, supplier) -> {
            for (JSJeiDisplays.ChanceStack output : analyzerOutputs(era, result.getResultType())) {
                if (output.stack().getItem() == coin) {
                    found.add(new FossilSource(new JSJeiDisplays.ChanceStack(new ItemStack(supplier.get()), output.percent()), result));
                    // This leaves only the lambda for this entry; later registry entries are still
                    // scanned. Output items are unique, so the coin matches at most once here.
                    return;
                }
            }
        });
        return found;
    }

    /**
     * Each coin combined with a copy of itself.
     */
    public static List<JSJeiDisplays.DnaModifier> dnaModifier() {
        List<JSJeiDisplays.DnaModifier> list = new ArrayList<>();
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            if (animal.getItems().getCoin() == null) continue;
            ItemStack coin = coinStack(animal);
            // Each coin merges with itself into the same coin, and animal coins carry the animal's
            // genetics from coinStack.
            list.add(new JSJeiDisplays.DnaModifier(List.of(coin.copy()), List.of(coin.copy()), coin.copy(),
                    "jei.galtazo.dna_modifier.merge"));
        }
        for (Map.Entry<String, JSPlantData> entry : JSGenetics.PLANT_GENETIC_INFORMATION.entrySet()) {
            if (entry.getValue().coin == null) continue; // plants without a coin
            // Plant coins are built straight from the item and, unlike animal coins, are not
            // tagged with an owner.
            ItemStack coin = entry.getValue().coin.get().getDefaultInstance();
            list.add(new JSJeiDisplays.DnaModifier(List.of(coin.copy()), List.of(coin.copy()), coin.copy(),
                    "jei.galtazo.dna_modifier.merge"));
        }
        return list;
    }

    public static List<JSJeiDisplays.Incubator> incubator() {
        List<JSJeiDisplays.Incubator> list = new ArrayList<>();
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            if (animal.getItems().getHatched_egg() == null) continue;
            EggType eggType = animal.getAnimalAttributes().getItemProperties().getEggtype();
            if (eggType == null) continue;

            // Every registered fertile egg of the animal's egg type.
            List<ItemStack> eggs = new ArrayList<>();
            // The whole item registry is scanned once per animal. Each matching egg is tagged with
            // this animal, so one egg item can appear under several animals.
            for (Item item : BuiltInRegistries.ITEM) {
                if (item instanceof FertileEggItem fertile && fertile.getEggType() == eggType) {
                    eggs.add(taggedWithAnimal(new ItemStack(item), animal));
                }
            }
            // Animals whose egg type has no fertile egg item get no incubator display.
            if (eggs.isEmpty()) continue;
            ItemStack hatched = taggedWithAnimal(new ItemStack(animal.getItems().getHatched_egg().get()), animal);
            list.add(new JSJeiDisplays.Incubator(eggs, hatched));
        }
        return list;
    }

    public static List<JSJeiDisplays.Cultivator> cultivator() {
        List<JSJeiDisplays.Cultivator> list = new ArrayList<>();
        JSGenetics.PLANT_GENETIC_INFORMATION.forEach((name, plantData) -> {
            // A plant needs both a result and a coin, since the seeds take their genes from the
            // coin.
            if (plantData.result == null || plantData.coin == null) return;
            ItemStack seeds = JSItems.SEEDS_FERTILIZED.get().getDefaultInstance();
            JSGeneData geneData = JSGeneUtil.readFromStack(plantData.coin.get().getDefaultInstance());
            JSGeneUtil.writeToStack(seeds, geneData);
            ItemStack plant = plantData.result.get().asItem().getDefaultInstance();
            plant.setCount(2);
            list.add(new JSJeiDisplays.Cultivator(seeds, plant));
        });
        return list;
    }

    /** The animal's era as a list (the main line's misc properties hold one era, possibly null). */
    private static List<Era> erasOf(JSAnimal<?> animal) {
        Era era = animal.getAnimalAttributes().getMiscProperties().getEra();
        return era == null ? List.of() : List.of(era);
    }

    /** The animal's own coin, tagged with the animal's DNA. */
    private static ItemStack coinStack(JSAnimal<?> animal) {
        // Callers must have checked getCoin() for null first.
        ItemStack stack = new ItemStack(animal.getItems().getCoin().get());
        return taggedWithAnimal(stack, animal);
    }

    /** Write an animal's default genetics into {@code stack}, owned by
     * {@code modid:animalname}. */
    private static ItemStack taggedWithAnimal(ItemStack stack, JSAnimal<?> animal) {
        JSGeneData genes =
                animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        // Lowercased with Locale.ROOT so the owner name does not change with the user's locale.
        // For example, modid "examplemod" with animal name "Raptor" gives "examplemod:raptor".
        genes.setDataOwnerName(animal.getAnimalAttributes().getModId() + ":"
                + animal.getAnimalAttributes().getAnimalName().toLowerCase(Locale.ROOT));
        return JSGeneUtil.writeToStack(stack, genes);
    }
}
