// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer (a weighted entry that makes stacks, passed through its functions), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    private final int weight;
    private final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.functions = List.copyOf(functions);
    }

    /**
     * This returns the weight exactly as set, even zero or negative; Minecraft's entries take the
     * roll's luck, add quality and never give less than zero.
     */
    public int getWeight() {
        return weight;
    }

    @Override
    public void expand(LootContext context, Consumer<LootPoolSingletonContainer> out) {
        if (canRun(context)) {
            out.accept(this);
        }
    }

    // the stack this entry makes, after each of its functions in order; an empty result is dropped
    public void createItemStack(Consumer<ItemStack> out, LootContext context) {
        ItemStack stack = create(context);
        for (LootItemFunction function : functions) {
            stack = function.apply(stack, context);
        }
        if (!stack.isEmpty()) {
            out.accept(stack);
        }
    }

    protected abstract ItemStack create(LootContext context);

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        public T setWeight(int weight) {
            this.weight = weight;
            return getThis();
        }

        @Override
        public T apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }
    }
}
