/*
 * Looping engine sound that follows a vehicle's position each tick. Each tick it eases pitch and
 * volume towards targets taken from speed, or from rotor rpm for a HelicopterVehicle. It ends once
 * the vehicle is removed or it is flagged stopped, then asks SoundRelayer to drop it.
 */
package jp.galtazo.client.sound;

import jp.galtazo.server.entity.obj.other.vehicle.HelicopterVehicle;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

public class CarEngineLoop extends AbstractTickableSoundInstance {

  private final JSVehicleEntity car;
  private boolean stopped = false;

  public CarEngineLoop(JSVehicleEntity car) {
    // The starting volume and pitch are the vehicle's base values; tick raises them from there.
    super(car.getLoopType(), SoundSource.NEUTRAL, SoundInstance.createUnseededRandom());
    this.looping = true;

    this.volume = car.getVolume();
    this.pitch = car.getVolumePitch();
    this.car = car;
    this.attenuation = Attenuation.LINEAR;
  }

  @Override
  public void tick() {
    if (this.car.isRemoved() || this.stopped) {
      stop();
      SoundRelayer.stopCarLoop(car);
      return;
    }
    this.x = car.getX();
    this.y = car.getY();
    this.z = car.getZ();
    double speed = Math.abs(this.car.getCurrentSpeed());
    float targetPitch, targetVolume;
    float smooth = 0.05F;

    if (this.car instanceof HelicopterVehicle helicopterVehicle) {
      float rpm = helicopterVehicle.getRPM();
      // At zero rpm the targets are silence, and a smoothing of 0.2 instead of 0.05 makes it fade
      // faster.
      if (rpm <= 0) {
        targetVolume = 0.0F;
        targetPitch = 0.0F;
        smooth = 0.2F;
      } else {
        float maxRpm = helicopterVehicle.getMaxForwardRPM();
        // rpm 300 of a 600 maximum gives a norm of 0.5, a pitch of 0.75 and a volume of 5.25; rpm
        // above the maximum is capped at a norm of 1.
        float rpmNorm = Math.min(rpm / maxRpm, 1.0F);
        targetPitch = 0.5F + (rpmNorm * 0.5F);
        targetVolume = 5.0F + (rpmNorm * 0.5F);
      }
    } else {
      // Speed is taken as an absolute value, so reversing raises pitch and volume just as forward
      // driving does.
      targetPitch = (float) (car.getVolumePitch() + speed * car.getPitchRampup());
      targetVolume = (float) (car.getVolume() + speed * car.getVolumeRampup());
    }

    // Ease towards the target values instead of jumping.
    this.pitch += (targetPitch - this.pitch) * smooth;
    // Each tick closes 5% of the gap: from pitch 1.0 towards 2.0, the next value is 1.05.
    this.volume += (targetVolume - this.volume) * smooth;
  }

  public void setStopped(boolean stopped) {
    this.stopped = stopped;
  }
}
