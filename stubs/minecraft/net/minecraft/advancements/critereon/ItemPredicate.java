// Stand-in for Minecraft: net.minecraft.advancements.critereon.ItemPredicate, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.advancements.critereon;

public class ItemPredicate {
    public static class Builder {
    }
}
