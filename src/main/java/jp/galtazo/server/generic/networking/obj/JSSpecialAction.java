/*
 * Asks the server to run a named action for a player, who is found by UUID in a given dimension.
 * The handler resolves the level and the player, then picks a branch from actionType. speed_up,
 * slow_down and swap_seat;N act on the JSVehicleEntity behind the seat the player rides. special
 * either cycles the cosmetic variant of a held spawn egg or, if that does not apply, sends the
 * vehicle's special key. An exception anywhere in that path is logged with the action name and
 * goes no further.
 */
package jp.galtazo.server.generic.networking.obj;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Optional;
import java.util.UUID;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.AnimalAttachment;
import jp.galtazo.server.item.obj.egg.BasicSpawnEgg;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.util.helper.PlatformHelper;

public record JSSpecialAction(ResourceLocation level, String actionType, String playerUUID)
        implements CustomPacketPayload {

    /**
     * One id covers every action type carried by this packet, not only spawn egg variants.
     */
    public static final Type<JSSpecialAction> TYPE = new Type<>(JSCommon.createId("spawn_egg_variant"));
    public static final StreamCodec<ByteBuf, JSSpecialAction> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, JSSpecialAction::level,
            ByteBufCodecs.STRING_UTF8, JSSpecialAction::actionType,
            ByteBufCodecs.STRING_UTF8, JSSpecialAction::playerUUID,
            JSSpecialAction::new
    );

    public static TravelersPacketsHandler<JSSpecialAction> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void serverPacket(CustomPacketPayload p) {
                if (!(p instanceof JSSpecialAction packet)) return;
                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, packet.level());
                try {
                    // getLevel returns null for a dimension that is not loaded, and the action
                    // then ends silently.
                    ServerLevel level = PlatformHelper.properties.getServer().getLevel(dimension);
                    if (level == null) return;

                    // UUID.fromString throws on a malformed string, and the outer catch logs that;
                    // a player who is not in this level gives null and ends the action.
                    Player playerEntity = level.getPlayerByUUID(UUID.fromString(packet.playerUUID()));
                    if (playerEntity == null) return;
                    ItemStack itemInMainHand = playerEntity.getItemInHand(InteractionHand.MAIN_HAND);

                    // Action names match case-insensitively. Every branch other than special ends
                    // with a return, and so does any unknown name.
                    if (!packet.actionType.equalsIgnoreCase("special")) {
                        if (packet.actionType.equalsIgnoreCase("speed_up")) {
                            Entity riding = playerEntity.getVehicle();
                            // The player rides a SeatEntity rather than the vehicle, so the
                            // vehicle is reached through getJsVehicle; riding anything else does
                            // nothing.
                            if (riding instanceof SeatEntity seat && seat.getJsVehicle() instanceof JSVehicleEntity e) {
                                e.speedUp(playerEntity, level);
                            }
                            return;
                        } else if (packet.actionType.equalsIgnoreCase("slow_down")) {
                            Entity riding = playerEntity.getVehicle();
                            if (riding instanceof SeatEntity seat && seat.getJsVehicle() instanceof JSVehicleEntity e) {
                                e.slowDown(playerEntity, level);
                            }
                            return;
                        } else if (packet.actionType.toLowerCase().contains("swap_seat")) {
                            String[] split = packet.actionType.split(";");
                            try {
                                // For "swap_seat;3", split gives ["swap_seat", "3"] and the seat
                                // is 3. A string with no ';' has no split[1], and the outer catch
                                // logs that error.
                                int seatToSwapTo = Integer.parseInt(split[1]);
                                // Seat numbers count from one and stop at 9, so 0 and anything
                                // from 10 up are dropped here.
                                if (seatToSwapTo == 0 || seatToSwapTo >= 10) return;
                                Entity riding = playerEntity.getVehicle();
                                if (riding instanceof SeatEntity seat && seat.getJsVehicle() instanceof JSVehicleEntity e) {
                                    // For seat 3 this reads getSeats().get(2). startRiding is
                                    // called with force true, and only when that seat exists and
                                    // has no passenger.
                                    SeatEntity seatSwap = e.getSeats().get(seatToSwapTo - 1);
                                    if (seatSwap != null && seatSwap.hasNoPassenger()) {
                                        playerEntity.startRiding(seatSwap, true);
                                    }
                                    return;
                                }
                            } catch (NumberFormatException ignore) {
                                return;
                            }
                        }
                        return;
                    }

                    // A held spawn egg comes first: the vehicle's special key is sent only when
                    // checkForSpawnEgg returns false.
                    if (checkForSpawnEgg(level, playerEntity, itemInMainHand)) {
                        return;
                    } else if (!checkForVehicle(level, playerEntity)) {
                        return;
                    }

                } catch (Exception exception) {
                    JSConstants.LOG.warn("Failed to perform special action {}", packet.actionType(), exception);
                }
            }
        };
    }

    /**
     * Calls specialKey when the player rides a seat of a JSVehicleEntity, and reports whether that
     * happened.
     */
    private static boolean checkForVehicle(ServerLevel level, Player playerEntity) {
        Entity riding = playerEntity.getVehicle();
        if (riding instanceof SeatEntity seat && seat.getJsVehicle() instanceof JSVehicleEntity e) {
            e.specialKey(playerEntity, level);
            return true;
        }
        return false;
    }

    /**
     * Moves the held egg on to the next cosmetic variant its animal supports and writes the result
     * back to the main hand. It returns false and changes nothing if the item is neither egg type,
     * has no animal, or the animal supports no cosmetic genes.
     */
    private static boolean checkForSpawnEgg(ServerLevel level, Player playerEntity, ItemStack itemInMainHand) {
        if (!(itemInMainHand.getItem() instanceof GenderSpawnEgg) && !(itemInMainHand.getItem() instanceof BasicSpawnEgg))
            return false;
        JSAnimal animal = ((AnimalAttachment) itemInMainHand.getItem()).getAnimal();
        if (animal == null) return false;
        ArrayList<JSGene> supportedGenes = animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes();
        // Only cosmetic genes take part in the cycle; all other supported genes are dropped here.
        ArrayList<JSCosmeticGene> supportedCosmetics = new ArrayList<>(supportedGenes.stream()
                .filter(gene -> gene instanceof JSCosmeticGene)
                .map(gene -> (JSCosmeticGene) gene).toList());

        if (supportedCosmetics.isEmpty()) return false;
        JSGeneData geneData = JSGeneUtil.readFromStack(itemInMainHand);
        // Only the first cosmetic is read and removed. With none present, prevVariant stays NONE,
        // so getNextFrom starts the cycle from NONE.
        Optional<JSGene> currentCosmetic = geneData.getFirstCosmetic();
        JSVariants.JSVariant prevVariant = JSVariants.NONE;
        if (currentCosmetic.isPresent()) {
            JSCosmeticGene cosmeticGene = (JSCosmeticGene) currentCosmetic.get();
            prevVariant = cosmeticGene.getVariant();
            geneData = geneData.removeGene(currentCosmetic.get());
        }
        JSVariants.JSVariant nextVariant = JSVariants.getNextFrom(supportedCosmetics, prevVariant);
        // When getNextFrom returns NONE, no cosmetic is added and the egg is left without a
        // variant.
        if (nextVariant != JSVariants.NONE) {
            geneData = geneData.addGene(JSGenetics.getGene(nextVariant.location()));
        }
        // The stack returned by writeToStack is the one put back into the main hand.
        itemInMainHand = JSGeneUtil.writeToStack(itemInMainHand, geneData);
        playerEntity.setItemInHand(InteractionHand.MAIN_HAND, itemInMainHand);
        return true;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
