// Stand-in for Minecraft: net.minecraft.sounds.SoundSource (the volume category of a sound), written from the mod's calls (not Minecraft's code).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS("block"), HOSTILE("hostile"), NEUTRAL("neutral");

    private final String name;

    SoundSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
