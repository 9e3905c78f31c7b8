/*
 * Creates a textured particle that never moves. It has zero velocity and zero gravity, and its
 * tick does not call the base tick. It lives only until its first tick. The provider takes the
 * quad size from the ySpeed argument and picks a sprite from its set. It draws with the
 * translucent sheet.
 */
package jp.galtazo.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleOptions;

import org.jetbrains.annotations.Nullable;

public class FeedbackParticle extends TextureSheetParticle {

    protected FeedbackParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        // With lifetime 0, the first tick compares age 0 against 0 and removes the particle, so it
        // lasts one tick.
        this.lifetime = 0;
        this.gravity = 0.0f;
        this.xd = 0;
        this.yd = 0;
        this.zd = 0;
    }

    @Override
    public void tick() {
        // The post-increment compares the old age, so the check runs before age grows. A particle
        // with alpha at or below zero is removed at once, whatever its age.
        if (this.age++ >= this.lifetime || this.alpha <= 0.0f) {
            this.remove();
        }
    }

    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }


    public static class Provider implements ParticleProvider {
        private final SpriteSet sprites;
        public Provider(final SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle createParticle(ParticleOptions type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            final FeedbackParticle particle = new FeedbackParticle(level, x, y, z);
            // ySpeed is reused as the size: a call with ySpeed 0.3 gives a 0.3 quad, and xSpeed
            // and zSpeed are ignored.
            particle.quadSize = (float) ySpeed;
            particle.pickSprite(this.sprites);
            return particle;
        }
    }
}
