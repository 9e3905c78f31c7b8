/*
 * Stops the random stroll whenever the creature is flipped, checking this before the inherited
 * conditions both when starting and while continuing.
 */
package jp.galtazo.server.animal.entity.obj.tasks.navigation;

import jp.galtazo.server.animal.entity.extinct.aquatic.v1.MesolimulusEntity;

public class MesolimulusPathTask extends JSRandomStrollTask {

    private final MesolimulusEntity mesolimulusEntity;

    public MesolimulusPathTask(MesolimulusEntity baseAnimal) {
        super(baseAnimal);
        this.mesolimulusEntity = baseAnimal;
    }

    @Override
    public boolean shouldRun() {
        if (mesolimulusEntity.isFlipped()) return false;
        return super.shouldRun();
    }

    @Override
    public boolean canContinueRunning() {
        if (mesolimulusEntity.isFlipped()) return false;
        return super.canContinueRunning();
    }
}
