// Stand-in for NeoForge: net.neoforged.neoforge.client.event.RenderGuiEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.event;

public class RenderGuiEvent {
    public static class Post {
    }
}
