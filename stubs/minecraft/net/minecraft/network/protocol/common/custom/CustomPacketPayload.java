// Stand-in for Minecraft: net.minecraft.network.protocol.common.custom.CustomPacketPayload (a mod packet and its type id), written from the mod's calls (not Minecraft's code).
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
