// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.entries.LootItem (an entry that makes one of an item), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    /**
     * Unlike Minecraft, this entry takes no quality. In Minecraft, an entry's quality times the
     * roll's luck is added to its weight.
     */
    private LootItem(Item item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.item = item;
    }

    @Override
    protected ItemStack create(LootContext context) {
        return new ItemStack(item);
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return new Builder(item.asItem());
    }

    private static class Builder extends LootPoolSingletonContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) {
            this.item = item;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItem build() {
            return new LootItem(item, weight, conditions, functions);
        }
    }
}
