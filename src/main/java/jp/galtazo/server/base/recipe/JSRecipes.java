/*
 * Registers the mod's custom crafting recipe serializers under the "galtazo" namespace and keeps
 * the returned suppliers in static fields. init() must run before those fields are read, since
 * they are null until then.
 */
package jp.galtazo.server.base.recipe;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.recipe.craftingtable.DefertilizeEggRecipe;
import jp.galtazo.server.base.recipe.craftingtable.FertilizedEggRecipe;
import jp.galtazo.server.base.recipe.craftingtable.SpoolRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;

import travelers.util.helper.TravelersRegistry;

/**
 * recipes<br><br>
 * レシピ<br>
 */
public class JSRecipes {

    /**
     * Created when the class loads; only the serializer entries wait for init().
     */
    public static final TravelersRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = new TravelersRegistry<>(BuiltInRegistries.RECIPE_SERIALIZER, "galtazo");

    public static Supplier<RecipeSerializer<?>> FERTILIZED_EGG_SERIALIZER;

    public static Supplier<RecipeSerializer<?>> DEFERTILIZED_EGG_SERIALIZER;

    public static Supplier<RecipeSerializer<?>> SPOOL_RECIPE_SERIALIZER;

    public static void init() {

        // Passing the serializer constructor reference means each serializer is built only when
        // the registry asks for it. The ids end in "_serializer", so recipe JSON that names a type
        // must use these strings.
        FERTILIZED_EGG_SERIALIZER = RECIPE_SERIALIZERS.register("fertilize_egg_serializer", FertilizedEggRecipe.Serializer::new);

        DEFERTILIZED_EGG_SERIALIZER = RECIPE_SERIALIZERS.register("defertilize_egg_serializer", DefertilizeEggRecipe.Serializer::new);

        SPOOL_RECIPE_SERIALIZER = RECIPE_SERIALIZERS.register("spool_recipe_serializer", SpoolRecipe.Serializer::new);

    }

}
