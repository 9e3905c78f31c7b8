// Stand-in for Minecraft: net.minecraft.network.RegistryFriendlyByteBuf (a FriendlyByteBuf that also carries the registries), written from the mod's calls (not Minecraft's code).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source, RegistryAccess registryAccess) {
        super(source);
    }
}
