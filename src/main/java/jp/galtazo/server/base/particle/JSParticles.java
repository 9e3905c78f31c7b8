/*
 * Declares the mod's particle types as supplier fields that init() fills by registering a
 * SimpleParticleType for each under the "galtazo" namespace. The fields stay null until init()
 * runs, so code that reads them must run after it.
 */
package jp.galtazo.server.base.particle;

import com.google.common.base.Supplier;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

import travelers.util.helper.TravelersRegistry;

/**
 * particles<br><br>
 * パーティクル<br>
 */
public class JSParticles {

    /**
     * Registry for this mod's particle types, under the "galtazo" namespace.
     */
    public static final TravelersRegistry<ParticleType<?>> PARTICLE_TYPES = new TravelersRegistry<>(BuiltInRegistries.PARTICLE_TYPE, "galtazo");

    /**
     * Null until init() assigns it; the same holds for every supplier field below.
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

    public static void init() {
        // Each factory lambda builds its particle type only when the registry calls it. The
        // registered id is the string argument, not the field name (DOG_WOOD registers as
        // "dogwood"), so particle resource files must match the string.
        VENOM_SPIT = PARTICLE_TYPES.register("venom_spit", () -> new SimpleParticleType(true));

        DOG_WOOD = PARTICLE_TYPES.register("dogwood", () -> new SimpleParticleType(true));

        STEAM = PARTICLE_TYPES.register("steam", () -> new SimpleParticleType(true));

        SPARK = PARTICLE_TYPES.register("spark", () -> new SimpleParticleType(true));

        HUNGRY = PARTICLE_TYPES.register("hungry", () -> new SimpleParticleType(true));

        PANIC = PARTICLE_TYPES.register("panic", () -> new SimpleParticleType(true));

        RAGE = PARTICLE_TYPES.register("rage", () -> new SimpleParticleType(true));

        THIRSTY = PARTICLE_TYPES.register("thirsty", () -> new SimpleParticleType(true));

        ZZZ = PARTICLE_TYPES.register("zzz", () -> new SimpleParticleType(true));
    }

}
