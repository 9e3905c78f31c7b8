// Stand-in for NeoForge: net.neoforged.neoforge.event.level.LevelEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.level;

public class LevelEvent {
    public static class Load {
    }
    public static class Unload {
    }
}
