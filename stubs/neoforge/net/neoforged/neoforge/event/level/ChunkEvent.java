// Stand-in for NeoForge: net.neoforged.neoforge.event.level.ChunkEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.level;

public class ChunkEvent {
    public static class Unload {
    }
}
