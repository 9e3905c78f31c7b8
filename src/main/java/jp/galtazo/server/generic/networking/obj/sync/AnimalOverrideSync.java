/*
 * Carries the server's list of animal modifiers to a client and, on arrival, swaps them into the
 * shared list returned by JSAnimals.getMODIFIERS(). The wire form is an int count followed by each
 * modifier's own encoding. encode writes it and the buffer constructor reads it back in the same
 * order. One handler instance is built into a static field and returned by getHandler, and only
 * its client side acts on the packet.
 */
package jp.galtazo.server.generic.networking.obj.sync;

import java.util.ArrayList;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.JSAnimalModifier;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.generic.networking.obj.IHasHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;

public final class AnimalOverrideSync extends TravelersBasePacket<AnimalOverrideSync> implements IHasHandler<AnimalOverrideSync> {

    public static final TravelersPacketsHandler<AnimalOverrideSync> handler = AnimalOverrideSync.handler();
    public static final ResourceLocation ID = JSCommon.createId("animal_overrides");
    private final ArrayList<JSAnimalModifier> overrides;

    /**
     * Keeps the given list itself, not a copy, so later changes to it show up in what encode
     * writes.
     */
    public AnimalOverrideSync(ArrayList<JSAnimalModifier> overrides) {
        this.overrides = overrides;
    }

    /**
     * Reads the count first, then decodes exactly that many modifiers; a count of 0 yields an
     * empty list.
     */
    public AnimalOverrideSync(FriendlyByteBuf buf) {
        int size = buf.readInt();
        overrides = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            overrides.add(JSAnimalModifier.decode(buf));
        }
    }

    public AnimalOverrideSync() {
        overrides = new ArrayList<>();
    }

    public ArrayList<JSAnimalModifier> overrides() {
        return this.overrides;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(overrides.size());
        for (JSAnimalModifier modifier : overrides) {
            modifier.encode(buf);
        }
    }

    @Override
    public AnimalOverrideSync decode(FriendlyByteBuf buf) {
        return new AnimalOverrideSync(buf);
    }

    public ResourceLocation id() {
        return ID;
    }

    private static TravelersPacketsHandler<AnimalOverrideSync> handler() {
        return new TravelersPacketsHandler<>() {

            @Override
            public void handleClient(AnimalOverrideSync packet) {
                // wipe() runs on every old modifier while the shared list still holds them;
                // clearing first would leave them unreached.
                for (JSAnimalModifier modifier : JSAnimals.getMODIFIERS()) {
                    modifier.wipe();
                }
                JSAnimals.getMODIFIERS().clear();
                JSAnimals.getMODIFIERS().addAll(packet.overrides());
                // tryApply runs only once the whole received set is in the shared list.
                for (JSAnimalModifier override : packet.overrides()) {
                    override.tryApply();
                }
            }

            @Override
            public void handleServer(AnimalOverrideSync packet, ServerPlayer sender) {
            }

        };
    }

    @Override
    public TravelersPacketsHandler<AnimalOverrideSync> getHandler() {
        return handler;
    }
}
