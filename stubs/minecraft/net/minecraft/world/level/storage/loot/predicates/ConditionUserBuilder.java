// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder (a loot builder that takes conditions), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.level.storage.loot.predicates;

public interface ConditionUserBuilder<T extends ConditionUserBuilder<T>> {
    T when(LootItemCondition.Builder condition);
}
