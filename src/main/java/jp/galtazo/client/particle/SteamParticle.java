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

/**
 * Steam from fumaroles and geysers: a puff that rises with the speed it was given, keeps drifting
 * upward, swells and fades out over its life.
 */
public class SteamParticle extends TextureSheetParticle {
    private static final float START_ALPHA = 0.7f;
    private final SpriteSet sprites;

    protected SteamParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        // Negative gravity: super.tick subtracts it from yd, so the puff keeps rising.
        this.gravity = -0.005f;
        this.friction = 0.96f;

        // A little sideways jitter, up to 0.01 either way, so a column of puffs spreads out.
        this.xd = xSpeed + (this.random.nextFloat() - 0.5f) * 0.02f;
        this.yd = ySpeed;
        this.zd = zSpeed + (this.random.nextFloat() - 0.5f) * 0.02f;

        this.quadSize = 0.3f + this.random.nextFloat() * 0.2f;
        // 40 to 59 ticks.
        this.lifetime = 40 + this.random.nextInt(20);
        this.alpha = START_ALPHA;

        this.setSpriteFromAge(sprites);
    }

    @Override
    public @NotNull ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.removed) {
            return;
        }
        // Swells by 2% a tick and thins out linearly, reaching zero alpha at the end of its life.
        this.quadSize *= 1.02f;
        this.alpha = START_ALPHA * (1.0f - (float) this.age / (float) this.lifetime);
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
            return new SteamParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
