/*
 * Runs the mod's world-generation setup in a fixed order: trunk placer types, then features, then
 * structures, then biome spawn modifiers.
 */
package jp.galtazo.server.base.world;

import jp.galtazo.server.base.world.feature.JSFeatures;
import jp.galtazo.server.base.world.structure.JSStructures;
import jp.galtazo.server.base.world.tree.JSTrunkPlacerTypes;

/**
 * world<br><br>
 * ワールド<br>
 */
public class JSWorld {

    /**
     * One shared instance for the class, created when the class loads.
     */
    private static final JSBiomeModifiers modifiers = new JSBiomeModifiers();

    public static void init() {

        JSTrunkPlacerTypes.init();

        JSFeatures.init();

        JSStructures.init();

        // Runs last, after the world-generation registrations above.
        modifiers.init();

    }

}
