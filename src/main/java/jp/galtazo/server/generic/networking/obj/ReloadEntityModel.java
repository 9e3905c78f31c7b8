/*
 * Sends one entity id to the client, whose handler calls JSModelTools.resetModelFor with it. The
 * codec encodes that single int.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.JSModelTools;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import travelers.server.packet.TravelersPacketsHandler;

public record ReloadEntityModel(int entityId) implements CustomPacketPayload {

    public static final Type<ReloadEntityModel> TYPE = new Type<>(JSCommon.createId("reloadentitymodel"));
    public static final StreamCodec<ByteBuf, ReloadEntityModel> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, ReloadEntityModel::entityId,
            ReloadEntityModel::new

    );

    public static TravelersPacketsHandler<ReloadEntityModel> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void clientPacket(CustomPacketPayload packet) {
                // The record pattern checks the type and binds entityId to id in one step, so
                // other payloads fall through untouched.
                if (packet instanceof ReloadEntityModel(int id)) {
                    JSModelTools.resetModelFor(id);
                }
            }
        };
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
