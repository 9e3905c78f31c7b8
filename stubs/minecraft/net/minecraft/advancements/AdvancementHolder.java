// Stand-in for Minecraft: net.minecraft.advancements.AdvancementHolder (an advancement with its id), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
}
