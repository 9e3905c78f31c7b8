/*
 * Declares this mod's sound events and two jukebox songs. init() registers every sound through the
 * create helpers, then hands off to the animal sounds. bootstrap() later builds the jukebox song
 * entries from those sounds. The two song keys are built when the class loads, but the sound
 * suppliers are null until init() runs, so bootstrap() depends on init() having been called first.
 */
package jp.galtazo.server.sound;

import com.google.common.base.Supplier;

import jp.galtazo.JSCommon;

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

//===-------------------------------------------------------------------------------------------===
// Class
//===-------------------------------------------------------------------------------------------===
public class JSSounds {
//===-------------------------------------------------------------------------------------------===
// Sounds
//===-------------------------------------------------------------------------------------------===

    public static final TravelersRegistry<SoundEvent> SOUND_EVENTS = new TravelersRegistry<>(BuiltInRegistries.SOUND_EVENT, "galtazo");

    /**
     * Holds null until init() assigns it. The same holds for every Supplier field declared below.
     */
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
     * Built as soon as the class loads, not in init(). It names the jukebox song entry, whose path
     * "building_blocks" differs from the sound's registered name "music.building_blocks".
     */
    public static final ResourceKey<JukeboxSong> BUILDING_BLOCKS_KEY = createDisc("building_blocks");
    public static Supplier<SoundEvent> BUILDING_BLOCKS;

    public static final ResourceKey<JukeboxSong> BALLOON_TOURS_KEY = createDisc("balloon_tours");
    public static Supplier<SoundEvent> BALLOON_TOURS;

//===-------------------------------------------------------------------------------------------===
// Utility
//===-------------------------------------------------------------------------------------------===

    public static Supplier<SoundEvent> create(String name) {
        // The same name serves both as the registry name and as the event's id through
        // JSCommon.createId. The lambda delays building the event until the registry asks for it.
        return SOUND_EVENTS.register(name, () ->
            SoundEvent.createVariableRangeEvent(JSCommon.createId(name))
        );
    }

    /**
     * Builds a fixed-range event, with range captured by the lambda. The no-range overload above
     * builds a variable-range event instead.
     */
    public static Supplier<SoundEvent> create(String name, int range) {
        return SOUND_EVENTS.register(name, () ->
            SoundEvent.createFixedRangeEvent(JSCommon.createId(name), range)
        );
    }

//===-------------------------------------------------------------------------------------------===
// Initialize
//===-------------------------------------------------------------------------------------------===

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

        // The "music." prefix becomes part of both the registered name and the event id, so sound
        // definitions must use "music.building_blocks".
        BUILDING_BLOCKS = create("music.building_blocks");
        BALLOON_TOURS = create("music.balloon_tours");

        // Runs after this class's own sounds are registered, so animal sound registration comes
        // last.
        JSAnimalSounds.init();
    }

    /**
     * Calls BUILDING_BLOCKS.get() and BALLOON_TOURS.get() immediately. If init() has not assigned
     * those fields, this throws a NullPointerException. Holder.Direct wraps the event object
     * itself rather than a registry reference.
     */
    public static void bootstrap(BootstrapContext<JukeboxSong> ctx) {
        // JukeboxSong takes the sound, a translated description, a length in seconds (131 here)
        // and a comparator output (0 here).
        ctx.register(BUILDING_BLOCKS_KEY, new JukeboxSong(
            new Holder.Direct<>(BUILDING_BLOCKS.get()),
            Component.translatable("galtazo.jukebox.building_blocks"),
            131f,
            0
        ));

        ctx.register(BALLOON_TOURS_KEY, new JukeboxSong(
            new Holder.Direct<>(BALLOON_TOURS.get()),
            Component.translatable("galtazo.jukebox.balloon_tours"),
            151f,
            0
        ));
    }

    /**
     * Builds the key from the literal "galtazo" namespace instead of JSCommon.createId.
     */
    private static ResourceKey<JukeboxSong> createDisc(String name) {
        // The path is the name unchanged, so "balloon_tours" gives galtazo:balloon_tours in the
        // jukebox song registry.
        return ResourceKey.create(
            Registries.JUKEBOX_SONG,
            ResourceLocation.fromNamespaceAndPath("galtazo", name)
        );
    }

//===-------------------------------------------------------------------------------------------===
}
