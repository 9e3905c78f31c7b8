// Stand-in for Minecraft: net.minecraft.client.sounds.SoundManager, written from the mod's calls (not Minecraft's code).
// There are no sounds.json files here: each sound event id resolves to one sound of the same id.
package net.minecraft.client.sounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public static final Sound EMPTY_SOUND = new Sound(ResourceLocation.withDefaultNamespace("empty"));

    private final Map<ResourceLocation, WeighedSoundEvents> events = new HashMap<>();
    private final SoundEngine soundEngine = new SoundEngine(this);

    public WeighedSoundEvents getSoundEvent(ResourceLocation id) {
        return events.computeIfAbsent(id, key -> new WeighedSoundEvents(List.of(new Sound(key))));
    }

    public void play(SoundInstance sound) {
        soundEngine.play(sound);
    }

    public void queueTickingSound(TickableSoundInstance sound) {
        soundEngine.play(sound);
    }

    public void stop(SoundInstance sound) {
        soundEngine.stop(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return soundEngine.isActive(sound);
    }

    // The sounds playing now, oldest first (what a speaker would be playing).
    public List<SoundInstance> getPlayingSounds() {
        return soundEngine.getPlayingSounds();
    }

    // One client tick of the playing sounds.
    public void tick(boolean paused) {
        soundEngine.tick(paused);
    }
}
