/*
 * Static registry that starts and stops client sound loops, keeping one tracked instance per
 * vehicle entity id, block UUID and animal entity id. Car and block loops call the stop methods
 * from their own tick. The stop methods remove the map entry and stop the instance with the sound
 * manager.
 */
package jp.galtazo.client.sound;

import java.util.HashMap;
import java.util.UUID;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.other.vehicle.JSVehicleEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;

public class SoundRelayer {

  private static final HashMap<Integer, CarEngineLoop> LOOP_HASH_MAP = new HashMap<>();
  private static final HashMap<UUID, SoundEventBlockpos> BLOCKPOS_HASH_MAP = new HashMap<>();
  private static final HashMap<Integer, DinoSoundsLoop> DINO_LOOP_MAP = new HashMap<>();


  public static void playCarLoop(JSVehicleEntity car) {
    CarEngineLoop loop = LOOP_HASH_MAP.get(car.getId());
    // Reuses a loop that is still playing and replaces a stopped one, so calling this every tick
    // queues only one sound.
    if (loop == null || loop.isStopped()) {
      loop = new CarEngineLoop(car);
      LOOP_HASH_MAP.put(car.getId(), loop);
      Minecraft.getInstance().getSoundManager().queueTickingSound(loop);
    }
  }

  public static void stopCarLoop(JSVehicleEntity car) {
    // Removing first means a second call, for example from the loop's own tick, finds nothing and
    // does nothing.
    CarEngineLoop loop = LOOP_HASH_MAP.remove(car.getId());
    if (loop != null) {
      Minecraft.getInstance().getSoundManager().stop(loop);
      loop.setStopped(true);
    }
  }

  public static void playBlockLoop(UUID id, BlockPos pos, SoundEvent soundEvent) {
    SoundEventBlockpos loop = BLOCKPOS_HASH_MAP.get(id);
    // A loop that canPlaySound rejects is also replaced.
    if (loop == null || loop.isStopped() || !loop.canPlaySound()) {
      loop = new SoundEventBlockpos(id, pos, soundEvent);
      BLOCKPOS_HASH_MAP.put(id, loop);
      Minecraft.getInstance().getSoundManager().queueTickingSound(loop);
    }
  }

  public static void stopBlockLoop(UUID id) {
    SoundEventBlockpos loop = BLOCKPOS_HASH_MAP.remove(id);
    if (loop != null) {
      Minecraft.getInstance().getSoundManager().stop(loop);
      loop.setStopped(true);
    }
  }

  public static void playAnimalSound(JSAnimalBase animal, SoundEvent sound) {
    // An animal sound always restarts: any current one for that animal is stopped first, and the
    // new one plays at once through play rather than queueTickingSound.
    stopAnimalSound(animal);
    DinoSoundsLoop loop = new DinoSoundsLoop(animal, sound);
    DINO_LOOP_MAP.put(animal.getId(), loop);
    Minecraft.getInstance().getSoundManager().play(loop);
  }

  public static void stopAnimalSound(JSAnimalBase animal) {
    // DinoSoundsLoop never removes itself, so entries leave the map only here or when
    // playAnimalSound replaces them.
    DinoSoundsLoop loop = DINO_LOOP_MAP.remove(animal.getId());
    if (loop != null) {
      Minecraft.getInstance().getSoundManager().stop(loop);
    }
  }
}
