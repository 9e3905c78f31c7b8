/*
 * Registers each of the mod's menu types in the game's menu registry and stores a supplier for it
 * in a static JSMenus field. Every type is an ExtendedScreenHandlerType, which sends a block
 * position with the opening request; the factory then gets that position back from the shared
 * codec. The JSMenus fields stay unset until init has run, so init must come before any code reads
 * them. In a client environment init also sets up JSScreens, and it does so only after every type
 * is registered.
 */
package jp.galtazo.fabric.server;

import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.JSScreens;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.NestMenu;
import jp.galtazo.server.menu.obj.TriggerTourRailMenu;
import jp.galtazo.server.menu.obj.machine.BugZapperMenu;
import jp.galtazo.server.menu.obj.machine.CultivatorMachineMenu;
import jp.galtazo.server.menu.obj.machine.DnaModifierMachineMenu;
import jp.galtazo.server.menu.obj.machine.GeneExtractorMenu;
import jp.galtazo.server.menu.obj.machine.GeneticAnalyzerMachineMenu;
import jp.galtazo.server.menu.obj.machine.IncubatorMachineMenu;
import jp.galtazo.server.menu.obj.machine.feeder.AquaticFeederMenu;
import jp.galtazo.server.menu.obj.machine.feeder.CarnivoreFeederMenu;
import jp.galtazo.server.menu.obj.machine.feeder.HerbivoreFeederMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class JSFabricMenus {
    public static void init() {
        // The nest menu is registered here, apart from the ones in initV1. Each factory lambda
        // passes the sync id, the player inventory and the decoded position straight to the menu
        // constructor.
        JSMenus.NEST = registerMenu(JSCommon.createId("small_nest"), new ExtendedScreenHandlerType<>((id, inventory, pos) -> new NestMenu(id, inventory, pos), blockPosCodec()));
        initV1();

        // The environment check keeps the JSScreens setup off dedicated servers, and placing it
        // last means every menu type above already exists when it runs.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            JSScreens.init();
        }
    }

    /**
     * Every entry follows the same pattern: an id from JSCommon.createId, a factory taking id,
     * inventory and position, and a new codec from blockPosCodec.
     */
    private static void initV1() {
        JSMenus.AQUATIC_FEEDER = registerMenu(JSCommon.createId("aquatic_feeder"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new AquaticFeederMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.HERBIVORE_FEEDER = registerMenu(JSCommon.createId("herbivore_feeder"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new HerbivoreFeederMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.CARNIVORE_FEEDER = registerMenu(JSCommon.createId("carnivore_feeder"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new CarnivoreFeederMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.BUG_ZAPPER = registerMenu(JSCommon.createId("bug_zapper"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new BugZapperMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.CULTIVATOR = registerMenu(JSCommon.createId("cultivator"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new CultivatorMachineMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.DNA_MODIFIER = registerMenu(JSCommon.createId("dna_modifier"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new DnaModifierMachineMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.GENE_EXTRACTOR = registerMenu(JSCommon.createId("gene_extractor"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new GeneExtractorMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.GENETIC_ANALYZER = registerMenu(JSCommon.createId("genetic_analyzer"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new GeneticAnalyzerMachineMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.INCUBATOR = registerMenu(JSCommon.createId("incubator"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new IncubatorMachineMenu(id, inventory, pos), blockPosCodec()));

        JSMenus.TRIGGER_TOUR = registerMenu(JSCommon.createId("trigger_tour"),
                new ExtendedScreenHandlerType<>((id, inventory, pos) -> new TriggerTourRailMenu(id, inventory, pos), blockPosCodec()));
    }

    /**
     * Builds a new codec on each call. The encoder and decoder call the static write and read
     * helpers on class_9129, so the position is read back in the same form it was written.
     */
    private static class_9139<? super class_9129, class_2338> blockPosCodec() {
        return class_9139.method_56437((buf, pos) -> class_9129.method_56336(buf, pos), buf -> class_9129.method_56335(buf));
    }

    /**
     * Registration happens at once, when this is called, and not when the supplier is first read.
     * The returned supplier always yields the same registered instance, so callers compare and use
     * one shared object.
     */
    private static <T extends class_1703, D> Supplier<class_3917<T>> registerMenu(final class_2960 location, ExtendedScreenHandlerType<T, D> type) {
        class_2378.method_10230(class_7923.field_41187, location, type);
        return () -> type;
    }
}
