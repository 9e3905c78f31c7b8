package jp.galtazo.server.generic.networking.obj;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.block.entity.obj.machine.feeder.AbstractFeederEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;
import travelers.util.helper.PlatformHelper;

public final class UpdateMachinePacket extends TravelersBasePacket<UpdateMachinePacket> implements IHasHandler<UpdateMachinePacket> {
    public static final TravelersPacketsHandler<UpdateMachinePacket> handler = handler();
    private final ResourceLocation level;
    private final BlockPos blockPos;
    private final String machineName;
    private final String dataType;
    private final String newData;
    public static final ResourceLocation ID = JSCommon.createId("updatemachine");

    /**
     * @param level       - Resource location of the {@link Level} to add new data to
     * @param blockPos    - BlockPos that is the machine you wish to change data on
     * @param machineName - Helps the packet know what to search for in the block position
     * @param dataType    - Helps the packet know what data to change
     * @param newData     - The new data in a string format. Parsed to an int when applied.
     */
    public UpdateMachinePacket(ResourceLocation level, BlockPos blockPos, String machineName, String dataType, String newData) {
        this.level = level;
        this.blockPos = blockPos;
        this.machineName = machineName;
        this.dataType = dataType;
        this.newData = newData;
    }

    /**
     * @param buf - Buffer to decode the packet from.
     */
    public UpdateMachinePacket(FriendlyByteBuf buf) {
        this(buf.m_130281_(), buf.m_130135_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    /**
     * Public no-argument constructor.
     */
    public UpdateMachinePacket() {
        this(null, BlockPos.f_121853_, null, null, null);
    }

    public ResourceLocation level() {
        return level;
    }

    public BlockPos blockPos() {
        return blockPos;
    }

    public String machineName() {
        return machineName;
    }

    public String dataType() {
        return dataType;
    }

    public String newData() {
        return newData;
    }

    /**
     * @param buf - Buffer to write data to.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(level);
        buf.m_130064_(blockPos);
        buf.m_130070_(machineName);
        buf.m_130070_(dataType);
        buf.m_130070_(newData);
    }

    /**
     * @param buf - Buffer to decode a packet from.
     * @return new Packet
     */
    @Override
    public UpdateMachinePacket decode(FriendlyByteBuf buf) {
        return new UpdateMachinePacket(buf);
    }

    /**
     * @return Identifier used in the networking channel
     */
    public ResourceLocation id() {
        return ID;
    }

    private static TravelersPacketsHandler<UpdateMachinePacket> handler() {
        return new TravelersPacketsHandler<>() {
            /**
             * Don't perform operations that aren't client specific.
             *
             * @param openGui - Packet that is received.
             */
            @Override
            public void handleClient(UpdateMachinePacket openGui) {

            }

            /**
             * Perform operations that are server specific.
             *
             * @param updateMachine - Packet that is received.
             * @param sender        - Player sending the packet.
             */
            @Override
            public void handleServer(UpdateMachinePacket updateMachine, ServerPlayer sender) {
                ResourceKey<Level> type = ResourceKey.m_135785_(Registries.f_256858_, updateMachine.level());
                try {
                    ServerLevel level = PlatformHelper.properties.getServer().m_129880_(type);
                    //Only players in the same level and within container reach (8 blocks) may change machine data
                    if (level != null && sender != null && sender.m_9236_() == level
                            && sender.m_20238_(Vec3.m_82512_(updateMachine.blockPos())) <= 64.0D) {
                        if (updateMachine.machineName().equalsIgnoreCase("feeder")) {
                            //We try to change the slider position on feeder machines
                            if (level.m_7702_(updateMachine.blockPos()) instanceof AbstractFeederEntity blockEntity) {
                                blockEntity.setSliderPos(Integer.parseInt(updateMachine.newData()));
                            }
                        }
                        if (updateMachine.machineName().equalsIgnoreCase("trigger")) {
                            //We try to change the trigger stop time or speed
                            if (level.m_7702_(updateMachine.blockPos()) instanceof TriggerTourRailEntity blockEntity) {
                                if (updateMachine.dataType.equalsIgnoreCase("stop_time")) {
                                    blockEntity.setStopTicks(Integer.parseInt(updateMachine.newData()));
                                } else if (updateMachine.dataType.equalsIgnoreCase("speed")) {
                                    blockEntity.setSpeed(Integer.parseInt(updateMachine.newData()));
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                }
            }
        };
    }

    /**
     * @return Handler of the packet.
     */
    @Override
    public TravelersPacketsHandler<UpdateMachinePacket> getHandler() {
        return handler;
    }
}
