// Stand-in for Minecraft: net.minecraft.sounds.SoundEvent, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.sounds;

public class SoundEvent {
}
