// Stand-in for Minecraft: net.minecraft.advancements.critereon.InventoryChangeTrigger (criterion: the player holds matching items), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;

public class InventoryChangeTrigger {
    public static final ResourceLocation ID = ResourceLocation.withDefaultNamespace("inventory_changed");

    public record TriggerInstance(List<ItemPredicate> items) {
        public static Criterion<TriggerInstance> hasItems(ItemPredicate.Builder... items) {
            List<ItemPredicate> predicates = new ArrayList<>();
            for (ItemPredicate.Builder b : items) {
                predicates.add(b.build());
            }
            return new Criterion<>(ID, new TriggerInstance(List.copyOf(predicates)));
        }
    }
}
