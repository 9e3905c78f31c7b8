/*
 * Creates a spinning spark that flies outward at a random horizontal angle, zigzags sideways,
 * falls and slows down. It is removed when it lands or its 35-tick count runs out. Its tick does
 * its own physics and does not call the base tick.
 */
package jp.galtazo.client.particle;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SparkParticle extends TextureSheetParticle {
    private float rotSpeed;
    private final Random random = new Random();
    private final float spinAcceleration;
    private final double baseAngle;
    protected SparkParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet) {
        super(level, x, y, z);
        // Gives a random index below 12 as the age against a lifetime of 12, so one frame of the
        // set is chosen at random. The sprite is set once and never changes.
        this.setSprite(spriteSet.get(random.nextInt(12), 12));

        // Lifespan and physics
        this.lifetime = 35;
        this.gravity = 0.0225f;
        this.friction = 0.88f;

        // Sizing
        float size = random.nextBoolean() ? 0.09f : 0.11f;
        this.quadSize = size;
        this.setSize(size, size);

        // Randomize spin direction and speed
        float startSpin = random.nextBoolean() ? 40.0f : -40.0f;
        // The start spin is ±40° and the change is ±8°×0.1 per tick, picked separately. Over 35
        // ticks the speed shifts by at most 28°, so the spin slows or speeds up but never
        // reverses.
        this.rotSpeed = (float) Math.toRadians(startSpin);
        this.spinAcceleration = (float) Math.toRadians(random.nextBoolean() ? 8.0f : -8.0f);
        this.baseAngle = random.nextDouble() * Math.PI * 2;

        // The horizontal speed lies in 0.5–1.0 along baseAngle, and the upward speed in 0.25–0.5.
        double horizontal = 0.5 + (random.nextDouble() * 0.5);
        this.xd = Math.cos(baseAngle) * horizontal;
        this.zd = Math.sin(baseAngle) * horizontal;

        this.yd = 0.25 + (random.nextDouble() * 0.25);
    }

    @Override
    public @NotNull ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_LIT;
    }

    @Override
    protected int getLightColor(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public void tick() {
        // The previous position is saved before moving so rendering can interpolate.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        // lifetime counts down rather than age counting up; the post-decrement lets a fresh spark
        // run 35 ticks before removal.
        if (this.lifetime-- <= 0) {
            this.remove();
            return;
        }

        // On the first tick lifetime is already 34, so age = 1 − 34/35 ≈ 0.029. At lifetime 0 it
        // reaches 1.
        float age = 1.0f - (this.lifetime / 35.0f);
        double zigzag = Math.sin(age * 20.0 + baseAngle) * 0.02;
        // The zigzag is added at baseAngle + 90°, sideways to the launch direction, so it sways
        // without changing the outward push.
        this.xd += Math.cos(baseAngle + Math.PI / 2.0) * zigzag;
        this.zd += Math.sin(baseAngle + Math.PI / 2.0) * zigzag;
        // Gravity is subtracted by hand because this tick does not call the base tick.
        this.yd -= this.gravity;

        this.rotSpeed += this.spinAcceleration * 0.1f;
        this.oRoll = this.roll;
        this.roll += this.rotSpeed * 0.5f;

        this.move(this.xd, this.yd, this.zd);
        // The friction below is still applied to a removed spark, which has no effect on what is
        // shown.
        if (this.onGround) this.remove();

        this.xd *= this.friction;
        // Vertical speed decays by the fixed 0.9, not by friction (0.88), so rising and falling
        // lose speed more slowly than drifting sideways.
        this.yd *= 0.9;
        this.zd *= this.friction;
    }

    public static class Provider implements ParticleProvider {
        private final SpriteSet sprites;
        public Provider(final SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle createParticle(ParticleOptions type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SparkParticle(level, x, y, z, this.sprites);
        }
    }
}
