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
 * A dogwood petal drifting down from the tree: it falls slowly, sways from side to side and spins,
 * and is gone once it lands or its lifetime runs out.
 */
public class DogWoodParticle extends TextureSheetParticle {
    private final float rotSpeed;
    private final float swayPhase;

    protected DogWoodParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        // One petal picture for the whole fall.
        this.pickSprite(sprites);

        // 200 to 299 ticks: long enough to reach the ground from the crown of a tall tree.
        this.lifetime = 200 + this.random.nextInt(100);
        this.gravity = 0.0025f;
        this.quadSize = 0.05f + this.random.nextFloat() * 0.05f;
        this.setSize(0.02f, 0.02f);

        // Spin of up to 5 degrees per tick either way. The phase keeps neighbouring petals from
        // swaying in step.
        this.rotSpeed = (float) Math.toRadians((this.random.nextFloat() - 0.5f) * 10.0f);
        this.swayPhase = this.random.nextFloat() * (float) (Math.PI * 2);
        this.roll = this.random.nextFloat() * (float) (Math.PI * 2);
        this.oRoll = this.roll;

        this.xd = 0;
        this.yd = -0.01;
        this.zd = 0;
    }

    @Override
    public @NotNull ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_OPAQUE;
    }

    @Override
    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        if (this.age++ >= this.lifetime || this.onGround) {
            this.remove();
            return;
        }

        // Fall speed is capped at 0.05 blocks a tick, so a petal floats rather than drops.
        this.yd = Math.max(this.yd - this.gravity, -0.05);
        // The sway goes back and forth about every 60 ticks, at most 0.02 blocks a tick.
        float sway = (float) Math.sin(this.age * 0.1f + this.swayPhase) * 0.02f;
        this.xd = sway;
        this.zd = sway * 0.5f;

        this.oRoll = this.roll;
        this.roll += this.rotSpeed;

        this.move(this.xd, this.yd, this.zd);
    }

    public static class Provider implements ParticleProvider {
        private final SpriteSet sprites;
        public Provider(final SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle createParticle(ParticleOptions type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The speeds are ignored: every petal starts from rest and sways on its own.
            return new DogWoodParticle(level, x, y, z, this.sprites);
        }
    }
}
