// Stand-in for NeoForge: net.neoforged.neoforge.common.world.BiomeModifier, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.world;

// A data-driven change to biomes (see BiomeModifiers for the kinds the mod uses).
public interface BiomeModifier {
}
