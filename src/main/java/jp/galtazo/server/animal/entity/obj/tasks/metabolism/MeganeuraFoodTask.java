/*
 * Limits the inherited food-finding task to animals that are not adults. Both starting and
 * continuing return false at the ADULT stage, and otherwise the decision is left to
 * JSFindFoodTask.
 */
package jp.galtazo.server.animal.entity.obj.tasks.metabolism;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;

public class MeganeuraFoodTask extends JSFindFoodTask
{
    public MeganeuraFoodTask(JSAnimalBase baseAnimal) { super(baseAnimal); }

    @Override
    public boolean shouldRun()
    {
        if (this.animal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) return false;
        return super.shouldRun();
    }

    @Override
    public boolean canContinueRunning()
    {
        if (this.animal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) return false;
        return super.canContinueRunning();
    }
}
