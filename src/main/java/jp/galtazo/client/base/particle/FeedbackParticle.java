/*
 * Defines a translucent particle that does not move and whose size is taken from the spawn call's
 * vertical speed. Its provider builds one particle per spawn and gives it a random sprite from the
 * registered set.
 */
package jp.galtazo.client.base.particle;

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
    // Lifetime 0 with age starting at 0 means the first tick tests 0 >= 0 and removes the
    // particle, so it lasts about one tick.
    this.lifetime = 0;
    this.gravity  = 0.0F;
    this.xd       = 0.0D;
    this.yd       = 0.0D;
    this.zd       = 0.0D;
  }

  @Override
  public void tick() {
    // No motion is ever applied because super.tick is not called. The particle also goes as soon
    // as alpha drops to zero or below.
    if (this.age++ >= this.lifetime || this.alpha <= 0.0F) {
      this.remove();
    }
  }

  @Override
  public ParticleRenderType getRenderType() {
    return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
  }

  public static class Provider implements ParticleProvider {
    private final SpriteSet sprites;

    public Provider(SpriteSet sprites) {
      this.sprites = sprites;
    }

    @Nullable
    @Override
    public Particle createParticle(ParticleOptions type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      FeedbackParticle particle = new FeedbackParticle(level, x, y, z);
      // The vertical speed argument carries the particle size
      particle.quadSize = (float) ySpeed;
      particle.pickSprite(this.sprites);
      return particle;
    }
  }
}
