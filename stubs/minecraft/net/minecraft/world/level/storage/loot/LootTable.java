// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.LootTable (a loot table: pools rolled into stacks), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

// A roll rolls each pool in order with the level's random; EMPTY gives nothing.
public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of());

    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = List.copyOf(pools);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        LootContext context = new LootContext(params, params.getLevel().getRandom());
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (LootPool pool : pools) {
            pool.addRandomItems(out::add, context);
        }
        return out;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        // the kind of roll the table is made for; a roll's parameters are checked when they are made (LootParams.Builder.create)
        public Builder setParamSet(LootContextParamSet paramSet) {
            return this;
        }

        public LootTable build() {
            return new LootTable(pools);
        }
    }
}
