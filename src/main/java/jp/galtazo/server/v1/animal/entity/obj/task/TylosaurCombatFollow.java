/*
 * Narrows the inherited combat-follow task to adult animals whose current target, if there is one,
 * is in water, then leaves the final decision to the parent's own checks.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatFollowTask;

public class TylosaurCombatFollow extends JSCombatFollowTask  {

    public TylosaurCombatFollow(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return false;
        // A null target passes here, so whether to run falls to the superclass.
        if (animal.getTarget() != null && !animal.getTarget().isInWater()) return false;
        return super.shouldRun();
    }
}
