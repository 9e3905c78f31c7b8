/*
 * Carries a sign edit from the client to the server and applies it to a sign entity in the named
 * dimension. The codec writes the dimension id, sign kind, input text and entity id in that order
 * and rebuilds the record from them. The server handler resolves the level, branches on the sign
 * kind ignoring case, and either sets a variant from the text after a semicolon or stores the
 * plain text. Exceptions thrown inside the handler's try block are logged, not passed on.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.server.entity.obj.sign.FacilitySignEntity;
import jp.galtazo.server.entity.obj.sign.PaddockSignEntity;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.util.helper.PlatformHelper;

public record UpdateSign(ResourceLocation registryName, String signType, String input, int entityId) implements CustomPacketPayload {

    public static final Type<UpdateSign> TYPE = new Type<>(JSCommon.createId("paddock_sign"));
    /**
     * The field order here must match the record's constructor parameters, because composite reads
     * the fields back in this order and passes them to UpdateSign::new.
     */
    public static final StreamCodec<ByteBuf, UpdateSign> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC,
            UpdateSign::registryName,
            ByteBufCodecs.STRING_UTF8,
            UpdateSign::signType,
            ByteBufCodecs.STRING_UTF8,
            UpdateSign::input,
            ByteBufCodecs.INT,
            UpdateSign::entityId,
            UpdateSign::new
    );

    public static TravelersPacketsHandler<UpdateSign> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void serverPacket(final CustomPacketPayload packet) {
                final UpdateSign updateSign = (UpdateSign) packet;

                // The key is built from the client-sent id, so an unknown dimension yields a null
                // level below and the packet then has no effect.
                final ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, updateSign.registryName());
                try {
                    final ServerLevel level = PlatformHelper.properties.getServer().getLevel(dimension);
                    if (level != null) {
                        if (updateSign.signType().equalsIgnoreCase("paddock")) {
                            // The entity is looked up by its numeric id. A missing entity, or one
                            // of another class, fails the instanceof check and nothing changes.
                            final Entity entity = level.getEntity(updateSign.entityId);

                            if (entity instanceof PaddockSignEntity e) {
                                if (updateSign.input.contains(";")) {
                                    // Only the second segment is used: "a;lava" gives "lava" and
                                    // "a;b;c" gives "b". Input such as "abc;" splits into a single
                                    // part, so the index throws and the catch below logs it.
                                    final var splitString = updateSign.input.split(";")[1];
                                    e.setVariant(PaddockSignVariants.get(splitString));
                                } else {
                                    // Input without a semicolon is taken as the animal name.
                                    e.setAnimal(updateSign.input);
                                }
                            }
                        } else if (updateSign.signType().equalsIgnoreCase("facility")) {
                            final Entity entity = level.getEntity(updateSign.entityId);

                            if (entity instanceof FacilitySignEntity e) {
                                if (updateSign.input.contains(";")) {
                                    final var splitString = updateSign.input.split(";")[1];
                                    // Facility signs use the paddock variant lookup for their
                                    // island value, and plain input sets their variant instead.
                                    e.setIsland(PaddockSignVariants.get(splitString));
                                } else {
                                    e.setVariant(updateSign.input);
                                }
                            }
                        }
                    }
                } catch (final Exception exception) {
                    // The two placeholders take the sign kind and the entity id, and the trailing
                    // exception is logged as the cause.
                    JSConstants.LOG.warn("Failed to update {} sign {}", updateSign.signType(), updateSign.entityId, exception);
                }
            }
        };
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
