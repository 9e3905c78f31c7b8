// Stand-in for NeoForge: net.neoforged.neoforge.common.Tags, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common;

public class Tags {
    public static class Biomes {
    }
    public static class Items {
    }
}
