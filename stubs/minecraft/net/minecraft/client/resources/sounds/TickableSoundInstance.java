// Stand-in for Minecraft: net.minecraft.client.resources.sounds.TickableSoundInstance, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance {
    public static class Attenuation {
    }
}
