/*
 * Creates an animated venom particle. It starts at the given speed plus a small random push,
 * drifts upward through negative gravity and steps through its sprite set as it ages. Movement,
 * friction and expiry come from the base tick; this class only refreshes the sprite after it.
 */
package jp.galtazo.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VenomParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected VenomParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        // The base tick subtracts gravity-scaled speed each tick, so −0.1f turns the pull into a
        // slight rise.
        this.gravity = -0.1f;
        this.friction = 0.9f;
        this.sprites = sprites;

        // Math.random() is never negative, so each axis is nudged by 0 to 0.01 in the positive
        // direction only.
        this.xd = xSpeed + (Math.random() * 0.01f);
        this.yd = ySpeed + (Math.random() * 0.01f);
        this.zd = zSpeed + (Math.random() * 0.01f);

        // The product of two random floats favours small values: the size ranges from 0.1 (product
        // 0) to 0.6 (product 1).
        this.quadSize = 0.1f * (this.random.nextFloat() * this.random.nextFloat() * 5.0f + 1.0f);
        // A random value of 0 gives int(16/0.2)+2 = 82 ticks; a value of 1 gives 16+2 = 18, so
        // lifetimes fall in 18–82.
        this.lifetime = (int)(16.0 / (this.random.nextFloat() * 0.8 + 0.2)) + 2;

        this.setSpriteFromAge(sprites);
    }

    @Override
    public @NotNull ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        super.tick();
        // The sprite is updated after super.tick has advanced age, so the frame shown matches the
        // new age over the lifetime.
        this.setSpriteFromAge(this.sprites);
    }


    public static class Provider implements ParticleProvider {
        private final SpriteSet sprites;
        public Provider(final SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle createParticle(ParticleOptions type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new VenomParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
