package jp.galtazo.server.generic.networking.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.JSScreens;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;

/**
 * Packet instructing the client to open a gui via an identifier.
 */
public final class OpenGuiPacket extends TravelersBasePacket<OpenGuiPacket> implements IHasHandler<OpenGuiPacket> {
    public static final TravelersPacketsHandler<OpenGuiPacket> handler = handler();
    private final ResourceLocation registryName;
    private final String guiName;
    private final int entityId;
    public static final ResourceLocation ID = JSCommon.createId("opengui");

    /**
     * @param registryName - Resource location identifying the gui to open
     * @param guiName - Name of the gui
     * @param entityId - ID of the Entity
     */
    public OpenGuiPacket(ResourceLocation registryName, String guiName, int entityId) {
        this.registryName = registryName;
        this.guiName = guiName;
        this.entityId = entityId;
    }

    /**
     * @param buf - Buffer to decode the packet from.
     */
    public OpenGuiPacket(FriendlyByteBuf buf) {
        this(buf.m_130281_(), buf.m_130277_(),buf.readInt());
    }

    /**
     * Public no-argument constructor.
     */
    public OpenGuiPacket() {
        this(null, null,0);
    }

    public ResourceLocation registryName() { return registryName; }
    public String guiName() { return guiName; }
    public int entityId() { return entityId; }

    /**
     * @param buf - Buffer to write data to.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(registryName);
        buf.m_130070_(guiName);
        buf.writeInt(entityId);
    }

    /**
     * @param buf - Buffer to decode a packet from.
     * @return new Packet
     */
    @Override
    public OpenGuiPacket decode(FriendlyByteBuf buf) {
        return new OpenGuiPacket(buf);
    }

    /**
     * @return Identifier used in the networking channel
     */
    public ResourceLocation id() {
        return ID;
    }

    private static TravelersPacketsHandler<OpenGuiPacket> handler() {
        return new TravelersPacketsHandler<>() {
            /**
             * Don't perform operations that aren't client specific.
             *
             * @param openGui - Packet that is received.
             */
            @Override
            public void handleClient(OpenGuiPacket openGui) {
                JSScreens.syncGuis(openGui);
            }

            /**
             * Perform operations that are server specific.
             *
             * @param openGui - Packet that is received.
             * @param sender  - Player sending the packet.
             */
            @Override
            public void handleServer(OpenGuiPacket openGui, ServerPlayer sender) {

            }
        };
    }

    /**
     * @return Handler of the packet.
     */
    @Override
    public TravelersPacketsHandler<OpenGuiPacket> getHandler() {
        return handler;
    }
}
