/*
 * Simulates a short-lived, fully lit spark that flies outward at a random horizontal angle, rises,
 * then falls under its own gravity while weaving side to side and spinning faster over time. The
 * constructor fixes every random trait once. tick replaces the base particle physics entirely and
 * removes the spark when its countdown ends or it lands.
 */
package jp.galtazo.client.base.particle;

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

    // Passing a random value out of 12 as both age and lifetime to SpriteSet.get fixes one random
    // frame for the spark's whole life.
    this.setSprite(spriteSet.get(random.nextInt(12), 12));
    this.lifetime = 35;
    this.gravity  = 0.0225F;
    this.friction = 0.88F;

    float size = this.random.nextBoolean() ? 0.09F : 0.11F;
    this.quadSize = size;
    this.setSize(size, size);

    this.rotSpeed         = (float) Math.toRadians(this.random.nextBoolean() ? 40 : -40);
    this.spinAcceleration = (float) Math.toRadians(this.random.nextBoolean() ? 8 : -8);
    this.baseAngle        = this.random.nextDouble() * Math.PI * 2;

    // Horizontal speed is 0.5 to under 1.0 along baseAngle, and upward speed is 0.25 to under 0.5.
    double horizontal = 0.5 + this.random.nextDouble() * 0.5;
    this.xd = Math.cos(this.baseAngle) * horizontal;
    this.zd = Math.sin(this.baseAngle) * horizontal;
    this.yd = 0.25 + this.random.nextDouble() * 0.25;
  }

  @NotNull
  @Override
  public ParticleRenderType getRenderType() { return ParticleRenderType.PARTICLE_SHEET_LIT; }

  @Override
  protected int getLightColor(float partialTick) {
    int skyLight   = 15;
    int blockLight = 15;
    // Packs full sky and block light of 15 into one value, (15 << 20) | (15 << 4) = 0xF000F0, so
    // sparks stay bright even in darkness.
    return (skyLight << 20) | (blockLight << 4);
  }

  @Override
  public void tick() {
    this.xo = this.x;
    this.yo = this.y;
    this.zo = this.z;

    // The countdown runs on lifetime itself. Starting from 35, ticks proceed while it is 35 down
    // to 1, and the 36th tick sees 0 and removes the spark.
    if (lifetime-- <= 0) {
      remove();
      return;
    }

    // age runs from 0 to 1; after the first decrement lifetime is 34, giving 1 - 34/35 ≈ 0.03. The
    // zigzag is a sine of amplitude 0.02 pushed perpendicular to baseAngle.
    float age        = 1 - (lifetime / 35f);
    double zigzag    = Math.sin(age * 20.0 + this.baseAngle) * 0.02;
    this.xd         += Math.cos(this.baseAngle + Math.PI / 2) * zigzag;
    this.zd         += Math.sin(this.baseAngle + Math.PI / 2) * zigzag;
    this.yd         -= this.gravity;
    this.rotSpeed   += this.spinAcceleration * 0.1f;
    this.oRoll       = this.roll;
    this.roll       += this.rotSpeed * 0.5f;

    this.move(xd, yd, zd);

    if (this.onGround) {
      remove();
    }

    // Damping comes after move, so this tick's step uses the full speed. Vertical speed uses a
    // fixed 0.9 rather than friction.
    this.xd *= this.friction;
    this.yd *= 0.9;
    this.zd *= this.friction;
  }

  public static class Provider implements ParticleProvider {
    private final SpriteSet sprites;

    public Provider(SpriteSet sprites) {
      this.sprites = sprites;
    }

    @Nullable
    @Override
    public Particle createParticle(ParticleOptions type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      return new SparkParticle(level, x, y, z, this.sprites);
    }
  }
}
