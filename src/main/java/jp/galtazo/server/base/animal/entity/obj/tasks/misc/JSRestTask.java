/*
 * Lets an idle, grounded animal rest for a random stretch of time. onStart picks a duration, marks
 * the animal resting, and stops and freezes its navigation. tick counts the time down and stops
 * the task at zero. onStop clears the resting state, unfreezes navigation and calls interrupt(20)
 * on the metabolism module. Hunger, thirst, water, a target, sleep or leaving the ground blocks or
 * ends a rest.
 */
package jp.galtazo.server.base.animal.entity.obj.tasks.misc;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSTaskBase;

public class JSRestTask extends JSTaskBase {

    /**
     * Ticks of rest left. It is 0 whenever the task is not running, and canInterrupt allows
     * interruption only then.
     */
    private int restTime = 0;
    public JSRestTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    public boolean shouldRun() {
        if (animal.isDead()) return false;
        if (animal.isSleeping()) return false;
        if (animal.getModules().getMetabolismModule().isHungry()) return false;
        if (animal.isInWaterOrBubble()) return false;
        if (animal.getModules().getMetabolismModule().isInterrupted()) return false;
        if (animal.getModules().getMetabolismModule().isThirsty()) return false;
        if (animal.isDead()) return false;
        if (animal.isDead()) return false;
        if (animal.getTarget() != null) return false;
        if (animal.shouldSleep()) return false;
        if (animal.isSleeping()) return false;
        if (!animal.onGround()) return false;
        // The roll passes about 2.5% of the time. An animal already resting skips it.
        if (!((random.nextDouble() > 0.975) || animal.isResting())) return false;
        return animal.getNavigationController().isDone();
    }

    @Override
    public boolean canContinueRunning() {
        if (animal.isSleeping()) return false;
        if (animal.getModules().getMetabolismModule().isHungry()) return false;
        if (animal.isInWaterOrBubble()) return false;
        if (animal.getModules().getMetabolismModule().isInterrupted()) return false;
        if (animal.getModules().getMetabolismModule().isThirsty()) return false;
        if (animal.isDead()) return false;
        if (animal.isDead()) return false;
        if (animal.getTarget() != null) return false;
        if (animal.shouldSleep()) return false;
        if (animal.isSleeping()) return false;
        if (!animal.onGround()) return false;
        return this.restTime > 0;
    }

    public boolean canInterrupt() {
        return restTime == 0;
    }

    public void onStart() {
        // nextInt(600) returns 0 to 599, so a rest lasts 200 to 799 ticks.
        this.restTime = 200 + random.nextInt(600);
        animal.setResting(true);
        animal.getNavigationController().stop();
        animal.getNavigationController().setFrozen(true);
    }

    public boolean requiresUpdateEveryTick() {
        return this.restTime > 0;
    }

    public void tick() {
        this.restTime--;
        if (this.restTime <= 0) {
            this.stop();
        }
        if (animal.isMoving()) {
            // Each tick the animal moves while resting, interrupt(20) is called again.
            animal.getModules().getMetabolismModule().interrupt(20);
        }
    }

    public void onStop() {
        this.restTime = 0;
        animal.getModules().getMetabolismModule().interrupt(20);
        animal.setResting(false);
        // Undoes the freeze set in onStart so the animal can path again.
        animal.getNavigationController().setFrozen(false);
    }
}
