// Stand-in for Minecraft: net.minecraft.network.codec.ByteBufCodecs, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.codec;

public class ByteBufCodecs {
}
