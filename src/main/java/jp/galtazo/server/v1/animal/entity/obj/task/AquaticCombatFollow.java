/*
 * Combat-follow task that runs only for adults whose current target is in water; once those checks
 * pass, the base task decides.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCombatFollowTask;

public class AquaticCombatFollow extends JSCombatFollowTask {
    public AquaticCombatFollow(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (this.animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT)
            return false;

        // A null target passes this check and is left to the base task's own test.
        if (this.animal.getTarget() != null &&
                !this.animal.getTarget().isInWater()) return false;

        return super.shouldRun();
    }
}
