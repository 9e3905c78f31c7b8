// Stand-in for Minecraft: net.minecraft.client.resources.sounds.Sound, written from the mod's calls (not Minecraft's code): one playable sound file, by id.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public class Sound {
    public Sound(ResourceLocation location) {
    }
}
