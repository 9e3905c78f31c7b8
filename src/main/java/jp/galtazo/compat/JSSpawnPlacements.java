/*
 * Re-exports the four SpawnPlacements.Type constants as static fields so other code can refer to
 * them through this one class.
 */
package jp.galtazo.compat;

import net.minecraft.world.entity.SpawnPlacements;

public class JSSpawnPlacements {
    public static final SpawnPlacements.Type ON_GROUND        = SpawnPlacements.Type.ON_GROUND;
    public static final SpawnPlacements.Type IN_WATER         = SpawnPlacements.Type.IN_WATER;
    public static final SpawnPlacements.Type IN_LAVA          = SpawnPlacements.Type.IN_LAVA;
    public static final SpawnPlacements.Type NO_RESTRICTIONS   = SpawnPlacements.Type.NO_RESTRICTIONS;

}
