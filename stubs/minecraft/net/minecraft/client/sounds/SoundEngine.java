// Stand-in for Minecraft: net.minecraft.client.sounds.SoundEngine, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.client.sounds;

public class SoundEngine {
}
