// Stand-in for NeoForge: net.neoforged.fml.event.IModBusEvent, written for the stand-in loader (not the library's own code).
package net.neoforged.fml.event;

// Marks events that are posted on a mod's own bus; the mod bus accepts no others.
public interface IModBusEvent {
}
