/*
 * Restricts combat following to adults, and refuses while the current target is out of water; with
 * no target it falls through to the parent check, which then declines because it needs a target.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

public class AquaticCombatFollow extends JSCombatFollowTask {
    public AquaticCombatFollow(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return false;
        if (animal.getTarget() != null) {
            if (!animal.getTarget().isInWater()) return false;
        }
        return super.shouldRun();
    }
}
