// Stand-in for Minecraft: net.minecraft.world.item.crafting.RecipeManager (the server's recipes, read from the data packs), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private Map<ResourceLocation, RecipeHolder<?>> byId = Map.of();

    // the recipes of a data load, in place of the ones before
    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        Map<ResourceLocation, RecipeHolder<?>> map = new LinkedHashMap<>();
        recipes.forEach(holder -> map.put(holder.id(), holder));
        byId = map;
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return byId.values();
    }

    // the first recipe of the type that matches the input
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<?> holder : byId.values()) {
            if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) {
                return Optional.of((RecipeHolder<T>) holder);
            }
        }
        return Optional.empty();
    }
}
