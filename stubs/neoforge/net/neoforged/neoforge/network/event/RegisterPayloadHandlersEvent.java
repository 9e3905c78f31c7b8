// Stand-in for NeoForge: net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// Mod bus: mods register the payload types they send, with codec and handler.
public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(version);
    }
}
