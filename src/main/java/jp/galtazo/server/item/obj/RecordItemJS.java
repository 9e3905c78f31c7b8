/*
 * Music disc item that hands its comparator output, sound, properties and length in seconds
 * straight to RecordItem.
 */
package jp.galtazo.server.item.obj;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class RecordItemJS extends RecordItem {

    public RecordItemJS(int analogOutput, SoundEvent sound, Item.Properties properties, int lengthInSeconds) {
        super(analogOutput, sound, properties, lengthInSeconds);
    }
}
