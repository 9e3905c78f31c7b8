/*
 * Walks an animal that wants a mate toward the nearest willing partner within ten blocks and calls
 * mateWith once they are close. shouldRun checks only the animal's own state. onStart chooses the
 * partner, and tick moves toward it until they mate or the partner is gone, dead or no longer
 * looking. onStop halts navigation and forgets the partner.
 */
package jp.galtazo.server.animal.entity.obj.tasks.metabolism;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.generic.util.JSUtils;

import travelers.server.animal.entity.task.TaskGoal;

public class JSMateTask extends JSTaskBase
{
    private JSAnimalBase targetAnimal;
    /**
     * Ticks left before the next moveTo; it starts at 0 so the first tick paths at once.
     */
    private int moveCooldown;
    private static final int MOVE_INTERVAL = 2;
    public JSMateTask(JSAnimalBase baseAnimal)
    {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    @Override
    public boolean shouldRun()
    {
        if (this.checkCooldown-- > 0) return false;

        if (this.animal.isDead()) return false;
        if (this.animal.isStaticCreature()) return false;
        if (this.animal.isFrozenInPlace()) return false;
        if (this.animal.isResting()) return false;
        if (this.animal.isSleeping()) return false;
        if (!this.animal.getModules().getGeneticModule().isFertile()) return false;
        if (this.animal.breedingCooldown != 0) return false;
        if (this.animal.getTarget() != null) return false;
        if (this.animal.isPanicking()) return false;

        if (this.animal.isLookingForMate) return true;

        // Only this path sets the cooldown. Failing an earlier check leaves it at zero or below,
        // so the next call checks again.
        this.checkCooldown = 10;
        return false;
    }

    @Override
    public void onStart()
    {
        this.targetAnimal = null;
        this.moveCooldown = 0;

        double closestDist = Double.MAX_VALUE;
        // The search box is the animal's bounding box grown by 10 blocks on each side. If nothing
        // qualifies, targetAnimal stays null and the first tick stops the task.
        for (JSAnimalBase other : this.animal.level().getEntitiesOfClass(JSAnimalBase.class, this.animal.getBoundingBox().inflate(10D)))
        {
            if (other == this.animal) continue;
            if (other.isDead()) continue;
            if (!other.isLookingForMate) continue;
            if (!this.animal.canMateWith(other)) continue;

            double dist = this.animal.distanceTo(other);
            if (dist < closestDist)
            {
                closestDist = dist;
                this.targetAnimal = other;
            }
        }
    }

    @Override
    public void tick()
    {
        if (this.targetAnimal == null || this.targetAnimal.isDead())
        {
            stop();
            return;
        }

        if (!this.targetAnimal.isLookingForMate)
        {
            stop();
            return;
        }

        if (--this.moveCooldown <= 0)
        {
            // The partner's current position is re-sent every MOVE_INTERVAL ticks, which is every
            // second tick, so the path follows a moving partner.
            this.moveCooldown = MOVE_INTERVAL;
            this.animal.getNavigationController().moveTo(this.targetAnimal.getX(), this.targetAnimal.getY(), this.targetAnimal.getZ());
        }

        // Closeness is judged by JSUtils.isWithinDistanceSqr with an argument of 2.
        if (JSUtils.isWithinDistanceSqr(this.animal, this.targetAnimal.position(), 2))
        {
            this.animal.mateWith(this.targetAnimal);
            stop();
            return;
        }
    }

    @Override
    public void onStop()
    {
        this.animal.getNavigationController().stop();
        this.targetAnimal = null;
    }
}
