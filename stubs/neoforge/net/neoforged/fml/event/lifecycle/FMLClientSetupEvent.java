// Stand-in for NeoForge: net.neoforged.fml.event.lifecycle.FMLClientSetupEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.event.lifecycle;

// Posted on the mod bus after common setup, on a client only.
public class FMLClientSetupEvent extends SetupWorkEvent {
}
