// Stand-in for NeoForge: net.neoforged.neoforge.client.event.EntityRenderersEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.client.event;

public class EntityRenderersEvent {
    public static class RegisterLayerDefinitions {
    }
}
