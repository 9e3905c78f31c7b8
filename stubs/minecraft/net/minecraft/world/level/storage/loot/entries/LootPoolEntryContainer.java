// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer (an entry of a loot pool, with its conditions), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    private final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    protected final boolean canRun(LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return false;
            }
        }
        return true;
    }

    // Gives the single entries this entry offers to the roll (none when its conditions fail).
    public abstract void expand(LootContext context, Consumer<LootPoolSingletonContainer> out);

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        @Override
        public T when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        public abstract LootPoolEntryContainer build();
    }
}
