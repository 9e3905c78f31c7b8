// Stand-in for Minecraft: net.minecraft.network.protocol.common.custom.CustomPacketPayload, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
    public record Type<T>() {
    }
}
