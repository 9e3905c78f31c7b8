// Stand-in for Minecraft: net.minecraft.network.codec.StreamCodec, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.codec;

public interface StreamCodec<T, U> {
}
