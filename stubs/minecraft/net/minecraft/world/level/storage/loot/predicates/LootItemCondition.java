// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.predicates.LootItemCondition (a test on a loot roll), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    interface Builder {
        LootItemCondition build();

        // holds when this does not
        default Builder invert() {
            return () -> {
                LootItemCondition condition = build();
                return context -> !condition.test(context);
            };
        }

        // holds when this or the other holds
        default Builder or(Builder other) {
            return () -> {
                LootItemCondition first = build();
                LootItemCondition second = other.build();
                return context -> first.test(context) || second.test(context);
            };
        }
    }
}
