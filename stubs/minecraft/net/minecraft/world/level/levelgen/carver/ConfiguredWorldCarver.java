// Stand-in for Minecraft: net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.carver;

public record ConfiguredWorldCarver<WC extends CarverConfiguration>(WorldCarver<WC> worldCarver, WC config) {
}
