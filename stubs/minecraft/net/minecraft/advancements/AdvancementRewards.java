// Stand-in for Minecraft: net.minecraft.advancements.AdvancementRewards, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.advancements;

public class AdvancementRewards {
    public static class Builder {
    }
}
