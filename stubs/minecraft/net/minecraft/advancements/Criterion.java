// Stand-in for Minecraft: net.minecraft.advancements.Criterion (a trigger id and the conditions it must meet), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record Criterion<T>(ResourceLocation trigger, T triggerInstance) {
}
