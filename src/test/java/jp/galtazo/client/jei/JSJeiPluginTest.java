/*
 * Loads the JEI plug-in into a JeiHost after StandInHost has booted the mod, then reads back what
 * it registered: categories in order, recipe pages, catalysts, info pages and slot layouts.
 * Fossil-ore pages are checked for their chance arithmetic: weight over total, summing to 100 and
 * sorted descending. Tooltips are checked for their chance text and for the header's fortune
 * range. The static jei field is filled once in load and read by every test and by the three
 * helpers at the end, which pick a fossil-ore page by era and marine flag, pick a drop by item,
 * and map stacks to items.
 */
package jp.galtazo.client.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.galtazo.StandInHost;
import jp.galtazo.client.jei.category.JSJeiCategory;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.generic.util.JSFossilOreDrops;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.FertileEggItem;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.standin.JeiHost;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The JEI plug-in, run by the JEI stand-in's host after the mod has booted. */
class JSJeiPluginTest {
    /**
     * Set once by load, so every test reads the same registered plug-in state.
     */
    private static JeiHost jei;

    @BeforeAll
    static void load() {
        // Booting first registers the mod's blocks, items and animals before the plug-in reads
        // them.
        StandInHost.boot();
        jei = new JeiHost();
        // Scanning the mod's package finds its JEI plug-in; the first assertion below expects
        // exactly one.
        jei.loadPlugins(StandInLoader.scan("jp.galtazo"));
    }

    /** The plug-in is found, registers its six categories with recipes, the machine catalysts and the info pages. */
    @Test
    void pluginRegistersCategoriesRecipesCatalystsAndInfoPages() {
        assertEquals(1, jei.getPlugins().size());
        assertInstanceOf(JSJeiPlugin.class, jei.getPlugins().get(0));
        List<RecipeType<?>> types = List.of(JSJeiRecipeTypes.FOSSIL_ORE, JSJeiRecipeTypes.GENETIC_ANALYZER, JSJeiRecipeTypes.DNA_MODIFIER,
                JSJeiRecipeTypes.INCUBATOR, JSJeiRecipeTypes.CULTIVATOR, JSJeiRecipeTypes.DNA_COIN);
        // The key set is compared as a list, so the categories must come back in this order, not
        // merely as the same set.
        assertEquals(types, new ArrayList<>(jei.getCategories().keySet()));
        for (RecipeType<?> type : types)
            assertFalse(jei.getRecipes(type).isEmpty(), type.toString());

        assertEquals(List.of(JSBlocks.GENETIC_ANALYZER.get().asItem()), items(jei.getCatalysts(JSJeiRecipeTypes.GENETIC_ANALYZER)));
        assertEquals(List.of(JSBlocks.DNA_MODIFIER.get().asItem()), items(jei.getCatalysts(JSJeiRecipeTypes.DNA_MODIFIER)));
        assertEquals(List.of(JSBlocks.INCUBATOR.get().asItem()), items(jei.getCatalysts(JSJeiRecipeTypes.INCUBATOR)));
        assertEquals(List.of(JSBlocks.CULTIVATOR.get().asItem()), items(jei.getCatalysts(JSJeiRecipeTypes.CULTIVATOR)));
        // The DNA coin type gets no catalyst, unlike the four machine types above it.
        assertTrue(jei.getCatalysts(JSJeiRecipeTypes.DNA_COIN).isEmpty());
        // Every ore shown on a fossil page is a fossil-ore catalyst.
        Set<Item> ores = new HashSet<>();
        for (JSJeiDisplays.FossilOre page : jei.getRecipes(JSJeiRecipeTypes.FOSSIL_ORE))
            ores.addAll(items(page.ores()));
        // Compared as sets, so an ore shown on several era pages counts once, while a catalyst
        // shown on no page fails the check.
        assertEquals(ores, new HashSet<>(items(jei.getCatalysts(JSJeiRecipeTypes.FOSSIL_ORE))));

        // Eight items carry info pages; only the bug zapper's is checked, as one translatable
        // line.
        assertEquals(8, jei.getIngredientInfo().size());
        assertEquals(List.of(Component.translatable("jei.galtazo.info.bug_zapper")), jei.getIngredientInfo().get(JSBlocks.BUG_ZAPPER.get().asItem()));

        // A fossil-ore page: the ore in the input slot, each drop in an output slot of the grid.
        JSJeiDisplays.FossilOre page = jei.getRecipes(JSJeiRecipeTypes.FOSSIL_ORE).get(0);
        // Slot 0 is the input with every ore, and the drops follow in page order, so drop i sits
        // in slot i + 1.
        List<JeiHost.Slot> slots = jei.layout(jei.getCategory(JSJeiRecipeTypes.FOSSIL_ORE), page);
        assertEquals(RecipeIngredientRole.INPUT, slots.get(0).role());
        assertEquals(page.ores(), slots.get(0).stacks());
        assertEquals(page.drops().size() + 1, slots.size());
        assertEquals(page.drops().get(0).stack(), slots.get(1).stacks().get(0));
    }

    /**
     * Fossil-ore drop chances are the drop weights over their total (fossil 10, amber 8, filler 10, flint 3),
     * sorted likeliest first; fluvial ores drop bone, cobblestone, flint and every fossil of the era but the marine
     * deposit, marine ores bone meal, cobblestone, flint and only the marine deposit.
     */
    @Test
    void fossilOreChancesFollowTheDropWeights() {
        // Jurassic has both a fluvial page (marine false) and a marine page; page throws if either
        // is missing.
        JSJeiDisplays.FossilOre fluvial = page(Era.JURASSIC, false);
        JSJeiDisplays.FossilOre marine = page(Era.JURASSIC, true);
        for (JSJeiDisplays.FossilOre page : List.of(fluvial, marine)) {
            double sum = 0;
            // Each percent is added to the sum, and from the second drop on it must not exceed the
            // one before, which proves the likeliest-first order.
            for (int i = 0; i < page.drops().size(); i++) {
                sum += page.drops().get(i).percent();
                if (i > 0)
                    assertTrue(page.drops().get(i - 1).percent() >= page.drops().get(i).percent());
            }
            // Percentages of weight over total add to 100 up to floating rounding, hence the 1e-9
            // tolerance.
            assertEquals(100.0, sum, 1e-9);
        }
        List<Item> fluvialItems = items(fluvial.drops().stream().map(JSJeiDisplays.ChanceStack::stack).toList());
        assertTrue(fluvialItems.contains(Items.BONE) && !fluvialItems.contains(Items.BONE_MEAL));
        // The marine deposit appears only on the marine page.
        assertFalse(fluvialItems.contains(Era.JURASSIC.getRegistryMap().get(PossibleResult.MARINE_DEPOSIT).get()));
        Set<Item> fluvialExpected = new HashSet<>(List.of(Items.BONE, Items.COBBLESTONE, Items.FLINT));
        // Every other result in the era's registry map is expected on the fluvial page, along with
        // bone, cobblestone and flint.
        Era.JURASSIC.getRegistryMap().forEach((result, item) -> {
            if (result != PossibleResult.MARINE_DEPOSIT)
                fluvialExpected.add(item.get());
        });
        assertEquals(fluvialExpected, new HashSet<>(fluvialItems));

        List<Item> marineItems = items(marine.drops().stream().map(JSJeiDisplays.ChanceStack::stack).toList());
        assertEquals(Set.of(Items.BONE_MEAL, Items.COBBLESTONE, Items.FLINT, Era.JURASSIC.getRegistryMap().get(PossibleResult.MARINE_DEPOSIT).get()),
                new HashSet<>(marineItems));
        // bone meal 10, cobblestone 10, flint 3, marine deposit 10: flint is 3/33.
        JSJeiDisplays.ChanceStack flint = marine.drops().get(marine.drops().size() - 1);
        // Flint has the smallest weight, so the descending sort puts it last.
        assertEquals(Items.FLINT, flint.stack().getItem());
        // Marine total: 10 + 10 + 3 + 10 = 33, so flint is 100 * 3 / 33, about 9.09%.
        assertEquals(100.0 * JSFossilOreDrops.FLINT_WEIGHT / 33, flint.percent(), 1e-9);
        // The other three weigh 10 each, 100 * 10 / 33 ≈ 30.30%, and fill slots 0 to 2 in whatever
        // order the tie sorts.
        for (int i = 0; i < 3; i++)
            assertEquals(100.0 * 10 / 33, marine.drops().get(i).percent(), 1e-9);
        // Amber weighs 8, a fossil 10.
        JSJeiDisplays.ChanceStack amber = chance(fluvial, Era.JURASSIC.getRegistryMap().get(PossibleResult.CICADA_IN_AMBER).get());
        JSJeiDisplays.ChanceStack fossil = chance(fluvial, Era.JURASSIC.getRegistryMap().get(PossibleResult.PLANT_FOSSIL).get());
        // Both drops share one total, so the ratio of their percents is the ratio of their
        // weights, 8 / 10 = 0.8.
        assertEquals(0.8, amber.percent() / fossil.percent(), 1e-9);
        // Filler weighs as much as a fossil.
        assertEquals(1.0, chance(fluvial, Items.BONE).percent() / fossil.percent(), 1e-9);
    }

    /**
     * Slots below 100% carry a chance tooltip with one decimal, a sure output none; the
     * fossil-ore header shows the fortune range only while hovered above the slot row.
     */
    @Test
    void chanceTooltipsAndHeaderTooltip() {
        JSJeiDisplays.FossilOre fluvial = page(Era.JURASSIC, false);
        List<JeiHost.Slot> slots = jei.layout(jei.getCategory(JSJeiRecipeTypes.FOSSIL_ORE), fluvial);
        JSJeiDisplays.ChanceStack first = fluvial.drops().get(0);
        // The percent is formatted with Locale.ROOT to one decimal, so the separator is a dot
        // whatever the default locale.
        assertEquals(List.of(Component.translatable("jei.galtazo.chance", String.format(Locale.ROOT, "%.1f", first.percent())).withStyle(ChatFormatting.GRAY)),
                slots.get(1).tooltip());

        // Remains analysed always give their animal's coin.
        JSJeiDisplays.Analyzer remains = jei.getRecipes(JSJeiRecipeTypes.GENETIC_ANALYZER).stream()
                .filter(a -> a.input().getItem() == JSAnimals.VELOCIRAPTOR.getItems().getFossil_remains().get()).findFirst().orElseThrow();
        // Exactly 100.0 marks a sure output, which gets no chance tooltip.
        assertEquals(100.0, remains.outputs().get(0).percent());
        assertSame(JSAnimals.VELOCIRAPTOR.getItems().getCoin().get(), remains.outputs().get(0).stack().getItem());
        List<JeiHost.Slot> analyzerSlots = jei.layout(jei.getCategory(JSJeiRecipeTypes.GENETIC_ANALYZER), remains);
        // Slot 1 is the first output, the coin.
        assertTrue(analyzerSlots.get(1).tooltip().isEmpty());

        var category = jei.getCategory(JSJeiRecipeTypes.FOSSIL_ORE);
        int slotRowY = slots.get(0).y();
        // y 4 lies in the header's hover band; y 3 and the slot row's y both give nothing, so the
        // band starts at 4 and ends before the slots.
        assertEquals(List.of(Component.translatable("jei.galtazo.ore.fortune", 1, 3)), jei.tooltipOf(category, fluvial, 10, 4));
        assertTrue(jei.tooltipOf(category, fluvial, 10, slotRowY).isEmpty());
        assertTrue(jei.tooltipOf(category, fluvial, 10, 3).isEmpty());
    }

    /** The incubator page of an animal takes every fertile egg of its egg type, tagged with the animal, to its hatch egg; fertilised seeds are on no page. */
    @Test
    void incubatorPagesTakeEveryFertileEggOfTheEggType() {
        Item hatchEgg = JSAnimals.VELOCIRAPTOR.getItems().getHatched_egg().get();
        // The raptor page is found by its hatched egg item; orElseThrow fails the test if there is
        // none.
        JSJeiDisplays.Incubator raptor = jei.getRecipes(JSJeiRecipeTypes.INCUBATOR).stream()
                .filter(i -> i.hatched().getItem() == hatchEgg).findFirst().orElseThrow();
        assertFalse(raptor.eggs().isEmpty());
        for (ItemStack egg : raptor.eggs()) {
            FertileEggItem fertile = assertInstanceOf(FertileEggItem.class, egg.getItem());
            assertEquals(JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getItemProperties().getEggtype(), fertile.getEggType());
            // Each egg stack carries gene data whose owner is the raptor, read back through
            // JSGeneUtil.readFromStack.
            assertEquals("galtazo:velociraptor", JSGeneUtil.readFromStack(egg).getDataOwnerName());
        }
        assertEquals("galtazo:velociraptor", JSGeneUtil.readFromStack(raptor.hatched()).getDataOwnerName());
        List<JeiHost.Slot> slots = jei.layout(jei.getCategory(JSJeiRecipeTypes.INCUBATOR), raptor);
        assertEquals(List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT), slots.stream().map(JeiHost.Slot::role).toList());
        // The hatched egg's slot is drawn on the output background.
        assertEquals(JeiHost.Background.OUTPUT, slots.get(1).background());
        for (JSJeiDisplays.Incubator page : jei.getRecipes(JSJeiRecipeTypes.INCUBATOR))
            assertTrue(page.eggs().stream().noneMatch(egg -> egg.is(JSItems.SEEDS_FERTILIZED.get())), "fertilised seeds are no animal's egg");
    }

    /** Grids page in pages of 24: a short list stays one page, 50 entries give 24, 24 and 2. */
    @Test
    void longListsArePagedByTwentyFour() {
        List<Integer> short_ = List.of(1, 2, 3);
        // assertSame: a list no longer than one page is returned itself as the first page, not
        // copied.
        assertSame(short_, JSJeiCategory.paged(short_).get(0));
        List<Integer> fifty = new ArrayList<>();
        for (int i = 0; i < 50; i++)
            fifty.add(i);
        List<List<Integer>> pages = JSJeiCategory.paged(fifty);
        assertEquals(List.of(24, 24, 2), pages.stream().map(List::size).toList());
        // The third page starts at index 2 * 24 = 48 and holds entries 48 and 49.
        assertEquals(48, pages.get(2).get(0));
    }

    /**
     * Returns the page for an era and marine flag; throws NoSuchElementException when none
     * matches.
     */
    private static JSJeiDisplays.FossilOre page(Era era, boolean marine) {
        return jei.getRecipes(JSJeiRecipeTypes.FOSSIL_ORE).stream()
                .filter(p -> p.era() == era && p.marine() == marine).findFirst().orElseThrow();
    }

    /**
     * Returns the first drop of the given item, so it assumes each item appears once on a page.
     */
    private static JSJeiDisplays.ChanceStack chance(JSJeiDisplays.FossilOre page, Item item) {
        return page.drops().stream().filter(c -> c.stack().getItem() == item).findFirst().orElseThrow();
    }

    /**
     * Keeps only each stack's item, so lists compare by item regardless of counts or data.
     */
    private static List<Item> items(List<ItemStack> stacks) {
        return stacks.stream().map(ItemStack::getItem).toList();
    }
}
