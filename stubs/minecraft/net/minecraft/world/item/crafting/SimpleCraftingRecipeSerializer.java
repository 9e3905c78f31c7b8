// Stand-in for Minecraft: net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer (serializer of a code-computed crafting recipe: only its book category is stored), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private static final Codec<CraftingBookCategory> CATEGORY_CODEC = Codec.STRING.xmap(
            name -> CraftingBookCategory.valueOf(name.toUpperCase(Locale.ROOT)),
            category -> category.name().toLowerCase(Locale.ROOT));

    private final MapCodec<T> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

    // data form {"category": "misc"} (category optional, MISC by default); network form: the category's ordinal
    public SimpleCraftingRecipeSerializer(Factory<T> factory) {
        this.codec = CATEGORY_CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).xmap(factory::create, CraftingRecipe::category);
        this.streamCodec = StreamCodec.of(
                (buf, recipe) -> buf.writeVarInt(recipe.category().ordinal()),
                buf -> factory.create(CraftingBookCategory.values()[buf.readVarInt()]));
    }

    @Override
    public MapCodec<T> codec() {
        return codec;
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
