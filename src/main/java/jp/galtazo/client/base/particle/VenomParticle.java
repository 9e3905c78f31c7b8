/*
 * Creates an opaque, animated particle that starts from the spawn velocity plus a small random
 * jitter and drifts upward. It relies on the base particle tick for motion and cycles its sprite
 * frames as it ages.
 */
package jp.galtazo.client.base.particle;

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

    // Negative gravity makes the base tick push the particle upward instead of down.
    this.gravity  = -0.1f;
    this.friction = 0.9f;
    this.sprites  = sprites;

    this.xd = xSpeed + Math.random() * 0.01f;
    this.yd = ySpeed + Math.random() * 0.01f;
    this.zd = zSpeed + Math.random() * 0.01f;

    // The product of two random floats, times 5, plus 1 gives a factor from 1 to under 6, so the
    // size ranges from 0.1 to under 0.6.
    this.quadSize = 0.1f * (this.random.nextFloat() * this.random.nextFloat() * 5.0f + 1.0f);

    // The denominator spans 0.2 to under 1.0, so lifetime runs from 18 ticks (16/1.0 + 2) up to 82
    // ticks (16/0.2 + 2).
    this.lifetime = (int)(16.0 / (this.random.nextFloat() * 0.8 + 0.2)) + 2;
    this.setSpriteFromAge(sprites);
  }

  @NotNull
  @Override
  public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_OPAQUE; }

  @Override
  public void tick() {
    super.tick();
    // Refreshing the frame after super.tick advances the animation using the updated age.
    this.setSpriteFromAge(this.sprites);
  }

  public static class Provider implements ParticleProvider {
    private final SpriteSet sprites;

    public Provider(SpriteSet sprites) {
      this.sprites = sprites;
    }

    @Nullable
    @Override
    public Particle createParticle(ParticleOptions type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return new VenomParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
    }
  }
}
