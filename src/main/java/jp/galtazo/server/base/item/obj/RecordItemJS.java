/*
 * Defines a music-disc item that passes its comparator output, sound, item properties and play
 * length in seconds unchanged to RecordItem.
 */
package jp.galtazo.server.base.item.obj;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.RecordItem;

public class RecordItemJS extends RecordItem {

    public RecordItemJS(int analogOutput, SoundEvent sound, Item.Properties properties, int seconds) {
        super(analogOutput, sound ,properties, seconds);
    }

}
