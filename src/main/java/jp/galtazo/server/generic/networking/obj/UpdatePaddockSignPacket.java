package jp.galtazo.server.generic.networking.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.server.entity.obj.sign.FacilitySignEntity;
import jp.galtazo.server.entity.obj.sign.PaddockSignEntity;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;
import travelers.util.helper.PlatformHelper;

/**
 * C2S request to update paddock and facility sign data.
 */
public final class UpdatePaddockSignPacket extends TravelersBasePacket<UpdatePaddockSignPacket> implements IHasHandler<UpdatePaddockSignPacket> {
    public static final TravelersPacketsHandler<UpdatePaddockSignPacket> handler = handler();
    private final ResourceLocation registryName;
    private final String signType;
    private final String input;
    private final int entityId;
    public static final ResourceLocation ID = JSCommon.createId("paddock_sign");

    /**
     * @param registryName - Resource location of the {@link Level} to add new data to
     * @param signType - Type of sign to update (facility or paddock).
     * @param input - New data to update the sign with.
     * @param entityId - Entity Id of sign to make updates to.
     */
    public UpdatePaddockSignPacket(ResourceLocation registryName, String signType, String input, int entityId) {
        this.registryName = registryName;
        this.signType = signType;
        this.input = input;
        this.entityId = entityId;
    }

    /**
     * @param buf - Buffer to decode the packet from.
     */
    public UpdatePaddockSignPacket(FriendlyByteBuf buf) {
        this(buf.m_130281_(),buf.m_130277_(),buf.m_130277_(), buf.readInt());
    }

    /**
     * Public no-argument constructor.
     */
    public UpdatePaddockSignPacket() {
        this(null, null,null,0);
    }

    public ResourceLocation registryName() { return registryName; }
    public String signType() { return signType; }
    public String input() { return input; }
    public int entityId() { return entityId; }

    /**
     * @param buf - Buffer to write data to.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(registryName);
        buf.m_130070_(signType);
        buf.m_130070_(input);
        buf.writeInt(entityId);
    }

    /**
     * @param buf - Buffer to decode a packet from.
     * @return new Packet
     */
    @Override
    public UpdatePaddockSignPacket decode(FriendlyByteBuf buf) {
        return new UpdatePaddockSignPacket(buf);
    }

    /**
     * @return Identifier used in the networking channel
     */
    public ResourceLocation id() {
        return ID;
    }

    private static TravelersPacketsHandler<UpdatePaddockSignPacket> handler() {
        return new TravelersPacketsHandler<>() {
            /**
             * Don't perform operations that aren't client specific.
             *
             * @param openGui - Packet that is received.
             */
            @Override
            public void handleClient(UpdatePaddockSignPacket openGui) {

            }

            /**
             * Perform operations that are server specific.
             *
             * @param updatePaddockSign - Packet that is received.
             * @param sender        - Player sending the packet.
             */
            @Override
            public void handleServer(UpdatePaddockSignPacket updatePaddockSign, ServerPlayer sender) {
                ResourceKey<Level> type = ResourceKey.m_135785_(Registries.f_256858_, updatePaddockSign.registryName());
                try {
                    ServerLevel level = PlatformHelper.properties.getServer().m_129880_(type);
                    if (level != null) {
                        if (updatePaddockSign.signType().equalsIgnoreCase("paddock")) {
                            Entity entity = level.m_6815_(updatePaddockSign.entityId);
                            if (entity instanceof PaddockSignEntity e) {
                                if (updatePaddockSign.input.contains(";")) {
                                    String splitString = updatePaddockSign.input.split(";")[1];
                                    e.setVariant(PaddockSignVariants.get(splitString));
                                } else {
                                    e.setAnimal(updatePaddockSign.input);
                                }
                            }
                        } else if (updatePaddockSign.signType().equalsIgnoreCase("facility")) {
                            Entity entity = level.m_6815_(updatePaddockSign.entityId);
                            if (entity instanceof FacilitySignEntity e) {
                                if (updatePaddockSign.input.contains(";")) {
                                    String splitString = updatePaddockSign.input.split(";")[1];
                                    e.setIsland(PaddockSignVariants.get(splitString));
                                } else {
                                    e.setVariant(updatePaddockSign.input);
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    JSConstants.LOG.warn("Failed to update {} sign {}", updatePaddockSign.signType(), updatePaddockSign.entityId, exception);
                }
            }
        };
    }

    /**
     * @return Handler of the packet.
     */
    @Override
    public TravelersPacketsHandler<UpdatePaddockSignPacket> getHandler() {
        return handler;
    }
}
