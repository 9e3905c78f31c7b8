// Stand-in for Minecraft: net.minecraft.world.item.RecordItem (a music disc: comparator output, sound and length), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int analogOutput;
    private final Supplier<SoundEvent> sound;
    private final int length;

    public RecordItem(int analogOutput, SoundEvent sound, Properties properties, int length) {
        this(analogOutput, () -> sound, properties, length);
    }

    public RecordItem(int analogOutput, Supplier<SoundEvent> sound, Properties properties, int length) {
        super(properties);
        this.analogOutput = analogOutput;
        this.sound = sound;
        this.length = length;
    }
}
