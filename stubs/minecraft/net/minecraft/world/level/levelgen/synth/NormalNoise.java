// Stand-in for Minecraft: net.minecraft.world.level.levelgen.synth.NormalNoise, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.synth;

public class NormalNoise {
    // the registry entry type the noise keys of Noises point at; the stand-in keeps no noise data
    public static final class NoiseParameters {
        private NoiseParameters() {
        }
    }
}
