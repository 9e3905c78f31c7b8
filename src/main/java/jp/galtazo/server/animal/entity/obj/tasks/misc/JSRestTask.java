/*
 * Makes a calm, fed animal on the ground rest for a random stretch of time. It marks the animal as
 * resting and freezes its navigation until the countdown runs out or a run condition fails.
 * Stopping sets a short cooldown and undoes the resting and frozen states.
 */
package jp.galtazo.server.animal.entity.obj.tasks.misc;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

public class JSRestTask extends JSTaskBase {

    private int restTime = 0;

    public JSRestTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public boolean shouldRun() {
        if (this.animal.isDead()) {
            return false;
        }
        if (this.animal.isSleeping()) {
            return false;
        }

        // The post-decrement uses up one check per call, so after onStop sets 10 the next 10 calls
        // fail; it keeps dropping below zero afterwards.
        if (this.checkCooldown-- > 0) {
            return false;
        }

        var metabolism = this.animal.getModules().getMetabolismModule();
        if (metabolism.isHungry() || metabolism.isInterrupted() || metabolism.isThirsty()) {
            return false;
        }

        if (this.animal.isInWaterOrBubble() || this.animal.shouldSleep() || !this.animal.onGround()) {
            return false;
        }

        if (this.animal.getTarget() != null) {
            return false;
        }

        // An animal that is not already resting starts only on a 10% roll per check; one already
        // resting skips the roll.
        if (!(this.random.nextDouble() > 0.9) && !this.animal.isResting()) {
            return false;
        }

        return this.animal.getNavigationController().isDone();
    }

    @Override
    public boolean canContinueRunning() {
        if (this.animal.isDead()) {
            return false;
        }
        if (this.animal.isSleeping()) {
            return false;
        }

        var metabolism = this.animal.getModules().getMetabolismModule();
        if (metabolism.isHungry() || metabolism.isInterrupted() || metabolism.isThirsty()) {
            return false;
        }

        if (this.animal.isInWaterOrBubble() || this.animal.shouldSleep() || !this.animal.onGround()) {
            return false;
        }

        return this.restTime > 0 && this.animal.getTarget() == null;
    }

    @Override
    public boolean canInterrupt() {
        // Other tasks may take over only once fewer than 300 rest ticks remain.
        return this.restTime < 300;
    }

    @Override
    public void onStart() {
        // Rest lasts 600–1199 ticks.
        this.restTime = 600 + this.random.nextInt(600);
        this.animal.setResting(true);
        this.animal.getNavigationController().stop();
        this.animal.getNavigationController().setFrozen(true);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return this.restTime > 0;
    }

    @Override
    public void tick() {
        --this.restTime;
        if (this.restTime <= 0) {
            this.stop();
        }
        // Movement during the rest calls interrupt(20) on the metabolism module, whose interrupted
        // state is one of the conditions checked by shouldRun and canContinueRunning.
        if (this.animal.isMoving()) {
            this.animal.getModules().getMetabolismModule().interrupt(20);
        }
    }

    @Override
    public void onStop() {
        this.restTime = 0;
        // Blocks restarting for the next 10 checks, and the metabolism interrupt is applied again
        // so the task is not picked straight back up.
        this.checkCooldown = 10;
        this.animal.getModules().getMetabolismModule().interrupt(20);
        this.animal.setResting(false);
        this.animal.getNavigationController().setFrozen(false);
    }
}
