// Stand-in for NeoForge: net.neoforged.neoforge.client.event.ClientTickEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

// Game bus, client: posted on every client tick; Post comes after the client has ticked.
public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
