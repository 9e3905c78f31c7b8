/*
 * Registers three trunk placer types in the shared GROWERS register, each built from a trunk
 * grower class's codec. The public suppliers stay null until init runs.
 */
package jp.galtazo.server.v2.world.tree;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.world.tree.JSTrunkPlacerTypes;
import jp.galtazo.server.v2.world.tree.placer.BrachyphyllumTrunkGrower;
import jp.galtazo.server.v2.world.tree.placer.CheirolepidianTrunkGrower;
import jp.galtazo.server.v2.world.tree.placer.SahnioxylonTrunkGrower;

import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class JSV2TrunkPlacerTypes {
    /**
     * Null before init, so reading any of these fields earlier gives no supplier to call get on.
     */
    public static Supplier<TrunkPlacerType<?>> SAHNIOXYLON;
    public static Supplier<TrunkPlacerType<?>> CHEIROLEPIDIAN;
    public static Supplier<TrunkPlacerType<?>> BRACHYPHYLLUM;

    public static void init() {
        // The lambda defers building the TrunkPlacerType until the register asks for it. The
        // string becomes the registry name.
        SAHNIOXYLON = JSTrunkPlacerTypes.GROWERS.register("sahnioxylon", () -> new TrunkPlacerType<>(SahnioxylonTrunkGrower.CODEC));
        CHEIROLEPIDIAN = JSTrunkPlacerTypes.GROWERS.register("cheirolepidian", () -> new TrunkPlacerType<>(CheirolepidianTrunkGrower.CODEC));
        BRACHYPHYLLUM = JSTrunkPlacerTypes.GROWERS.register("brachyphyllum", () -> new TrunkPlacerType<>(BrachyphyllumTrunkGrower.CODEC));
    }
}
