/*
 * Registers the mod's eight custom trunk placer types through a TravelersRegistry bound to the
 * game's trunk placer type registry under the "galtazo" namespace. init must run before any field
 * is read, because each field is null until then. Tree configurations that name these placers also
 * depend on the types being registered.
 */
package jp.galtazo.server.world.tree;

import com.google.common.base.Supplier;

import jp.galtazo.server.world.tree.placer.AraucarioxylonTrunkGrower;
import jp.galtazo.server.world.tree.placer.BrachyphyllumTrunkGrower;
import jp.galtazo.server.world.tree.placer.CheirolepidianTrunkGrower;
import jp.galtazo.server.world.tree.placer.GordonopterisTrunkGrower;
import jp.galtazo.server.world.tree.placer.LepidodendronTrunkGrower;
import jp.galtazo.server.world.tree.placer.RedwoodTrunkPlacer;
import jp.galtazo.server.world.tree.placer.SahnioxylonTrunkGrower;
import jp.galtazo.server.world.tree.placer.SpinifructusTrunkGrower;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

import travelers.util.helper.TravelersRegistry;

public class JSTrunkPlacerTypes {
    public static final TravelersRegistry<TrunkPlacerType<?>> GROWERS = new TravelersRegistry<>(BuiltInRegistries.TRUNK_PLACER_TYPE, "galtazo");

    /**
     * Each field holds the Supplier returned by register; callers reach the registered type
     * through get().
     */
    public static Supplier<TrunkPlacerType<?>> ARAUCARIOXYLON;
    public static Supplier<TrunkPlacerType<?>> SPINIFRUCTUS;
    public static Supplier<TrunkPlacerType<?>> GORDONOPTERIS;
    public static Supplier<TrunkPlacerType<?>> LEPIDODENDRON;
    public static Supplier<TrunkPlacerType<?>> SAHNIOXYLON;
    public static Supplier<TrunkPlacerType<?>> CHEIROLEPIDIAN;
    public static Supplier<TrunkPlacerType<?>> BRACHYPHYLLUM;

    public static Supplier<TrunkPlacerType<?>> REDWOOD;

    public static void init() {
        // Each string becomes the trunk placer type id under the "galtazo" namespace.
        // Renaming one changes the id that serialised tree features refer to.
        ARAUCARIOXYLON = GROWERS.register("araucarioxylon", () -> new TrunkPlacerType<>(AraucarioxylonTrunkGrower.CODEC));
        SPINIFRUCTUS = GROWERS.register("spinifructus", () -> new TrunkPlacerType<>(SpinifructusTrunkGrower.CODEC));
        GORDONOPTERIS = GROWERS.register("gordonopteris", () -> new TrunkPlacerType<>(GordonopterisTrunkGrower.CODEC));
        LEPIDODENDRON = GROWERS.register("lepidodendron", () -> new TrunkPlacerType<>(LepidodendronTrunkGrower.CODEC));
        SAHNIOXYLON = GROWERS.register("sahnioxylon", () -> new TrunkPlacerType<>(SahnioxylonTrunkGrower.CODEC));
        CHEIROLEPIDIAN = GROWERS.register("cheirolepidian", () -> new TrunkPlacerType<>(CheirolepidianTrunkGrower.CODEC));
        BRACHYPHYLLUM = GROWERS.register("brachyphyllum", () -> new TrunkPlacerType<>(BrachyphyllumTrunkGrower.CODEC));

        // Each TrunkPlacerType only wraps its placer class's CODEC, which the game uses to read
        // and write that placer's settings inside a tree configuration; REDWOOD's class is
        // RedwoodTrunkPlacer, while the other seven are Grower classes.
        REDWOOD = GROWERS.register("redwood", () -> new TrunkPlacerType<>(RedwoodTrunkPlacer.CODEC));
    }
}
