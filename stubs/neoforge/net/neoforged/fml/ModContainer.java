// Stand-in for NeoForge: net.neoforged.fml.ModContainer, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

// One loaded mod: its id and its own event bus.
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }
}
