// Stand-in for NeoForge: net.neoforged.neoforge.registries.NeoForgeRegistries, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.world.BiomeModifier;

public class NeoForgeRegistries {
    public static class Keys {
        // Data-driven registry of biome modifiers (filled from data packs, or by data generation).
        public static final ResourceKey<Registry<BiomeModifier>> BIOME_MODIFIERS =
                ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "biome_modifier"));
    }
}
