// Stand-in for Minecraft: net.minecraft.advancements.AdvancementRewards (what completing an advancement gives), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public record AdvancementRewards(List<ResourceKey<LootTable>> loot) {
    public static final AdvancementRewards EMPTY = new AdvancementRewards(List.of());

    public static class Builder {
        private final List<ResourceKey<LootTable>> loot = new ArrayList<>();

        public static Builder loot(ResourceKey<LootTable> table) {
            Builder b = new Builder();
            b.loot.add(table);
            return b;
        }

        public AdvancementRewards build() {
            return new AdvancementRewards(List.copyOf(loot));
        }
    }
}
