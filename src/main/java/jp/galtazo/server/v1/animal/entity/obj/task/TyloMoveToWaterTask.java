/*
 * Task tied to an animal through JSTaskBase; its start, tick and stop hooks have empty bodies, so
 * running it changes nothing by itself.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSTaskBase;

public class TyloMoveToWaterTask extends JSTaskBase {
  public TyloMoveToWaterTask(JSAnimalBase baseAnimal) {
    super(baseAnimal);
  }

  public void onStart() {

  }

  public void tick() {
  }

  public void onStop() {
  }
}
