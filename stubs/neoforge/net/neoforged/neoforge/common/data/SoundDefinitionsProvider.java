// Stand-in for NeoForge: net.neoforged.neoforge.common.data.SoundDefinitionsProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.common.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

// Data generation: the mod fills one definition per sound event in registerSounds().
public abstract class SoundDefinitionsProvider implements net.minecraft.data.DataProvider {
    private final PackOutput output;
    private final String modId;
    private final ExistingFileHelper helper;
    private final Map<SoundEvent, SoundDefinition> definitions = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    protected void add(Supplier<SoundEvent> soundEvent, SoundDefinition definition) {
        SoundEvent event = soundEvent.get();
        if (definitions.containsKey(event))
            throw new IllegalStateException("Sound event " + event + " already has a definition");
        definitions.put(event, definition);
    }

    protected static SoundDefinition definition() {
        return new SoundDefinition();
    }

    protected static SoundDefinition.Sound sound(String name) {
        return new SoundDefinition.Sound(ResourceLocation.parse(name));
    }

    // Runs registerSounds() and gives the definitions it made, in order.
    public Map<SoundEvent, SoundDefinition> collect() {
        definitions.clear();
        registerSounds();
        return Collections.unmodifiableMap(definitions);
    }
}
