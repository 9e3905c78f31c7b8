// Stand-in for Minecraft: net.minecraft.sounds.SoundSource (the volume category of a sound), written from the mod's calls (not Minecraft's code).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS("block"), HOSTILE("hostile"), NEUTRAL("neutral");

    SoundSource(String name) {
    }
}
