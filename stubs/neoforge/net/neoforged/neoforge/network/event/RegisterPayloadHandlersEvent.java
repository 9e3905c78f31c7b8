// Stand-in for NeoForge: net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.network.event;

public class RegisterPayloadHandlersEvent {
}
