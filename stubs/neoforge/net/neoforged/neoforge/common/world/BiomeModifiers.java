// Stand-in for NeoForge: net.neoforged.neoforge.common.world.BiomeModifiers, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.world;

public class BiomeModifiers {
    public static class AddFeaturesBiomeModifier {
    }
}
