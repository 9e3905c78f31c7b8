// Stand-in for Minecraft: net.minecraft.world.InteractionResultHolder, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
