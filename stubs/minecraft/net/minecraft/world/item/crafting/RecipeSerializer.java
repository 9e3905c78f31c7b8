// Stand-in for Minecraft: net.minecraft.world.item.crafting.RecipeSerializer (reads and writes a recipe kind: a map codec for data files, a stream codec for the network), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}
