// Stand-in for Minecraft: net.minecraft.network.RegistryFriendlyByteBuf, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
