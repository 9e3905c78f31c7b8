/*
 * Sends the server's facility sign variants to a client and replaces the client's list from
 * FacilitySignVariants.getJSON_VARIANTS() with them. encode writes an int count and then each
 * variant. The buffer constructor reads the count and decodes that many, so both sides must keep
 * this order. Only the client handler acts: it passes each current variant to
 * FacilitySignVariants.unRegister, empties the list, then stores the received variants without any
 * further call on them.
 */
package jp.galtazo.server.generic.networking.obj.sync;

import java.util.ArrayList;

import jp.galtazo.JSCommon;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.generic.networking.obj.IHasHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;

public final class FacilitySignOverrideSync extends TravelersBasePacket<FacilitySignOverrideSync> implements IHasHandler<FacilitySignOverrideSync> {

    public static final TravelersPacketsHandler<FacilitySignOverrideSync> handler = FacilitySignOverrideSync.handler();
    public static final ResourceLocation ID = JSCommon.createId("facility_sign_overrides");
    private final ArrayList<FacilitySignVariants.FacilitySignVariant> overrides;

    /**
     * Holds the caller's list by reference; encode iterates it directly.
     */
    public FacilitySignOverrideSync(ArrayList<FacilitySignVariants.FacilitySignVariant> overrides) {
        this.overrides = overrides;
    }

    /**
     * Each variant is decoded in the order encode wrote it; with a count of 0 the list stays
     * empty.
     */
    public FacilitySignOverrideSync(FriendlyByteBuf buf) {
        int size = buf.readInt();
        overrides = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            overrides.add(FacilitySignVariants.FacilitySignVariant.decode(buf));
        }
    }

    public FacilitySignOverrideSync() {
        overrides = new ArrayList<>();
    }

    public ArrayList<FacilitySignVariants.FacilitySignVariant> overrides() {
        return this.overrides;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(overrides.size());
        for (FacilitySignVariants.FacilitySignVariant override : overrides) {
            override.encode(buf);
        }
    }

    @Override
    public FacilitySignOverrideSync decode(FriendlyByteBuf buf) {
        return new FacilitySignOverrideSync(buf);
    }

    public ResourceLocation id() {
        return ID;
    }

    private static TravelersPacketsHandler<FacilitySignOverrideSync> handler() {
        return new TravelersPacketsHandler<FacilitySignOverrideSync>() {

            @Override
            public void handleClient(FacilitySignOverrideSync packet) {
                // Unregistering must happen before clear(), since afterwards the old variants are
                // no longer in the list to be passed to unRegister.
                FacilitySignVariants.getJSON_VARIANTS().forEach(FacilitySignVariants::unRegister);
                FacilitySignVariants.getJSON_VARIANTS().clear();
                // The shared list now holds the packet's own variant objects.
                FacilitySignVariants.getJSON_VARIANTS().addAll(packet.overrides());
            }

            @Override
            public void handleServer(FacilitySignOverrideSync packet, ServerPlayer sender) {
            }

        };
    }

    @Override
    public TravelersPacketsHandler<FacilitySignOverrideSync> getHandler() {
        return handler;
    }
}
