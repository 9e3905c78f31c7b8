// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.functions.LootItemFunction (changes a stack a loot entry made), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    interface Builder {
        LootItemFunction build();
    }
}
