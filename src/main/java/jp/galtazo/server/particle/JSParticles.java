/*
 * Declares the mod's particle types and registers them in the built-in particle registry. Each
 * public field stays null until init() assigns it the supplier returned by the registry helper.
 * Any code that reads these fields must therefore run after init().
 */
package jp.galtazo.server.particle;

import com.google.common.base.Supplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

import travelers.util.helper.TravelersRegistry;

public class JSParticles {
    /**
     * Every id registered here falls under the "galtazo" namespace, for example
     * galtazo:venom_spit.
     */
    public static final TravelersRegistry<ParticleType<?>> PARTICLE_TYPES = new TravelersRegistry<>(BuiltInRegistries.PARTICLE_TYPE, "galtazo");

    /**
     * Nine particle types in all, each a SimpleParticleType, which takes no extra parameters when
     * spawned.
     */
    public static Supplier<ParticleType<? extends ParticleOptions>> VENOM_SPIT;
    public static Supplier<ParticleType<? extends ParticleOptions>> DOG_WOOD;

    public static Supplier<ParticleType<? extends ParticleOptions>> STEAM;
    public static Supplier<ParticleType<? extends ParticleOptions>> SPARK;
    public static Supplier<ParticleType<? extends ParticleOptions>> HUNGRY;
    public static Supplier<ParticleType<? extends ParticleOptions>> PANIC;
    public static Supplier<ParticleType<? extends ParticleOptions>> RAGE;
    public static Supplier<ParticleType<? extends ParticleOptions>> THIRSTY;
    public static Supplier<ParticleType<? extends ParticleOptions>> ZZZ;

    /**
     * Must run before any of the fields is read. It assigns all nine fields, each with its own id.
     */
    public static void init() {
        // The true argument is the vanilla override-limiter flag; every type here passes the same
        // value.
        VENOM_SPIT = PARTICLE_TYPES.register("venom_spit", () -> new SimpleParticleType(true));
        // The registry id is dogwood, without the underscore in the field name, so lookups and
        // resource files must use dogwood.
        DOG_WOOD = PARTICLE_TYPES.register("dogwood", () -> new SimpleParticleType(true));

        STEAM = PARTICLE_TYPES.register("steam", () -> new SimpleParticleType(true));
        SPARK = PARTICLE_TYPES.register("spark", () -> new SimpleParticleType(true));
        HUNGRY = PARTICLE_TYPES.register("hungry", () -> new SimpleParticleType(true));
        PANIC = PARTICLE_TYPES.register("panic", () -> new SimpleParticleType(true));
        RAGE = PARTICLE_TYPES.register("rage", () -> new SimpleParticleType(true));
        THIRSTY = PARTICLE_TYPES.register("thirsty", () -> new SimpleParticleType(true));
        // Field and id match here: ZZZ registers as zzz.
        ZZZ = PARTICLE_TYPES.register("zzz", () -> new SimpleParticleType(true));
    }
}
