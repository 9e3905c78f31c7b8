/*
 * Sends a mob id, a position and a task string to the client for debug rendering. The client
 * handler hands all three fields to TravelersTaskDebugRenderer.addMe.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.debug.TravelersTaskDebugRenderer;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.joml.Vector3f;

import travelers.server.packet.TravelersPacketsHandler;

public record DebugTasksPacket(int mobId, Vector3f pos, String task) implements CustomPacketPayload {

    public static final Type<DebugTasksPacket> TYPE = new Type<>(JSCommon.createId("debug_tasks"));
    /**
     * Fields go on the wire in this order: an int, then three floats for the vector, then a UTF-8
     * string. Decoding reads them back in the same order into the constructor.
     */
    public static final StreamCodec<ByteBuf, DebugTasksPacket> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.INT,
            DebugTasksPacket::mobId,
            ByteBufCodecs.VECTOR3F,
            DebugTasksPacket::pos,
            ByteBufCodecs.STRING_UTF8,
            DebugTasksPacket::task,
            DebugTasksPacket::new
    );

    public static TravelersPacketsHandler<DebugTasksPacket> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void clientPacket(CustomPacketPayload packet) {
                // Only clientPacket is overridden, so the server side does nothing; payloads of
                // any other type are ignored.
                if (packet instanceof DebugTasksPacket p) {
                    TravelersTaskDebugRenderer.addMe(p.mobId, p.pos, p.task);
                }
            }
        };
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
