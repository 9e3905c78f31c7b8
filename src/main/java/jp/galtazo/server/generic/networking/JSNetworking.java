/*
 * Collects the payload types of this networking package into one static set, each paired with its
 * stream codec and handler. init() makes one register call per payload, eight in all, and register
 * wraps the three parts in a TravelersPackets.TravelerPacket that it adds to PACKET_HOLDER. Code
 * that reads PACKET_HOLDER before init() has run finds none of these entries.
 */
package jp.galtazo.server.generic.networking;

import java.util.HashSet;
import java.util.Set;

import jp.galtazo.server.generic.networking.obj.DebugTasksPacket;
import jp.galtazo.server.generic.networking.obj.JSSpecialAction;
import jp.galtazo.server.generic.networking.obj.OpenGui;
import jp.galtazo.server.generic.networking.obj.ReloadEntityModel;
import jp.galtazo.server.generic.networking.obj.ShiftKeyPacket;
import jp.galtazo.server.generic.networking.obj.UpdateCameraPacket;
import jp.galtazo.server.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.generic.networking.obj.UpdateSign;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import travelers.server.packet.TravelersPackets;
import travelers.server.packet.TravelersPacketsHandler;

public class JSNetworking {

    /**
     * A HashSet, so the equality of TravelerPacket decides what counts as a duplicate; nothing
     * here clears it, so a second init() adds entries again unless they compare equal.
     */
    public static Set<TravelersPackets.TravelerPacket> PACKET_HOLDER = new HashSet<>();

    /**
     * Each call passes a payload's TYPE and STREAM_CODEC together with a new handler from its
     * createHandler().
     */
    public static void init() {
        register(OpenGui.TYPE, OpenGui.STREAM_CODEC, OpenGui.createHandler());
        register(ShiftKeyPacket.TYPE, ShiftKeyPacket.STREAM_CODEC, ShiftKeyPacket.createHandler());
        register(UpdateMachine.TYPE, UpdateMachine.STREAM_CODEC, UpdateMachine.createHandler());
        register(UpdateSign.TYPE, UpdateSign.STREAM_CODEC, UpdateSign.createHandler());
        register(ReloadEntityModel.TYPE, ReloadEntityModel.STREAM_CODEC, ReloadEntityModel.createHandler());
        register(JSSpecialAction.TYPE, JSSpecialAction.STREAM_CODEC, JSSpecialAction.createHandler());
        register(UpdateCameraPacket.TYPE, UpdateCameraPacket.STREAM_CODEC, UpdateCameraPacket.createHandler());
        register(DebugTasksPacket.TYPE, DebugTasksPacket.STREAM_CODEC, DebugTasksPacket.createHandler());
    }

    /**
     * The codec and handler are raw types, so any pair can be passed in; nothing here checks that
     * the codec and handler belong to the given type.
     */
    public static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type type,
                                                                StreamCodec reader,
                                                                TravelersPacketsHandler packetsHandler) {
        PACKET_HOLDER.add(new TravelersPackets.TravelerPacket(type, reader, packetsHandler));
    }
}
