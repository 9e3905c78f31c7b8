/*
 * Gates the inherited combat-follow attack on growth stage: only an adult may start it, and the
 * same test repeats in canContinueRunning, so the stage is checked on every continuation check and
 * not just at start.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCombatFollowTask;

public class ReedFrogMeleeAttack extends JSCombatFollowTask {
  public ReedFrogMeleeAttack(JSAnimalBase baseAnimal) {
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
