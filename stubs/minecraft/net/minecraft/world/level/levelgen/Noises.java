// Stand-in for Minecraft: net.minecraft.world.level.levelgen.Noises, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

// keys of the noises the surface rules read
public class Noises {
    private static final ResourceKey<Registry<NormalNoise.NoiseParameters>> NOISE = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("worldgen/noise"));

    public static final ResourceKey<NormalNoise.NoiseParameters> SWAMP = create("swamp");
    public static final ResourceKey<NormalNoise.NoiseParameters> PATCH = create("patch");
    public static final ResourceKey<NormalNoise.NoiseParameters> NETHERRACK = create("netherrack");
    public static final ResourceKey<NormalNoise.NoiseParameters> NETHER_WART = create("nether_wart");
    public static final ResourceKey<NormalNoise.NoiseParameters> NETHER_STATE_SELECTOR = create("nether_state_selector");

    private static ResourceKey<NormalNoise.NoiseParameters> create(String name) {
        return ResourceKey.create(NOISE, ResourceLocation.withDefaultNamespace(name));
    }
}
