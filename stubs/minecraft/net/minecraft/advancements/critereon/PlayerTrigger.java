// Stand-in for Minecraft: net.minecraft.advancements.critereon.PlayerTrigger (criteria met by the player alone, e.g. every tick), written from the mod's calls (not Minecraft's code).
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;

public class PlayerTrigger {
    public static final ResourceLocation TICK = ResourceLocation.withDefaultNamespace("tick");

    public record TriggerInstance() {
        public static Criterion<TriggerInstance> tick() {
            return new Criterion<>(TICK, new TriggerInstance());
        }
    }
}
