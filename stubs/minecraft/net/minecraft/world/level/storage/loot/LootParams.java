// Stand-in for Minecraft: net.minecraft.world.level.storage.loot.LootParams, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.storage.loot;

public class LootParams {
    public static class Builder {
    }
}
