package jp.galtazo.server.generic.villager;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableSet;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;

import travelers.util.helper.TravelersRegistry;

/**
 * The scientist villager: its job site (every state of the genetic analyzer) and its profession.
 * Its trades are added by the VillagerTradesEvent handlers.
 */
public class JSVillagerData {
    public static final TravelersRegistry<PoiType> POI_TYPES = new TravelersRegistry<>(BuiltInRegistries.POINT_OF_INTEREST_TYPE, JSConstants.ID);
    public static final TravelersRegistry<VillagerProfession> PROFESSIONS = new TravelersRegistry<>(BuiltInRegistries.VILLAGER_PROFESSION, JSConstants.ID);

    public static final ResourceKey<PoiType> SCIENTIST_POI_KEY = ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, JSCommon.createId("scientist"));

    /**
     * Null until init() runs; the suppliers return their values once the registries are filled.
     */
    public static Supplier<PoiType> SCIENTIST_POI;
    public static Supplier<VillagerProfession> SCIENTIST_PROFESSION;

    public static void init() {
        // One villager per analyzer, claimed from one block away.
        SCIENTIST_POI = POI_TYPES.register("scientist", () -> new PoiType(
                ImmutableSet.copyOf(JSBlocks.GENETIC_ANALYZER.get().getStateDefinition().getPossibleStates()), 1, 1));
        SCIENTIST_PROFESSION = PROFESSIONS.register("scientist", () -> new VillagerProfession("scientist",
                JSVillagerData::isScientistJobSite, JSVillagerData::isScientistJobSite,
                ImmutableSet.of(), ImmutableSet.of(), null));
    }

    /**
     * Common setup, after registration: checks that the job site and the profession are in their
     * registries, so a failed registration stops start-up instead of leaving villagers unable to
     * become scientists.
     */
    public static void setup() {
        if (BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolder(SCIENTIST_POI_KEY).isEmpty()) {
            throw new IllegalStateException("Job site " + SCIENTIST_POI_KEY.location() + " is not registered");
        }
        if (BuiltInRegistries.VILLAGER_PROFESSION.getKey(SCIENTIST_PROFESSION.get()) == null) {
            throw new IllegalStateException("Profession " + JSCommon.createId("scientist") + " is not registered");
        }
    }

    private static boolean isScientistJobSite(Holder<PoiType> poi) {
        return poi.is(SCIENTIST_POI_KEY);
    }
}
