/*
 * Herd combat-follow task for a flying-capable animal. While flying, it starts and keeps running
 * only when the target is an edible entity. On the ground, the base task's rules apply.
 */
package jp.galtazo.server.v1.animal.entity.obj.task;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAvianBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.entity.obj.other.IJSEdibleEntity;

public class JSAvianGroundAttack extends JSHerdCombatFollowTask {

    private final JSAvianBase avianBase;

    public JSAvianGroundAttack(JSAvianBase baseAnimal) {
        super(baseAnimal);
        this.avianBase = baseAnimal;
    }

    @Override
    public boolean shouldRun() {
        if (this.avianBase.isFlying()) {
            // The instanceof test already fails for null, so a missing target stops the task while
            // flying.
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
