/*
 * Registers three recipe serializers under the "galtazo" namespace and keeps the suppliers the
 * registry hands back in static fields. The fields start out null and are filled only when init()
 * runs, so init() must be called before any recipe code reads them.
 */
package jp.galtazo.server.recipe;

import com.google.common.base.Supplier;

import jp.galtazo.server.recipe.craftingtable.DefertilizeEggRecipe;
import jp.galtazo.server.recipe.craftingtable.FertilizedEggRecipe;
import jp.galtazo.server.recipe.craftingtable.SpoolRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;

import travelers.util.helper.TravelersRegistry;

//===-------------------------------------------------------------------------------------------===
// Class
//===-------------------------------------------------------------------------------------------===
public class JSRecipes {
//===-------------------------------------------------------------------------------------------===
// Register
//===-------------------------------------------------------------------------------------------===

    public static final TravelersRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new TravelersRegistry<>(BuiltInRegistries.RECIPE_SERIALIZER, "galtazo");

    /**
     * Holds null until init() assigns it, so code that reads it too early gets null rather than a
     * supplier.
     */
    public static Supplier<RecipeSerializer<?>> FERTILIZED_EGG_SERIALIZER;
    public static Supplier<RecipeSerializer<?>> DEFERTILIZED_EGG_SERIALIZER;
    public static Supplier<RecipeSerializer<?>> SPOOL_RECIPE_SERIALIZER;

//===-------------------------------------------------------------------------------------------===
// Initialize
//===-------------------------------------------------------------------------------------------===

    public static void init() {
        // Each name is registered through RECIPE_SERIALIZERS, which carries the "galtazo"
        // namespace. Serializer::new is handed over as a factory and is not called here. Recipe
        // data that names a serializer must use this exact string.
        FERTILIZED_EGG_SERIALIZER = RECIPE_SERIALIZERS.register(
            "fertilize_egg_serializer",
            FertilizedEggRecipe.Serializer::new
        );

        // The registered name is "defertilize_egg_serializer" whatever the field is called. Recipe
        // data must match the string, not the field.
        DEFERTILIZED_EGG_SERIALIZER = RECIPE_SERIALIZERS.register(
            "defertilize_egg_serializer",
            DefertilizeEggRecipe.Serializer::new
        );

        // Same pattern as the two above. Each register call returns its own supplier, so each
        // field must take the result of its own call.
        SPOOL_RECIPE_SERIALIZER = RECIPE_SERIALIZERS.register(
            "spool_recipe_serializer",
            SpoolRecipe.Serializer::new
        );
    }

//===-------------------------------------------------------------------------------------------===
}
