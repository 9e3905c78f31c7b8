// Stand-in for Minecraft: net.minecraft.world.item.JukeboxSong (a music disc's sound, description, length in seconds and comparator output), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public record JukeboxSong(Holder<SoundEvent> soundEvent, Component description, float lengthInSeconds, int comparatorOutput) {
}
