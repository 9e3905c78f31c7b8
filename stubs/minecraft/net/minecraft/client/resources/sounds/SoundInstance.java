// Stand-in for Minecraft: net.minecraft.client.resources.sounds.SoundInstance, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
