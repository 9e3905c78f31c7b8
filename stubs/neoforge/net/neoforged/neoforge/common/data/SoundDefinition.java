// Stand-in for NeoForge: net.neoforged.neoforge.common.data.SoundDefinition, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

// Data generation: the sound files one sound event plays (one is picked each time it plays).
public class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();

    public SoundDefinition with(Sound... sounds) {
        Collections.addAll(this.sounds, sounds);
        return this;
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    // One sound file, named like "namespace:path" under the namespace's sounds folder.
    public record Sound(ResourceLocation name) {
    }
}
