/*
 * Runs world-generation setup in a fixed order: trunk placers, features, carvers and structures
 * first, then this mod's biome spawn modifications.
 */
package jp.galtazo.server.world;

import jp.galtazo.server.world.carver.JSCarvers;
import jp.galtazo.server.world.feature.JSFeatures;
import jp.galtazo.server.world.structure.JSStructures;
import jp.galtazo.server.world.tree.JSTrunkPlacerTypes;

//===-------------------------------------------------------------------------------------------===
// Class
//===-------------------------------------------------------------------------------------------===
public class JSWorld {

    /**
     * Created once when the class loads and reused by every init() call.
     */
    private static final JSBiomeModifiers modifiers = new JSBiomeModifiers();

//===-------------------------------------------------------------------------------------------===
// Initialize
//===-------------------------------------------------------------------------------------------===

    public static void init() {
        JSTrunkPlacerTypes.init();
        JSFeatures.init();
        JSCarvers.init();
        JSStructures.init();

        // Runs last. It reads the animal list at call time, so only animals present at that moment
        // get spawn entries.
        modifiers.init();
    }

//===-------------------------------------------------------------------------------------------===
}
