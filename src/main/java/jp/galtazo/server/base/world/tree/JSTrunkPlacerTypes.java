/*
 * Holds the shared registry that trunk placer types are added to, and runs the trunk placer setup
 * of the v1, v2 and v4 packages from one entry point, in that order.
 */
package jp.galtazo.server.base.world.tree;

import jp.galtazo.server.v1.world.tree.JSV1TrunkPlacerTypes;
import jp.galtazo.server.v2.world.tree.JSV2TrunkPlacerTypes;
import jp.galtazo.server.v4.world.tree.JSV4TrunkPlacerTypes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

import travelers.util.helper.TravelersRegistry;

public class JSTrunkPlacerTypes {

    /**
     * Entries go into the built-in trunk placer type registry under the "galtazo" namespace.
     */
    public static final TravelersRegistry<TrunkPlacerType<?>> GROWERS = new TravelersRegistry<>(BuiltInRegistries.TRUNK_PLACER_TYPE, "galtazo");

    /**
     * The version init methods are called in sequence; any of them that uses GROWERS relies on the
     * field's static initializer, which Java runs before this method's body.
     */
    public static void init() {
        JSV1TrunkPlacerTypes.init();
        JSV2TrunkPlacerTypes.init();
        JSV4TrunkPlacerTypes.init();
    }

}
