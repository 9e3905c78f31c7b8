// Stand-in for NeoForge: net.neoforged.neoforge.event.tick.LevelTickEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.tick;

public class LevelTickEvent {
    public static class Post {
    }
}
