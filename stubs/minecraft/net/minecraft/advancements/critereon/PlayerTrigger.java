// Stand-in for Minecraft: net.minecraft.advancements.critereon.PlayerTrigger, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.advancements.critereon;

public class PlayerTrigger {
    public static class TriggerInstance {
    }
}
