/*
 * Connects the mod's machines and fossil blocks to JEI. registerCategories builds every display
 * list from JSJeiRecipes, stores it in a field and hands three of the lists to their categories.
 * registerRecipes then gives the same lists to JEI under the matching recipe types and adds text
 * pages for blocks that have no recipe type. registerRecipeCatalysts ties each machine block, and
 * each fossil host block, to its type. The fields are only filled in registerCategories, so the
 * later two methods rely on JEI calling it first.
 */
package jp.galtazo.client.jei;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.client.jei.category.CultivatorCategory;
import jp.galtazo.client.jei.category.DnaCoinCategory;
import jp.galtazo.client.jei.category.DnaModifierCategory;
import jp.galtazo.client.jei.category.FossilOreCategory;
import jp.galtazo.client.jei.category.GeneticAnalyzerCategory;
import jp.galtazo.client.jei.category.IncubatorCategory;
import jp.galtazo.server.block.JSBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

@JeiPlugin
public class JSJeiPlugin implements IModPlugin {

    // Computed once, shared by category registration and recipe registration.
    private List<JSJeiDisplays.FossilOre> ores = List.of();
    /**
     * Each field starts as an empty list, so a registration call that runs before the lists are
     * built adds nothing instead of failing on null.
     */
    private List<JSJeiDisplays.Analyzer> analyzer = List.of();
    private List<JSJeiDisplays.DnaModifier> dnaModifier = List.of();
    private List<JSJeiDisplays.Incubator> incubator = List.of();
    private List<JSJeiDisplays.Cultivator> cultivator = List.of();
    private List<JSJeiDisplays.DnaCoin> coins = List.of();

    @Override
    public ResourceLocation getPluginUid() {
        return JSCommon.createId("jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The lists are built here rather than in registerRecipes so that the categories and the
        // recipe registration share the very same list instances.
        ores = JSJeiRecipes.ores();
        analyzer = JSJeiRecipes.analyzer();
        dnaModifier = JSJeiRecipes.dnaModifier();
        incubator = JSJeiRecipes.incubator();
        cultivator = JSJeiRecipes.cultivator();
        coins = JSJeiRecipes.coins();

        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // There is one category for each recipe type used in registerRecipes. Only the fossil ore,
        // analyzer and coin categories receive their display lists.
        registration.addRecipeCategories(new IRecipeCategory[]{
                new FossilOreCategory(guiHelper, ores),
                new GeneticAnalyzerCategory(guiHelper, analyzer),
                new DnaModifierCategory(guiHelper),
                new IncubatorCategory(guiHelper),
                new CultivatorCategory(guiHelper),
                new DnaCoinCategory(guiHelper, coins)
        });
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // JSJeiRecipes has already split long drop grids into pages, so each page arrives here as
        // its own recipe entry. Each list's record type must match the record bound to its recipe
        // type.
        registration.addRecipes(JSJeiRecipeTypes.FOSSIL_ORE, ores);
        registration.addRecipes(JSJeiRecipeTypes.GENETIC_ANALYZER, analyzer);
        registration.addRecipes(JSJeiRecipeTypes.DNA_MODIFIER, dnaModifier);
        registration.addRecipes(JSJeiRecipeTypes.INCUBATOR, incubator);
        registration.addRecipes(JSJeiRecipeTypes.CULTIVATOR, cultivator);
        registration.addRecipes(JSJeiRecipeTypes.DNA_COIN, coins);

        // These blocks get a translated description page in place of a recipe category.
        info(registration, JSBlocks.GENE_EXTRACTOR, "gene_extractor");
        info(registration, JSBlocks.HERBIVORE_FEEDER, "herbivore_feeder");
        info(registration, JSBlocks.CARNIVORE_FEEDER, "carnivore_feeder");
        info(registration, JSBlocks.AQUATIC_FEEDER, "aquatic_feeder");
        info(registration, JSBlocks.BUG_ZAPPER, "bug_zapper");
        info(registration, JSBlocks.GEOTHERMAL_MACHINE, "geothermal_machine");
        info(registration, JSBlocks.SUBSTATION, "substation");
        info(registration, JSBlocks.SIMPLE_CAMERA, "simple_camera");
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Clicking one of these machine blocks in JEI opens its own category.
        registration.addRecipeCatalyst(new ItemStack(JSBlocks.GENETIC_ANALYZER.get()), new RecipeType[]{JSJeiRecipeTypes.GENETIC_ANALYZER});
        registration.addRecipeCatalyst(new ItemStack(JSBlocks.DNA_MODIFIER.get()), new RecipeType[]{JSJeiRecipeTypes.DNA_MODIFIER});
        registration.addRecipeCatalyst(new ItemStack(JSBlocks.INCUBATOR.get()), new RecipeType[]{JSJeiRecipeTypes.INCUBATOR});
        registration.addRecipeCatalyst(new ItemStack(JSBlocks.CULTIVATOR.get()), new RecipeType[]{JSJeiRecipeTypes.CULTIVATOR});
        // Every host block of every fossil display is a FOSSIL_ORE catalyst. Pages of one era and
        // kind share the same host list, so each host item is offered only once.
        Set<Item> seen = new HashSet<>();
        // This loop reads the ores field, so it finds nothing unless registerCategories has
        // already filled that field.
        for (JSJeiDisplays.FossilOre ore : ores) {
            for (ItemStack stack : ore.ores()) {
                // HashSet.add returns false for an item it already holds. For example, when an
                // era's fossil drops fill two pages, both pages carry the same host stack, and
                // only the first page registers it.
                if (!seen.add(stack.getItem())) continue;
                registration.addRecipeCatalyst(stack, new RecipeType[]{JSJeiRecipeTypes.FOSSIL_ORE});
            }
        }
    }

    private static void info(IRecipeRegistration registration, Supplier<? extends ItemLike> block, String key) {
        // The method returns early when the supplier is null or yields null, so an unregistered
        // block adds no info page instead of failing.
        if (block == null || block.get() == null) return;
        // The key is built from the argument, e.g. "bug_zapper" gives
        // "jei.galtazo.info.bug_zapper", which needs a matching translation.
        registration.addIngredientInfo(block.get(), new Component[]{Component.translatable("jei.galtazo.info." + key)});
    }
}
