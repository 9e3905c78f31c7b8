// Stand-in for NeoForge: net.neoforged.neoforge.client.event.RegisterColorHandlersEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.event;

public class RegisterColorHandlersEvent {
    public static class Block {
    }
    public static class Item {
    }
}
