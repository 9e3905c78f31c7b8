/*
 * Limits the inherited flop behaviour to adults by checking the growth stage before starting and
 * before continuing.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFlopTask;

public class ReedFrogFlop extends JSFlopTask {

    public ReedFrogFlop(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if(animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return false;
        return super.shouldRun();
    }

    @Override
    public boolean canContinueRunning() {
        // A running flop stops as soon as the growth stage is no longer ADULT.
        if(animal.getModules().getGrowthStageModule().getGrowthStage() != AnimalGrowthStage.ADULT) return false;
        return super.canContinueRunning();
    }
}
