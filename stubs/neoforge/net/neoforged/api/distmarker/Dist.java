// Stand-in for NeoForge: net.neoforged.api.distmarker.Dist, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
