/*
 * Limits the inherited combat follow behaviour to adults. shouldRun and canContinueRunning both
 * fail at any other growth stage before deferring to the parent, so a running fight ends if the
 * stage stops being ADULT.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

public class ReedFrogMeleeAttack extends JSCombatFollowTask {
    public ReedFrogMeleeAttack(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT)
            return false;
        return super.shouldRun();
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT)
            return false;
        return super.canContinueRunning();
    }
}
