/*
 * Sets the rotation of a camera block entity on the server. The packet carries a dimension id, a
 * block position and two rotation floats. The handler resolves the dimension to a ServerLevel and
 * looks up the block entity at that position; only a BasicCameraEntity gets both angles through
 * update. A missing level, any other block entity, or any exception ends the handler with no
 * effect and no log.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.machine.BasicCameraEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.util.helper.PlatformHelper;

public record UpdateCameraPacket(ResourceLocation level, BlockPos blockPos,
                                 float yRot, float xRot) implements CustomPacketPayload {

    public static final Type<UpdateCameraPacket> TYPE = new Type<>(JSCommon.createId("camera"));
    /**
     * Wire order is the dimension id, the block position, yRot and then xRot; update takes yRot
     * first and xRot second, in the same order.
     */
    public static final StreamCodec<ByteBuf, UpdateCameraPacket> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, UpdateCameraPacket::level,
            BlockPos.STREAM_CODEC, UpdateCameraPacket::blockPos,
            ByteBufCodecs.FLOAT, UpdateCameraPacket::yRot,
            ByteBufCodecs.FLOAT, UpdateCameraPacket::xRot,
            UpdateCameraPacket::new
    );

    public static TravelersPacketsHandler<UpdateCameraPacket> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void serverPacket(CustomPacketPayload packet) {
                if (packet instanceof UpdateCameraPacket(
                        ResourceLocation loc,
                        BlockPos blockPos,
                        float yRot,
                        float xRot
                )) {
                    // The deconstructed loc is only an id; ResourceKey.create ties it to the
                    // dimension registry so that getLevel can look it up.
                    ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, loc);
                    try {
                        ServerLevel level = PlatformHelper.properties.getServer().getLevel(dimension);
                        if (level == null) return;
                        // The pattern rejects an empty position or another block entity type, and
                        // binds cameraEntity in the same test.
                        if (!(level.getBlockEntity(blockPos) instanceof BasicCameraEntity cameraEntity)) return;
                        cameraEntity.update(yRot, xRot);

                    } catch (Exception ignored) {
                    }
                }
            }
        };
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
