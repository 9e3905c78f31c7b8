/*
 * Carries a level id, an action string and a player UUID from client to server, where the handler
 * resolves the level and the player and checks that the player is the sender before acting. The
 * action string selects the work: "special" first tries to cycle the cosmetic variant on a held
 * spawn egg and only if that does not apply forwards the key to the ridden vehicle, while
 * "speed_up", "slow_down" and "swap_seat;N" act on the vehicle directly. The client side of the
 * handler does nothing.
 */
package jp.galtazo.server.generic.networking.obj;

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
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import travelers.server.packet.TravelersPacketsHandler;
import travelers.server.packet.obj.TravelersBasePacket;
import travelers.util.helper.PlatformHelper;

/**
 * Packet letting the server perform special actions for a player, such as cycling the variant of a
 * held spawn egg or controlling a ridden {@link JSVehicleEntity}.
 */
public class JSSpecialActionPacket extends TravelersBasePacket<JSSpecialActionPacket> implements IHasHandler<JSSpecialActionPacket> {
    /**
     * Built once when the class loads; getHandler returns this same instance for every packet.
     */
    public static final TravelersPacketsHandler<JSSpecialActionPacket> handler = handler();
    private final ResourceLocation level;
    private final String actionType;
    private final String playerUUID;
    /**
     * Channel identifier returned by id() for every instance of this packet.
     */
    public static final ResourceLocation ID = JSCommon.createId("spawn_egg_variant");


    /**
     * How to construct the packet
     * @param registryName Name of the level
     * @param guiName Type of action
     * @param entityId UUID of the player the action is performed for
     */
    public JSSpecialActionPacket(ResourceLocation registryName, String guiName, String entityId) {
        this.level = registryName;
        this.actionType = guiName;
        this.playerUUID = entityId;
    }

    /**
     * @param buf - Buffer to decode the packet from.
     */
    public JSSpecialActionPacket(FriendlyByteBuf buf) {
        // Reads in exactly the order encode writes: level id, then action string, then UUID
        // string; swapping the two string reads would silently exchange actionType and playerUUID.
        this(buf.m_130281_(), buf.m_130277_(),buf.m_130277_());
    }

    /**
     * Public no-argument constructor.
     */
    public JSSpecialActionPacket() {
        // Leaves every field null; decode on such an instance ignores these fields and builds a
        // new packet from the buffer.
        this(null, null,null);
    }

    public ResourceLocation level() { return level; }
    public String actionType() { return actionType; }
    public String playerUUID() { return playerUUID; }

    /**
     * @param buf - Buffer to write data to.
     */
    public void encode(FriendlyByteBuf buf) {
        // Field order here must match the buffer constructor.
        buf.m_130085_(level);
        buf.m_130070_(actionType);
        buf.m_130070_(playerUUID);
    }

    /**
     * @param buf - Buffer to decode a packet from.
     * @return new Packet
     */
    @Override
    public JSSpecialActionPacket decode(FriendlyByteBuf buf) {
        return new JSSpecialActionPacket(buf);
    }

    /**
     * @return Identifier used in the networking channel
     */
    public ResourceLocation id() {
        return ID;
    }

    private static TravelersPacketsHandler<JSSpecialActionPacket> handler() {
        return new TravelersPacketsHandler<JSSpecialActionPacket>() {
            /**
             * Don't perform operations that aren't client specific.
             *
             * @param openGui - Packet that is received.
             */
            @Override
            public void handleClient(JSSpecialActionPacket openGui) {
            }

            /**
             * Perform operations that are server specific.
             *
             * @param packet - Packet that is received.
             * @param sender - Player sending the packet.
             */
            @Override
            public void handleServer(JSSpecialActionPacket packet, ServerPlayer sender) {
                // Builds the level key from the id the client sent, so the client chooses which
                // level is searched.
                ResourceKey<Level> type = ResourceKey.m_135785_(Registries.f_256858_, packet.level());
                try {
                    // An unknown level id gives null and the packet is dropped without logging.
                    ServerLevel level = PlatformHelper.properties.getServer().m_129880_(type);
                    if (level == null) {
                        return;
                    }
                    // A malformed UUID string makes UUID.fromString throw, and the outer catch
                    // logs it.
                    Player playerEntity = level.m_46003_(UUID.fromString(packet.playerUUID()));
                    // Reference comparison with the sender means a client can only trigger actions
                    // for its own player, even if it names another player's UUID.
                    if (playerEntity == null || playerEntity != sender) { return; }
                    // Read once up front but used only by the "special" branch.
                    ItemStack itemInMainHand = playerEntity.m_21120_(InteractionHand.MAIN_HAND);
                    // Action names match case-insensitively; the spawn egg check runs first, so a
                    // player holding a suitable egg while seated never sends the special key to
                    // the vehicle.
                    if (packet.actionType.equalsIgnoreCase("special")) {
                        if (checkForSpawnEgg(level, playerEntity,itemInMainHand)) { return; }
                        checkForVehicle(level, playerEntity);
                    } else if (packet.actionType.equalsIgnoreCase("speed_up")) {
                        // Acts only when the player rides a SeatEntity whose vehicle is a
                        // JSVehicleEntity; otherwise the packet is ignored.
                        Entity riding = playerEntity.m_20202_();
                        if (riding instanceof SeatEntity seat) {
                            if (seat.getJsVehicle() instanceof JSVehicleEntity) {
                                seat.getJsVehicle().speedUp(playerEntity, level);
                            }
                        }
                    } else if (packet.actionType.equalsIgnoreCase("slow_down")) {
                        Entity riding = playerEntity.m_20202_();
                        if (riding instanceof SeatEntity seat) {
                            if (seat.getJsVehicle() instanceof JSVehicleEntity ) {
                                seat.getJsVehicle().slowDown(playerEntity, level);
                            }
                        }
                    } else if (packet.actionType.toLowerCase().contains("swap_seat")) {
                        // With no ";" the split has one element, so split[1] throws
                        // ArrayIndexOutOfBoundsException, which the outer catch logs; a
                        // non-numeric number only hits the inner NumberFormatException catch and
                        // is dropped silently.
                        String[] split = packet.actionType.split(";");
                        try {
                            int seatToSwapTo = Integer.parseInt(split[1]);
                            // Seat numbers are 1-based: 0 and anything from 10 upward are rejected
                            // here.
                            if (seatToSwapTo == 0 || seatToSwapTo >= 10) {
                                return;
                            } else {
                                Entity riding = playerEntity.m_20202_();
                                if (riding instanceof SeatEntity seat) {
                                    if (seat.getJsVehicle() instanceof JSVehicleEntity) {
                                        // The 1-based number is turned into a list index, e.g.
                                        // "swap_seat;3" reads element 2 of the vehicle's seats.
                                        SeatEntity seatSwap = (SeatEntity) seat.getJsVehicle().getSeats().get(seatToSwapTo - 1);
                                        if (seatSwap != null && seatSwap.hasNoPassenger()) {
                                            // Reached only when the target seat exists and has no
                                            // passenger, so an occupied seat is never taken.
                                            playerEntity.m_7998_(seatSwap, true);
                                        }
                                    }
                                }
                            }
                        } catch (NumberFormatException exception) {
                        }
                    }
                } catch (Exception exception) {
                    // Any other failure in the branches above is logged with the action string
                    // rather than propagated.
                    JSConstants.LOG.warn("Failed to perform special action {}", packet.actionType(), exception);
                }
            }
        };
    }

    /**
     * Returns true only when the key was forwarded to a JSVehicleEntity under the player's seat.
     */
    private static boolean checkForVehicle(ServerLevel level, Player playerEntity) {
        Entity riding = playerEntity.m_20202_();
        if (riding instanceof SeatEntity seat) {
            if (seat.getJsVehicle() instanceof JSVehicleEntity) {
                seat.getJsVehicle().specialKey(playerEntity, level);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true whenever the main-hand item is either egg type and its animal supports at least
     * one cosmetic gene, which makes the caller skip the vehicle check; a null animal or no
     * cosmetic genes returns false.
     */
    private static boolean checkForSpawnEgg(ServerLevel level, Player playerEntity, ItemStack itemInMainHand) {
        if (itemInMainHand.m_41720_() instanceof GenderSpawnEgg || itemInMainHand.m_41720_() instanceof BasicSpawnEgg) {
            // Both egg classes are reached through the AnimalAttachment cast to find their animal.
            JSAnimal animal = ((AnimalAttachment) itemInMainHand.m_41720_()).getAnimal();
            if (animal == null) { return false; }
            ArrayList<JSGene> supportedGenes = animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes();
            // Narrows the animal's supported genes to the cosmetic ones, which are the only genes
            // the cycle moves through.
            ArrayList<JSCosmeticGene> supportedStreamCosmetics = new ArrayList<>(
                    supportedGenes.stream().filter(gene -> gene instanceof JSCosmeticGene)
                            .map(gene -> (JSCosmeticGene) gene)
                            .toList()
            );
            if (supportedStreamCosmetics.isEmpty()) {
                return false;
            }
            JSGeneData geneData = JSGeneUtil.readFromStack(itemInMainHand);
            // Only the first cosmetic on the stack is replaced; with none present the cycle starts
            // from NONE.
            Optional<JSGene> currentCosmetic = geneData.getFirstCosmetic();
            JSVariants.JSVariant prevCosmeticGene = JSVariants.NONE;
            if (currentCosmetic.isPresent()) {
                JSCosmeticGene cosmeticGene = (JSCosmeticGene) currentCosmetic.get();
                prevCosmeticGene = cosmeticGene.getVariant();
                // The current cosmetic is removed before the next is added, so the stack does not
                // end up with two cosmetics from this step.
                geneData = geneData.removeGene(currentCosmetic.get());
            }
            // When this yields NONE, nothing is added and the egg is left with no cosmetic gene.
            JSVariants.JSVariant nextCosmeticGene = JSVariants.getNextFrom(supportedStreamCosmetics, prevCosmeticGene);
            if (nextCosmeticGene != JSVariants.NONE) {
                geneData = geneData.addGene(JSGenetics.getGene(nextCosmeticGene.location()));
            }
            itemInMainHand = JSGeneUtil.writeToStack(itemInMainHand, geneData);
            // The stack returned by writeToStack is put back into the main hand, so the player's
            // inventory holds the updated genes.
            playerEntity.m_21008_(InteractionHand.MAIN_HAND, itemInMainHand);
            return true;
        }
        return false;
    }

    /**
     * @return Handler of the packet.
     */
    @Override
    public TravelersPacketsHandler<JSSpecialActionPacket> getHandler() {
        // Hands out the shared static handler built at class load.
        return handler;
    }
}
