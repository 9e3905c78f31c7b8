// Stand-in for Minecraft: net.minecraft.advancements.Advancement, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.advancements;

public class Advancement {
    public static class Builder {
    }
}
