// Stand-in for NeoForge: net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.event.lifecycle;

// Posted on the mod bus after registration, on both sides.
public class FMLCommonSetupEvent extends SetupWorkEvent {
}
