/*
 * Looping sound fixed at a block position at volume and pitch 1, keyed by a UUID. It plays until
 * setStopped(true); its next tick then stops it and removes its entry from SoundRelayer.
 */
package jp.galtazo.client.sound;

import java.util.UUID;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SoundEventBlockpos extends AbstractTickableSoundInstance {

  private final BlockPos loc;
  private final UUID id;
  private boolean stopped = false;

  public SoundEventBlockpos(UUID uuid, BlockPos pos, SoundEvent sound) {
    super(sound, SoundSource.NEUTRAL, SoundInstance.createUnseededRandom());
    this.looping = true;

    this.volume = 1.0F;
    this.pitch = 1.0F;
    this.loc = pos;
    this.id = uuid;
    // Uses the block's integer corner coordinates, not its centre.
    this.x = loc.getX();
    this.y = loc.getY();
    this.z = loc.getZ();
    this.attenuation = Attenuation.LINEAR;
  }

  @Override
  public void tick() {
    if (stopped) {
      // SoundRelayer.stopBlockLoop then finds no entry for this id on later ticks, so repeated
      // calls do nothing.
      stop();
      SoundRelayer.stopBlockLoop(id);
    }
  }

  public void setStopped(boolean stopped) {
    this.stopped = stopped;
  }
}
