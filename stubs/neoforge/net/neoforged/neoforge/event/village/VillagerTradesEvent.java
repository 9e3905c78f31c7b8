// Stand-in for NeoForge: net.neoforged.neoforge.event.village.VillagerTradesEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.event.village;

public class VillagerTradesEvent {
}
