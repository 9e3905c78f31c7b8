// Stand-in for Minecraft: net.minecraft.data.advancements.AdvancementSubProvider (data-generation helpers for advancements), written from the mod's calls (not Minecraft's code).
package net.minecraft.data.advancements;

import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.resources.ResourceLocation;

public interface AdvancementSubProvider {
    // an empty advancement standing for one saved elsewhere, used only as a parent by its id
    static AdvancementHolder createPlaceholder(String id) {
        return new AdvancementHolder(ResourceLocation.parse(id), new Advancement(Optional.empty(), Optional.empty(), AdvancementRewards.EMPTY, Map.of()));
    }
}
