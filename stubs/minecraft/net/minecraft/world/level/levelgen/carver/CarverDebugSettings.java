// Stand-in for Minecraft: net.minecraft.world.level.levelgen.carver.CarverDebugSettings, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.carver;

public class CarverDebugSettings {
}
