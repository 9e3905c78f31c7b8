/*
 * Creates a music disc item as an anonymous RecordItem subclass, converting its length from
 * seconds to ticks at 20 per second, so 185 seconds become 3700.
 */
package jp.galtazo.compat;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class JukeboxCompat {

    public static Item disc(int comparatorOutput,
                            Supplier<SoundEvent> sound,
                            int durationSeconds,
                            Item.Properties props) {
        return new RecordItem(comparatorOutput, sound, props, durationSeconds * 20) {};
    }
}
