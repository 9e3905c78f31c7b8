// Stand-in for NeoForge: net.neoforged.neoforge.registries.RegisterEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.registries;

public class RegisterEvent {
}
