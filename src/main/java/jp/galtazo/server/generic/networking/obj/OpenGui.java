/*
 * Tells the client to open or sync a screen, giving a registry name, a GUI name and an entity id.
 * The client handler passes the whole record to JSScreens.syncGuis, which decides how each field
 * is used.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.JSScreens;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import travelers.server.packet.TravelersPacketsHandler;

public record OpenGui(
        ResourceLocation registryName,
        String guiName,
        int entityId
) implements CustomPacketPayload {

    public static final Type<OpenGui> TYPE = new Type<>(JSCommon.createId("opengui"));
    /**
     * Wire order is the registry name, then the GUI name as UTF-8, then the entity id as an int.
     */
    public static final StreamCodec<ByteBuf, OpenGui> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, OpenGui::registryName,
            ByteBufCodecs.STRING_UTF8, OpenGui::guiName,
            ByteBufCodecs.INT, OpenGui::entityId,
            OpenGui::new
    );

    public static TravelersPacketsHandler<OpenGui> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void clientPacket(CustomPacketPayload packet) {
                // Any other payload type is ignored; no server-side handling is defined.
                if (!(packet instanceof OpenGui gui)) return;
                JSScreens.syncGuis(gui);
            }
        };
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
