// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.LootPool (a pool of weighted entries rolled a number of times), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

// When all its conditions hold, the pool rolls its number of rolls; each roll picks one of the entries
// that pass their own conditions, by weight, and adds what it makes.
public class LootPool {
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final NumberProvider rolls;

    private LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, NumberProvider rolls) {
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
        this.rolls = rolls;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    void addRandomItems(Consumer<ItemStack> out, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return;
            }
        }
        // Minecraft adds bonus rolls scaled by the roll's luck to this count; this stub has
        // neither and rolls exactly this many times, none when the count is zero or less.
        int n = rolls.getInt(context);
        for (int i = 0; i < n; i++) {
            addRandomItem(out, context);
        }
    }

    private void addRandomItem(Consumer<ItemStack> out, LootContext context) {
        List<LootPoolSingletonContainer> choices = new ArrayList<>();
        for (LootPoolEntryContainer entry : entries) {
            entry.expand(context, choices::add);
        }
        int total = 0;
        for (LootPoolSingletonContainer choice : choices) {
            // The raw weights are summed here, whereas Minecraft sums each entry's weight adjusted
            // by quality and luck and clamped to at least zero.
            total += choice.getWeight();
        }
        if (total <= 0) {
            return;
        }
        int pick = context.getRandom().nextInt(total);
        for (LootPoolSingletonContainer choice : choices) {
            pick -= choice.getWeight();
            if (pick < 0) {
                choice.createItemStack(out, context);
                return;
            }
        }
    }

    public static class Builder implements ConditionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        @Override
        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(entries, conditions, rolls);
        }
    }
}
