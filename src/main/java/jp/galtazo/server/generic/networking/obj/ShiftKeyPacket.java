/*
 * Sends one boolean to the server, whose handler stores it in the static field
 * JSCommon.isShiftKeyDown.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import jp.galtazo.JSCommon;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import travelers.server.packet.TravelersPacketsHandler;

public record ShiftKeyPacket(boolean down) implements CustomPacketPayload {

    public static final Type<ShiftKeyPacket> TYPE = new Type<>(JSCommon.createId("shift_key"));
    public static final StreamCodec<ByteBuf, ShiftKeyPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ShiftKeyPacket::down,
            ShiftKeyPacket::new
    );

    public static TravelersPacketsHandler<ShiftKeyPacket> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void serverPacket(CustomPacketPayload packet) {
                if (packet instanceof ShiftKeyPacket(boolean down)) {
                    // There is one stored value, so each packet received overwrites it and the
                    // last one wins.
                    JSCommon.isShiftKeyDown = down;
                }
            }
        };
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
