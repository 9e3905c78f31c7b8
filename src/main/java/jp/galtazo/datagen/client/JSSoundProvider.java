/*
 * Generates sound definitions under the galtazo namespace. registerSounds hands JSSoundDefinitions
 * a callback, and for each event that callback builds one definition with one entry per file, all
 * sharing the same attenuation distance, then adds it.
 */
package jp.galtazo.datagen.client;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

public class JSSoundProvider extends SoundDefinitionsProvider {

    /**
     * galtazo is the namespace for the generated sound definitions.
     */
    public JSSoundProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "galtazo", helper);
    }

    @Override
    public void registerSounds() {
        JSSoundDefinitions.registerSounds((event, attenuationDistance, files) -> {
            SoundDefinition def = definition();
            // An empty file list still adds a definition for the event, just with no sounds in it.
            for (String file : files) {
                def.with(sound(file).attenuationDistance(attenuationDistance));
            }
            add(event, def);
        });
    }
}
