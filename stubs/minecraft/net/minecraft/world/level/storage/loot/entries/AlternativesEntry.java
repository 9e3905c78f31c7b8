// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.entries.AlternativesEntry (the first of its children that offers anything), written for the stand-ins' own working (not Minecraft's code).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    private AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = children;
    }

    @Override
    public boolean expand(LootContext context, Consumer<LootPoolSingletonContainer> out) {
        if (canRun(context)) {
            for (LootPoolEntryContainer child : children) {
                if (child.expand(context, out)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer> children = new ArrayList<>();

        Builder(LootPoolEntryContainer.Builder<?>... children) {
            for (LootPoolEntryContainer.Builder<?> child : children) {
                this.children.add(child.build());
            }
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public AlternativesEntry build() {
            return new AlternativesEntry(List.copyOf(children), conditions);
        }
    }
}
