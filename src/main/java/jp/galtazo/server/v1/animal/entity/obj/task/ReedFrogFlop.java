/*
 * Restricts the inherited flop task to adult reed frogs: both the start check and the keep-running
 * check return false for any other growth stage before deferring to JSFlopTask.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;

public class ReedFrogFlop extends JSFlopTask {
  public ReedFrogFlop(JSAnimalBase baseAnimal) {
    super(baseAnimal);
  }

  @Override
  public boolean shouldRun() {
    if (this.animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT)
      return false;
    return super.shouldRun();
  }

  @Override
  public boolean canContinueRunning() {
    if (this.animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT)
      return false;
    return super.canContinueRunning();
  }
}
