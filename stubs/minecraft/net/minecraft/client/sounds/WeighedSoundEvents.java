// Stand-in for Minecraft: net.minecraft.client.sounds.WeighedSoundEvents, written from the mod's calls (not Minecraft's code): the sounds one sound event may play.
package net.minecraft.client.sounds;

import java.util.List;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.util.RandomSource;

public class WeighedSoundEvents {
    private final List<Sound> sounds;

    public WeighedSoundEvents(List<Sound> sounds) {
        this.sounds = List.copyOf(sounds);
    }

    public Sound getSound(RandomSource random) {
        if (sounds.isEmpty()) {
            return SoundManager.EMPTY_SOUND;
        }
        return sounds.size() == 1 ? sounds.get(0) : sounds.get(random.nextInt(sounds.size()));
    }
}
