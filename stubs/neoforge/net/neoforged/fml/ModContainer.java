// Stand-in for NeoForge: net.neoforged.fml.ModContainer, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml;

public class ModContainer {
}
