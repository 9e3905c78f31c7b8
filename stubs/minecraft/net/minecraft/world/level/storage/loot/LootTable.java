// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.LootTable, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.function.Function;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;

// A loot table: a function from the roll's parameters to the stacks it gives. No data files are
// loaded here, so tables are made in code; EMPTY gives nothing.
public class LootTable {
    public static final LootTable EMPTY = new LootTable(params -> List.of());

    private final Function<LootParams, List<ItemStack>> roll;

    public LootTable(Function<LootParams, List<ItemStack>> roll) {
        this.roll = roll;
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (ItemStack stack : roll.apply(params)) {
            out.add(stack.copy());
        }
        return out;
    }
}
