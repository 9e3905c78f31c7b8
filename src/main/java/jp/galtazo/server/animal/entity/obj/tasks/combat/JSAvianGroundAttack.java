/*
 * While the bird is flying the task runs only against a target that is an edible entity, skipping
 * the herd follow checks; on the ground both checks defer to the parent herd follow task.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.entity.obj.other.IJSEdibleEntity;

public class JSAvianGroundAttack extends JSHerdCombatFollowTask {

    private final JSAvianBase avianBase;

    public JSAvianGroundAttack(JSAvianBase baseAnimal) {
        super(baseAnimal);
        this.avianBase = baseAnimal;
    }

    @Override
    public boolean shouldRun() {
        if (this.avianBase.isFlying()) {
            return this.animal.getTarget() != null && this.animal.getTarget() instanceof IJSEdibleEntity;
        }
        return super.shouldRun();
    }

    @Override
    public boolean canContinueRunning() {
        if (this.avianBase.isFlying()) {
            return this.animal.getTarget() != null && this.animal.getTarget() instanceof IJSEdibleEntity;
        }
        return super.canContinueRunning();
    }
}
