// Stand-in for NeoForge: net.neoforged.neoforge.common.NeoForge, written for the stand-in loader (not the library's own code).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

// The game bus: everything that happens in a running game is posted here. Mod-bus events are refused.
public class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder()
            .classChecker(type -> {
                if (IModBusEvent.class.isAssignableFrom(type))
                    throw new IllegalArgumentException(type.getName() + " is a mod-bus event and cannot be used on the game bus");
            })
            .build();
}
