// Stand-in for Minecraft: net.minecraft.world.level.material.FluidState, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.material;

public class FluidState {
}
