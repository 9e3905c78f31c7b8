/*
 * Registers the mod's sound events and supplies the data for two jukebox songs. init() registers
 * the shared sounds, then the v1 and v2 sound sets, and adds the v3, v4, v5 and v5.5 sets only
 * when experimental features are enabled in the config. bootstrap() turns two of the registered
 * music sounds into jukebox songs under keys built when the class loads, so it must run after
 * init() has filled those suppliers.
 */
package jp.galtazo.server.base.sound;

import com.google.common.base.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v1.sound.JSV1Sounds;
import jp.galtazo.server.v2.sound.JSV2Sounds;
import jp.galtazo.server.v3.sound.JSV3Sounds;
import jp.galtazo.server.v4.sound.JSV4Sounds;
import jp.galtazo.server.v5.sound.JSV5Sounds;
import jp.galtazo.server.v5_5.sound.JSV5_5Sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;

import travelers.util.helper.TravelersRegistry;

/**
 * sounds<br><br>
 */
public class JSSounds {

    public static final TravelersRegistry<SoundEvent> SOUND_EVENTS = new TravelersRegistry<>(BuiltInRegistries.SOUND_EVENT, "galtazo");

    public static Supplier<SoundEvent> HATCH_DOOR;

    public static Supplier<SoundEvent> SMALL_STEP;

    public static Supplier<SoundEvent> MEDIUM_STEP;

    public static Supplier<SoundEvent> BIG_STEP;

    public static Supplier<SoundEvent> GIANT_STEP;

    public static Supplier<SoundEvent> CAR_HONK;

    public static Supplier<SoundEvent> CAR_BONK;

    public static Supplier<SoundEvent> CAR_LOOP;

    public static Supplier<SoundEvent> HELI_LOOP;

    public static Supplier<SoundEvent> FENCE_SHOCK;

    public static Supplier<SoundEvent> FENCE_PLACE;

    public static Supplier<SoundEvent> GEOTHERMAL_GENERATOR;

    /**
     * Built at class load by createDisc, so the key exists before init() runs. Only the sound
     * supplier below it waits for init().
     */
    public static final ResourceKey<JukeboxSong> BUILDING_BLOCKS_KEY = createDisc("building_blocks");

    public static Supplier<SoundEvent> BUILDING_BLOCKS;

    public static final ResourceKey<JukeboxSong> BALLOON_TOURS_KEY = createDisc("balloon_tours");

    public static Supplier<SoundEvent> BALLOON_TOURS;

    /**
     * A variable-range event lets its hearing distance scale with the volume it is played at. The
     * registry id and the event's location both come from the same name.
     */
    public static Supplier<SoundEvent> create(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(JSCommon.createId(name)));
    }

    /**
     * A fixed-range event is heard out to the given range no matter what volume it is played at.
     */
    public static Supplier<SoundEvent> create(String name, int range) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.createFixedRangeEvent(JSCommon.createId(name), range));
    }

    public static void init() {

        HATCH_DOOR = create("hatch_door");

        SMALL_STEP = create("small_step");

        MEDIUM_STEP = create("medium_step");

        BIG_STEP = create("big_step");

        GIANT_STEP = create("giant_step");

        CAR_HONK = create("car_honk");

        CAR_BONK = create("car_bonk");

        CAR_LOOP = create("car_loop");

        HELI_LOOP = create("heli_loop");

        FENCE_SHOCK = create("fence_shock");

        FENCE_PLACE = create("fence_place");

        GEOTHERMAL_GENERATOR = create("geothermal_generator");

        // The sound id carries a "music." prefix, but the matching jukebox key is plain
        // "building_blocks". The two names are kept apart, so sound resource files must use the
        // prefixed form.
        BUILDING_BLOCKS = create("music.building_blocks");

        BALLOON_TOURS = create("music.balloon_tours");

        JSV1Sounds.init();

        JSV2Sounds.init();

        // Once this returns, the sets below are never registered. Code must not read their
        // suppliers unless experimental features are on.
        if (!JSCommon.config.experimentalFeatures) return;

        JSV3Sounds.init();

        JSV4Sounds.init();

        JSV5Sounds.init();

        JSV5_5Sounds.init();

    }

    /**
     * Calls get() on the music suppliers, so it fails if init() has not run first. Holder.Direct
     * wraps the sound event itself rather than a registry reference. The floats are song lengths
     * in seconds (131 and 151), and 0 is the comparator output for both songs.
     */
    public static void bootstrap(BootstrapContext<JukeboxSong> ctx) {
        ctx.register(BUILDING_BLOCKS_KEY, new JukeboxSong(new Holder.Direct<>(BUILDING_BLOCKS.get()), Component.translatable("galtazo.jukebox.building_blocks"), 131.0F, 0));
        ctx.register(BALLOON_TOURS_KEY, new JukeboxSong(new Holder.Direct<>(BALLOON_TOURS.get()), Component.translatable("galtazo.jukebox.balloon_tours"), 151.0F, 0));
    }

    private static ResourceKey<JukeboxSong> createDisc(String name) {
        return ResourceKey.create(Registries.JUKEBOX_SONG, ResourceLocation.fromNamespaceAndPath("galtazo", name));
    }

}
