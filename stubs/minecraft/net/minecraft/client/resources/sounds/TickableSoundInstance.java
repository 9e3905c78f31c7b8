// Stand-in for Minecraft: net.minecraft.client.resources.sounds.TickableSoundInstance, written from the mod's calls (not Minecraft's code): a sound updated every tick.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean isStopped();

    void tick();
}
