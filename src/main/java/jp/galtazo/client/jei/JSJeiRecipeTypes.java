package jp.galtazo.client.jei;

import mezz.jei.api.recipe.RecipeType;

/**
 * Each type is identified by the "galtazo" namespace plus its path, and is bound to one
 * display record class. Recipes and categories for a type must both use that record.
 */
public class JSJeiRecipeTypes {

    public static final RecipeType<JSJeiDisplays.FossilOre> FOSSIL_ORE =
            RecipeType.create("galtazo", "fossil_ore", JSJeiDisplays.FossilOre.class);

    public static final RecipeType<JSJeiDisplays.Analyzer> GENETIC_ANALYZER =
            RecipeType.create("galtazo", "genetic_analyzer", JSJeiDisplays.Analyzer.class);

    public static final RecipeType<JSJeiDisplays.DnaModifier> DNA_MODIFIER =
            RecipeType.create("galtazo", "dna_modifier", JSJeiDisplays.DnaModifier.class);

    public static final RecipeType<JSJeiDisplays.Incubator> INCUBATOR =
            RecipeType.create("galtazo", "incubator", JSJeiDisplays.Incubator.class);

    public static final RecipeType<JSJeiDisplays.Cultivator> CULTIVATOR =
            RecipeType.create("galtazo", "cultivator", JSJeiDisplays.Cultivator.class);

    public static final RecipeType<JSJeiDisplays.DnaCoin> DNA_COIN =
            RecipeType.create("galtazo", "dna_coin", JSJeiDisplays.DnaCoin.class);
}
