/*
 * Carries an edit request for one animal: a level id, an entity id, an action name and a float
 * argument. The server handler checks the sender, resolves the level and then the entity, and
 * hands the action to apply, which switches on the name and sends the cosmetic action on to
 * cycleCosmetic. The two gene data edits work on a copy that is stored back through setGeneData.
 */
package jp.galtazo.server.generic.networking.obj;

import collinvht.travelers.server.packet.TravelersPacket;
import collinvht.travelers.server.packet.TravelersPacketsHandler;

import java.util.ArrayList;
import java.util.Optional;

import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGeneticModule;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSMetabolismModule;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

public record CreativeWandAction(ResourceLocation level, int entityId, String action, float value) implements TravelersPacket {
    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(level.toString());
        buf.writeInt(entityId);
        buf.m_130070_(action);
        buf.writeFloat(value);
    }

    public static CreativeWandAction decode(FriendlyByteBuf buf) {
        return new CreativeWandAction(
                ResourceLocation.m_135820_(buf.m_130277_()),
                buf.readInt(),
                buf.m_130277_(),
                buf.readFloat());
    }

    public static TravelersPacketsHandler<CreativeWandAction> createHandler() {
        return new TravelersPacketsHandler<>() {
            @Override
            public void serverPacket(CreativeWandAction packet, ServerPlayer sender) {
                try {
                    // A null sender, or one failing the m_7500_ check, is dropped before any
                    // lookup.
                    if (sender == null || !sender.m_7500_()) return;
                    ServerLevel level = JSUtils.getServer().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, packet.level()));
                    // An id with no matching server level ends handling quietly.
                    if (level == null) return;
                    var entity = level.m_6815_(packet.entityId());
                    // Only JSAnimalBase entities are edited; any other or absent entity changes
                    // nothing.
                    if (!(entity instanceof JSAnimalBase animal)) return;

                    CreativeWandAction.apply(animal, packet.action(), packet.value());
                } catch (Exception e) {
                    JSConstants.LOG.error("[CreativeWandAction] handling '{}' failed", packet.action(), e);
                }
            }
        };
    }

    private static void apply(JSAnimalBase animal, String action, float value) {
        var genetics = animal.getModules().getGeneticModule();
        var metabolism = animal.getModules().getMetabolismModule();

        switch (action) {
            case "dimorphism" -> {
                var data = genetics.getGeneData().copy();
                // Dimorphism is clamped to -0.9..10 on the copy before the copy replaces the held
                // data.
                data.setSizeDimorphism(Mth.m_14036_(value, -0.9f, 10f));
                genetics.setGeneData(data);
                animal.m_6210_();
            }
            case "extra_scale" -> {
                animal.m_20088_().m_135381_(JSEntityDataHolder.additionalScale,
                        Mth.m_14036_(value, -0.9f, 8f));
                animal.m_6210_();
            }
            // The value is a fraction of the maximum, clamped to 0..1 and truncated: 0.75 of a
            // maximum of 15 gives 11.25, stored as 11.
            case "hunger" -> metabolism.setHunger((int) (metabolism.getMaxHunger() * Mth.m_14036_(value, 0f, 1f)));
            case "thirst" -> metabolism.setThirst((int) (metabolism.getMaxThirst() * Mth.m_14036_(value, 0f, 1f)));
            case "toggle_metabolism" -> {
                metabolism.setMetabolismDisabled(!metabolism.isMetabolismDisabled());
                // Runs after the flip so it sees the new flag.
                metabolism.init();
            }
            case "toggle_gender" -> genetics.setMale(!genetics.isMale());
            case "heal" -> animal.m_21153_(animal.m_21233_());
            case "cosmetic" -> cycleCosmetic(animal, genetics);
            // Unknown action names change nothing.
            default -> {
            }
        }
    }

    private static void cycleCosmetic(JSAnimalBase animal, JSGeneticModule genetics) {
        // Candidates are the supported genes that are JSCosmeticGene; with none, the gene data is
        // untouched.
        var supported = new ArrayList<>(animal.getAnimal().getAnimalAttributes()
                .getGeneticProperties().getSupportedGenes().stream()
                .filter(JSCosmeticGene.class::isInstance)
                .map(JSCosmeticGene.class::cast)
                .toList());
        if (supported.isEmpty()) return;

        var data = genetics.getGeneData().copy();
        // Only the first cosmetic gene is swapped; its variant, or NONE without one, is where
        // getNextFrom starts.
        Optional<JSGene> current = data.getFirstCosmetic();
        JSVariants.JSVariant prev = JSVariants.NONE;
        if (current.isPresent()) {
            prev = ((JSCosmeticGene) current.get()).getVariant();
            // removeGene and addGene give back the data to keep, so each result is reassigned.
            data = data.removeGene(current.get());
        }
        JSVariants.JSVariant next = JSVariants.getNextFrom(supported, prev);
        // If the next variant is NONE, or its location has no gene, the removed cosmetic is not
        // replaced.
        if (next != JSVariants.NONE) {
            JSGene gene = JSGenetics.getGene(next.location());
            if (gene != null) data = data.addGene(gene);
        }
        genetics.setGeneData(data);
    }
}
