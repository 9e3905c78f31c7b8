/*
 * Applies a value entered in a machine screen to the block entity at a given position on the
 * server. The packet carries a dimension, a position, a machine name, a data type and the new
 * value as text. The handler finds the level and requires a matching open menu. It then picks a
 * setter from the machine name: feeder sets a slider position, and trigger sets stop ticks or
 * speed according to dataType. Values are parsed as integers. Any failure, from a missing level to
 * text that does not parse, ends the handler silently.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.block.entity.obj.machine.feeder.AbstractFeederEntity;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.util.helper.PlatformHelper;

public record UpdateMachine(ResourceLocation level, BlockPos blockPos,
                            String machineName, String dataType,
                            String newData) implements CustomPacketPayload {

    public static final Type<UpdateMachine> TYPE = new Type<>(JSCommon.createId("updatemachine"));
    /**
     * Wire order is the dimension id, the block position, then three UTF-8 strings: machine name,
     * data type and new value.
     */
    public static final StreamCodec<ByteBuf, UpdateMachine> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, UpdateMachine::level,
            BlockPos.STREAM_CODEC, UpdateMachine::blockPos,
            ByteBufCodecs.STRING_UTF8, UpdateMachine::machineName,
            ByteBufCodecs.STRING_UTF8, UpdateMachine::dataType,
            ByteBufCodecs.STRING_UTF8, UpdateMachine::newData,
            UpdateMachine::new
    );

    public static TravelersPacketsHandler<UpdateMachine> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void serverPacket(CustomPacketPayload packet) {

                UpdateMachine updateMachine = (UpdateMachine) packet;
                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, updateMachine.level());
                try {
                    ServerLevel level = PlatformHelper.properties.getServer().getLevel(dimension);
                    if (level == null) return;
                    // The handler is not given the sender, so only a machine whose menu a player has
                    // open, and so stands within its 8-block reach, can be changed. It is matched by the
                    // menu's level and position, so the packet's position loads no block or chunk
                    // unless such a menu is open there.
                    if (level.players().stream().noneMatch(p -> p.containerMenu instanceof GenericMachineMenu menu
                            && menu.blockEntity.getLevel() == level && menu.blockEntity.getBlockPos().equals(updateMachine.blockPos())
                            && menu.stillValid(p))) return;
                    // Machine names match case-insensitively, and a name that is neither feeder
                    // nor trigger changes nothing. For example, machineName "Feeder" with newData
                    // "12" calls setSliderPos(12); dataType plays no part for feeders.
                    if (updateMachine.machineName().equalsIgnoreCase("feeder")) {
                        // If the block entity at that position is not of the expected type, the
                        // packet is dropped without error.
                        if (level.getBlockEntity(updateMachine.blockPos()) instanceof AbstractFeederEntity blockEntity) {
                            blockEntity.setSliderPos(Integer.parseInt(updateMachine.newData()));
                        }
                    }
                    if (updateMachine.machineName().equalsIgnoreCase("trigger")) {
                        // For triggers, dataType chooses the setter: stop_time sets stop ticks,
                        // speed sets speed, and any other value is ignored. newData such as "4.5"
                        // fails Integer.parseInt, and the catch below swallows the exception.
                        if (level.getBlockEntity(updateMachine.blockPos()) instanceof TriggerTourRailEntity blockEntity) {
                            if (updateMachine.dataType.equalsIgnoreCase("stop_time"))
                                blockEntity.setStopTicks(Integer.parseInt(updateMachine.newData()));
                            else if (updateMachine.dataType.equalsIgnoreCase("speed"))
                                blockEntity.setSpeed(Integer.parseInt(updateMachine.newData()));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        };
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
