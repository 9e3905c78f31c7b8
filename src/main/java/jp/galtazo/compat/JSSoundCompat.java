/*
 * Returns the SoundEvent held by the GENERIC_EXPLODE holder in SoundEvents.
 */
package jp.galtazo.compat;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class JSSoundCompat {
    public static SoundEvent genericExplode() {
        return SoundEvents.GENERIC_EXPLODE.value();
    }
}
