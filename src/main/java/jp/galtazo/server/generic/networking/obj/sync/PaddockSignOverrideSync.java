/*
 * Syncs paddock sign overrides from server to client, replacing the contents of
 * PaddockSignVariants.getOVERRIDES() with the received entries. The wire form is an int count then
 * each override's encoding, read back by the buffer constructor in the same order. Unlike the
 * animal and facility sign syncs, the client handler only clears and refills the shared list. No
 * per-entry call runs on old or new entries.
 */
package jp.galtazo.server.generic.networking.obj.sync;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.sign.PaddockSignOverride;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.generic.networking.obj.IHasHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;

public final class PaddockSignOverrideSync extends TravelersBasePacket<PaddockSignOverrideSync> implements IHasHandler<PaddockSignOverrideSync> {

    public static final TravelersPacketsHandler<PaddockSignOverrideSync> handler = PaddockSignOverrideSync.handler();
    public static final ResourceLocation ID = JSCommon.createId("paddock_sign_overrides");
    private final List<PaddockSignOverride> overrides;

    /**
     * Accepts any List and keeps it as given; encode reads from it directly.
     */
    public PaddockSignOverrideSync(List<PaddockSignOverride> overrides) {
        this.overrides = overrides;
    }

    /**
     * Always builds a fresh ArrayList, so a decoded packet's list is mutable whatever list type
     * the sender used.
     */
    public PaddockSignOverrideSync(FriendlyByteBuf buf) {
        int size = buf.readInt();
        overrides = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            this.overrides.add(PaddockSignOverride.decode(buf));
        }
    }

    public PaddockSignOverrideSync() {
        overrides = new ArrayList<>();
    }

    public List<PaddockSignOverride> overrides() {
        return this.overrides;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(overrides.size());
        for (PaddockSignOverride override : overrides) {
            override.encode(buf);
        }
    }

    @Override
    public PaddockSignOverrideSync decode(FriendlyByteBuf buf) {
        return new PaddockSignOverrideSync(buf);
    }

    public ResourceLocation id() {
        return ID;
    }

    private static TravelersPacketsHandler<PaddockSignOverrideSync> handler() {
        return new TravelersPacketsHandler<PaddockSignOverrideSync>() {

            @Override
            public void handleClient(PaddockSignOverrideSync packet) {
                // Clearing first means entries absent from the packet are dropped rather than
                // merged; an empty packet leaves no overrides.
                PaddockSignVariants.getOVERRIDES().clear();
                PaddockSignVariants.getOVERRIDES().addAll(packet.overrides());
            }

            @Override
            public void handleServer(PaddockSignOverrideSync packet, ServerPlayer sender) {
            }

        };
    }

    @Override
    public TravelersPacketsHandler<PaddockSignOverrideSync> getHandler() {
        return handler;
    }
}
