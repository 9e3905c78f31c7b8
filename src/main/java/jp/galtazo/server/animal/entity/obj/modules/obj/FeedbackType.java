/*
 * Lists the kinds of feedback an animal can show, each pairing a particle type supplier with a
 * lowercase name string; the feedback module picks one constant and spawns its particle.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import com.google.common.base.Supplier;

import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

public enum FeedbackType {

    HUNGRY(JSParticles.HUNGRY, "hungry"),
    PANIC(JSParticles.PANIC, "panic"),
    RAGE(JSParticles.RAGE, "rage"),
    THIRSTY(JSParticles.THIRSTY, "thirsty"),
    ZZZ(JSParticles.ZZZ, "zzz");


    /**
     * Read through get() only when a particle is spawned, so the particle type is looked up then
     * rather than when the constant is built.
     */
    private final Supplier<ParticleType<? extends ParticleOptions>> particleTypeSupplier;
    private final String name;

    FeedbackType(Supplier<ParticleType<? extends ParticleOptions>> particleTypeSupplier, String name) {
        this.particleTypeSupplier = particleTypeSupplier;
        this.name = name;
    }

    public Supplier<ParticleType<? extends ParticleOptions>> getParticleTypeSupplier() {
        return particleTypeSupplier;
    }

    public String getName() {
        return name;
    }

}
