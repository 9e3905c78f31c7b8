/*
 * Registers the redwood trunk placer type through the shared GROWERS register, binding
 * RedwoodTrunkPlacer.CODEC so trunks of this type can be encoded and decoded. The field stays null
 * until init runs.
 */
package jp.galtazo.server.v4.world.tree;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.world.tree.JSTrunkPlacerTypes;
import jp.galtazo.server.v4.world.tree.placer.RedwoodTrunkPlacer;

import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class JSV4TrunkPlacerTypes {

    //Trunks
    public static Supplier<TrunkPlacerType<?>> REDWOOD;

    public static void init() {

        //Trunks
        REDWOOD = JSTrunkPlacerTypes.GROWERS.register("redwood", () -> new TrunkPlacerType(RedwoodTrunkPlacer.CODEC));

    }
}
