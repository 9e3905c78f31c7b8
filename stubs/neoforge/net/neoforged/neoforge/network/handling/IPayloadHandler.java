// Stand-in for NeoForge: net.neoforged.neoforge.network.handling.IPayloadHandler, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

// Called with each received payload of the type it was registered for.
@FunctionalInterface
public interface IPayloadHandler<T extends CustomPacketPayload> {
    void handle(T payload, IPayloadContext context);
}
