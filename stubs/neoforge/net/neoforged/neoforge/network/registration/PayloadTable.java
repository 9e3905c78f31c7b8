// Stand-in for NeoForge's payload registry: the registered payload types, written for the stand-in host (not the library's own code).
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadTable {
    private static final Map<ResourceLocation, Entry<?>> ENTRIES = new LinkedHashMap<>();

    public static synchronized void register(Entry<?> entry) {
        ResourceLocation id = entry.type().id();
        if (ENTRIES.containsKey(id))
            throw new IllegalStateException("Payload " + id + " is already registered");
        ENTRIES.put(id, entry);
    }

    // the entry of this payload type, or null when nobody registered it
    public static synchronized Entry<?> get(CustomPacketPayload.Type<?> type) {
        return ENTRIES.get(type.id());
    }

    public record Entry<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
                                                       StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                       IPayloadHandler<T> handler, String version,
                                                       boolean toClient, boolean toServer) {
    }
}
