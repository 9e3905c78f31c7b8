// Stand-in for Minecraft: net.minecraft.world.SimpleContainer, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

public class SimpleContainer implements net.minecraft.world.Container {
}
