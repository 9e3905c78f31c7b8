/*
 * Sound instance tied to an animal. Position and volume are read from the animal on each query,
 * while pitch is fixed at construction from its voice pitch. The sound ends once the animal is
 * removed, dead or dying, or stop() has run.
 */
package jp.galtazo.client.sound;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.NotNull;

public class DinoSoundsLoop implements TickableSoundInstance {

  private final JSAnimalBase animal;
  private final SoundEvent curEvent;
  private final float pitch;
  /**
   * Both start false and only stop() sets them, so isLooping always returns false.
   */
  private boolean looping, stopped;
  /**
   * Taken from the animal, so sound variant picks draw on the animal's random source.
   */
  private final RandomSource randomSource;

  public DinoSoundsLoop(JSAnimalBase animal, SoundEvent sound) {
    this.animal = animal;
    this.curEvent = sound;
    this.randomSource = animal.getRandom();
    this.pitch = animal.getVoicePitch();
  }

  @Override
  public @NotNull ResourceLocation getLocation() {
    return this.curEvent.getLocation();
  }

  public WeighedSoundEvents resolve(SoundManager soundManager) {
    return soundManager.getSoundEvent(this.getLocation());
  }

  @Override
  public @NotNull Sound getSound() {
    WeighedSoundEvents events = this.resolve(Minecraft.getInstance().getSoundManager());
    // Falls back to the empty sound when the event has no registered variants, instead of
    // returning null.
    return events == null ? SoundManager.EMPTY_SOUND : events.getSound(this.randomSource);
  }

  public @NotNull SoundSource getSource() {
    return SoundSource.NEUTRAL;
  }

  @Override
  public boolean isLooping() {
    return this.looping;
  }

  @Override
  public boolean isRelative() {
    return false;
  }

  @Override
  public int getDelay() {
    return 0;
  }

  @Override
  public float getVolume() {
    // Read on each call, so the volume follows any change on the animal.
    return animal.getSoundVolume();
  }

  @Override
  public float getPitch() {
    return this.pitch;
  }

  @Override
  public double getX() {
    return animal.getX();
  }

  @Override
  public double getY() {
    return animal.getY();
  }

  @Override
  public double getZ() {
    return animal.getZ();
  }

  @Override
  public @NotNull Attenuation getAttenuation() {
    return Attenuation.LINEAR;
  }

  @Override
  public void tick() {
    // tick flags the stop on death, while isStopped also checks removal directly, so a removed
    // animal ends the sound without waiting for a tick.
    if (animal.isDeadOrDying()) {
      this.stop();
    }
  }

  protected final void stop() {
    this.stopped = true;
    this.looping = false;
  }

  @Override
  public boolean isStopped() {
    return animal.isRemoved() || animal.isDeadOrDying() || this.stopped;
  }

  public SoundEvent getCurEvent() {
    return this.curEvent;
  }
}
