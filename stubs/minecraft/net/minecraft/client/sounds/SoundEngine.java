// Stand-in for Minecraft: net.minecraft.client.sounds.SoundEngine, written from the mod's calls (not Minecraft's code).
// Keeps the sounds that are playing (no audio device) and ticks the tickable ones, dropping those that stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundEngine {
    private final SoundManager soundManager;
    private final List<SoundInstance> playing = new ArrayList<>();

    public SoundEngine(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    public void play(SoundInstance sound) {
        if (!sound.canPlaySound() || playing.contains(sound)) {
            return;
        }
        sound.resolve(soundManager);
        playing.add(sound);
    }

    public void stop(SoundInstance sound) {
        playing.remove(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return playing.contains(sound);
    }

    public List<SoundInstance> getPlayingSounds() {
        return List.copyOf(playing);
    }

    public void tick(boolean paused) {
        if (paused) {
            return;
        }
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.tick();
                if (tickable.isStopped()) {
                    playing.remove(sound);
                }
            }
        }
    }

    public void destroy() {
        playing.clear();
    }
}
