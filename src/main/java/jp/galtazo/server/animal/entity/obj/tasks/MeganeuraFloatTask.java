/*
 * Limits the inherited water float behaviour to animals that are not yet adults: both the start
 * check and the continue check return false once the growth stage is ADULT, and otherwise defer to
 * the parent float task.
 */
package jp.galtazo.server.animal.entity.obj.tasks;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

public class MeganeuraFloatTask extends JSFloatTask {
    public MeganeuraFloatTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (animal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) return false;
        return super.shouldRun();
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) return false;
        return super.canContinueRunning();
    }
}
