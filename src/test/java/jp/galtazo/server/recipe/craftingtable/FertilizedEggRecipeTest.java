/*
 * Checks the crafting recipes that fertilise and unfertilise eggs, and checks their results and
 * leftovers. The grid helper pads the given stacks to a 3x3 CraftingInput. raptorDna builds a
 * velociraptor coin with BONE_DENSITY added and a chosen base quality, used as the completion. The
 * first test finds its recipe through the recipe manager. The other tests build the recipe
 * directly by parsing an empty JSON object with a serializer's codec.
 */
package jp.galtazo.server.recipe.craftingtable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.GeneType;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.recipe.JSRecipes;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/**
 * Fertilising an egg (or seeds) by crafting: syringe + unfertilised egg + complete DNA gives the fertile
 * egg with the DNA's genes; syringe + egg gives the unfertilised egg. The recipes are the mod's recipe files, which
 * the server reads at its start through the registered serializers; crafting finds them as the host's crafting does.
 */
class FertilizedEggRecipeTest {
    @Test
    void syringeEggAndCompleteDnaMakeAFertileEgg() {
        StandInHost.Server server = StandInHost.startServer();
        // The syringe goes in slot 0, the egg in slot 1 and DNA at completion 100 in slot 2; the
        // rest are empty.
        CraftingInput grid = grid(new ItemStack(JSItems.SYRINGE.get()), new ItemStack(JSItems.ALLIGATOR_EGG_UNFERTILIZED.get()),
                raptorDna(100));

        // orElseThrow fails the test if no loaded recipe matches the grid; the serializer check
        // makes sure the fertilised-egg recipe, and not another match, was found.
        CraftingRecipe recipe = server.level().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, server.level()).orElseThrow().value();
        assertEquals(JSRecipes.FERTILIZED_EGG_SERIALIZER.get(), recipe.getSerializer());
        ItemStack egg = recipe.assemble(grid, server.level().registryAccess());
        assertEquals(JSItems.ALLIGATOR_EGG_FERTILIZED.get(), egg.getItem());
        JSGeneData data = JSGeneUtil.readFromStack(egg);
        assertEquals("galtazo:velociraptor", data.getDataOwnerName());
        assertTrue(data.hasGene(JSGenetics.BONE_DENSITY));

        // getRemainingItems gives one stack per slot: slot 0 keeps the syringe, marked used by
        // model data 1, and slots 1 to 8 are empty, so the egg and the DNA are used up.
        List<ItemStack> left = recipe.getRemainingItems(grid);
        assertEquals(new CustomModelData(1), left.get(0).get(DataComponents.CUSTOM_MODEL_DATA), "the syringe stays, used");
        for (int i = 1; i < 9; i++)
            assertTrue(left.get(i).isEmpty());
    }

    /**
     * Incomplete DNA, an egg of another type than the animal's and a used syringe give nothing; other items or
     * a second DNA do not match. Plant DNA with unfertilised seeds gives fertilised seeds at any completion.
     */
    @Test
    void fertilisingRules() {
        StandInHost.Server server = StandInHost.startServer();
        Level level = server.level();
        // The recipe comes from the codec, so no recipe file or lookup is involved.
        CraftingRecipe recipe = recipe(JSRecipes.FERTILIZED_EGG_SERIALIZER.get().codec());
        ItemStack syringe = new ItemStack(JSItems.SYRINGE.get());
        ItemStack alligatorEgg = new ItemStack(JSItems.ALLIGATOR_EGG_UNFERTILIZED.get());
        ItemStack used = syringe.copy();
        // The used syringe differs from a fresh one only by custom model data 1, the same mark the
        // leftover syringe gets.
        used.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(1));

        // Each refused grid below still matches, so refusal shows as an empty result; completion
        // 99 is one short of the 100 that works above.
        assertEmpty(recipe, level, grid(syringe, alligatorEgg, raptorDna(99)));
        assertEmpty(recipe, level, grid(syringe, new ItemStack(JSItems.OSTRICH_EGG_UNFERTILIZED.get()), raptorDna(100)));
        assertEmpty(recipe, level, grid(used, alligatorEgg, raptorDna(100)));
        // Animal DNA with plant seeds is refused the same way.
        assertEmpty(recipe, level, grid(syringe, new ItemStack(JSItems.SEEDS_UNFERTILIZED.get()), raptorDna(100)));
        // A fourth item or a second DNA stops the grid matching at all.
        assertFalse(recipe.matches(grid(syringe, alligatorEgg, raptorDna(100), new ItemStack(Items.STONE)), level));
        assertFalse(recipe.matches(grid(syringe, alligatorEgg, raptorDna(100), raptorDna(100)), level));

        // The plant coin's default stack is decoded, changed to quality 40 and written back,
        // giving plant DNA far from complete.
        ItemStack plantDna = JSGenetics.PLANT_GENETIC_INFORMATION.get("zamites").coin.get().getDefaultInstance();
        JSGeneData half = JSGeneUtil.readFromStack(plantDna);
        half.setBaseQuality(40);
        JSGeneUtil.writeToStack(plantDna, half);
        CraftingInput seeds = grid(syringe, new ItemStack(JSItems.SEEDS_UNFERTILIZED.get()), plantDna);
        assertTrue(recipe.matches(seeds, level));
        ItemStack fertilised = recipe.assemble(seeds, level.registryAccess());
        assertEquals(JSItems.SEEDS_FERTILIZED.get(), fertilised.getItem());
        JSGeneData data = JSGeneUtil.readFromStack(fertilised);
        assertEquals("galtazo:zamites", data.getDataOwnerName());
        assertEquals(GeneType.PLANT, data.getGeneType());
        // The result keeps the DNA's quality of 40, so a plant's completion is carried over and
        // not required.
        assertEquals(40, data.getBaseQuality());
    }

    /** Syringe + a species' egg gives its unfertilised egg, syringe + a chicken egg the unfertilised chicken egg. */
    @Test
    void syringeAndAnEggMakeTheUnfertilisedEgg() {
        StandInHost.Server server = StandInHost.startServer();
        Level level = server.level();
        CraftingRecipe recipe = recipe(JSRecipes.DEFERTILIZED_EGG_SERIALIZER.get().codec());
        ItemStack syringe = new ItemStack(JSItems.SYRINGE.get());

        CraftingInput grid = grid(syringe, new ItemStack(JSItems.ALLIGATOR_EGG.get()));
        assertTrue(recipe.matches(grid, level));
        assertEquals(JSItems.ALLIGATOR_EGG_UNFERTILIZED.get(), recipe.assemble(grid, level.registryAccess()).getItem());
        // This recipe also leaves the syringe behind, marked used.
        assertEquals(new CustomModelData(1), recipe.getRemainingItems(grid).get(0).get(DataComponents.CUSTOM_MODEL_DATA));
        assertEquals(JSItems.CHICKEN_EGG_UNFERTILIZED.get(),
                recipe.assemble(grid(syringe, new ItemStack(Items.EGG)), level.registryAccess()).getItem());

        // Using the leftover syringe again with an alligator egg gives an empty result.
        ItemStack used = recipe.getRemainingItems(grid).get(0);
        assertTrue(recipe.assemble(grid(used, new ItemStack(JSItems.ALLIGATOR_EGG.get())), level.registryAccess()).isEmpty());
        // Two syringes with an egg do not match.
        assertFalse(recipe.matches(grid(syringe, syringe.copy(), new ItemStack(Items.EGG)), level));
    }

    private static void assertEmpty(CraftingRecipe recipe, Level level, CraftingInput grid) {
        // The grid must match before the empty result counts as a refusal.
        assertTrue(recipe.matches(grid, level));
        assertTrue(recipe.assemble(grid, level.registryAccess()).isEmpty());
    }

    private static ItemStack raptorDna(int completion) {
        JSGeneData data = JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        // The completion is stored as the gene data's base quality.
        data.setBaseQuality(completion);
        data.addGene(JSGenetics.BONE_DENSITY);
        return JSGeneUtil.writeToStack(new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getCoin().get()), data);
    }

    /** A 3x3 crafting grid holding the stacks in its first slots. */
    private static CraftingInput grid(ItemStack... stacks) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before the loop pads it
        // with EMPTY up to nine slots.
        List<ItemStack> items = new ArrayList<>(Arrays.asList(stacks));
        while (items.size() < 9)
            items.add(ItemStack.EMPTY);
        return CraftingInput.of(3, 3, items);
    }

    private static CraftingRecipe recipe(MapCodec<?> codec) {
        // The codec must accept an object with no fields; result() is empty on a parse error, and
        // orElseThrow then fails the test.
        return (CraftingRecipe) codec.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{}")).result().orElseThrow();
    }
}
