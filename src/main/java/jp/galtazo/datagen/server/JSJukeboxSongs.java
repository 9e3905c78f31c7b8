/*
 * Bootstraps jukebox song entries for data generation, one per mod sound, each keyed by the
 * sound's own location so the song id matches the sound event id.
 */
package jp.galtazo.datagen.server;

import java.util.function.Supplier;

import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;

public class JSJukeboxSongs {

    public static void bootstrap(BootstrapContext<JukeboxSong> context) {
        // The third argument is the song length in seconds, passed straight to JukeboxSong.
        register(context, JSSounds.BUILDING_BLOCKS, 131);
        register(context, JSSounds.BALLOON_TOURS, 246);
        register(context, JSSounds.LES_GIGANTES_HAMBRES, 188);
        register(context, JSSounds.THREE_HORNED_FACE, 240);
    }

    private static void register(BootstrapContext<JukeboxSong> context, Supplier<SoundEvent> sound, int lengthSeconds) {
        SoundEvent soundEvent = sound.get();
        ResourceKey<JukeboxSong> key = ResourceKey.create(Registries.JUKEBOX_SONG, soundEvent.getLocation());
        // For example, namespace "galtazo" with path "music/x" gives
        // "jukebox_song.galtazo.music.x".
        Component description = Component.translatable("jukebox_song."
                + soundEvent.getLocation().getNamespace()
                + "."
                + soundEvent.getLocation().getPath().replace('/', '.'));
        // The sound is held directly rather than by registry reference, and the final 0 is the
        // comparator output, the same for every song here.
        context.register(key, new JukeboxSong(Holder.direct(soundEvent), description, lengthSeconds, 0));
    }
}
