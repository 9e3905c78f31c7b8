/*
 * Holds a glass-door block set type whose pressure plates react to every entity and whose sound
 * events all use glass sounds.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class JSBlockSetTypes {

    /**
     * The three true flags precede the sensitivity, and the eight sound events alternate between
     * glass fall and glass hit.
     */
    public static final BlockSetType GLASS_DOOR = new BlockSetType(
        "glass_door",
        true,
        true,
        true,
        BlockSetType.PressurePlateSensitivity.EVERYTHING,
        SoundType.GLASS,
        SoundEvents.GLASS_FALL,
        SoundEvents.GLASS_HIT,
        SoundEvents.GLASS_FALL,
        SoundEvents.GLASS_HIT,
        SoundEvents.GLASS_FALL,
        SoundEvents.GLASS_HIT,
        SoundEvents.GLASS_FALL,
        SoundEvents.GLASS_HIT
    );

}
